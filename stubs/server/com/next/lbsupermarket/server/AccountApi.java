/*
 * Backend replacement, part of BackendServer: users (SMS codes, login, register, passwords,
 * profile), addresses, invoices, feedback and the store's texts (home page, about us, protocols).
 */
package com.next.lbsupermarket.server;

import static com.next.lbsupermarket.server.BackendServer.fail;
import static com.next.lbsupermarket.server.BackendServer.isPhone;
import static com.next.lbsupermarket.server.BackendServer.m;
import static com.next.lbsupermarket.server.BackendServer.now;
import static com.next.lbsupermarket.server.BackendServer.ok;
import static com.next.lbsupermarket.server.BackendServer.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountApi {

    private final BackendServer srv;

    AccountApi(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.route("Login/sendCode", r -> {
            String phone = r.get("phone");
            String status = r.get("status");
            if (phone.isEmpty()) throw fail("请输入手机号");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            if (status.length() != 1 || !"1234".contains(status)) throw fail("参数错误");
            boolean known = srv.userByPhone(phone) != null;
            if (("1".equals(status) || "4".equals(status)) && known) throw fail("该手机号已注册");
            if ("3".equals(status) && !known) throw fail("该手机号未注册");
            int digits = 4 + srv.random.nextInt(3);
            StringBuilder code = new StringBuilder().append(1 + srv.random.nextInt(9));
            while (code.length() < digits) code.append(srv.random.nextInt(10));
            srv.table("codes").remove(srv.find("codes", phone));
            srv.table("codes").add(m("id", phone, "phone", phone, "code", code.toString(), "status", status, "addtime", now()));
            System.out.println("[backend] SMS code for " + phone + " (status " + status + "): " + code);
            return ok("发送成功", null);
        });
        srv.route("Login/login", r -> {
            String phone = r.get("phone");
            if (phone.isEmpty()) throw fail("请输入手机号");
            Map<String, Object> user = srv.userByPhone(phone);
            if ("1".equals(r.get("type"))) {
                srv.useCode(phone, r.get("code"));
                if (user == null) user = srv.createUser(phone, "");
            } else if ("2".equals(r.get("type"))) {
                String password = r.get("password");
                if (password.isEmpty()) throw fail("请输入密码");
                if (user == null) throw fail("该手机号未注册");
                if (s(user.get("password")).isEmpty() || !password.equals(user.get("password"))) throw fail("账号或密码错误");
            } else {
                throw fail("参数错误");
            }
            return ok("登录成功", m("token", srv.issueToken(user)));
        });
        srv.route("Login/reg", r -> {
            String phone = r.get("mobile");
            if (phone.isEmpty()) throw fail("请输入手机号");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            if (srv.userByPhone(phone) != null) throw fail("该手机号已注册");
            String password = checkPassword(r.get("password"));
            srv.useCode(phone, r.get("code"));
            srv.createUser(phone, password);
            return ok("注册成功", null);
        });
        srv.route("Login/forgotPwd", r -> {
            String phone = r.get("phone");
            if (phone.isEmpty()) throw fail("请输入手机号");
            Map<String, Object> user = srv.userByPhone(phone);
            if (user == null) throw fail("该手机号未注册");
            String password = checkPassword(r.get("password"));
            srv.useCode(phone, r.get("code"));
            user.put("password", password);
            return ok("修改成功", null);
        });

        srv.route("Member/getUserInfo", r -> {
            Map<String, Object> u = srv.user(r);
            return ok("获取成功", m("member_id", u.get("id"), "phone", u.get("phone"), "nick_name", u.get("nick_name"),
                    "sex", u.get("sex"), "birthday", u.get("birthday"), "img", u.get("img")));
        });
        srv.route("Member/setUserInfo", r -> {
            Map<String, Object> u = srv.user(r);
            String nick = r.get("nick_name");
            if (nick.isEmpty()) throw fail("请输入昵称");
            u.put("nick_name", nick);
            if (!r.get("sex").isEmpty()) u.put("sex", r.get("sex"));
            if (!r.get("birthday").isEmpty()) u.put("birthday", r.get("birthday"));
            BackendServer.Upload img = r.file("img");
            if (img != null) u.put("img", srv.saveUpload(img));
            return ok("修改成功", m("img", u.get("img")));
        });
        srv.route("Member/setMyPhone", r -> {
            Map<String, Object> u = srv.user(r);
            String phone = r.get("phone");
            if (phone.isEmpty()) throw fail("请输入手机号");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            if (srv.userByPhone(phone) != null) throw fail("该手机号已注册");
            srv.useCode(phone, r.get("code"));
            u.put("phone", phone);
            return ok("修改成功", m("phone", phone));
        });
        srv.route("Member/setMyPassword", r -> {
            Map<String, Object> u = srv.user(r);
            String old = r.get("password");
            String password = checkPassword(r.get("newPassword"));
            if (!s(u.get("password")).isEmpty() && !s(u.get("password")).equals(old)) throw fail("原密码错误");
            u.put("password", password);
            return ok("修改成功", m("id", u.get("id")));
        });

        srv.route("Address/getAddList", r -> {
            Map<String, Object> u = srv.user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : srv.owned("addresses", u)) {
                if ("1".equals(a.get("is_default"))) list.add(0, a);
                else list.add(a);
            }
            return ok("获取成功", list);
        });
        srv.route("Address/addAddress", r -> {
            Map<String, Object> u = srv.user(r);
            String name = r.get("name"), phone = r.get("phone"), city = r.get("city"), str = r.get("str");
            if (name.isEmpty() || phone.isEmpty() || city.isEmpty() || str.isEmpty()) throw fail("请补全信息");
            if (!isPhone(phone)) throw fail("请输入正确的手机号码");
            Map<String, Object> a;
            if (r.get("id").isEmpty()) {
                String id = srv.nextId("addresses");
                a = m("id", id, "member_id", u.get("id"));
                srv.table("addresses").add(a);
            } else {
                a = srv.ownedRow("addresses", u, r.get("id"), "地址不存在");
            }
            String isDefault = "1".equals(r.get("is_default")) ? "1" : "0";
            if ("1".equals(isDefault)) for (Map<String, Object> other : srv.owned("addresses", u)) other.put("is_default", "0");
            a.put("name", name);
            a.put("phone", phone);
            a.put("city", city);
            a.put("str", str);
            a.put("is_default", isDefault);
            return ok("保存成功", m("id", a.get("id")));
        });
        srv.route("Address/delAddress", r -> {
            Map<String, Object> a = srv.ownedRow("addresses", srv.user(r), r.get("id"), "地址不存在");
            srv.table("addresses").remove(a);
            return ok("删除成功", m("id", a.get("id")));
        });

        srv.route("Invoice/getInvList", r -> ok("获取成功", srv.owned("invoices", srv.user(r))));
        srv.route("Invoice/addInvoice", r -> {
            Map<String, Object> u = srv.user(r);
            String type = "0".equals(r.get("type")) ? "0" : "1";
            if (r.get("name").isEmpty()) throw fail("请输入抬头名称");
            if ("1".equals(type) && r.get("tax_num").isEmpty()) throw fail("请输入税号");
            Map<String, Object> inv;
            if (r.get("id").isEmpty()) {
                inv = m("id", srv.nextId("invoices"), "member_id", u.get("id"));
                srv.table("invoices").add(inv);
            } else {
                inv = srv.ownedRow("invoices", u, r.get("id"), "发票不存在");
            }
            inv.put("type", type);
            inv.put("type_str", "0".equals(type) ? "个人" : "企业");
            for (String k : new String[]{"name", "phone", "tax_num", "address", "bank", "bank_num"}) inv.put(k, r.get(k));
            return ok("保存成功", m("id", inv.get("id")));
        });
        srv.route("Invoice/delInvoice", r -> {
            Map<String, Object> inv = srv.ownedRow("invoices", srv.user(r), r.get("id"), "发票不存在");
            srv.table("invoices").remove(inv);
            return ok("删除成功", m("id", inv.get("id")));
        });

        srv.route("Advice/setAdvice", r -> {
            Map<String, Object> u = srv.user(r);
            if (r.get("str").isEmpty()) throw fail("请输入反馈内容");
            String id = srv.nextId("advices");
            srv.table("advices").add(m("id", id, "member_id", u.get("id"), "str", r.get("str"), "addtime", now()));
            return ok("提交成功", m("id", id));
        });
        srv.route("Advice/getAboutUs", r -> ok("获取成功", m("str", text("about_us"))));
        srv.route("index/userProtocol", r -> {
            String id = r.get("id");
            if (!"1".equals(id) && !"2".equals(id)) throw fail("参数错误");
            String title = "1".equals(id) ? "用户协议" : "隐私政策";
            return ok("获取成功", m("id", id, "title", title, "str", text("1".equals(id) ? "user_agreement" : "privacy")));
        });
        srv.route("index/productDescription", r -> ok("获取成功", text("product_description")));
        srv.route("index/index", r -> {
            List<String> anment = new ArrayList<>();
            for (Map<String, Object> a : srv.table("announcements")) anment.add(s(a.get("str")));
            List<Map<String, Object>> banner = new ArrayList<>();
            for (Map<String, Object> b : srv.table("banners")) banner.add(m("url", b.get("url"), "goods_id", s(b.get("goods_id"))));
            return ok("获取成功", m("anment", anment, "slogan", text("slogan"), "banner", banner));
        });
        srv.route("Goods/getShoppingFee", r -> {
            Map<String, Object> store = BackendServer.copy(srv.table("store").get(0));
            store.remove("id");
            return ok("获取成功", store);
        });
    }

    private String text(String key) {
        return s(srv.table("texts").get(0).get(key));
    }

    private static String checkPassword(String password) {
        if (password.isEmpty()) throw fail("请输入密码");
        if (password.length() < 6) throw fail("密码不得少于6位");
        if (password.length() > 18) throw fail("密码不得大于18位");
        return password;
    }
}
