/*
 * Drives one user through the app end to end against the shared BackendServer. Opening the mine
 * tab without a token leads to LoginActivity, and a phone-and-password login returns to
 * MainActivity. From there a text order with pickup and tomorrow's date is placed through
 * XiaDanActivity, the first row in MyOrderActivity is cancelled, and the setting screen logs out.
 * Robolectric only records the intents the app starts, so each next activity is built by hand from
 * that recorded intent. Results are checked on the server's tables and on the saved token.
 */
package com.next.lbsupermarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.home.XiaDanActivity;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.personal_center.SettingActivity;
import com.next.lbsupermarket.personal_center.my_order.MyOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A whole run as a user would: log in, order from the home page, cancel the order from 我的, log out. */
public class WholeRunTest extends AppTest {

    @Test
    public void logsInPlacesACustomOrderCancelsItAndLogsOut() {
        server.newUser("13800000051", "secret1");
        MainActivity main = start(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.next.lbsupermarket"));
        click(main, R.id.tab_mine);
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        click(login, R.id.number);
        type(login, R.id.phone2, "13800000051");
        type(login, R.id.mima, "secret1");
        click(login, R.id.login2);

        main = start(MainActivity.class, waitForStarted(login));
        click(main, R.id.tv_order);
        XiaDanActivity order = start(XiaDanActivity.class, shadowOf(main).getNextStartedActivity());
        click(order, R.id.rb_text);
        type(order, R.id.et_input_text, "0.02mm 铝箔 500kg");
        pick(order, R.id.peisong_stype, "自提");
        setDate(order, 1);
        click(order, R.id.order1);
        // The order's reply arrives off the main thread, so the step counts as done only once the
        // server's orders table holds the row.
        waitUntil(() -> server.table("orders").size() == 1);

        // main is now the MainActivity started after login, so its mine tab has a token and shows
        // the order entries rather than sending the user to login again.
        click(main, R.id.tab_mine);
        click(main, R.id.chakan_order);
        MyOrderActivity orders = start(MyOrderActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = orders.findViewById(R.id.recylerview);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quxiao));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitForToast("取消成功");
        // The cancel must have reached the server, not just shown the toast: the first stored
        // order's status is now 8.
        assertEquals(8, server.table("orders").get(0).get("status"));
        // EventBus.getDefault() is a process-wide singleton. The order tabs are unregistered so
        // events posted by later tests in the same JVM cannot reach them.
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) EventBus.getDefault().unregister(tab);

        click(main, R.id.setting_img);
        SettingActivity setting = start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        click(setting, R.id.constraint7);
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("token", null));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
