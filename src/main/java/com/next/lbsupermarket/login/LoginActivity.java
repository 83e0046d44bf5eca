/*
 * Signs a user in through one of two panels: constraint takes a phone number and an SMS code
 * (stype "1"), constraint2 a phone number and a password (stype "2"). The login buttons set stype,
 * and checkNull and CheckMobileLogin then read it to pick which fields to check and send. A
 * code-200 reply stores the token in ApplicationValues and in the "login" preferences, then opens
 * MainActivity. The send-code button runs a 60-second countdown held in timer, so onDestroy can
 * cancel it.
 */
package com.next.lbsupermarket.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.GetCodeBean;
import com.next.lbsupermarket.bean.loginBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.send_code_tv2)
    TextView send_code_tv2;

    @BindView(R.id.send_code_tv)
    TextView send_code_tv;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.constraint)
    ConstraintLayout constraint;

    @BindView(R.id.constraint2)
    ConstraintLayout constraint2;

    @BindView(R.id.phone_et)
    EditText phone_et;

    @BindView(R.id.yanzheng)
    EditText yanzheng;

    @BindView(R.id.phone2)
    EditText phone2;

    @BindView(R.id.mima)
    EditText mima;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Replaced in initEventAndData by the intent extra, which is null when the caller sets none.
     */
    private  String flag_register = "0";
    /**
     * "1" selects the code panel and "2" the password panel; a login click must set it before
     * calling checkNull.
     */
    private String stype = "1";
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(LoginActivity.this);

        // flag_register 决定先显示哪个登录面板
        flag_register = getIntent().getStringExtra("flag_register");
        // A missing extra, or any value other than "0" or "1", leaves the panels as the layout
        // declares them.
        if (flag_register!=null){

            if (flag_register.equals("0")){
                constraint.setVisibility(View.VISIBLE);
                constraint2.setVisibility(View.GONE);
            }else  if (flag_register.equals("1")){
                constraint.setVisibility(View.GONE);
                constraint2.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.register, R.id.register2, R.id.login, R.id.login2, R.id.forget_pwd, R.id.tiaoguo, R.id.phone,R.id.number,R.id.send_code_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
            case R.id.register2:
                // Both register buttons open RegisterActivity and finish this screen, while
                // forget_pwd below keeps it on the back stack so Back returns here.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
                break;
            case R.id.login:
                stype = "1";
                checkNull();
                break;
            case R.id.login2:
                stype = "2";
                checkNull();
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.tiaoguo:
                // Opens MainActivity without logging in and without changing the stored token.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.phone:
                //手机号码登录
                constraint.setVisibility(View.GONE);
                constraint2.setVisibility(View.VISIBLE);

                break;
            case R.id.number:
                //账号登录
                constraint.setVisibility(View.VISIBLE);
                constraint2.setVisibility(View.GONE);
                break;
            case R.id.send_code_tv:
                // Code requests always read phone_et from the code panel, never phone2.
                if (!phone_et.getText().toString().equals("")) {
                    httpSendSmsCode();
                } else {
                    // 输入框震动效果
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone_et);
                    ToastUtil.makeToast(LoginActivity.this, "请输入手机号");
                }
                break;
        }
    }

    private void checkNull() {
        // Each branch returns on the first empty field of the active panel only; when its checks
        // pass, control falls through to CheckMobileLogin.
        if (stype.equals("1")){
            if (phone_et.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(phone_et);
                ToastUtil.makeToast(LoginActivity.this, "请输入手机号");
                return;
            }else if (yanzheng.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(yanzheng);
                ToastUtil.makeToast(LoginActivity.this, "请输入验证码");
                return;
            }

        }
        if (stype.equals("2")){
            if (phone2.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(phone2);
                ToastUtil.makeToast(LoginActivity.this, "请输入手机号");
                return;
            }else if (mima.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(mima);
                ToastUtil.makeToast(LoginActivity.this, "请输入密码");
                return;
            }

        }
        CheckMobileLogin();
    }


    private void CheckMobileLogin() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Fields that don't apply to the chosen panel stay empty: a code login sends (phone, code,
        // "", "1") and a password login sends (phone2, "", password, "2").
        String account = "";
        String code = "";
        String password = "";
        String type = "";
        if (stype.equals("1")){
            account = phone_et.getText().toString();
            code = yanzheng.getText().toString();
            type = "1";
        }else if (stype.equals("2")){
            account = phone2.getText().toString();
            password = mima.getText().toString();
            type = "2";
        }



        Http.getHttpService().login(account, code, password,type).enqueue(new Callback<loginBean>() {

            @Override
            public void onResponse(Call<loginBean> call, Response<loginBean> response) {
                easyProgressDialog.dismissProgressDlg();
                loginBean loginBean = response.body();
                // A null body, as for a non-2xx reply, ends the callback with no message once the
                // dialog is gone.
                if (loginBean == null) {
                    return;
                }
                if (loginBean.code == 200) {
                    // If the reply carries no token, ApplicationValues.token keeps its earlier
                    // value, and that value is what the preferences below receive.
                    if (loginBean != null && loginBean.data != null && loginBean.data.token != null) {
                        ApplicationValues.token = loginBean.data.token;
                    }
                    //保存账号和密码
                    SharedPreferences preference = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    // The account comes from whichever panel was used; the password entry is left
                    // empty for code logins.
                    editor.putString("account", stype.equals("1") ? phone_et.getText().toString() : phone2.getText().toString());
                    editor.putString("password", stype.equals("2") ? mima.getText().toString() : "");
                    editor.putString("token", ApplicationValues.token);
                    // commit() writes the three entries at once, before MainActivity is started.
                    editor.commit();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                } else {
                    ToastUtil.makeToast(LoginActivity.this, loginBean.msg);
                }
            }

            @Override
            public void onFailure(Call<loginBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(LoginActivity.this, "网络连接失败");
            }
        });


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
        // Here the second getcode argument is "2".
        Http.getHttpService().getcode(phone_et.getText().toString(),"2").enqueue(new Callback<GetCodeBean>() {
            @Override
            public void onResponse(Call<GetCodeBean> call, Response<GetCodeBean> response) {
                easyProgressDialog.dismissProgressDlg();
                GetCodeBean getmessageCodeBean = response.body();
                if (getmessageCodeBean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(getmessageCodeBean));
                if (getmessageCodeBean.code == 200) {
                    // 60000 ms in 1000 ms ticks; integer division truncates, so 30,800 ms left
                    // shows 30. While it runs send_code_tv is hidden, so no new code can be
                    // requested until onFinish brings it back.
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
                    ToastUtil.makeToast(LoginActivity.this,"发送成功");
                } else {
                    ToastUtil.makeToast(LoginActivity.this, getmessageCodeBean.msg);
                }
            }
            @Override
            public void onFailure(Call<GetCodeBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(LoginActivity.this, "网络连接失败");
            }
        });

    }
}
