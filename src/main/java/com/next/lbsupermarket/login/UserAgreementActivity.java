/*
 * Shows the agreement or the privacy text chosen by the "id" extra: the title is set at once, and
 * the HTML comes from userProtocol.
 */
package com.next.lbsupermarket.login;

import android.webkit.WebView;
import android.widget.TextView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.ArticleBean;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Extra "id": "1" the user agreement, "2" the privacy text; index/userProtocol's HTML shown in a WebView. */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_agreement;
    }

    @Override
    protected void onViewCreated() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initEventAndData() {
        // Only "2" gives the privacy title; any other value, null included, shows the
        // user-agreement title, and the value is sent to the server unchanged.
        String id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText("2".equals(id) ? "隐私政策" : "用户协议");
        Http.getHttpService().userProtocol(id).enqueue(new Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                ArticleBean bean = response.body();
                // A non-200 or data-less reply leaves the WebView blank without any message,
                // unlike a network failure, which toasts.
                if (bean != null && bean.code == 200 && bean.data != null) {
                    ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, bean.data.str, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {
                ToastUtil.makeToast(UserAgreementActivity.this, "获取数据失败，请重试");
            }
        });
    }
}
