/*
 * Tests the order list tabs and the order details screen against the server's "orders" table.
 * order() builds each row from the ORDER template plus integer fields and returns the map the
 * server holds, so tests read status changes straight off it. open() starts the list on a tab and
 * records it so that @After can unregister every fragment from the default EventBus. row() waits
 * for an exact item count before handing back a bound row. Actions pass through confirm dialogs
 * and toasts and are then checked in the table and in the redrawn views.
 */
package com.next.lbsupermarket.personal_center.my_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.BigImageActivityV2;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyOrderActivityTest extends AppTest {

    /**
     * Gson reads this single-quoted JSON with unquoted keys. The two goods lines cost 2 × 25.00 +
     * 1 × 50.00 = 100.00, and adding the 30.00 fee gives the 130.00 sprice.
     */
    private static final String ORDER = "{sprice:'130.00',distribution_fee:'30.00',orderno:'LB0001',notice:'轻放',pay_img:'',"
            + "create_time:'2024-06-01 10:00:00',arrival_time:'',address:{id:1,name:'张三',phone:'13800000009',city:'滨州市',str:'黄河五路1号'},"
            + "detail:[{id:1,spec_num:2,spec_price:'25.00',spec_name:'宽300mm',goods:{name:'家用铝箔纸',goods_img:''}},"
            + "{id:2,spec_num:1,spec_price:'50.00',spec_name:'宽600mm',goods:{name:'电池铝箔',goods_img:''}}]}";
    /**
     * Every list opened in a test is kept so that its fragments can be unregistered afterwards;
     * the default EventBus is shared across tests.
     */
    private final List<MyOrderActivity> opened = new ArrayList<>();
    private String member;

    @Before
    public void signInUser() {
        // member is kept as a String and turned back into an Integer when each order is built.
        member = String.valueOf(server.find("tokens", signIn("13900000001")).get("member_id"));
    }

    @After
    public void unregisterTabs() {
        for (MyOrderActivity a : opened) {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) EventBus.getDefault().unregister(f);
        }
    }

    /** An order of the user as the server keeps it (two goods lines, delivered, ¥30 fee). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> order(int type, int status, int payType) {
        // Gson turns the template's numbers into Doubles, so the fields that tests compare as ints
        // are put in as Integers below.
        Map<String, Object> o = new Gson().fromJson(ORDER, Map.class);
        // Ids run 1, 2, 3 in the order the orders are added, because each id is the table size
        // plus one.
        int id = server.table("orders").size() + 1;
        // Flattened key/value pairs, written into the map two at a time below.
        Object[] ints = {"id", id, "member_id", Integer.valueOf(member), "type", type, "status", status, "pay_type", payType,
                "dest_type", 1, "self_mention", 0, "invoice_id", 0};
        for (int i = 0; i < ints.length; i += 2) o.put((String) ints[i], ints[i + 1]);
        server.table("orders").add(o);
        return o;
    }

    private MyOrderActivity open(String tab) {
        MyOrderActivity a = start(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("id", tab));
        opened.add(a);
        return a;
    }

    /** Row n of the list once it holds count rows. */
    private View row(Activity a, int n, int count) {
        RecyclerView list = a.findViewById(R.id.recylerview);
        // Requiring the exact count stops a stale or partly loaded list from being read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(n) != null);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps "sure" in the confirm dialog, checking its question. */
    private void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        click(dialog.findViewById(R.id.sure));
    }

    private OrderDetailsActivity details(Activity list, View tapped) {
        click(tapped);
        // The details screen is started from the list's own launch intent, so it receives extras
        // such as "flag".
        return start(OrderDetailsActivity.class, waitForStarted(list));
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() {
        // One order for each of the statuses 1, 2, 4 and 5. Tab 0 shows all four, and tabs 1 to 3
        // show one each.
        order(2, 1, 1);
        order(2, 2, 1);
        order(2, 4, 1);
        order(2, 5, 1);
        int[] tabs = {R.id.tab_all, R.id.tab_payment, R.id.tab_delivery, R.id.tab_self_lifting, R.id.tab_distribution};
        // first[0] is the status-5 text, and status 5 was added last, so the list shows the newest
        // order first.
        String[] first = {"交易成功", "等待买家付款", "买家已付款", "买家自提中"};
        for (int tab = 0; tab < 4; tab++) {
            MyOrderActivity a = open(String.valueOf(tab));
            assertTrue(a.findViewById(tabs[tab]).isSelected());
            assertEquals(first[tab], text(row(a, 0, tab == 0 ? 4 : 1), R.id.status));
            assertEquals(View.GONE, a.findViewById(R.id.zanwu_shuju).getVisibility());
        }
        // Tab "4" lists the status-3 orders, as the receipt test shows, and none is seeded here,
        // so the empty marker appears. Switching to the payment tab then loads the status-1 order.
        MyOrderActivity a = open("4");
        waitUntil(() -> a.findViewById(R.id.zanwu_shuju).getVisibility() == View.VISIBLE);
        click(a, R.id.tab_payment);
        assertEquals("130.00", text(row(a, 0, 1), R.id.sprice));
    }

    @Test
    public void aCardOpensItsDetailsAsItsFlagSays() {
        // Newest first: row 0 is the status-1 order, opened with flag 0, and row 1 is the status-2
        // order, opened with flag 3.
        order(2, 2, 1);
        order(2, 1, 1);
        MyOrderActivity a = open("0");
        OrderDetailsActivity d = details(a, row(a, 0, 2).findViewById(R.id.linear_tuangou));
        assertEquals(0, d.getIntent().getIntExtra("flag", -1));
        assertEquals("待付款", text(d, R.id.stype));
        RecyclerView goods = d.findViewById(R.id.recyclerView);
        waitUntil(() -> goods.findViewHolderForAdapterPosition(1) != null && "张三".equals(text(d, R.id.name2)));
        assertEquals("宽600mm", text(goods.findViewHolderForAdapterPosition(1).itemView, R.id.spec_name));
        // Goods total 2 × 25.00 + 1 × 50.00 = 100.00; the fee is shown with a ¥ prefix.
        assertEquals("100.00", text(d, R.id.price2));
        assertEquals("¥30.00", text(d, R.id.yunfei));
        // Street comes before city here, the reverse of the address list.
        assertEquals("黄河五路1号  滨州市", text(d, R.id.address_str));

        OrderDetailsActivity paid = details(a, row(a, 1, 2).findViewById(R.id.linear_tuangou));
        assertEquals(3, paid.getIntent().getIntExtra("flag", -1));
        assertEquals("待配送", text(paid, R.id.stype));
        // pay_type 1 is shown as the Alipay label.
        assertEquals("支付宝", text(paid, R.id.zhifu));
        assertEquals("130.00", text(paid, R.id.order_price));
        assertEquals(View.GONE, paid.findViewById(R.id.pay_img).getVisibility()); // no proof, no empty box
    }

    @Test
    public void cancelsAnOrderAwaitingPaymentFromItsCardAndFromItsDetails() {
        Map<String, Object> older = order(2, 1, 1);
        // Both orders await payment; the newer one, id 2, sits at row 0.
        Map<String, Object> newer = order(2, 1, 1);
        MyOrderActivity a = open("1");
        click(row(a, 0, 2).findViewById(R.id.quxiao));
        confirm("是否取消订单");
        waitForToast("取消成功");
        // Status 8 means cancelled. The map is the server's own row, so the change can be read
        // here directly.
        assertEquals(8, newer.get("status"));
        // The cancelled row stays in this tab with its new status, and the count stays at 2.
        assertEquals("买家已取消订单", text(row(a, 0, 2), R.id.status));

        OrderDetailsActivity d = details(a, row(a, 1, 2).findViewById(R.id.linear_tuangou));
        click(d, R.id.quxiaodingdan);
        confirm("是否取消订单");
        // The cancel from the details screen completes asynchronously, so the test waits on the
        // map.
        waitUntil(() -> Integer.valueOf(8).equals(older.get("status")));
        // After a cancel, the details screen hides the pay and cancel buttons and shows delete.
        waitUntil(() -> d.findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.quxiaodingdan).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.fukuan).getVisibility());
    }

    @Test
    public void confirmsReceiptOfAnOrderInDeliveryOrPickup() {
        // The status-3 order appears on tab "4" and the status-4 pickup order on tab "3";
        // confirming receipt moves both to status 5.
        Map<String, Object> delivered = order(2, 3, 1);
        Map<String, Object> pickup = order(2, 4, 1);
        MyOrderActivity a = open("4");
        click(row(a, 0, 1).findViewById(R.id.sure));
        confirm("是否确认收货");
        waitForToast("确认收货成功");
        assertEquals(5, delivered.get("status"));
        assertEquals("交易成功", text(row(a, 0, 1), R.id.status));

        MyOrderActivity pickups = open("3");
        OrderDetailsActivity d = details(pickups, row(pickups, 0, 1).findViewById(R.id.linear_tuangou));
        assertEquals("自提货物", text(d, R.id.stype));
        click(d, R.id.querenshouhuo);
        confirm("是否确认收货");
        // Confirming receipt from the details screen closes that screen.
        waitUntil(d::isFinishing);
        assertEquals(5, pickup.get("status"));
    }

    @Test
    public void deletesFinishedAndCancelledOrders() {
        // Ids 1, 2 and 3 have statuses 5, 1 and 8. Newest first, row 0 is the cancelled order;
        // after it is deleted, the finished order moves to row 1 of 2.
        Map<String, Object> finished = order(2, 5, 1);
        Map<String, Object> open = order(2, 1, 1);
        Map<String, Object> cancelled = order(2, 8, 1);
        MyOrderActivity a = open("0");
        click(row(a, 0, 3).findViewById(R.id.delete));
        confirm("是否删除订单");
        waitUntil(() -> server.find("orders", cancelled.get("id")) == null);
        click(row(a, 1, 2).findViewById(R.id.delete));
        confirm("是否删除订单");
        waitUntil(() -> server.find("orders", finished.get("id")) == null);
        // Only the order still awaiting payment is left in the table.
        assertEquals(Collections.singletonList(open), server.table("orders"));
        assertEquals("等待买家付款", text(row(a, 0, 1), R.id.status));
    }

    @Test
    public void paysByAlipayOrWechatAndTheStandInAnswersUnpaid() {
        order(2, 1, 1);
        MyOrderActivity a = open("1");
        OrderDetailsActivity d = details(a, row(a, 0, 1).findViewById(R.id.fukuan));
        click(d, R.id.fukuan);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The two online methods are tried in turn. ShadowToast.reset clears the earlier toast so
        // that each wait matches only its own attempt, and the status stays 1 afterwards.
        for (int method : new int[]{R.id.duihao3, R.id.duihao31}) {
            ShadowToast.reset();
            click(d, method);
            click(d, R.id.fukuan);
            confirm("是否确认付款");
            waitForToast("支付失败");
        }
        assertEquals(1, server.find("orders", 1).get("status"));
    }

    @Test
    public void sendsAnOfflinePaymentProof() throws Exception {
        Map<String, Object> o = order(2, 1, 1);
        MyOrderActivity a = open("1");
        OrderDetailsActivity d = details(a, row(a, 0, 1).findViewById(R.id.linear_tuangou));
        // The offline option shows its panel, and the account name is loaded into it.
        click(d, R.id.duihao32);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ziti_xianxia).getVisibility());
        waitUntil(() -> "鲁北铝箔直营店".equals(text(d, R.id.zhanghu_name)));
        click(d, R.id.fukuan);
        confirm("是否确认付款");
        // Without an image, payment is refused at this point.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = d.findViewById(R.id.recycler);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping the grid's first cell opens a popup, and its album entry starts the picker for a
        // result.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult picker = shadowOf(d).getNextStartedActivityForResult();
        // A temporary file gives the picked media a real path for the upload to read.
        File proof = File.createTempFile("proof", ".png");
        Files.write(proof.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setPath(proof.getPath());
        // The picker result is handed back through PictureSelector's own intent packing, as if the
        // user had chosen the file.
        shadowOf(d).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        click(d, R.id.fukuan);
        confirm("是否确认付款");
        waitUntil(d::isFinishing);
        // pay_type 3 records the offline payment, and pay_img now points under the uploads path.
        assertEquals(3, o.get("pay_type"));
        assertTrue(String.valueOf(o.get("pay_img")).startsWith(ApplicationValues.URL + "uploads/"));

        // A fresh list opened after the payment shows the order under offline review, with the
        // proof image loaded.
        MyOrderActivity list = open("1");
        OrderDetailsActivity review = details(list, row(list, 0, 1).findViewById(R.id.linear_tuangou));
        assertEquals("线下支付审核中", text(review, R.id.stype));
        ImageView shown = review.findViewById(R.id.pay_img);
        assertEquals(View.VISIBLE, shown.getVisibility());
        waitUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void aCustomOrderShowsItsRequiredImageFullScreen() {
        // A type-1 order with status 0; dest_type and order_need_img are set after insertion on
        // the same map, so the server sees them.
        Map<String, Object> o = order(1, 0, 0);
        String image = ApplicationValues.URL + "static/need.png";
        o.put("dest_type", 3);
        o.put("order_need_img", image);
        MyOrderActivity a = open("0");
        OrderDetailsActivity d = details(a, row(a, 0, 1).findViewById(R.id.linear_dingzhi));
        assertEquals("等待商家审核", text(d, R.id.stype));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_my_order_detail_img).getVisibility());
        click(d, R.id.iv_my_order_detail_img);
        Intent next = waitForStarted(d);
        // The image URL reaches the full-screen viewer unchanged, through the "imageUrl" extra.
        assertEquals(image, next.getStringExtra("imageUrl"));
        BigImageActivityV2 big = start(BigImageActivityV2.class, next);
        assertEquals("图片详情", text(big, R.id.tv_title));
        click(big, R.id.black);
        assertTrue(big.isFinishing());
    }

    @Test
    public void anUnknownTokenGoesToLogin() {
        order(2, 1, 1);
        // An unknown token redirects to login, and the stored token becomes "", which this check
        // tells apart from the "x" default.
        ApplicationValues.token = "unknown";
        MyOrderActivity a = open("0");
        Intent next = waitForStarted(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("token", "x"));
    }

    @Test
    public void theNextPageKeepsTheListWhereItWas() {
        // Sixteen orders: the first page holds 15 rows, as the row call waits for, and the next
        // page brings the 16th.
        for (int i = 0; i < 16; i++) order(2, 1, 1);
        MyOrderActivity a = open("1");
        RecyclerView list = a.findViewById(R.id.recylerview);
        row(a, 0, 15);
        list.scrollBy(0, 100000); // to the end: the next page loads
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        // A first visible position above 0 shows that the next page was appended while the list
        // kept its scroll position.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }
}
