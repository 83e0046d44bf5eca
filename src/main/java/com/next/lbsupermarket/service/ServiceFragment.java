/*
 * Shows a list of service posts with pull-to-refresh and load-more, fetched page by page from
 * getCircleList with the stored token. onCreateView builds the rows and wires the refresh layout.
 * A refresh resets the page counter to 1 and a load-more keeps it; both call load(). load() merges
 * each reply into the shared list, then redraws the adapter and the empty view. A reply that
 * arrives after the view is destroyed is dropped through mIsDestory from BaseFragment.
 */
package com.next.lbsupermarket.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.PlatformServiceBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseFragment;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The 服务 tab: everyone's approved posts, paged; a row opens its details, 发布 opens ReleaseActivity.
 */
public class ServiceFragment extends BaseFragment {
    /**
     * Rows backing the adapter. The adapter holds this same list, so it is only cleared or added
     * to, never replaced.
     */
    private final List<PlatformServiceBean.DataBean.InfoBean> list = new ArrayList<>();
    private CommonAdapter<PlatformServiceBean.DataBean.InfoBean> adapter;
    private SmartRefreshLayout refreshLayout;
    private View zanwu_shuju;
    /**
     * Next page to request, starting at 1. It grows only after a 200 reply with rows, so a
     * load-more after a failed or empty page asks for the same page again.
     */
    private int index = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_release, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("服务");
        // The shared my_release layout has a back button, which is hidden here.
        view.findViewById(R.id.back).setVisibility(View.GONE);
        view.findViewById(R.id.release).setOnClickListener(v -> startActivity(new Intent(getActivity(), ReleaseActivity.class)));
        zanwu_shuju = view.findViewById(R.id.zanwu_shuju);
        adapter = new CommonAdapter<PlatformServiceBean.DataBean.InfoBean>(getActivity(), R.layout.item_myrelease, list) {
            @Override
            protected void convert(ViewHolder holder, PlatformServiceBean.DataBean.InfoBean item, int position) {
                View row = holder.getConvertView();
                // item_myrelease also carries a delete control and a time; this list hides both on
                // every bind.
                row.findViewById(R.id.delect).setVisibility(View.GONE);
                row.findViewById(R.id.time).setVisibility(View.GONE);
                ImageLoader.pictures(getActivity(), row.findViewById(R.id.recylerview_item), item.img);
                ImageLoader.headWith(getActivity(), item.userimg, row.findViewById(R.id.touxiang));
                holder.setText(R.id.name, item.username).setText(R.id.title, item.name).setText(R.id.num, "" + item.praise_num);
                // An is_sell of "1" picks the chewshou background, and anything else, null
                // included, picks qiugou. A color of "1" likewise picks dianzan_liang over
                // dianzan_hui.
                row.findViewById(R.id.is_sell).setBackgroundResource("1".equals(item.is_sell) ? R.mipmap.chewshou : R.mipmap.qiugou);
                ((ImageView) row.findViewById(R.id.zan)).setImageResource("1".equals(item.color) ? R.mipmap.dianzan_liang : R.mipmap.dianzan_hui);
                // Tapping the row body opens ServiceDetailsActivity with the post's id under
                // "cid".
                row.findViewById(R.id.constraint).setOnClickListener(v -> startActivity(
                        new Intent(getActivity(), ServiceDetailsActivity.class).putExtra("cid", item.id)));
            }
        };
        RecyclerView recylerview = view.findViewById(R.id.recylerview);
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so that load() clears the old rows when the reply
                // comes. A load-more leaves index as the previous reply set it.
                index = 1;
                load();
            }
        });
        // autoRefresh runs onRefresh, so the first page loads as soon as the view is made.
        refreshLayout.autoRefresh();
        return view;
    }

    /** Loads page index; page 1 replaces the rows, later pages are appended; 201 ends the paging. */
    private void load() {
        Http.getHttpService().getCircleList(ApplicationValues.token, "" + index).enqueue(new Callback<PlatformServiceBean>() {
            @Override
            public void onResponse(Call<PlatformServiceBean> call, Response<PlatformServiceBean> response) {
                // refreshLayout and zanwu_shuju belong to a view that may be gone by reply time,
                // so nothing is touched then.
                if (mIsDestory) {
                    return;
                }
                // One callback serves both refresh and load-more, so both indicators are stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                PlatformServiceBean bean = response.body();
                // Retrofit gives no body for a non-2xx reply; the list and empty view then stay as
                // they were.
                if (bean == null) {
                    return;
                }
                // Clearing happens before the code is checked, so a refresh answered with 201 or
                // an error empties the list and shows zanwu_shuju.
                if (index == 1) {
                    list.clear();
                }
                // Example: page 1 returns 10 rows, so index becomes 2 and the list holds 10. A
                // later 201 adds nothing, shows no toast, and index stays 2.
                if (bean.code == 200 && bean.data != null && bean.data.info != null) {
                    index++;
                    list.addAll(bean.data.info);
                } else if (bean.code != 201) {
                    // A 200 without data or info also lands here and shows msg.
                    ToastUtil.show(bean.msg);
                }
                adapter.notifyDataSetChanged();
                // The placeholder shows only when no rows remain after this reply.
                zanwu_shuju.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<PlatformServiceBean> call, Throwable t) {
                // On failure both index and the rows stay, so pulling again retries the same page.
                if (!mIsDestory) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtil.show("网络连接失败");
                }
            }
        });
    }
}
