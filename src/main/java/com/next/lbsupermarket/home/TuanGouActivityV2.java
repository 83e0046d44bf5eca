/*
 * Shows group-buy items page by page. Pull-to-refresh queries page 1 and replaces the list;
 * load-more queries the page after the last one loaded and appends to it. Both go through query,
 * which updates the shared list and the adapter. A NotifyGroupEvent on the EventBus restarts the
 * refresh, and the adapter's buy callback opens TuanGouDetailActivityV2 with the item's id.
 */
package com.next.lbsupermarket.home;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.GroupListBaseBean;
import com.next.lbsupermarket.bean.GroupListBean;
import com.next.lbsupermarket.bean.ResponseData;
import com.next.lbsupermarket.event.NotifyGroupEvent;
import com.next.lbsupermarket.home.adapter.TuanGouListAdapterV2;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Group-buy list (group/getList), paged; 购买 opens the item's detail; reloads after a group order is made. */
public class TuanGouActivityV2 extends BaseActivity {
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<GroupListBean> list = new ArrayList<>();
    private TuanGouListAdapterV2 adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page that was loaded successfully; load-more asks for the one after it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuangou_v2;
    }

    @Override
    protected void onViewCreated() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new TuanGouListAdapterV2(this, list);
        adapter.setOnItemClickListener(new TuanGouListAdapterV2.OnItemClickListener() {
            @Override
            public void onBuyClickListener(@NonNull GroupListBean item) {
                // The id travels under the extra key good_id.
                startActivity(new Intent(TuanGouActivityV2.this, TuanGouDetailActivityV2.class).putExtra("good_id", item.id));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.sr_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                query(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, page is 2 and this asks for page 3.
                query(page + 1);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        // autoRefresh starts the refresh animation and calls onRefresh, which queries page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * MAIN thread mode runs this on the UI thread, so it may touch the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyGroupEvent event) {
        refreshLayout.autoRefresh();
    }

    private void query(final int pageNum) {
        Http.getHttpServiceV2().queryGroupListV2(pageNum, "").enqueue(new Callback<ResponseData<GroupListBaseBean>>() {
            @Override
            public void onResponse(Call<ResponseData<GroupListBaseBean>> call, Response<ResponseData<GroupListBaseBean>> response) {
                // Both are finished because the call may come from either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ResponseData<GroupListBaseBean> body = response.body();
                // A null body, a code other than 200, or missing data or list all count as an
                // empty page.
                List<GroupListBean> rows = body == null || body.code != 200 || body.data == null || body.data.list == null
                        ? new ArrayList<GroupListBean>() : body.data.list;
                // Page 1 always clears the list, so a refresh that fails this way leaves it empty
                // and shows tv_empty.
                if (pageNum == 1) {
                    list.clear();
                } else if (rows.isEmpty()) {
                    ToastUtil.makeToast(TuanGouActivityV2.this, "没有数据了");
                    return;
                }
                page = pageNum;
                list.addAll(rows);
                adapter.notifyDataSetChanged();
                // The empty view is visible only while the list holds no rows.
                findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseData<GroupListBaseBean>> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On a network failure the list and page stay as they were.
                ToastUtil.makeToast(TuanGouActivityV2.this, "网络错误");
            }
        });
    }
}
