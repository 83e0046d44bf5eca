/*
 * Tests the mine tab's PersonalCenterFragment against the BackendServer. It covers the profile and
 * order-count badges, the screen and extras each entry starts, the login redirect without a token,
 * and profile updates from PersonalInformationActivity and from a broadcast. It also checks a
 * recreated view and replies arriving after the activity is destroyed. signInWithProfile must run
 * before addOrder, because addOrder reads the member id from the user map that signInWithProfile
 * sets.
 */
package com.next.lbsupermarket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.personal_center.MyAwesomeActivity;
import com.next.lbsupermarket.personal_center.MyReleaseActivity;
import com.next.lbsupermarket.personal_center.SettingActivity;
import com.next.lbsupermarket.personal_center.my_address.MyAddressActivity;
import com.next.lbsupermarket.personal_center.my_order.MyOrderActivity;
import com.next.lbsupermarket.personal_center.order.group.GroupOrderActivityV2;
import com.next.lbsupermarket.personal_center.setting.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

public class PersonalCenterFragmentTest extends AppTest {

    /**
     * The server's own user record as find returns it. The test edits it to set the profile the
     * app will load, and reads it back after a save.
     */
    private Map<String, Object> user;

    private void signInWithProfile() {
        // The token from signIn is looked up in the tokens table to get its member_id, which is
        // then the key of the users row.
        Object member = server.find("tokens", signIn("13800000041")).get("member_id");
        user = server.find("users", member);
        user.put("nick_name", "老张");
    }

    private void addOrder(String table, int status) {
        Map<String, Object> order = new LinkedHashMap<>();
        // Ids come from the table's current size, so rows added one by one get 1, 2, 3… within
        // each table.
        order.put("id", server.table(table).size() + 1);
        order.put("member_id", user.get("id"));
        order.put("status", status);
        server.table(table).add(order);
    }

    private MainActivity openTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndTheOrderBadges() {
        signInWithProfile();
        addOrder("orders", 1);
        addOrder("orders", 1);
        addOrder("orders", 3);
        addOrder("group_orders", 8);
        MainActivity main = openTab();
        // The badges and the name come from separate replies, so the wait holds until both have
        // arrived.
        waitUntil(() -> "2".equals(text(main, R.id.num1)) && "老张".equals(text(main, R.id.name)));
        assertEquals("13800000041", text(main, R.id.phone_tv));
        int[] badges = {R.id.num1, R.id.num2, R.id.num3, R.id.num4,
                R.id.tv_group_order_nopay_num, R.id.tv_group_order_pay_num, R.id.tv_group_order_discard_num};
        // Two status-1 orders, one status-3 order and one status-8 group order give num1 "2", num4
        // "1" and tv_group_order_discard_num "1". A null entry means that badge must be GONE, so
        // zero counts show no badge.
        String[] shown = {"2", null, null, "1", null, null, "1"};
        for (int i = 0; i < badges.length; i++) {
            assertEquals(shown[i] == null ? View.GONE : View.VISIBLE, main.findViewById(badges[i]).getVisibility());
            if (shown[i] != null) assertEquals(shown[i], text(main, badges[i]));
        }
    }

    @Test
    public void eachEntryOpensItsScreenWithItsExtras() {
        signInWithProfile();
        MainActivity main = openTab();
        int[] orderTabs = {R.id.chakan_order, R.id.pending_payment, R.id.pending_delivery, R.id.self_lifting, R.id.in_distribution};
        // The five order entries pass their position as a String extra "0".."4", while the four
        // group entries pass an int extra 0..3.
        for (int i = 0; i < orderTabs.length; i++) {
            Intent next = opened(main, orderTabs[i], MyOrderActivity.class);
            assertEquals(String.valueOf(i), next.getStringExtra("id"));
        }
        int[] groupTabs = {R.id.tv_group_order_all, R.id.ll_group_order_nopay, R.id.ll_group_order_pay, R.id.ll_group_order_discard};
        for (int i = 0; i < groupTabs.length; i++) {
            assertEquals(i, opened(main, groupTabs[i], GroupOrderActivityV2.class).getIntExtra("id", -1));
        }
        assertEquals("0", opened(main, R.id.setting_img, SettingActivity.class).getStringExtra("id"));
        opened(main, R.id.my_release, MyReleaseActivity.class);
        opened(main, R.id.my_awesome, MyAwesomeActivity.class);
        opened(main, R.id.my_address, MyAddressActivity.class);
        opened(main, R.id.image, PersonalInformationActivity.class);
        opened(main, R.id.beijintu, PersonalInformationActivity.class);
    }

    /**
     * Clicks the view, takes the next recorded started intent and checks its class; if nothing was
     * started, next is null and the check throws.
     */
    private Intent opened(Activity main, int id, Class<?> screen) {
        click(main, id);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withoutATokenTheTabOpensLogin() {
        MainActivity main = openTab();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Without a token the tab starts LoginActivity and finishes MainActivity itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedPersonalInformationUpdatesTheTab() {
        signInWithProfile();
        user.put("sex", "1");
        user.put("birthday", "1990-01-05");
        // The avatar URL is under ApplicationValues.URL, so the app loads the picture from the
        // backend and the drawable appears below.
        user.put("img", ApplicationValues.URL + "static/head.png");
        MainActivity main = openTab();
        waitUntil(() -> "老张".equals(text(main, R.id.name)));
        ImageView head = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) head = f.getView().findViewById(R.id.image);
        }
        // A final copy of head so the lambdas below can capture it.
        ImageView avatar = head;
        waitUntil(() -> avatar.getDrawable() != null);
        Drawable shown = avatar.getDrawable();
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        waitUntil(() -> "老张".equals(text(info, R.id.nick_name)));
        type(info, R.id.nick_name, "小张");
        click(info, R.id.sure);
        waitUntil(info::isFinishing);
        assertEquals("小张", text(main, R.id.name));
        // The drawable is compared by identity, so any reload of the avatar after a save without a
        // new photo fails the test.
        assertSame(shown, avatar.getDrawable()); // no new photo: the avatar stays
        assertEquals("小张", user.get("nick_name"));
    }

    @Test
    public void repliesArrivingAfterTheScreenIsLeftAreDropped() {
        signInWithProfile();
        // The tab click sends the requests, then the activity is destroyed before they return.
        // Idling the looper for a second of real time lets the late replies be delivered, and the
        // test passes if none of them throws.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick(); // both requests go out
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end); // the replies arrive on the main looper
    }

    @Test
    public void aRecreatedViewStillTakesTheProfileAndItsUpdates() {
        signInWithProfile();
        MainActivity main = openTab();
        waitUntil(() -> "老张".equals(text(main, R.id.name)));
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment tab = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof PersonalCenterFragment) tab = f;
        }
        // Detaching destroys the fragment's view. The nick name changed meanwhile must appear once
        // attach builds a new view, and the "info_modify_head_iv" broadcast must reach that new
        // view too.
        fm.beginTransaction().detach(tab).commitNow();
        user.put("nick_name", "小张");
        fm.beginTransaction().attach(tab).commitNow();
        waitUntil(() -> "小张".equals(text(main, R.id.name)));
        main.sendBroadcast(new Intent("info_modify_head_iv").putExtra("name", "老李"));
        waitUntil(() -> "老李".equals(text(main, R.id.name)));
        fm.beginTransaction().detach(tab).commitNow();
    }
}
