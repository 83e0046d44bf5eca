/*
 * Changes the account's phone number in two steps. The send-code button asks the server for a code
 * for the number in the phone field, and the confirm button sends the token, that number and the
 * typed code. Both steps need the phone field filled; only the confirm step needs the code. The
 * code request reports its own result with a toast, while the final change goes to SettingReply,
 * which closes the screen on code 200.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.view.View;
import android.widget.EditText;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.GetCodeBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 修改手机号: the new phone and its SMS code (Login/sendCode status "4") → Member/setMyPhone; closes on success. */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private EditText yanzheng;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_phone;
    }

    @Override
    protected void onViewCreated() {
        phone = findViewById(R.id.phone);
        yanzheng = findViewById(R.id.yanzheng);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.send_code_tv).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        // Read before the branches so every non-back click uses the same value; the back branch
        // ignores it.
        String newPhone = phone.getText().toString();
        if (v.getId() == R.id.back) {
            finish();
        } else if (newPhone.isEmpty()) {
            ToastUtil.makeToast(this, "请输入手机号");
        } else if (v.getId() == R.id.send_code_tv) {
            Http.getHttpService().getcode(newPhone, "4").enqueue(new Callback<GetCodeBean>() {
                @Override
                public void onResponse(Call<GetCodeBean> call, Response<GetCodeBean> response) {
                    GetCodeBean bean = response.body();
                    if (bean != null) {
                        // On code 200 a fixed confirmation is shown instead of the server's
                        // message; a null body shows nothing.
                        ToastUtil.makeToast(ModifyPhoneActivity.this, bean.code == 200 ? "发送成功" : bean.msg);
                    }
                }

                @Override
                public void onFailure(Call<GetCodeBean> call, Throwable t) {
                    ToastUtil.makeToast(ModifyPhoneActivity.this, "网络连接失败");
                }
            });
        } else if (yanzheng.getText().toString().isEmpty()) {
            ToastUtil.makeToast(this, "请输入验证码");
        } else {
            Http.getHttpService().setMyPhone(ApplicationValues.token, newPhone, yanzheng.getText().toString()).enqueue(new SettingReply(this));
        }
    }
}
