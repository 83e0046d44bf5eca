/*
 * Searches goods by the typed keyword and pages through the results. A tap on the search button or
 * a pull-to-refresh resets page to 1 and calls search, while load-more advances page first. search
 * sends the keyword and page, and its callback merges the reply into goods, which the adapter set
 * up in initEventAndData reads directly. Page 1 replaces the rows, later pages append to them, and
 * a reply with no data steps page back.
 */
package com.next.lbsupermarket.home.search;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.TuangouBean;
import com.next.lbsupermarket.home.TuanGouDetailsActivity;
import com.next.lbsupermarket.http.Http;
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

/** Goods search: a keyword → Goods/getGoodsList, page by page → rows (picture, name, price); a row opens its detail. */
public class SearchActivity extends BaseActivity {
    private EditText et_search;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    /**
     * The same list object the adapter was given, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TuangouBean.DataBean.InfoBean> goods = new ArrayList<>();
    /**
     * Page number the next search will request; starts at 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onViewCreated() {
        et_search = findViewById(R.id.et_search);
        smartRefresh = findViewById(R.id.smartRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Resets to the first page so the reply clears the previous keyword's rows instead of
        // appending to them.
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            page = 1;
            search();
        });
    }

    @Override
    protected void initEventAndData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CommonAdapter<TuangouBean.DataBean.InfoBean>(this, R.layout.item_search, goods) {
            @Override
            protected void convert(ViewHolder holder, TuangouBean.DataBean.InfoBean item, int position) {
                ImageLoader.defaultWith(SearchActivity.this, item.banner, holder.getConvertView().findViewById(R.id.image));
                holder.setText(R.id.name, item.name);
                holder.setText(R.id.price, "¥" + item.price);
                holder.getConvertView().setOnClickListener(v -> startActivity(
                        new Intent(SearchActivity.this, TuanGouDetailsActivity.class).putExtra("good_id", item.id)));
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                search();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; if the reply brings no data, the callback steps it
                // back.
                page++;
                search();
            }
        });
    }

    private void search() {
        // Captured so the callback acts on the page this request asked for, even if page changes
        // before the reply arrives.
        final int asked = page;
        Http.getHttpService().tuangou(et_search.getText().toString().trim(), "" + asked).enqueue(new Callback<TuangouBean>() {
            @Override
            public void onResponse(Call<TuangouBean> call, Response<TuangouBean> response) {
                // Both indicators are ended whichever gesture started the request, and before any
                // early return.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                TuangouBean bean = response.body();
                if (bean == null) {
                    return;
                }
                // Clearing happens even when the reply then carries no data, so a first page with
                // an error leaves the list empty.
                if (asked == 1) {
                    goods.clear();
                }
                if (bean.code == 200 && bean.data != null && bean.data.info != null) {
                    goods.addAll(bean.data.info);
                } else {
                    // Steps back so the next load-more asks for the same page again: asked 3 gives
                    // page 2, and load-more requests 3 once more; asked 1 stays 1.
                    page = Math.max(1, asked - 1);
                    ToastUtil.makeToast(SearchActivity.this, asked == 1 ? bean.msg : "没有更多了");
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<TuangouBean> call, Throwable t) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                ToastUtil.makeToast(SearchActivity.this, "网络连接失败");
            }
        });
    }
}
