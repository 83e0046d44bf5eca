/*
 * Handles the reply to the settings forms in this package, holding the screen that sent the
 * request so it can toast on it, close it or log out from it.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.app.Activity;

import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The reply to a settings form: the server's message; 200 closes the screen, 501 logs out. */
class SettingReply implements Callback<Bean> {
    private final Activity activity;

    SettingReply(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Bean> call, Response<Bean> response) {
        Bean bean = response.body();
        // A missing body shows nothing and leaves the screen open; codes other than 200 and 501
        // show the message and keep the form open for another try.
        if (bean == null) {
            return;
        }
        ToastUtil.makeToast(activity, bean.msg);
        if (bean.code == 200) {
            activity.finish();
        } else if (bean.code == 501) {
            ActivityUtil.logout(activity);
        }
    }

    @Override
    public void onFailure(Call<Bean> call, Throwable t) {
        ToastUtil.makeToast(activity, "网络连接失败");
    }
}
