/*
 * Shows one post fetched by its cid and lets the user like it or call the poster. initEventAndData
 * reads cid from the intent, wires the buttons and requests the detail. show fills the views and
 * stores the poster's phone for the call button. praise sends the toggle and updates the heart
 * icon and the count from the reply. Both replies are dropped once the activity is destroyed, so
 * no view is touched after it closes.
 */
package com.next.lbsupermarket.service;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.ServiceDetasilsBean;
import com.next.lbsupermarket.bean.ShouCangBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.SmallUtil;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One post ("cid"): its fields and pictures; the heart likes or unlikes it (the reply gives the
 * count), 打电话 calls the poster.
 */
public class ServiceDetailsActivity extends BaseActivity {
    /**
     * Post id from the "cid" extra, reused by praise so the like applies to the post on screen.
     */
    private String cid;
    /**
     * Set by show from the loaded post; the call button passes whatever it holds when clicked.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.service_details;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        cid = getIntent().getStringExtra("cid");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.zan).setOnClickListener(v -> praise());
        findViewById(R.id.call).setOnClickListener(v -> SmallUtil.requestCallPermission(this, phone));
        Http.getHttpService().getCircle(ApplicationValues.token, cid).enqueue(new Callback<ServiceDetasilsBean>() {
            @Override
            public void onResponse(Call<ServiceDetasilsBean> call, Response<ServiceDetasilsBean> response) {
                ServiceDetasilsBean bean = response.body();
                if (bean == null || isDestroyed()) {
                    return;
                }
                // A 200 reply without data is handled like an error and shows the server's
                // message.
                if (bean.code == 200 && bean.data != null) {
                    show(bean.data);
                } else {
                    ToastUtil.show(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<ServiceDetasilsBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    private void show(ServiceDetasilsBean.DataBean data) {
        phone = data.phone;
        ImageLoader.headWith(this, data.userImg, findViewById(R.id.touxiang));
        ((TextView) findViewById(R.id.username)).setText(data.username);
        ((TextView) findViewById(R.id.name)).setText(data.name);
        // is_sell equal to "1" picks chewshou; any other value, including null, picks qiugou.
        findViewById(R.id.is_sell).setBackgroundResource("1".equals(data.is_sell) ? R.mipmap.chewshou : R.mipmap.qiugou);
        // Label and value pairs; a pair is shown only when its value is non-empty. For a price of
        // "12" with every other value empty, the info text is 价格：12, because the final trim drops
        // the trailing newline.
        String[][] fields = {{"价格", data.price}, {"类型", data.type}, {"材质", data.material},
                {"余量", data.redundant}, {"地址", data.address}, {"电话", data.phone}};
        StringBuilder info = new StringBuilder();
        for (String[] field : fields) {
            if (!TextUtils.isEmpty(field[1])) {
                info.append(field[0]).append("：").append(field[1]).append('\n');
            }
        }
        ((TextView) findViewById(R.id.info)).setText(info.toString().trim());
        ((TextView) findViewById(R.id.str)).setText(data.str);
        ImageLoader.pictures(this, findViewById(R.id.recylerview), data.img);
        ((TextView) findViewById(R.id.num)).setText("" + data.praise_num);
        ((ImageView) findViewById(R.id.zan)).setImageResource("1".equals(data.color) ? R.mipmap.dianzan_liang : R.mipmap.dianzan_hui);
    }

    /** The server toggles the like: 点赞成功 or 取消成功, with the post's new count in data.collection. */
    private void praise() {
        Http.getHttpService().setPraise(ApplicationValues.token, cid).enqueue(new Callback<ShouCangBean>() {
            @Override
            public void onResponse(Call<ShouCangBean> call, Response<ShouCangBean> response) {
                ShouCangBean bean = response.body();
                // Same destroyed check as the detail request, since this reply also writes to
                // views.
                if (bean == null || isDestroyed()) {
                    return;
                }
                // The message is toasted for every code before the branches below.
                ToastUtil.show(bean.msg);
                // On 200 the icon is chosen by comparing the message text: exactly 点赞成功 gives the
                // lit heart and any other message the grey one; a 200 with no data changes nothing
                // but the toast.
                if (bean.code == 501) {
                    ActivityUtil.logout(ServiceDetailsActivity.this);
                } else if (bean.code == 200 && bean.data != null) {
                    ((ImageView) findViewById(R.id.zan)).setImageResource(
                            "点赞成功".equals(bean.msg) ? R.mipmap.dianzan_liang : R.mipmap.dianzan_hui);
                    ((TextView) findViewById(R.id.num)).setText("" + bean.data.collection);
                }
            }

            @Override
            public void onFailure(Call<ShouCangBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
