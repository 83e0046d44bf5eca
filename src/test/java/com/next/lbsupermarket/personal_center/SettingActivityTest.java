/*
 * Checks the settings screen: five rows each launch their own activity, and a further row signs
 * the member out. open() starts the screen with an "id" extra of "0". Sign-out is checked through
 * the "login" shared preferences, the finishing state of two open activities, and the static
 * ApplicationValues.token once MainActivity has started.
 */
package com.next.lbsupermarket.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.personal_center.setting.AboutOursActivity;
import com.next.lbsupermarket.personal_center.setting.AccountAndSecurityActivity;
import com.next.lbsupermarket.personal_center.setting.FeedbackActivity;
import com.next.lbsupermarket.personal_center.setting.InvoiceActivity;
import com.next.lbsupermarket.personal_center.setting.PersonalInformationActivity;

import org.junit.Test;

public class SettingActivityTest extends AppTest {

    private SettingActivity open() {
        return start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("id", "0"));
    }

    @Test
    public void eachRowOpensItsScreen() {
        SettingActivity setting = open();
        // rows[i] and screens[i] are paired by index, so both arrays must keep the same order and
        // length.
        int[] rows = {R.id.constraint2, R.id.constraint3, R.id.constraint4, R.id.constraint5, R.id.constraint6};
        Class<?>[] screens = {PersonalInformationActivity.class, AccountAndSecurityActivity.class, InvoiceActivity.class,
                FeedbackActivity.class, AboutOursActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // launch from its own click.
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheTokenClosesTheScreensAndOpensMain() {
        signIn("13800000021");
        SettingActivity setting = open();
        // A second screen is kept open so the test can check that sign-out finishes screens other
        // than settings too.
        AccountAndSecurityActivity other = start(AccountAndSecurityActivity.class);
        click(setting, R.id.constraint7);
        // The token is stored as an empty string rather than removed; with the null default, a
        // removed key would fail this check.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("token", null));
        assertTrue(setting.isFinishing() && other.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The static token is checked only after MainActivity has started from the captured
        // intent.
        start(MainActivity.class, next);
        assertEquals("", ApplicationValues.token);
    }
}
