/*
 * Resets a password in two server round trips. A send-code click posts the phone number to getcode
 * and, on code 200, starts a 60-second countdown that swaps the send button for a
 * seconds-remaining label. A login click checks the phone, code and both password fields in order,
 * then posts phone, code and new password to forgetPwd. The shared timer field lets onDestroy
 * cancel a running countdown, and a 200 reply to the reset opens MainActivity and closes this
 * screen.
 */
package com.next.lbsupermarket.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.GetCodeBean;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * send_code_tv2 is the countdown label that takes the place of send_code_tv while a countdown
     * runs; only one of the two is visible while it ticks.
     */
    @BindView(R.id.send_code_tv2)
    TextView send_code_tv2;

    @BindView(R.id.send_code_tv)
    TextView send_code_tv;

    @BindView(R.id.register_phone_et)
    EditText register_phone_et;

    @BindView(R.id.yanzheng)
    EditText yanzheng;

    @BindView(R.id.pwd)
    EditText pwd;

    @BindView(R.id.pwd2)
    EditText pwd2;
    /**
     * Created in initEventAndData; each request shows it and both callbacks dismiss it first, even
     * when the body turns out to be null.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Holds the latest countdown so onDestroy can cancel it; null until the first code request
     * that gets a 200 reply.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_pwd;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(ForgetPwdActivity.this);
    }


    @OnClick({R.id.login, R.id.send_code_tv})
    public void onClick(View v) {
        // Only the login and send-code views are bound to this handler; any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.login:
                checkNull();
                break;
            case R.id.send_code_tv:
                // An empty phone field never reaches the server: it shakes for 300 ms and a toast
                // asks for the number. Whitespace-only input is not empty and is sent.
                if (!register_phone_et.getText().toString().equals("")) {
                    httpSendSmsCode();
                } else {
                    // 输入框震动效果
                    YoYo.with(Techniques.Shake).duration(300).playOn(register_phone_et);
                    ToastUtil.makeToast(ForgetPwdActivity.this, "请输入手机号");
                }
                break;
        }
    }

    /** Stops the code countdown, so it no longer touches this screen's views once it is gone. */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void httpSendSmsCode(){
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // This screen passes "3" as the second getcode argument.
        Http.getHttpService().getcode(register_phone_et.getText().toString(),"3").enqueue(new Callback<GetCodeBean>() {
            @Override
            public void onResponse(Call<GetCodeBean> call, Response<GetCodeBean> response) {
                easyProgressDialog.dismissProgressDlg();
                // Retrofit gives a null body for a non-2xx reply; the callback then returns with
                // the dialog already dismissed and no toast.
                GetCodeBean getmessageCodeBean = response.body();
                if (getmessageCodeBean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(getmessageCodeBean));
                // Only code 200 in the body counts as success; any other code shows the server's
                // msg text.
                if (getmessageCodeBean.code == 200) {
                    // Ticks every 1000 ms over 60000 ms; millisUntilFinished / 1000 truncates, so
                    // 59,400 ms left shows 59. Hiding send_code_tv while it ticks blocks another
                    // request until onFinish shows it again.
                    timer = new CountDownTimer(60 * 1000, 1000) {

                        // 计时过程
                        @Override
                        public void onTick(long millisUntilFinished) {

                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + millisUntilFinished / 1000 + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        // 计时完毕的方法
                        @Override
                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }
                    };

                    // 开始倒计时
                    timer.start();
                    ToastUtil.makeToast(ForgetPwdActivity.this,"发送成功");
                } else {
                    ToastUtil.makeToast(ForgetPwdActivity.this, getmessageCodeBean.msg);
                }
            }
            @Override
            public void onFailure(Call<GetCodeBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ForgetPwdActivity.this, "网络连接失败");
            }
        });

    }
    /**
     * Checks top to bottom and stops at the first failure, so one click gives one toast; empty
     * fields also shake, length and mismatch failures only toast.
     */
    private void checkNull() {
        if (register_phone_et.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(register_phone_et);
            ToastUtil.makeToast(ForgetPwdActivity.this, "请输入手机号");
        }else if (yanzheng.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(yanzheng);
            ToastUtil.makeToast(ForgetPwdActivity.this, "请输入验证码");
        } else if (pwd.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(pwd);
            ToastUtil.makeToast(ForgetPwdActivity.this, "请输入密码");
        } else if (pwd.length() < 6) {
            ToastUtil.makeToast(ForgetPwdActivity.this, "注册密码不得少于6位");
        } else if (pwd.length() > 18) {
            ToastUtil.makeToast(ForgetPwdActivity.this, "注册密码不得大于18位");
        } else if (pwd2.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(pwd2);
            ToastUtil.makeToast(ForgetPwdActivity.this, "请输入确认密码");
        } else if (!pwd2.getText().toString().equals(pwd.getText().toString())) {
            ToastUtil.makeToast(ForgetPwdActivity.this, "密码不一致");
        } else {
            httpForgetPwd();
        }
    }
    private void httpForgetPwd() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Sends phone, code and the new password; pwd2 is used only for the local match check.
        Http.getHttpService().forgetPwd(register_phone_et.getText().toString(),yanzheng.getText().toString(),pwd.getText().toString()).enqueue(new Callback<GetCodeBean>() {

            @Override
            public void onResponse(Call<GetCodeBean> call, Response<GetCodeBean> response) {
                easyProgressDialog.dismissProgressDlg();
                GetCodeBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // On success the app goes to MainActivity, and finish() takes this screen off the
                // back stack.
                if (bean.code == 200) {
                    ToastUtil.makeToast(ForgetPwdActivity.this, "修改成功");
                    startActivity(new Intent(ForgetPwdActivity.this, MainActivity.class));
                    finish();
                } else {
                    ToastUtil.makeToast(ForgetPwdActivity.this, bean.msg);
                }
            }


            @Override
            public void onFailure(Call<GetCodeBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ForgetPwdActivity.this, "网络连接失败");
            }
        });
    }
}
