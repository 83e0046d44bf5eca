/*
 * Backend replacement, part of BackendServer: goods and cart, the custom-order options and price,
 * orders (custom type 1 and goods type 2) with their statuses and payments, and group-buy items
 * with their orders. Order statuses: 0 待确认, 1 待付款, 2 待配送, 3 配送中, 4 自提中, 5 已完成,
 * 7 驳回, 8 已取消; group orders: 1 未购买, 2 已购买, 8 已废弃.
 */
package com.next.lbsupermarket.server;

import static com.next.lbsupermarket.server.BackendServer.copy;
import static com.next.lbsupermarket.server.BackendServer.fail;
import static com.next.lbsupermarket.server.BackendServer.isPhone;
import static com.next.lbsupermarket.server.BackendServer.m;
import static com.next.lbsupermarket.server.BackendServer.now;
import static com.next.lbsupermarket.server.BackendServer.ok;
import static com.next.lbsupermarket.server.BackendServer.page;
import static com.next.lbsupermarket.server.BackendServer.pageReply;
import static com.next.lbsupermarket.server.BackendServer.pages;
import static com.next.lbsupermarket.server.BackendServer.rows;
import static com.next.lbsupermarket.server.BackendServer.s;
import static com.next.lbsupermarket.server.BackendServer.toDouble;
import static com.next.lbsupermarket.server.BackendServer.toInt;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ShopApi {

    private final BackendServer srv;

    ShopApi(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.route("Goods/getGoodsList", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : srv.table("goods")) {
                if (!s(g.get("name")).contains(r.get("str")) && !s(g.get("details")).contains(r.get("str"))) continue;
                found.add(m("id", g.get("id"), "name", g.get("name"), "price", g.get("price"), "banner", firstImage(g)));
            }
            int page = Math.max(1, toInt(r.get("page"), 1));
            List<Map<String, Object>> info = page(found, page, 10);
            return pageReply(info.isEmpty(), m("page", String.valueOf(page), "allPage", String.valueOf(pages(found.size(), 10)), "info", info));
        });
        srv.route("Goods/getGoodsOne", r -> {
            Map<String, Object> goods = srv.find("goods", r.get("goods_id"));
            if (goods == null) throw fail("商品不存在");
            Map<String, Object> data = copy(goods);
            Map<String, Object> user = srv.viewer(r);
            data.put("shopCount", String.valueOf(user == null ? 0 : cartCount(user)));
            return ok("获取成功", data);
        });
        srv.route("shopcar/setShopCar", r -> {
            Map<String, Object> user = srv.user(r);
            Map<String, Object> goods = srv.find("goods", r.get("goods_id"));
            if (goods == null) throw fail("商品不存在");
            int num = toInt(r.get("num"), 0);
            if (num < 1) throw fail("请选择数量");
            List<Map<String, Object>> picked = specs(goods, r.get("spec_id"));
            Map<String, Object> line = null;
            for (Map<String, Object> c : srv.owned("carts", user)) {
                if (s(c.get("goods_id")).equals(goods.get("id")) && s(c.get("spec_id")).equals(r.get("spec_id"))) line = c;
            }
            if (line == null) {
                line = m("id", srv.nextId("carts"), "member_id", user.get("id"), "goods_id", goods.get("id"),
                        "spec_id", r.get("spec_id"), "spec_str", specNames(picked), "num", 0, "addtime", now());
                srv.table("carts").add(line);
            }
            line.put("num", toInt(line.get("num"), 0) + num);
            return ok("加入购物车成功", m("shopCount", String.valueOf(cartCount(user))));
        });

        srv.route("Order/getOrderSelect", r -> {
            srv.user(r);
            return ok("获取成功", m("purpose", srv.table("purposes"), "zhuangtai", srv.table("zhuangtai"), "juanxin", srv.table("juanxin")));
        });
        srv.route("order/priceCost", r -> {
            srv.user(r);
            Map<String, Object> purpose = purpose(r.get("yongtu"));
            Map<String, Object> alloy = alloy(purpose, r.get("hejin"));
            BigDecimal h = number(r.get("houdu"), "请输入厚度");
            BigDecimal w = number(r.get("kuandu"), "请输入宽度");
            BigDecimal l = number(r.get("mi"), "请输入长度");
            BigDecimal price = price(purpose, alloy, h, w, l);
            if (price == null) throw fail("暂无该规格的报价");
            return ok("获取成功", m("priceCost", price.toPlainString(), "weight", weight(h, w, l).toPlainString()));
        });
        srv.route("order/addOrder", r -> {
            Map<String, Object> user = srv.user(r);
            if ("1".equals(r.get("type"))) return customOrder(r, user);
            if ("2".equals(r.get("type"))) return goodsOrder(r, user);
            throw fail("参数错误");
        });
        srv.route("order/orderList", r -> {
            Map<String, Object> user = srv.user(r);
            String status = r.get("status");
            String wanted = "1".equals(status) ? "1" : "2".equals(status) ? "2" : "3".equals(status) ? "4" : "4".equals(status) ? "3" : "";
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : srv.owned("orders", user)) {
                if (wanted.isEmpty() || s(o.get("status")).equals(wanted)) all.add(0, o);
            }
            int page = Math.max(1, toInt(r.get("page"), 1));
            int limit = Math.max(1, toInt(r.get("limit"), 15));
            return paged(all, page, limit);
        });
        srv.route("order/orderNum", r -> {
            Map<String, Object> user = srv.user(r);
            int[] counts = new int[10];
            for (Map<String, Object> o : srv.owned("orders", user)) counts[Math.min(9, Math.max(0, toInt(o.get("status"), 9)))]++;
            int unpaid = 0, paid = 0, abandoned = 0;
            for (Map<String, Object> o : srv.owned("group_orders", user)) {
                int st = toInt(o.get("status"), 0);
                if (st == 1) unpaid++;
                else if (st == 2) paid++;
                else abandoned++;
            }
            return ok("获取成功", m("payment_count", counts[1], "delivery_count", counts[2], "self_mention_count", counts[4],
                    "distribution_count", counts[3], "group_unpay_count", unpaid, "group_paied_count", paid, "group_abandoned_count", abandoned));
        });
        srv.route("order/CancellationOrder", r -> {
            Map<String, Object> o = srv.ownedRow("orders", srv.user(r), r.get("id"), "订单不存在");
            int st = toInt(o.get("status"), -1);
            if (st != 0 && st != 1) throw fail("当前订单不可取消");
            o.put("status", 8);
            return ok("取消成功", m("id", o.get("id")));
        });
        srv.route("order/ConfirmationReceipt", r -> {
            Map<String, Object> o = srv.ownedRow("orders", srv.user(r), r.get("id"), "订单不存在");
            int st = toInt(o.get("status"), -1);
            if (st != 3 && st != 4) throw fail("当前订单不可确认收货");
            o.put("status", 5);
            return ok("确认收货成功", m("id", o.get("id")));
        });
        srv.route("order/deleteOrder", r -> {
            Map<String, Object> o = srv.ownedRow("orders", srv.user(r), r.get("id"), "订单不存在");
            srv.table("orders").remove(o);
            return ok("删除成功", m("id", o.get("id")));
        });
        srv.route("order/editPayImg", r -> {
            Map<String, Object> o = srv.ownedRow("orders", srv.user(r), r.get("id"), "订单不存在");
            BackendServer.Upload img = r.file("pay_img");
            if (img == null) throw fail("请上传支付凭证");
            int st = toInt(o.get("status"), -1);
            if (st != 1 && st != 7) throw fail("当前订单不可上传支付凭证");
            o.put("pay_img", srv.saveUpload(img));
            o.put("pay_type", 3);
            o.put("status", 1);
            return ok("上传成功，等待商家确认", m("id", o.get("id")));
        });
        srv.route("order/aliPay", r -> {
            Map<String, Object> o = payable(r);
            String biz = "{\"out_trade_no\":\"" + o.get("orderno") + "\",\"total_amount\":\"" + o.get("sprice") + "\",\"subject\":\"鲁北铝箔订单\"}";
            // The sign is random hex and the app_id a fixed value, so unlike an order string built
            // with Alipay's server SDK, which is signed over its parameters with the merchant's
            // RSA2 private key, this one cannot pass Alipay's signature check.
            return ok("获取成功", "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(now(), "UTF-8")
                    + "&version=1.0&sign=" + hex(32));
        });
        srv.route("order/wxPay", r -> {
            Map<String, Object> o = payable(r);
            // The appid, mch_id, prepay_id and sign are made up locally here, whereas WeChat Pay
            // issues the prepay_id from its unified-order call and the app request must be signed
            // over its parameters with the merchant key, so this reply cannot complete a real
            // WeChat payment.
            return ok("获取成功", m("appid", "wx0000000000000000", "mch_id", "1600000000", "nonce_str", hex(16),
                    "prepay_id", "wx" + hex(14) + o.get("id"), "sign", hex(16).toUpperCase(), "package", "Sign=WXPay",
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        });
        srv.route("index/neworderList", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : srv.table("orders")) {
                Map<String, Object> goods = goodsOf(o);
                Map<String, Object> owner = srv.find("users", o.get("member_id"));
                String phone = owner == null ? "" : s(owner.get("phone"));
                if (phone.length() == 11) phone = phone.substring(0, 3) + "****" + phone.substring(7);
                all.add(0, m("id", o.get("id"), "goods_img", s(goods.get("goods_img")), "goods_name", s(goods.get("name")),
                        "create_time", o.get("create_time"), "status", o.get("status"), "type", o.get("type"), "phone", phone));
            }
            return paged(all, Math.max(1, toInt(r.get("page"), 1)), Math.max(1, toInt(r.get("limit"), 10)));
        });

        srv.route("group/getList", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : srv.table("group_items")) {
                if (s(g.get("name")).contains(r.get("keyword"))) found.add(groupItem(g));
            }
            List<Map<String, Object>> list = page(found, Math.max(1, toInt(r.get("pageNum"), 1)), 10);
            return pageReply(list.isEmpty(), m("list", list));
        });
        srv.route("group/getDetail", r -> {
            Map<String, Object> g = srv.find("group_items", r.get("id"));
            if (g == null) throw fail("团购不存在");
            return ok("获取成功", groupItem(g));
        });
        srv.route("group/uploadImage", r -> {
            BackendServer.Upload file = r.file("file");
            if (file == null && !r.files.isEmpty()) file = r.files.get(0);
            if (file == null) throw fail("请选择图片");
            return ok("上传成功", srv.saveUpload(file));
        });
        srv.route("group/order", r -> {
            Map<String, Object> user = srv.user(r);
            Map<String, Object> g = srv.find("group_items", r.get("goods_id"));
            if (g == null) throw fail("团购不存在");
            if (r.get("order_need_txt").isEmpty() && r.get("order_need_img").isEmpty()) throw fail("请填写描述或者上传需求图片");
            if (r.get("phone").isEmpty()) throw fail("请输入联系电话");
            if (!isPhone(r.get("phone"))) throw fail("您输入的联系电话有误请重新输入");
            if (r.get("name").isEmpty()) throw fail("请输入厂家或联系人名称");
            int id = toInt(srv.nextId("group_orders"), 0);
            String orderno = orderno(id);
            srv.table("group_orders").add(m("id", id, "orderno", orderno, "member_id", toInt(user.get("id"), 0),
                    "goods_id", g.get("id"), "status", 1, "name", r.get("name"), "phone", r.get("phone"), "sprice", "0.00",
                    "pay_img", "", "order_need_txt", r.get("order_need_txt"), "order_need_img", r.get("order_need_img"),
                    "create_time", now()));
            return ok("创建团购成功", orderno);
        });
        srv.route("group/getOrderList", r -> {
            Map<String, Object> user = srv.user(r);
            int status = toInt(r.get("status"), 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : srv.owned("group_orders", user)) {
                if (status != 0 && toInt(o.get("status"), -1) != status) continue;
                Map<String, Object> row = copy(o);
                Map<String, Object> g = srv.find("group_items", o.get("goods_id"));
                Map<String, Object> goods = g == null ? m("goods_img", "", "name", "团购已下架", "phone", "")
                        : m("goods_img", g.get("goods_img"), "name", g.get("name"), "intro_or_price", g.get("intro_or_price"),
                        "details", g.get("details"), "phone", g.get("phone"));
                row.put("detail", Collections.singletonList(m("orderid", o.get("id"), "goods", goods)));
                all.add(0, row);
            }
            List<Map<String, Object>> list = page(all, Math.max(1, toInt(r.get("pageNum"), 1)), 10);
            return pageReply(list.isEmpty(), m("list", list));
        });
        srv.route("group/setOrderPayImage", r -> {
            Map<String, Object> o = srv.ownedRow("group_orders", srv.user(r), r.get("order_id"), "订单不存在");
            if (r.get("pay_img").isEmpty()) throw fail("请上传支付凭证");
            if (toInt(o.get("status"), -1) != 1) throw fail("当前订单不可上传支付凭证");
            o.put("pay_img", r.get("pay_img"));
            return ok("上传支付凭证成功", o.get("id"));
        });
    }

    // ---------------------------------------------------------------- orders

    /** Custom order from XiaDanActivity (form-encoded): parameters, text or image; status 0. */
    private Map<String, Object> customOrder(BackendServer.Req r, Map<String, Object> user) {
        String selfMention = r.get("self_mention");
        if (!"0".equals(selfMention) && !"1".equals(selfMention)) throw fail("请选择配送方式");
        if (r.get("arrival_time").replace("-", "").isEmpty()) throw fail("请选择最晚到货时间");
        Map<String, Object> address = address(r, user, selfMention, "请输入地址");
        int invoiceId = invoice(r, user);
        Map<String, Object> line = m("id", toInt(srv.nextId("order_details"), 0), "goods_id", 0, "spec_id", 0, "spec_num", 1);
        int destType;
        BigDecimal price = BigDecimal.ZERO;
        if (!r.get("order_need_img").isEmpty()) {
            destType = 3;
            line.put("spec_name", "图片需求");
        } else if (!r.get("order_need_txt").isEmpty()) {
            destType = 2;
            line.put("spec_name", "文字需求");
        } else {
            destType = 1;
            if (r.get("yongtu").isEmpty() && r.get("houdu").isEmpty()) throw fail("请先填写下单需求");
            Map<String, Object> purpose = purpose(r.get("yongtu"));
            Map<String, Object> alloy = alloy(purpose, r.get("hejin"));
            BigDecimal h = number(r.get("houdu"), "请输入厚度");
            BigDecimal w = number(r.get("kuandu"), "请输入宽度");
            Map<String, Object> zhuangtai = option("zhuangtai", r.get("zhuangtai"), "请选择状态");
            Map<String, Object> juanxin = option("juanxin", r.get("juanxin"), "请选择卷芯");
            Double mi = toDouble(r.get("mi"));
            Double gongjin = toDouble(r.get("gongjin"));
            if (mi == null && gongjin == null) throw fail("请输入长度");
            if (gongjin == null) gongjin = weight(h, w, BigDecimal.valueOf(mi)).doubleValue();
            if (mi != null) {
                BigDecimal p = price(purpose, alloy, h, w, BigDecimal.valueOf(mi));
                if (p != null) price = p;
            }
            line.put("yongtu", purpose.get("str"));
            line.put("hejin", s(alloy.get("str")));
            line.put("zhuangtai", zhuangtai.get("str"));
            line.put("juanxin", juanxin.get("str"));
            line.put("houdu", h.doubleValue());
            line.put("kuandu", w.doubleValue());
            line.put("mi", mi);
            line.put("gongjin", gongjin);
            line.put("length_each", r.get("length_each"));
            line.put("spec_name", h.toPlainString() + "mm×" + w.toPlainString() + "mm" + (mi == null ? "" : "×" + r.get("mi") + "m"));
        }
        line.put("spec_price", money(price));
        line.put("spec_total", money(price));
        line.put("goods", m("name", "定制铝箔", "price", money(price), "goods_img", srv.base + "static/custom.png"));
        Map<String, Object> o = newOrder(user, 1, 0, 0, selfMention, address, invoiceId, destType, price, r);
        o.put("order_need_txt", r.get("order_need_txt"));
        o.put("order_need_img", r.get("order_need_img"));
        o.put("arrival_time", r.get("arrival_time"));
        line.put("orderid", o.get("id"));
        o.put("detail", new ArrayList<>(Collections.singletonList(line)));
        return ok("下单成功", m("id", s(o.get("id")), "orderno", o.get("orderno"), "create_time", o.get("create_time")));
    }

    /** Goods order from TuanGouOrderActivity (multipart): goods_spec_json lines; status 1. */
    private Map<String, Object> goodsOrder(BackendServer.Req r, Map<String, Object> user) throws IOException {
        List<Map<String, Object>> lines = r.get("goods_spec_json").isEmpty() ? new ArrayList<Map<String, Object>>()
                : rows(BackendServer.norm(BackendServer.GSON.fromJson(r.get("goods_spec_json"), Object.class)));
        if (lines.isEmpty()) throw fail("请选择商品");
        String selfMention = "1".equals(r.get("self_mention")) ? "1" : "0";
        Map<String, Object> address = address(r, user, selfMention, "请选择收货地址");
        String payType = r.get("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType) && !"3".equals(payType)) throw fail("请选择支付方式");
        int invoiceId = invoice(r, user);
        List<Map<String, Object>> detail = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> l : lines) {
            Map<String, Object> goods = srv.find("goods", l.get("goods_id"));
            if (goods == null) throw fail("商品不存在");
            int num = toInt(l.get("num"), 0);
            if (num < 1) throw fail("请选择数量");
            List<Map<String, Object>> picked = specs(goods, s(l.get("spec_id")));
            BigDecimal unit = unitPrice(goods, picked, s(l.get("price")));
            BigDecimal sum = unit.multiply(BigDecimal.valueOf(num));
            total = total.add(sum);
            String specStr = s(l.get("spec_str")).isEmpty() ? specNames(picked) : s(l.get("spec_str"));
            detail.add(m("id", toInt(srv.nextId("order_details"), 0), "goods_id", toInt(goods.get("id"), 0),
                    "spec_id", picked.isEmpty() ? 0 : toInt(picked.get(0).get("id"), 0), "spec_ids", s(l.get("spec_id")),
                    "spec_num", num, "spec_price", unit.toPlainString(), "spec_total", sum.toPlainString(), "spec_name", specStr,
                    "goods", m("name", goods.get("name"), "price", goods.get("price"), "goods_img", firstImage(goods))));
        }
        Map<String, Object> o = newOrder(user, 2, 1, toInt(payType, 0), selfMention, address, invoiceId, 1, total, r);
        BackendServer.Upload img = r.file("pay_img");
        if (img != null) o.put("pay_img", srv.saveUpload(img));
        for (Map<String, Object> d : detail) d.put("orderid", o.get("id"));
        o.put("detail", detail);
        for (String id : r.get("shop_id").split(",")) {
            Map<String, Object> cart = srv.find("carts", id.trim());
            if (cart != null && s(cart.get("member_id")).equals(s(user.get("id")))) srv.table("carts").remove(cart);
        }
        return ok("下单成功", m("id", s(o.get("id")), "orderno", o.get("orderno"), "create_time", o.get("create_time")));
    }

    private Map<String, Object> newOrder(Map<String, Object> user, int type, int status, int payType, String selfMention,
                                         Map<String, Object> address, int invoiceId, int destType, BigDecimal price, BackendServer.Req r) {
        BigDecimal fee = "0".equals(selfMention) ? new BigDecimal(s(srv.table("store").get(0).get("fee"))) : BigDecimal.ZERO;
        int id = toInt(srv.nextId("orders"), 0);
        Map<String, Object> o = m("id", id, "orderno", orderno(id), "member_id", toInt(user.get("id"), 0), "type", type,
                "status", status, "pay_type", payType, "dest_type", destType, "price", money(price),
                "distribution_fee", money(fee), "sprice", money(price.add(fee)), "pay_price", "0.00",
                "self_mention", toInt(selfMention, 0), "address_id", address == null ? 0 : address.get("id"), "address", address,
                "invoice_id", invoiceId, "notice", r.get("notice"), "arrival_time", "", "pay_img", "", "pay_time", "",
                "create_time", now());
        srv.table("orders").add(o);
        return o;
    }

    /** The address snapshot an order keeps (null for self pickup). */
    private Map<String, Object> address(BackendServer.Req r, Map<String, Object> user, String selfMention, String msg) {
        if ("1".equals(selfMention)) return null;
        Map<String, Object> a = srv.ownedRow("addresses", user, r.get("address_id"), msg);
        return m("id", toInt(a.get("id"), 0), "name", a.get("name"), "phone", a.get("phone"), "city", a.get("city"), "str", a.get("str"));
    }

    private int invoice(BackendServer.Req r, Map<String, Object> user) {
        String id = r.get("invoice_id");
        if (id.isEmpty() || "0".equals(id)) return 0;
        return toInt(srv.ownedRow("invoices", user, id, "发票不存在").get("id"), 0);
    }

    private Map<String, Object> payable(BackendServer.Req r) {
        Map<String, Object> o = srv.ownedRow("orders", srv.user(r), r.get("id"), "订单不存在");
        if (toInt(o.get("status"), -1) != 1) throw fail("当前订单不可支付");
        return o;
    }

    /** Orders page in the OrderDetailsBean / HomeOrderRespBean shape; code 201 when empty. */
    private static Map<String, Object> paged(List<Map<String, Object>> all, int page, int limit) {
        List<Map<String, Object>> rows = page(all, page, limit);
        return pageReply(rows.isEmpty(), m("last_page", pages(all.size(), limit),
                "current_page", page, "per_page", limit, "total", all.size(), "data", rows));
    }

    private static Map<String, Object> goodsOf(Map<String, Object> order) {
        List<Map<String, Object>> detail = rows(order.get("detail"));
        if (detail.isEmpty() || !(detail.get(0).get("goods") instanceof Map)) return m();
        return BackendServer.map(detail.get(0).get("goods"));
    }

    private String orderno(int id) {
        return "LB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id);
    }

    private String hex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(srv.random.nextInt(16)));
        return sb.toString();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- goods and group items

    private int cartCount(Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> c : srv.owned("carts", user)) n += toInt(c.get("num"), 0);
        return n;
    }

    /** The spec options ("son" rows) of the goods named by a comma list of ids, in that order. */
    private static List<Map<String, Object>> specs(Map<String, Object> goods, String ids) {
        List<Map<String, Object>> picked = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> found = null;
            for (Map<String, Object> spec : rows(goods.get("spec"))) {
                for (Map<String, Object> son : rows(spec.get("son"))) if (s(son.get("id")).equals(id.trim())) found = son;
            }
            if (found == null) throw fail("商品规格不存在");
            picked.add(found);
        }
        if (picked.isEmpty() && !rows(goods.get("spec")).isEmpty()) throw fail("请选择商品属性");
        return picked;
    }

    /** As the detail screen shows it: the line's price when it is one of the picked options' prices,
     *  else the price of the last picked option, else the goods price. */
    private static BigDecimal unitPrice(Map<String, Object> goods, List<Map<String, Object>> picked, String shown) {
        for (Map<String, Object> son : picked) {
            String p = s(son.get("price"));
            if (!shown.isEmpty() && !p.isEmpty() && new BigDecimal(p).compareTo(new BigDecimal(shown)) == 0) return new BigDecimal(p);
        }
        String p = picked.isEmpty() ? "" : s(picked.get(picked.size() - 1).get("price"));
        return new BigDecimal(p.isEmpty() ? s(goods.get("price")) : p);
    }

    private static String specNames(List<Map<String, Object>> picked) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> son : picked) sb.append(sb.length() == 0 ? "" : ",").append(son.get("name"));
        return sb.toString();
    }

    private static String firstImage(Map<String, Object> goods) {
        List<?> banner = goods.get("banner") instanceof List ? (List<?>) goods.get("banner") : new ArrayList<>();
        return banner.isEmpty() ? "" : s(banner.get(0));
    }

    private Map<String, Object> groupItem(Map<String, Object> g) {
        Map<String, Object> item = copy(g);
        int count = 0;
        for (Map<String, Object> o : srv.table("group_orders")) if (s(o.get("goods_id")).equals(s(g.get("id")))) count++;
        item.put("order_count", count);
        return item;
    }

    // ---------------------------------------------------------------- custom-order price

    private Map<String, Object> purpose(String id) {
        for (Map<String, Object> p : srv.table("purposes")) if (!id.isEmpty() && s(p.get("id")).equals(id)) return p;
        throw fail("请选择用途");
    }

    private static Map<String, Object> alloy(Map<String, Object> purpose, String id) {
        for (Map<String, Object> a : rows(purpose.get("alloy"))) if (!id.isEmpty() && s(a.get("id")).equals(id)) return a;
        throw fail("请选择合金");
    }

    private Map<String, Object> option(String table, String id, String msg) {
        Map<String, Object> row = id.isEmpty() ? null : srv.find(table, id);
        if (row == null) throw fail(msg);
        return row;
    }

    private static BigDecimal number(String v, String msg) {
        if (v.isEmpty()) throw fail(msg);
        try {
            BigDecimal d = new BigDecimal(v);
            if (d.signum() <= 0) throw fail(msg);
            return d;
        } catch (NumberFormatException e) {
            throw fail(msg);
        }
    }

    /** Weight in kg: thickness(mm) × width(mm) × length(m) × 0.0027 (density 2.7 t/m³), as the form computes it. */
    private static BigDecimal weight(BigDecimal h, BigDecimal w, BigDecimal l) {
        return h.multiply(w).multiply(l).multiply(new BigDecimal("0.0027")).setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * The price as XiaDanActivity.price() estimates it: the table's price for the purpose, the alloy
     * and the thickness (later rows win), then (lb_price × h × w × l × 2.7 / 1000 + table price) × 0.2,
     * to 2 decimals. Null when no table row matches.
     */
    private BigDecimal price(Map<String, Object> purpose, Map<String, Object> alloy, BigDecimal h, BigDecimal w, BigDecimal l) {
        BigDecimal tablePrice = null;
        for (Map<String, Object> row : srv.table("price_table")) {
            if (!s(row.get("purpose")).equals(s(purpose.get("str")))) continue;
            boolean alloyMatches = false;
            for (Object a : (List<?>) row.get("alloys")) alloyMatches |= s(a).equals(s(alloy.get("str")));
            if (!alloyMatches) continue;
            if (h.compareTo(new BigDecimal(s(row.get("min")))) >= 0 && h.compareTo(new BigDecimal(s(row.get("max")))) <= 0) {
                tablePrice = new BigDecimal(s(row.get("price")));
            }
        }
        if (tablePrice == null) return null;
        BigDecimal lbPrice = new BigDecimal(s(srv.table("store").get(0).get("lb_price")));
        BigDecimal mass = h.multiply(w).multiply(l).multiply(new BigDecimal("2.7")).divide(new BigDecimal("1000"));
        return lbPrice.multiply(mass).add(tablePrice).multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
    }
}
