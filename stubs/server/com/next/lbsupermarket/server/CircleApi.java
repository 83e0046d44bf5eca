/*
 * Backend replacement, part of BackendServer: the service circle, i.e. buy/sell posts per user
 * (status "0" new, "1" approved by the merchant, "2" rejected) and their likes; setPraise
 * toggles the viewer's like and answers the post's like count in data.collection.
 */
package com.next.lbsupermarket.server;

import static com.next.lbsupermarket.server.BackendServer.fail;
import static com.next.lbsupermarket.server.BackendServer.m;
import static com.next.lbsupermarket.server.BackendServer.now;
import static com.next.lbsupermarket.server.BackendServer.ok;
import static com.next.lbsupermarket.server.BackendServer.page;
import static com.next.lbsupermarket.server.BackendServer.pageReply;
import static com.next.lbsupermarket.server.BackendServer.pages;
import static com.next.lbsupermarket.server.BackendServer.s;
import static com.next.lbsupermarket.server.BackendServer.toInt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CircleApi {

    private final BackendServer srv;

    CircleApi(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.route("Circle/setCircle", r -> {
            Map<String, Object> user = srv.user(r);
            if (r.get("name").isEmpty()) throw fail("请输入标题");
            if (!"0".equals(r.get("is_sell")) && !"1".equals(r.get("is_sell"))) throw fail("请选择求购或出售");
            if (r.get("str").isEmpty()) throw fail("请输入内容");
            if (r.get("phone").isEmpty()) throw fail("请输入联系电话");
            List<String> img = new ArrayList<>();
            for (BackendServer.Upload u : r.files) if (img.size() < 9) img.add(srv.saveUpload(u));
            String id = srv.nextId("circles");
            srv.table("circles").add(m("id", id, "member_id", user.get("id"), "name", r.get("name"), "is_sell", r.get("is_sell"),
                    "str", r.get("str"), "price", r.get("price"), "phone", r.get("phone"), "img", img, "status", "0",
                    "addtime", now()));
            return ok("发布成功，等待审核", m("id", id));
        });
        srv.route("Circle/getCircleList", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : srv.table("circles")) if ("1".equals(s(c.get("status")))) all.add(0, c);
            return list(all, srv.viewer(r), r);
        });
        srv.route("Circle/getMyCircle", r -> {
            Map<String, Object> user = srv.user(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : srv.owned("circles", user)) all.add(0, c);
            return list(all, user, r);
        });
        srv.route("Circle/getMyPraiseList", r -> {
            Map<String, Object> user = srv.user(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : srv.owned("praises", user)) {
                Map<String, Object> c = srv.find("circles", p.get("cid"));
                if (c != null) all.add(0, c);
            }
            return list(all, user, r);
        });
        srv.route("Circle/getCircle", r -> {
            Map<String, Object> c = srv.find("circles", r.get("cid"));
            if (c == null) throw fail("信息不存在");
            return ok("获取成功", view(c, srv.viewer(r)));
        });
        srv.route("Circle/setPraise", r -> {
            Map<String, Object> user = srv.user(r);
            Map<String, Object> c = srv.find("circles", r.get("cid"));
            if (c == null) throw fail("信息不存在");
            Map<String, Object> mine = praise(c, user);
            String msg;
            if (mine == null) {
                srv.table("praises").add(m("id", srv.nextId("praises"), "member_id", user.get("id"), "cid", c.get("id"), "addtime", now()));
                msg = "点赞成功";
            } else {
                srv.table("praises").remove(mine);
                msg = "取消成功";
            }
            return ok(msg, m("collection", count(c), "praise_num", count(c)));
        });
        srv.route("Circle/delMyCircle", r -> {
            Map<String, Object> c = srv.ownedRow("circles", srv.user(r), r.get("cid"), "信息不存在");
            srv.table("circles").remove(c);
            srv.table("praises").removeIf(p -> s(p.get("cid")).equals(s(c.get("id"))));
            return ok("删除成功", m("id", c.get("id")));
        });
    }

    /** A page (by page, 10 a page) in the MyAwesomeBean / PlatformServiceBean shape; 201 when empty. */
    private Map<String, Object> list(List<Map<String, Object>> all, Map<String, Object> viewer, BackendServer.Req r) {
        int page = Math.max(1, toInt(r.get("page"), 1));
        List<Map<String, Object>> info = new ArrayList<>();
        for (Map<String, Object> c : page(all, page, 10)) info.add(view(c, viewer));
        return pageReply(info.isEmpty(), m("page", String.valueOf(page), "page_all", String.valueOf(pages(all.size(), 10)), "info", info));
    }

    /** A post with its poster and likes, as the viewer sees it (color "1": liked by the viewer). */
    private Map<String, Object> view(Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> v = BackendServer.copy(c);
        Map<String, Object> poster = srv.find("users", c.get("member_id"));
        String name = poster == null ? "" : s(poster.get("nick_name"));
        String img = poster == null ? "" : s(poster.get("img"));
        int count = count(c);
        v.put("is_sellStr", "1".equals(s(c.get("is_sell"))) ? "出售" : "求购");
        v.put("username", name);
        v.put("userimg", img);
        v.put("userImg", img);
        v.put("praise_num", count);
        v.put("praise", String.valueOf(count));
        v.put("color", viewer != null && praise(c, viewer) != null ? "1" : "0");
        return v;
    }

    private Map<String, Object> praise(Map<String, Object> c, Map<String, Object> user) {
        for (Map<String, Object> p : srv.owned("praises", user)) if (s(p.get("cid")).equals(s(c.get("id")))) return p;
        return null;
    }

    private int count(Map<String, Object> c) {
        int n = 0;
        for (Map<String, Object> p : srv.table("praises")) if (s(p.get("cid")).equals(s(c.get("id")))) n++;
        return n;
    }
}
