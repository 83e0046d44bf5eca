/*
 * Drives the group-order list screen and its detail screen against the in-test backend. It seeds
 * rows into the group_orders table of server and checks what the UI shows for them. Before each
 * test, the signed-in member's id is fetched, and order() stamps it on every seeded row. A test
 * then opens the list on a chosen tab through the "id" extra, finds that tab's fragment by its
 * "query_status" argument, and waits for rows to load. Tests treat the map order() returns as the
 * live row: they change status or member_id on it and read pay_img from it after an upload.
 */
package com.next.lbsupermarket.personal_center.order.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.BigImageActivityV2;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.event.NotifyGroupOrderEvent;
import com.next.lbsupermarket.http.ApplicationValues;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroupOrderActivityV2Test extends AppTest {

    /**
     * Member id of the signed-in user; order() copies it into member_id so that seeded rows belong
     * to this user.
     */
    private Object memberId;

    @Before
    public void user() {
        // The value signIn returns is the key into the tokens table. Because this runs before
        // every test, each order() call already has an owner id.
        memberId = server.find("tokens", signIn("13800000081")).get("member_id");
    }

    /** A group order of the signed-in user, as group/order stores it. */
    private Map<String, Object> order(int id, int status, String payImg, String needTxt, String needImg) {
        // Fills every column the list and detail screens read. Tests pass empty strings for
        // payImg, needTxt and needImg in the cases where they expect the proof button or
        // requirement cards to be hidden.
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("orderno", "G" + id);
        o.put("member_id", memberId);
        o.put("goods_id", "1");
        o.put("status", status);
        o.put("name", "张三");
        o.put("phone", "13900000000");
        o.put("sprice", "88.00");
        o.put("pay_img", payImg);
        o.put("order_need_txt", needTxt);
        o.put("order_need_img", needImg);
        // The id is appended as the last digit of the day, so the detail test can predict the
        // submit time shown for order 2.
        o.put("create_time", "2024-06-0" + id + " 10:00:00");
        server.table("group_orders").add(o);
        return o;
    }

    private GroupOrderActivityV2 open(int tab) {
        // The "id" extra is the starting tab index; the first test checks that the ViewPager's
        // current item equals it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOrderActivityV2.class).putExtra("id", tab);
        return start(GroupOrderActivityV2.class, intent);
    }

    /** The list of the tab that asks for this status. */
    private RecyclerView list(GroupOrderActivityV2 a, int status) {
        // Fragments are matched by their query_status argument rather than by page position. Tab 0
        // asks for status 0 and lists orders of every status.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("query_status") == status) return f.getView().findViewById(R.id.rv_content);
        }
        throw new AssertionError("no tab of status " + status);
    }

    private View row(GroupOrderActivityV2 a, int status, int index) {
        RecyclerView rv = list(a, status);
        // Rows load asynchronously, so this waits for enough child views. index is zero-based, so
        // index 1 needs two children.
        waitUntil(() -> rv.getChildCount() > index);
        return rv.getChildAt(index);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() {
        order(1, 1, "", "", "");
        order(2, 2, "", "", "");
        order(3, 8, "", "", "");
        // Order 4 is moved to another member after insertion, so no tab of this user should list
        // it.
        order(4, 1, "", "", "").put("member_id", "999");
        // statuses and labels are indexed by tab. labels[0] is null because the status label is
        // only checked on the single-status tabs.
        int[] statuses = {0, 1, 2, 8};
        String[] labels = {null, "未购买", "已购买", "已废弃"};
        for (int tab = 0; tab < 4; tab++) {
            GroupOrderActivityV2 a = open(tab);
            assertEquals(tab, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp_information)).getCurrentItem());
            RecyclerView rv = list(a, statuses[tab]);
            // Tab 0 expects 3 rows: orders 1, 2 and 3 with statuses 1, 2 and 8, while order 4 is
            // excluded by its owner. Every other tab expects exactly one.
            int expected = tab == 0 ? 3 : 1;
            waitUntil(() -> rv.getAdapter().getItemCount() == expected);
            if (tab > 0) assertEquals(labels[tab], text(row(a, statuses[tab], 0), R.id.tv_order_status));
        }
        GroupOrderActivityV2 a = open(2);
        assertEquals("88.00", text(row(a, 2, 0), R.id.tv_pay_money_price));
        // The product name is not stored in the order row; it has to come from goods_id "1".
        assertEquals("家用铝箔纸团购", text(row(a, 2, 0), R.id.tv_sku_name));
    }

    @Test
    public void aRowOpensItsDetails() {
        order(1, 1, "", "", "");
        // Order 2 has both requirement text and an image. Order 1 has neither, so the second half
        // of the test sees both cards hidden.
        order(2, 1, "", "宽 30cm", ApplicationValues.URL + "static/need.png");
        GroupOrderActivityV2 a = open(1);
        // Row 0 of the unpaid tab opens order 2 (G2), so the list shows the later order first.
        click(row(a, 1, 0).findViewById(R.id.rl_root));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupOrderDetailActivityV2.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records the started intent, so the detail screen is started explicitly
        // from it.
        GroupOrderDetailActivityV2 d = start(GroupOrderDetailActivityV2.class, intent);
        assertEquals("未购买", ((TextView) d.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("订单编号：G2", ((TextView) d.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("提交时间：2024-06-02 10:00:00", ((TextView) d.findViewById(R.id.tv_order_time)).getText().toString());
        assertEquals("满 100 卷成团", ((TextView) d.findViewById(R.id.tv_sku_desc)).getText().toString());
        // The detail screen joins name and phone with six spaces.
        assertEquals("张三      13900000000", ((TextView) d.findViewById(R.id.tv_username_phone)).getText().toString());
        assertEquals("宽 30cm", ((TextView) d.findViewById(R.id.tv_order_need_text)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.cd_text_info).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.cd_img_info).getVisibility());
        // Tapping the requirement image opens the big-image screen with "title" and "imageUrl"
        // extras.
        click(d, R.id.tv_order_need_img);
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals("需求描述", big.getStringExtra("title"));
        assertEquals(ApplicationValues.URL + "static/need.png", big.getStringExtra("imageUrl"));

        // Row 1 is order 1, whose empty requirement fields must hide both cards.
        click(row(a, 1, 1).findViewById(R.id.rl_root));
        d = start(GroupOrderDetailActivityV2.class, shadowOf(a).getNextStartedActivity());
        assertEquals(View.GONE, d.findViewById(R.id.cd_text_info).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.cd_img_info).getVisibility());
    }

    @Test
    public void uploadsAPaymentProofAndEveryTabRefreshes() throws Exception {
        Map<String, Object> o = order(1, 1, "", "", "");
        GroupOrderActivityV2 a = open(1);
        View row = row(a, 1, 0);
        // No proof has been uploaded yet, so the look button starts hidden.
        assertEquals(View.GONE, row.findViewById(R.id.btn_look_img).getVisibility());
        click(row.findViewById(R.id.btn_upload_img));
        // The upload button opens a popup; its album entry launches the picture library for a
        // result.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertTrue(pick.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        File picture = File.createTempFile("proof", ".png");
        // A few PNG header bytes, so the upload sends a non-empty file.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // Hands the chosen file back as the picker's result, which triggers the upload.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForToast("上传支付凭证成功");
        String url = (String) o.get("pay_img");
        // The server sets pay_img to a URL under uploads/ on the seeded row.
        assertTrue(url, url.startsWith(ApplicationValues.URL + "uploads/"));
        // Both the all tab (0) and the unpaid tab (1) must show the look button, which proves the
        // refresh reaches every tab and not only the one that uploaded.
        for (int status : new int[]{0, 1}) {
            waitUntil(() -> row(a, status, 0).findViewById(R.id.btn_look_img).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void viewsAProof() {
        // Status 2 with a proof URL already set, so the look button is shown on the purchased tab.
        order(1, 2, ApplicationValues.URL + "uploads/1_proof.png", "", "");
        GroupOrderActivityV2 a = open(2);
        click(row(a, 2, 0).findViewById(R.id.btn_look_img));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImageActivityV2.class.getName(), intent.getComponent().getClassName());
        BigImageActivityV2 big = start(BigImageActivityV2.class, intent);
        assertEquals("付款凭证", ((TextView) big.findViewById(R.id.tv_title)).getText().toString());
        // The URL is checked on the intent, while the title is checked on the started screen.
        assertEquals(ApplicationValues.URL + "uploads/1_proof.png", intent.getStringExtra("imageUrl"));
    }

    @Test
    public void callsTheSeller() {
        order(1, 8, "", "", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        GroupOrderActivityV2 a = open(3);
        // The dialed number is not the order's phone field; it has to come from another source.
        click(row(a, 8, 0).findViewById(R.id.btn_company_phone));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05431234567", call.getDataString());
    }

    @Test
    public void aRefreshDropsRowsThatLeftTheTab() {
        Map<String, Object> o = order(1, 1, "", "", "");
        GroupOrderActivityV2 a = open(1);
        row(a, 1, 0);
        // Changes the status on the live row, then posts NotifyGroupOrderEvent so the tabs reload.
        o.put("status", 2);
        EventBus.getDefault().post(new NotifyGroupOrderEvent());
        RecyclerView unpaid = list(a, 1);
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 0);
        // The empty-state view sits two parents above the RecyclerView.
        assertEquals(View.VISIBLE, ((View) unpaid.getParent().getParent()).findViewById(R.id.zanwu_shuju).getVisibility());
        // The same order now appears on the purchased tab with its label.
        assertEquals("已购买", text(row(a, 2, 0), R.id.tv_order_status));
    }

    @Test
    public void aLoadMoreAfterAnEmptyRefreshStopsItsSpinner() {
        // No orders are seeded, so the first refresh comes back empty and shows the empty state.
        GroupOrderActivityV2 a = open(1);
        ViewGroup tab = (ViewGroup) list(a, 1).getParent().getParent();
        waitUntil(() -> tab.findViewById(R.id.zanwu_shuju).getVisibility() == View.VISIBLE);
        ViewGroup refresh = tab.findViewById(R.id.refreshLayout);
        // The load-more footer is taken to be the last child of the refresh layout.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A touch down at y 400 followed by an up at y 100 within 50 ms is an upward drag, which
        // starts a load-more. The footer must show at once and then go GONE when the empty load
        // finishes.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0)); // pull up
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> footer.getVisibility() == View.GONE);
    }
}
