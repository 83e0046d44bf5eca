/*
 * Lists the user's saved addresses and lets them add, edit or delete one. httpAddressList loads
 * the list after the refresh layout's automatic refresh, after a pull, after a MessageEvent posted
 * by the address form, and after a delete. Each successful reply replaces the list and rebuilds
 * the adapter through adapter(), which creates the swipe touch listener only on its first call.
 * onResume and onPause attach and detach that listener. Swiping a row reveals a delete option that
 * asks for confirmation before httpDelAddress runs, and a 501 reply from either request clears the
 * token and sends the user to login.
 */
package com.next.lbsupermarket.personal_center.my_address;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.AddressBean;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.MessageEvent;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MyDialog;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的地址
 *
 */
public class MyAddressActivity extends BaseActivity implements RecyclerTouchListener.RecyclerTouchListenerHelper {

    /**
     * Rebuilt on every successful list load, always around whatever list currently holds.
     */
    CommonAdapter adapter;
    RecyclerView mRecyclerView;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Starts empty and is replaced, not filled, by each list reply. Positions reported by the
     * swipe listener index into it.
     */
    private List<AddressBean.DataBean> list = new ArrayList<>();
    /**
     * Stays null until setOnActivityTouchListener is called, which is why dispatchTouchEvent
     * checks it.
     */
    private OnActivityTouchListener touchListener;
    private RecyclerTouchListener onTouchListener;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.my_address;
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.add:
                // An empty id makes the form open blank, in add mode.
                Intent intent = new Intent(this, AddNewAdressActivity.class).putExtra("id", "")
                        .putExtra("stype", "1");
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void initEventAndData() {

        // The guard keeps a repeated initEventAndData from registering this activity twice, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);
        setSmartRefresh();
        mRecyclerView = findViewById(R.id.recylerview);
        // Built first around the still-empty list, so an adapter and the swipe listener exist
        // before any reply arrives.
        adapter();

    }

    /**
     * Any MessageEvent triggers a reload, whatever its contents. The request is asynchronous, so
     * the notify below only redraws the rows already held, and new rows appear when the reply
     * rebuilds the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode设定在哪个线程中进行
    public void Event(MessageEvent messageEvent) {
        httpAddressList();
        adapter.notifyDataSetChanged();
    }

    private void adapter() {


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("RecyclerViewEnhanced");
        }

        // Each row shows the name, the phone, and the city plus street joined by two spaces; for
        // example, city "A" and street "B" display as "A  B". The default badge shows only when
        // is_default is "1".
        adapter = new CommonAdapter<AddressBean.DataBean>(this, R.layout.item_myaddress, list) {
            @Override
            protected void convert(ViewHolder holder, final AddressBean.DataBean item, int i) {
                TextView bianji = holder.getConvertView().findViewById(R.id.bianji);
                TextView moren = holder.getConvertView().findViewById(R.id.moren);
                // The "" + prefix turns a null name or phone into the text "null" instead of
                // passing null to setText.
                holder.setText(R.id.name, "" + item.name);
                holder.setText(R.id.phone_tv, "" + item.phone);
                holder.setText(R.id.str, item.city + "  " + item.str);
                if (item.is_default.equals("1")) {
                    moren.setVisibility(View.VISIBLE);
                } else {
                    moren.setVisibility(View.GONE);
                }
                // The edit link passes every field and the real id, so the form opens in edit mode
                // with the values filled in.
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyAddressActivity.this, AddNewAdressActivity.class).putExtra("id", "" + item.id)
                                .putExtra("name", item.name)
                                .putExtra("phone", item.phone)
                                .putExtra("city", item.city)
                                .putExtra("str", item.str)
                                .putExtra("is_default", item.is_default)
                                .putExtra("stype", "1");
                        startActivity(intent);
                    }
                });

            }
        };
        // Setting a fresh adapter and layout manager on every reload shows the new list object at
        // once.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One touch listener serves every reload (it reads the current list), so it is made once;
        // onResume/onPause add and remove that same one.
        if (onTouchListener != null) {
            return;
        }

        //an instance of recycler touch listener is created and then its attached with the recycler view
        onTouchListener = new RecyclerTouchListener(this, mRecyclerView);
        onTouchListener
                .setSwipeOptionViews(R.id.change)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // Tapping the swipe option only opens the confirmation dialog. Nothing is
                        // deleted until its confirm button is pressed.
                        delect(list.get(position).id);
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.addOnItemTouchListener(onTouchListener); //this enables RecyclerTouchListener to listen for the touch events and perform actions
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecyclerView.removeOnItemTouchListener(onTouchListener); //this disables RecyclerTouchListener, if disabled now touch events are not passed to RecyclerTouchListener.
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch's coordinates go to the registered listener before normal dispatch. Returning
        // super's result leaves every view's own handling unchanged.
        if (touchListener != null) {
            touchListener.getTouchCoordinates(ev);
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener moListener) {
        // Required by RecyclerTouchListenerHelper. The listener received here is the one
        // dispatchTouchEvent feeds.
        this.touchListener = moListener;
    }


    private void setSmartRefresh() {
        // Load-more stays off when the content does not fill the screen, and onRefresh turns it
        // off again, so the empty onLoadMore has no effect.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // finishRefresh below runs as soon as the request is queued, so the spinner closes
                // before the reply arrives. onResponse calls finishRefresh again.
                httpAddressList();

                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
            }
        });
        // Triggers onRefresh, which makes the first list request for this screen.
        refreshLayout.autoRefresh();
    }

    /**
     * 地址列表
     */
    private void httpAddressList() {
        Http.getHttpService().getaddlist(ApplicationValues.token).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                AddressBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Any code other than 200 shows the server message. A 501 then also runs the
                // logout block below.
                if (bean.code == 200) {
                    if (bean.data != null) {
                        // The list is swapped instead of filled, so the adapter is rebuilt to use
                        // it; a null data keeps the old rows.
                        list = bean.data;

                        adapter();
                    }
                } else {
                    ToastUtil.makeToast(MyAddressActivity.this, bean.msg);
                }


                // commit writes the empty token synchronously, before ActivityUtil.exit runs and
                // the login screen starts.
                if (bean.code == 501) {//登录信息失效
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
                // A failed request only stops the refresh indicators. The old rows stay and no
                // message is shown.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void delect(final String id) {
        // Builds a confirmation dialog from the delect layout. Confirm runs the delete for the
        // captured id and closes the dialog; cancel only closes it.
        View inflate = View.inflate(this, R.layout.delect, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, inflate, R.style.DialogTheme);
        TextView sure = inflate.findViewById(R.id.sure);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("是否删除当前地址");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpDelAddress(id);
                dialog.dismiss();
            }
        });
        TextView cancel = inflate.findViewById(R.id.diss);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除地址
     */
    private void httpDelAddress(String id) {
        // The dialog is closed in both callbacks.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().delAddress(ApplicationValues.token, id).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // On success with non-null data, the screen shows a toast and reloads the list; on
                // success with null data it does neither. Here too the notify runs before the
                // reload has answered, so it redraws the current rows.
                if (bean.code == 200) {
                    if (bean.data != null) {
                        ToastUtil.makeToast(MyAddressActivity.this, bean.msg);
                        httpAddressList();
                        adapter.notifyDataSetChanged();

                    }
                } else {
                    ToastUtil.makeToast(MyAddressActivity.this, bean.msg);
                }


                if (bean.code == 501) {//登录信息失效
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // A failure only closes the dialog and leaves the list as it was, with no message.
                easyProgressDialog.dismissProgressDlg();
            }
        });

    }
}
