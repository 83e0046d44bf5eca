/*
 * Account-and-security menu screen with no data of its own. Its only logic is onClick, which
 * closes the screen or opens the screen for changing the phone number or the password.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.utils.BaseActivity;

/**
 * 账号与安全页面
 */
public class AccountAndSecurityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.account_and_security;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onViewCreated() {

    }




    /**
     * Each branch starts a new activity with no extras and leaves this screen on the back stack.
     */
    @OnClick({R.id.back, R.id.constraint2, R.id.constraint3})
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.back://返回
                finish();
                break;

            case R.id.constraint2://修改手机号按钮
                startActivity(new Intent(this,ModifyPhoneActivity.class));
                break;

            case R.id.constraint3://修改密码按钮
                startActivity(new Intent(this,ModifyLoginPwdActivity.class));
                break;

        }

    }
}
