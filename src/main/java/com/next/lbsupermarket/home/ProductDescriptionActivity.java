/*
 * Shows a loading dialog and posts index/productDescription with no parameters. On a 200 reply it
 * wraps bean.data in a small HTML page and loads that into the WebView. Any failure dismisses the
 * dialog and shows a toast instead.
 */
package com.next.lbsupermarket.home;

import android.view.View;
import android.webkit.WebView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.ProductDescriptionBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** Product description: index/productDescription's HTML shown in a WebView. */
public class ProductDescriptionActivity extends BaseActivity {
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_description;
    }

    @Override
    protected void onViewCreated() {
        // The back button only closes this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // Dismissed first thing in both callbacks, so it does not stay up after the request ends.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        OkHttpUtils.post().url(ApplicationValues.URL + "index/productDescription").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ProductDescriptionActivity.this, "获取数据失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                easyProgressDialog.dismissProgressDlg();
                // Gson returns null for an empty body, which the next check handles; a body that
                // is not valid JSON makes fromJson throw instead.
                ProductDescriptionBean bean = Instance.gson.fromJson(response, ProductDescriptionBean.class);
                // Code 200 is success; for any other code the server's msg is shown.
                if (bean == null || bean.code != 200) {
                    ToastUtil.makeToast(ProductDescriptionActivity.this, bean == null ? "获取数据失败，请重试" : bean.msg);
                    return;
                }
                // The viewport tag fits the page to the device width, and the img rule shrinks
                // wide images to that width while keeping their proportions.
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\" />"
                        + "<style>img{max-width:100%;height:auto;}</style></head><body>" + bean.data + "</body></html>";
                ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        });
    }
}
