/*
 * Tests HomeFragmentV2 against orders seeded on the server. It covers a ten-row first page that
 * grows on scroll, the empty view with pull gestures, the banner link, the shortcuts, and the
 * login redirect without a token. Helpers seed the orders table, fetch the order RecyclerView and
 * read a row's text once its view holder exists. One test destroys the page while the server's
 * replies are held back, and passes if nothing throws.
 */
package com.next.lbsupermarket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.home.ProductDescriptionActivity;
import com.next.lbsupermarket.home.TuanGouActivityV2;
import com.next.lbsupermarket.home.TuanGouDetailActivityV2;
import com.next.lbsupermarket.home.XiaDanActivity;
import com.next.lbsupermarket.login.LoginActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HomeFragmentV2Test extends AppTest {

    /**
     * Appends orders with ids 1..count, each using the first group item's image and the name
     * "订单i". Type alternates via i % 2 + 1 (i=1 gives 2, i=2 gives 1), and status is always 2. The
     * last digit of create_time is i % 10, so i=12 gives "10:00:02".
     */
    private void addOrders(int count) {
        for (int i = 1; i <= count; i++) {
            Map<String, Object> goods = new HashMap<>();
            goods.put("goods_img", server.table("group_items").get(0).get("goods_img"));
            goods.put("name", "订单" + i);
            Map<String, Object> order = new HashMap<>();
            order.put("id", i);
            order.put("type", i % 2 + 1);
            order.put("status", 2);
            order.put("create_time", "2024-06-01 10:00:0" + i % 10);
            order.put("detail", Collections.singletonList(Collections.singletonMap("goods", goods)));
            server.table("orders").add(order);
        }
    }

    private MainActivity open() {
        MainActivity main = start(MainActivity.class);
        // The plain start must land on HomeFragmentV2 in main_content, or every later check would
        // be testing another page.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragmentV2);
        return main;
    }

    private RecyclerView rows(MainActivity main) {
        return main.findViewById(R.id.rv_order);
    }

    private String rowText(MainActivity main, int position, int id) {
        waitUntil(() -> rows(main).findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows(main).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A finger moving on the refresh layout from y1 to y2. */
    private void swipe(MainActivity main, int y1, int y2) {
        // Sends DOWN at y1 and UP at y2, 10 ms apart, with no MOVE events. In these tests an
        // upward drag (300 to 100) asks for another page, and a downward drag (100 to 300)
        // reloads.
        View layout = main.findViewById(R.id.sr_fresh);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y1, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, y2, 0));
    }

    private void clickHome(MainActivity main, int id) {
        // Advances the main looper's clock by one second before each click, so consecutive
        // shortcut clicks in a test are a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, id);
    }

    @Test
    public void showsBannerAnnouncementsAndPagesTheNewestOrders() {
        addOrders(12);
        MainActivity main = open();
        // Twelve orders yield ten rows at first, so a page holds ten. Row 0 is order 12, whose
        // type 12 % 2 + 1 = 1 shows as "订" and whose status 2 shows as "待配送".
        waitUntil(() -> rows(main).getAdapter().getItemCount() == 10);
        assertEquals("订单12", rowText(main, 0, R.id.tv_product_name));
        assertEquals("订", rowText(main, 0, R.id.tv_order_type));
        assertEquals("待配送", rowText(main, 0, R.id.tv_order_status));
        assertTrue(((TextView) main.findViewById(R.id.tv_announcement)).getText().toString().contains("新用户首单免配送费"));

        // Scrolling far past the end loads the next page, which adds the remaining two orders.
        rows(main).scrollBy(0, 100000);
        waitUntil(() -> rows(main).getAdapter().getItemCount() == 12);

        // a banner page opens the group-buy detail of its goods id
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TuanGouDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("good_id"));
    }

    @Test
    public void emptyPageShowsNoDataAndTheSpinnersStop() {
        MainActivity main = open();
        waitUntil(() -> main.findViewById(R.id.zanwu_shuju).getVisibility() == View.VISIBLE);

        // An upward drag on the empty list ends with the no-more-data toast. The empty view is
        // then hidden, and every refresh-layout child except the list is GONE, so no loading
        // indicator stays visible.
        swipe(main, 300, 100);
        waitForToast("没有数据了");
        assertEquals(View.GONE, main.findViewById(R.id.zanwu_shuju).getVisibility());
        ViewGroup layout = main.findViewById(R.id.sr_fresh);
        for (int i = 0; i < layout.getChildCount(); i++) {
            assertTrue(layout.getChildAt(i) == rows(main) || layout.getChildAt(i).getVisibility() == View.GONE);
        }

        // A downward drag reloads page one: first it is empty again, then after one order is
        // seeded the same drag shows that order and hides the empty view.
        swipe(main, 100, 300);
        waitUntil(() -> main.findViewById(R.id.zanwu_shuju).getVisibility() == View.VISIBLE);
        addOrders(1);
        swipe(main, 100, 300);
        waitUntil(() -> rows(main).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.zanwu_shuju).getVisibility());
    }

    @Test
    public void leavingBeforeTheBannerArrivesIsQuiet() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        // the server answers once the home page is gone
        synchronized (server) {
            home.setup();
            home.pause().stop().destroy();
        }
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // With a token, tv_order opens XiaDanActivity instead of LoginActivity, as in the last
        // test.
        signIn("13800000005");
        MainActivity main = open();
        clickHome(main, R.id.tv_order);
        assertEquals(XiaDanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickHome(main, R.id.tv_group);
        assertEquals(TuanGouActivityV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickHome(main, R.id.iv_product);
        assertEquals(ProductDescriptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickHome(main, R.id.tv_server);
        // tv_server switches tabs in place rather than starting an activity, so only the service
        // tab's selected state is checked.
        assertTrue(main.findViewById(R.id.tab_service).isSelected());
    }

    @Test
    public void openingAGroupWithoutATokenGoesToLogin() {
        MainActivity main = open();
        clickHome(main, R.id.tv_order);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
