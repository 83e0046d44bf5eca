/*
 * Registers an account by phone number. Both buttons share onClick, which first requires a phone
 * number. The send-code button then requests an SMS code and, on success, starts a 60-second
 * countdown that swaps the button for a remaining-time label. The other button checks the code and
 * both passwords before calling reg. Each request shows the progress dialog, and the Reply base
 * dismisses it, shows errors, and calls onSuccess only on code 200.
 */
package com.next.lbsupermarket.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.GetCodeBean;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Registers a new phone: SMS code (Login/sendCode status "1"), a password typed twice, Login/reg. */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText register_phone_et;
    private EditText yanzheng;
    private EditText pwd;
    private EditText pwd2;
    private TextView send_code_tv;
    private TextView send_code_tv2;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Holds the latest countdown so onDestroy can cancel it; null until a code has been sent.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.register;
    }

    @Override
    protected void onViewCreated() {
        register_phone_et = findViewById(R.id.register_phone_et);
        yanzheng = findViewById(R.id.yanzheng);
        pwd = findViewById(R.id.pwd);
        pwd2 = findViewById(R.id.pwd2);
        send_code_tv = findViewById(R.id.send_code_tv);
        send_code_tv2 = findViewById(R.id.send_code_tv2);
        send_code_tv.setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
    }

    /** Stops the code countdown, so it no longer touches this screen's views once it is gone. */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Neither field is trimmed, so spaces count as content and as password characters.
        String phone = register_phone_et.getText().toString();
        String password = pwd.getText().toString();
        // The phone check comes before the button branch, so it also guards the send-code request.
        if (phone.equals("")) {
            ToastUtil.makeToast(this, "请输入手机号");
        } else if (v.getId() == R.id.send_code_tv) {
            easyProgressDialog.showProgressDlg(R.string.common_loading);
            Http.getHttpService().getcode(phone, "1").enqueue(new Reply() {
                @Override
                void onSuccess() {
                    // 60000 ms in total, ticking every 1000 ms; the integer division shows whole
                    // seconds, so 59400 ms left reads 59.
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + millisUntilFinished / 1000 + "秒");
                            // Hiding the send button on each tick prevents a second code request
                            // until onFinish restores it.
                            send_code_tv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }
                    };
                    timer.start();
                    ToastUtil.makeToast(RegisterActivity.this, "发送成功");
                }
            });
        } else if (yanzheng.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入验证码");
        } else if (password.equals("")) {
            ToastUtil.makeToast(this, "请输入密码");
        } else if (password.length() < 6) {
            // Lengths 6 through 18 pass: a length of 5 stops here and a length of 19 at the next
            // check.
            ToastUtil.makeToast(this, "注册密码不得少于6位");
        } else if (password.length() > 18) {
            ToastUtil.makeToast(this, "注册密码不得大于18位");
        } else if (pwd2.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入确认密码");
        } else if (!pwd2.getText().toString().equals(password)) {
            // Compared exactly, without trimming, against the first password.
            ToastUtil.makeToast(this, "密码不一致");
        } else {
            easyProgressDialog.showProgressDlg(R.string.common_loading);
            Http.getHttpService().reg(phone, yanzheng.getText().toString(), password).enqueue(new Reply() {
                @Override
                void onSuccess() {
                    ToastUtil.makeToast(RegisterActivity.this, "注册成功");
                    // Opens the login screen and closes this one, so back does not return to the
                    // filled-in form.
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                }
            });
        }
    }

    /** Dismisses the progress dialog; shows the server's message unless the reply is a success. */
    private abstract class Reply implements Callback<GetCodeBean> {
        /**
         * Called only for a non-null body with code 200.
         */
        abstract void onSuccess();

        @Override
        public void onResponse(Call<GetCodeBean> call, Response<GetCodeBean> response) {
            easyProgressDialog.dismissProgressDlg();
            GetCodeBean bean = response.body();
            // A missing body ends quietly once the dialog is closed: no toast and no onSuccess.
            if (bean == null) {
                return;
            }
            if (bean.code == 200) {
                onSuccess();
            } else {
                ToastUtil.makeToast(RegisterActivity.this, bean.msg);
            }
        }

        @Override
        public void onFailure(Call<GetCodeBean> call, Throwable t) {
            // A network failure only dismisses the dialog and toasts; no countdown starts, so the
            // send button stays usable.
            easyProgressDialog.dismissProgressDlg();
            ToastUtil.makeToast(RegisterActivity.this, "网络连接失败");
        }
    }
}
