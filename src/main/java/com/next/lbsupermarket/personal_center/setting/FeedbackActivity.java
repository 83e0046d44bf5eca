/*
 * Sends one piece of user feedback: a click either closes the screen, rejects a blank entry with a
 * toast, or posts the token and the text as multipart text parts. The reply goes to SettingReply,
 * which toasts the server's message and closes the screen on success.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.view.View;
import android.widget.EditText;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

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
            // Each value is wrapped as a text RequestBody because setAdvice takes a map of parts
            // rather than plain fields.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
            map.put("str", Http.toRequestBodyOfText(str.getText().toString()));
            Http.getHttpService().setAdvice(map).enqueue(new SettingReply(this));
        }
    }
}
