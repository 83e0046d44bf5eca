/*
 * Exercises the two account-security flows, each reached by tapping a row of the account screen:
 * changing the phone with an SMS code, and changing the password given the old one.
 * openFromAccount asserts which screen the row launches and then starts it. assertLogsIn proves
 * the change took effect by logging in again with the new credentials.
 */
package com.next.lbsupermarket.personal_center.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.login.LoginActivity;

import org.junit.Test;

public class AccountAndSecurityActivityTest extends AppTest {

    private <T extends android.app.Activity> T openFromAccount(int row, Class<T> screen) {
        AccountAndSecurityActivity account = start(AccountAndSecurityActivity.class);
        click(account, row);
        Intent next = waitForStarted(account);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    private void assertLogsIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        // Taps the number control before filling phone2 and mima. Login counts as successful only
        // if MainActivity is started next.
        click(login, R.id.number);
        type(login, R.id.phone2, phone);
        type(login, R.id.mima, password);
        click(login, R.id.login2);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void changesThePhoneWithACode() {
        signIn("13800000041");
        ModifyPhoneActivity modify = openFromAccount(R.id.constraint2, ModifyPhoneActivity.class);
        type(modify, R.id.phone, "13800000042");
        click(modify, R.id.send_code_tv);
        waitForToast("发送成功");
        // The code is read from the server's record of the last code sent to the new number, not
        // the old one.
        type(modify, R.id.yanzheng, server.lastCode("13800000042"));
        click(modify, R.id.sure);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        // The password is unchanged, so the number-change test logs in with 123456, the same value
        // the next test accepts as the old password.
        assertLogsIn("13800000042", "123456");
    }

    @Test
    public void changesThePasswordWithTheOldOne() {
        signIn("13800000043");
        ModifyLoginPwdActivity modify = openFromAccount(R.id.constraint3, ModifyLoginPwdActivity.class);
        type(modify, R.id.pwd, "wrong1");
        type(modify, R.id.new_pwd, "newpass9");
        click(modify, R.id.sure);
        // The wrong old password is refused with a toast. The same screen is reused for the retry
        // with the correct one.
        waitForToast("原密码错误");
        type(modify, R.id.pwd, "123456");
        click(modify, R.id.sure);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertLogsIn("13800000043", "newpass9");
    }
}
