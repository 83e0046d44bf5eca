/*
 * Lists the posts the user has liked, page by page, in a layout shared with another list. onResume
 * triggers autoRefresh, whose onRefresh resets index to 1 and calls load. load-more calls load
 * with the index left by the last page that had data. load's callback clears the rows on page 1,
 * appends new data and advances index, logs out on 501, and toggles the empty-data view.
 */
package com.next.lbsupermarket.personal_center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.MyAwesomeBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.service.ServiceDetailsActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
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
 * 我的点赞: the posts the user liked, paged; a row opens its details.
 */
public class MyAwesomeActivity extends BaseActivity {
    /**
     * The adapter's backing list; changed in place and redrawn with notifyDataSetChanged.
     */
    private final List<MyAwesomeBean.DataBean.InfoBean> list = new ArrayList<>();
    private CommonAdapter<MyAwesomeBean.DataBean.InfoBean> adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; advanced only after a page with data arrives.
     */
    private int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_release;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("我的点赞");
        // The shared layout's release button is not used on this screen.
        findViewById(R.id.release).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        adapter = new CommonAdapter<MyAwesomeBean.DataBean.InfoBean>(this, R.layout.item_myrelease, list) {
            @Override
            protected void convert(ViewHolder holder, MyAwesomeBean.DataBean.InfoBean item, int position) {
                View row = holder.getConvertView();
                // The row's delete control is hidden in this list.
                row.findViewById(R.id.delect).setVisibility(View.GONE);
                holder.setText(R.id.time, item.addtime);
                ImageLoader.pictures(MyAwesomeActivity.this, row.findViewById(R.id.recylerview_item), item.img);
                ImageLoader.headWith(MyAwesomeActivity.this, item.userimg, row.findViewById(R.id.touxiang));
                holder.setText(R.id.name, item.username).setText(R.id.title, item.name).setText(R.id.num, "" + item.praise_num);
                // "1" selects the chewshou badge and any other value, null included, selects
                // qiugou; the like icon set next is always the lit one, since every row is a liked
                // post.
                row.findViewById(R.id.is_sell).setBackgroundResource("1".equals(item.is_sell) ? R.mipmap.chewshou : R.mipmap.qiugou);
                ((ImageView) row.findViewById(R.id.zan)).setImageResource(R.mipmap.dianzan_liang);
                row.findViewById(R.id.constraint).setOnClickListener(v -> startActivity(
                        new Intent(MyAwesomeActivity.this, ServiceDetailsActivity.class).putExtra("cid", item.id)));
            }
        };
        RecyclerView recylerview = findViewById(R.id.recylerview);
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        recylerview.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: load asks for index, which already points past the last page
                // received.
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                load();
            }
        });
    }

    /** Reloads on each return, so a post unliked in its details leaves the list. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing as well as on each return, so refreshLayout must already be
        // set in initEventAndData by then.
        refreshLayout.autoRefresh();
    }

    /** Loads page index; page 1 replaces the rows, later pages are appended; 201 ends the paging. */
    private void load() {
        Http.getHttpService().getMyPraiseList(ApplicationValues.token, "" + index).enqueue(new Callback<MyAwesomeBean>() {
            @Override
            public void onResponse(Call<MyAwesomeBean> call, Response<MyAwesomeBean> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyAwesomeBean bean = response.body();
                // finishRefresh runs before this check; the check keeps a late reply from touching
                // a destroyed screen's list and views.
                if (bean == null || isDestroyed()) {
                    return;
                }
                // 501 logs the user out before any clearing, so the old rows stay.
                if (bean.code == 501) {
                    ToastUtil.show(bean.msg);
                    ActivityUtil.logout(MyAwesomeActivity.this);
                    return;
                }
                // Cleared before the code check, so a page-1 error or an empty page 1 leaves the
                // list empty and shows the empty-data view.
                if (index == 1) {
                    list.clear();
                }
                if (bean.code == 200 && bean.data != null && bean.data.info != null) {
                    // For example, page 1 with data sets index to 2, so the next load-more asks
                    // for page 2.
                    index++;
                    list.addAll(bean.data.info);
                } else if (bean.code != 201) {
                    // Only codes other than 200 and 201 toast; 201 is silent and leaves index
                    // unchanged, so another load-more asks for the same page.
                    ToastUtil.show(bean.msg);
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.zanwu_shuju).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<MyAwesomeBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
