/*
 * Shows the about-us text fetched from the server in a WebView, and two buttons open
 * UserAgreementActivity with id "1" or "2". initEventAndData creates the progress dialog and Gson
 * before httpAboutUs posts the request, because the response callback uses both. The response is
 * parsed twice: first as a loose map to check the code, then as AboutOurBean to read data.str,
 * which is wrapped in an HTML page and loaded into the WebView.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.AboutOurBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.login.UserAgreementActivity;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class AboutOursActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;
    private Gson gson;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ours;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        gson = new Gson();
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        httpAboutUs();

    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.back, R.id.agree,R.id.yinsi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.agree:
                // UserAgreementActivity takes "id" as a string: "1" from the agree button here and
                // "2" from the yinsi button below.
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("id","1"));
                break;
            case R.id.yinsi:
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("id","2"));
                break;
        }


    }

    private void httpAboutUs() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        OkHttpUtils.post().url(ApplicationValues.URL + "Advice/getAboutUs").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the dialog is dismissed and the page stays empty, and no retry is
                // made.
                ToastUtil.show("获取数据失败，请重试");
                easyProgressDialog.dismissProgressDlg();
            }

            @Override
            public void onResponse(final String response, int id) {
                easyProgressDialog.dismissProgressDlg();
                // Gson reads untyped JSON numbers as Double, so a code of 200 becomes the string
                // "200.0". A missing code leaves code empty, and nothing is shown.
                HashMap<String, Object> map = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                String code = "";
                if (map != null && map.get("code") != null) {
                    code = map.get("code").toString();
                }
                if (code.equals("200.0")) {
                    AboutOurBean bean = gson.fromJson(response, new TypeToken<AboutOurBean>() {
                    }.getType());
                    // The code is checked again on the typed bean. Any other value leaves the
                    // WebView blank without a message.
                    if (bean.code==200){
                        //使网页的字符串显示
                        String info_html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><style>" +
                                "* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}" +
                                "</style></head><body>" + bean.data.str + "</body></html>";
                        // The viewport meta fixes the page width to the device and disables zoom,
                        // and the style sets 15px text and shrinks wide images to fit.
                        // bean.data.str is placed into the body as raw HTML, and the null base URL
                        // means relative links in it have no origin to resolve against.
                        webview.loadDataWithBaseURL(null, info_html, "text/html", "utf-8", null);
                        webview.getSettings().setDefaultTextEncodingName("UTF-8");

                    }

                }
            }
        });
    }

}
