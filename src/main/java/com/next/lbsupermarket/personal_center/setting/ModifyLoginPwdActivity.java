/*
 * Changes the login password: a click checks that both fields are filled and sends the token, the
 * old password and the new one in one request. SettingReply toasts the server's message, closes on
 * code 200 and logs out on 501.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.view.View;
import android.widget.EditText;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

/** 修改登录密码: the old and the new password → Member/setMyPassword → the server's message; closes on success. */
public class ModifyLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText pwd;
    private EditText new_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_login_pwd;
    }

    @Override
    protected void onViewCreated() {
        pwd = findViewById(R.id.pwd);
        new_pwd = findViewById(R.id.new_pwd);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (pwd.getText().toString().isEmpty() || new_pwd.getText().toString().isEmpty()) {
            ToastUtil.makeToast(this, "请补全信息");
        } else {
            // The old password goes second and the new one third, in the order of setMyPassword's
            // parameters.
            Http.getHttpService().setMyPassword(ApplicationValues.token, pwd.getText().toString(), new_pwd.getText().toString())
                    .enqueue(new SettingReply(this));
        }
    }
}
