/*
 * Shows the home screen and loads its content. The layout is inflated and its views are bound.
 * Pull-to-refresh is set up and then started once automatically. Each refresh posts to the
 * index/index endpoint, parses the JSON reply and fills the announcement marquee, the slogan text
 * and the banner carousel. Banner taps open the detail screen for that banner's goods_id. Five
 * buttons lead either to other activities or to tab 1 of MainActivity. The news and images lists
 * are kept between refreshes and are refilled from each successful reply.
 */
package com.next.lbsupermarket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.HomeBean;
import com.next.lbsupermarket.home.ProductDescriptionActivity;
import com.next.lbsupermarket.home.TuanGouActivityV2;
import com.next.lbsupermarket.home.TuanGouDetailsActivity;
import com.next.lbsupermarket.home.XiaDanActivity;
import com.next.lbsupermarket.home.search.SearchActivity;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.utils.BaseFragment;
import com.next.lbsupermarket.utils.GlideImageLoader;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Announcement lines for the marquee. The list is cleared when a refresh starts and again just
     * before a successful reply refills it.
     */
    private List<String> news = new ArrayList<>();

    @BindView(R.id.notice)
    MarqueeView notice;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.slogan)
    TextView slogan;

    /**
     * Banner image URLs from the latest successful reply. The same list also serves as the banner
     * titles.
     */
    ArrayList<String> images = new ArrayList<>();

    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment, container, false);
        // Binding has to come before setSmartRefresh, because that method uses the smartRefresh
        // field, which stays null until the bind.
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    /**
     * The generated binder attaches these five ids to a debouncing listener that calls this
     * method.
     */
    @OnClick({R.id.product, R.id.service, R.id.tuangou, R.id.search, R.id.xiadan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product:
                startActivity(new Intent(getActivity(), ProductDescriptionActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.xiadan:
                startActivity(new Intent(getActivity(), XiaDanActivity.class));
                break;
            // This button does not start an activity; it switches the host's tab. The cast fails
            // if the host activity is not MainActivity.
            case R.id.service:
                ((MainActivity) getActivity()).tabFragmentPublic(1);
                break;
            case R.id.tuangou:
                startActivity(new Intent(getActivity(), TuanGouActivityV2.class));
                break;
        }
    }

    /**
     * Load-more is turned off in two places: the builder and each refresh. Its callback is empty,
     * so only pull-to-refresh loads data.
     */
    private void setSmartRefresh() {
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                news.clear();
                httpHomeIndex();
                // The spinner stops as soon as the request is queued, not when the reply arrives,
                // so a slow reply updates the views after the refresh animation has ended.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
            }
        });

        // Running the refresh listener here makes the first data load happen when the view is
        // created, without any user gesture.
        smartRefresh.autoRefresh();
    }

    /**
     * Posts without parameters. The reply is parsed twice: once loosely to read the status code,
     * then again into HomeBean only when that code is 200.
     */
    private void httpHomeIndex() {
        OkHttpUtils
                .post()
                .url(ApplicationValues.URL + "index/index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast. The views keep whatever the last
                        // successful reply put in them.
                        ToastUtil.makeToast(getActivity(), "获取数据失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson parses every JSON number into a Map<String, Object> as a Double.
                        // That is why the code value is cast to Double and then truncated:
                        // "code":200 becomes 200.0 and then 200.
                        HashMap<String, Object> maps = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // If the map is missing or has no "code" key, the value stays -1, and none
                        // of the views are touched.
                        int code = -1;
                        if (maps != null) {
                            if (maps.get("code") != null) {
                                code = ((Double) maps.get("code")).intValue();
                            }
                        }
                        if (code == 200) {
                            final HomeBean homeBean = gson.fromJson(response, new TypeToken<HomeBean>() {
                            }.getType());
                            if (homeBean.data != null) {
                                if (homeBean.data.anment != null) {
                                    news.clear();
                                    for (String text : homeBean.data.anment) {
                                        news.add(text);
                                    }
                                    notice.setContent(news);
                                }

                                // Concatenating with an empty string means a null slogan is shown
                                // as the text "null".
                                slogan.setText("" + homeBean.data.slogan);

                                if (homeBean.data.banner != null) {
                                    if (images != null) {
                                        images.clear();
                                    }
                                    for (HomeBean.DataBean.BannerBean bean : homeBean.data.banner) {
                                        images.add(bean.url);
                                    }

                                    // The whole banner setup runs again on every successful reply,
                                    // so a refresh rebuilds the carousel from the new list.
                                    // Autoplay is off.
                                    banner.setImageLoader(new GlideImageLoader());
                                    banner.setImages(images);
                                    banner.setBannerTitles(images);
                                    banner.setBannerAnimation(Transformer.Default);
                                    banner.isAutoPlay(false);
                                    banner.start();
                                    // The listener captures this reply's homeBean, so a tap
                                    // position indexes the same banner list that built images. For
                                    // example, position 2 sends the third banner's goods_id as the
                                    // string extra "good_id".
                                    banner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            startActivity(new Intent(getActivity(), TuanGouDetailsActivity.class)
                                                    .putExtra("good_id", "" + homeBean.data.banner.get(position).goods_id)
                                            );
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }
}
