package com.next.lbsupermarket.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private String savedToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("token", "");
    }

    private void assertOpensMain(LoginActivity login) {
        Intent next = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logsInWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.send_code_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, "13800000001");
        click(login, R.id.send_code_tv);
        waitForToast("发送成功");
        assertEquals(View.VISIBLE, login.findViewById(R.id.send_code_tv2).getVisibility());

        type(login, R.id.yanzheng, "0");
        click(login, R.id.login);
        waitUntil(() -> !"发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ApplicationValues.token);

        type(login, R.id.yanzheng, server.lastCode("13800000001"));
        click(login, R.id.login);
        assertOpensMain(login);
        assertFalse(ApplicationValues.token.isEmpty());
        assertEquals(ApplicationValues.token, savedToken());
    }

    @Test
    public void logsInWithThePasswordAfterSwitchingPanels() {
        server.newUser("13800000002", "secret1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.number);
        assertEquals(View.VISIBLE, login.findViewById(R.id.constraint).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.constraint2).getVisibility());

        type(login, R.id.phone2, "13800000002");
        click(login, R.id.login2);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mima, "wrong-password");
        click(login, R.id.login2);
        waitUntil(() -> !"请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", savedToken());

        type(login, R.id.mima, "secret1");
        click(login, R.id.login2);
        assertOpensMain(login);
        assertEquals(ApplicationValues.token, savedToken());
    }

    @Test
    public void skipOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tiaoguo);
        assertOpensMain(login);
    }

    @Test
    public void registersANewPhoneThatThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.register);
        Intent next = waitForStarted(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = start(RegisterActivity.class, next);
        type(register, R.id.register_phone_et, "13800000003");
        click(register, R.id.send_code_tv);
        waitForToast("发送成功");
        type(register, R.id.yanzheng, server.lastCode("13800000003"));
        type(register, R.id.pwd, "newpass1");
        type(register, R.id.pwd2, "newpass1");
        click(register, R.id.login);
        next = waitForStarted(register);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        login = start(LoginActivity.class, next);
        click(login, R.id.number);
        type(login, R.id.phone2, "13800000003");
        type(login, R.id.mima, "newpass1");
        click(login, R.id.login2);
        assertOpensMain(login);
    }

    @Test
    public void resetsAForgottenPassword() {
        server.newUser("13800000004", "oldpass1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forget_pwd);
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, waitForStarted(login));
        type(forget, R.id.register_phone_et, "13800000004");
        click(forget, R.id.send_code_tv);
        waitForToast("发送成功");
        type(forget, R.id.yanzheng, server.lastCode("13800000004"));
        type(forget, R.id.pwd, "abc");
        click(forget, R.id.login);
        assertEquals("注册密码不得少于6位", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.pwd, "newpass2");
        type(forget, R.id.pwd2, "newpass3");
        click(forget, R.id.login);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.pwd2, "newpass2");
        click(forget, R.id.login);
        waitForToast("修改成功");
        waitForStarted(forget); // its MainActivity, so that the next start seen is the login's

        login = start(LoginActivity.class);
        click(login, R.id.number);
        type(login, R.id.phone2, "13800000004");
        type(login, R.id.mima, "newpass2");
        click(login, R.id.login2);
        assertOpensMain(login);
    }
}
