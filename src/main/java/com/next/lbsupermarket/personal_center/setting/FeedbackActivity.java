package com.next.lbsupermarket.personal_center.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 意见反馈: one text field → Advice/setAdvice (parts token, str) → the server's message, then closes. */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText str;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    protected void onViewCreated() {
        str = findViewById(R.id.str);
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
        } else if (str.getText().toString().trim().isEmpty()) {
            ToastUtil.makeToast(this, "请输入反馈内容");
        } else {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
            map.put("str", Http.toRequestBodyOfText(str.getText().toString()));
            Http.getHttpService().setAdvice(map).enqueue(new Callback<Bean>() {
                @Override
                public void onResponse(Call<Bean> call, Response<Bean> response) {
                    Bean bean = response.body();
                    if (bean == null) {
                        return;
                    }
                    ToastUtil.makeToast(FeedbackActivity.this, bean.msg);
                    if (bean.code == 200) {
                        finish();
                    } else if (bean.code == 501) {
                        getSharedPreferences("login", MODE_PRIVATE).edit().putString("token", "").commit();
                        ActivityUtil.exit();
                        startActivity(new Intent(FeedbackActivity.this, LoginActivity.class));
                    }
                }

                @Override
                public void onFailure(Call<Bean> call, Throwable t) {
                    ToastUtil.makeToast(FeedbackActivity.this, "网络连接失败");
                }
            });
        }
    }
}
