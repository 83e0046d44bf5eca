/*
 * Lists the user's saved invoice titles and keeps them current. load fetches the list into the
 * shared list field and refreshes the adapter, which draws each entry and wires its edit and
 * delete buttons. Editing opens AddInvoiceActivity with every field of the entry as extras;
 * deleting calls the server and then reloads. The list is loaded once at start and again whenever
 * a MessageEvent arrives on the EventBus. Every request shares the Reply base for network
 * failures, and a 501 code from either reply hands control to ActivityUtil.logout.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.InvoiceBean;
import com.next.lbsupermarket.bean.MessageEvent;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 发票抬头: the saved invoice titles (Invoice/getInvList); add, edit (AddInvoiceActivity) and delete (Invoice/delInvoice). */
public class InvoiceActivity extends BaseActivity {
    /**
     * Backing list for the adapter set up in onViewCreated; load replaces its contents in place,
     * so the adapter's reference to it stays valid.
     */
    private final List<InvoiceBean.DataBean> list = new ArrayList<>();
    private RecyclerView recylerview;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice;
    }

    @Override
    protected void onViewCreated() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.add).setOnClickListener(v -> startActivity(new Intent(this, AddInvoiceActivity.class)));
        recylerview = findViewById(R.id.recylerview);
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        recylerview.setAdapter(new CommonAdapter<InvoiceBean.DataBean>(this, R.layout.item_invice, list) {
            @Override
            protected void convert(ViewHolder holder, InvoiceBean.DataBean item, int position) {
                holder.setText(R.id.name, item.name);
                holder.setText(R.id.type, item.type_str);
                // The edit button carries every field of this row, so the form opens with them;
                // item is the row bound to this view.
                holder.getConvertView().findViewById(R.id.bianji).setOnClickListener(v -> startActivity(
                        new Intent(InvoiceActivity.this, AddInvoiceActivity.class).putExtra("id", item.id)
                                .putExtra("type", item.type).putExtra("name", item.name).putExtra("phone", item.phone)
                                .putExtra("tax_num", item.tax_num).putExtra("bank", item.bank)
                                .putExtra("address", item.address).putExtra("bank_num", item.bank_num)));
                holder.getConvertView().findViewById(R.id.delete).setOnClickListener(v ->
                        Http.getHttpService().delInvoice(ApplicationValues.token, item.id).enqueue(new Reply<Bean>() {
                            @Override
                            public void onResponse(Call<Bean> call, Response<Bean> response) {
                                Bean bean = response.body();
                                // Any non-501 reply, success or not, shows the server's message
                                // and reloads, so the row disappears only if the server removed
                                // it; a null body does nothing.
                                if (bean != null && bean.code == 501) {
                                    ActivityUtil.logout(InvoiceActivity.this);
                                } else if (bean != null) {
                                    ToastUtil.makeToast(InvoiceActivity.this, bean.msg);
                                    load();
                                }
                            }
                        }));
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Registration lets Event below receive posted MessageEvents; the first load follows right
        // after.
        EventBus.getDefault().register(this);
        load();
    }

    /**
     * The event's contents are not read; any MessageEvent triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        load();
    }

    private void load() {
        Http.getHttpService().getInvList(ApplicationValues.token).enqueue(new Reply<InvoiceBean>() {
            @Override
            public void onResponse(Call<InvoiceBean> call, Response<InvoiceBean> response) {
                InvoiceBean bean = response.body();
                // A 501 returns before clearing, so the old rows stay on screen while logout
                // proceeds.
                if (bean != null && bean.code == 501) {
                    ActivityUtil.logout(InvoiceActivity.this);
                    return;
                }
                // Cleared on every other reply, so a response with a code other than 200, no body
                // or null data leaves an empty list rather than stale rows.
                list.clear();
                if (bean != null && bean.code == 200 && bean.data != null) {
                    list.addAll(bean.data);
                }
                recylerview.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared failure toast for this screen's requests; each subclass supplies only onResponse.
     */
    private abstract class Reply<T> implements Callback<T> {
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            ToastUtil.makeToast(InvoiceActivity.this, "网络连接失败");
        }
    }
}
