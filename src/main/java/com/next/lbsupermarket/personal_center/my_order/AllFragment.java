/*
 * Shows a paged list of the user's orders for the order type passed to newInstance, and lets the
 * user act on each order. Pull-to-refresh sets the page index back to 1 and load-more asks for the
 * next page. httpOrderList adds each reply to the shared list field, which backs the single
 * CommonAdapter that adapter() builds once. Each row is drawn in convert from the order's type,
 * status and pay_type. Its buttons open OrderDetailsActivity with the order flattened by
 * bean_list, call the service phone loaded by http_getShoppingFee, or go through the delect dialog
 * to delete, cancel or confirm receipt on the server. A 501 code in a reply to any of these five
 * requests clears the saved token and sends the user to LoginActivity.
 */
package com.next.lbsupermarket.personal_center.my_order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.MessageEvent;
import com.next.lbsupermarket.bean.MyOrderDetailsBean;
import com.next.lbsupermarket.bean.OrderDetailsBean;
import com.next.lbsupermarket.bean.ShoppingFreeBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseFragment;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MyDialog;
import com.next.lbsupermarket.utils.SmallUtil;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several parts share the page cursor index, the row list and the adapter: the refresh listener,
 * the request callbacks and the row listeners. A change made by one is seen by the others on the
 * next bind.
 */
public class AllFragment extends BaseFragment {
    /**
     * ButterKnife binds this in onCreateView. setSmartRefresh and httpOrderList use it, so both
     * depend on that bind having run first.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created on the first call to adapter() and reused after that. The delete, cancel and confirm
     * callbacks notify it, so they rely on adapter() having already run.
     */
    CommonAdapter commonAdapter;
    /**
     * Backing list of the adapter. adapter() hands this same object to CommonAdapter, so clears,
     * appends and removals made here show up after a notify call without a new adapter. Page 1
     * replaces its contents and later pages append to it.
     */
    private List<OrderDetailsBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Page number sent with the next order-list request. It starts at 1, onRefresh resets it to 1,
     * and a reply with code 200 raises it by one. For example, after pages 1 and 2 succeed,
     * load-more asks for page 3. A failed or empty reply leaves it unchanged, so the same page is
     * asked for again.
     */
    private int index = 1;
    private Gson gson = new Gson();
    /**
     * Service phone number that both contact buttons hand to SmallUtil.requestCallPermission. It
     * stays at its initial value until http_getShoppingFee gets a 200 reply.
     */
    private String phone = "";
    /**
     * Empty-state view. It is shown only when the first page comes back with code 201, and hidden
     * whenever a 200 reply arrives.
     */
    @BindView(R.id.zanwu_shuju)//暂无数据
            LinearLayout zanwu_shuju;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    /**
     * Action picked by the last row button: 0 delete, 1 cancel, 2 confirm receipt, which are the
     * codes delect switches on. The listeners write it and then pass it straight to delect.
     */
    private int flag = 0;
    /**
     * Scratch list handed to OrderDetailsActivity. Each row click clears it, fills it through
     * bean_list with one order, and sends it as the "beanList" extra.
     */
    private List<MyOrderDetailsBean> orderDetailsBeans = new ArrayList<>();
    /**
     * Filled as text from the lb_price field of a 200 fee reply.
     */
    private String peisongfei = "";

    /**
     * Stores the type in the arguments Bundle rather than a field. The system restores that Bundle
     * when it re-creates the fragment, so getType still finds "type" for each list request.
     */
    public static BaseFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        BaseFragment fragment = new AllFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Inflates the list layout, binds the views, then starts both requests. The isRegistered check
     * stops a second onCreateView on the same instance from registering again, which EventBus
     * rejects with an exception. http_getShoppingFee is started before setSmartRefresh, but both
     * requests are asynchronous, so rows can be drawn before phone is set.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's XML layout parameters are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.pendingpayment, null);
        // refreshLayout, zanwu_shuju and recylerview stay null until this bind runs.
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        http_getShoppingFee();
        setSmartRefresh();
        return view;
    }

    /**
     * Any MessageEvent posted on the default bus reloads the list from page 1, on the main thread.
     * setSmartRefresh installs the listener again and calls autoRefresh, whose onRefresh resets
     * index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        setSmartRefresh();
    }

    /**
     * The fragment must be created through newInstance. Without arguments, getArguments() returns
     * null and this call throws.
     */
    String getType() {
        return getArguments().getString("type");
    }


    /**
     * Builds the row adapter on the first call and only notifies it afterwards. It is first called
     * after a 200 reply or a first-page 201 reply, and setup needs getActivity() to be non-null.
     * If the fragment is detached at that moment, no adapter is made and the next call tries
     * again.
     */
    private void adapter() {
        // The check on the RecyclerView decides whether setup already ran. Once set, the adapter
        // sees new rows without rebuilding, because it holds the same list object.
        if (recylerview.getAdapter() != null) { commonAdapter.notifyDataSetChanged(); return; }
        if (getActivity() != null) {
            // convert runs on every row bind, including rebinds of recycled views. A view keeps
            // the text, visibility and listeners of an earlier order unless the branches below set
            // them again. The order's type picks one of two cards, status and pay_type pick the
            // label, price and buttons, and the listeners capture this item and its position.
            commonAdapter = new CommonAdapter<OrderDetailsBean.DataBeanX.DataBean>(getActivity(), R.layout.item_allfragment, list) {
                @Override
                protected void convert(ViewHolder holder, OrderDetailsBean.DataBeanX.DataBean item, int position) {
                    // The pattern ##0.00 keeps two decimals and has no grouping: 12.5 becomes
                    // "12.50", 1234.5 becomes "1234.50", 0 becomes "0.00".
                    DecimalFormat df = new DecimalFormat("##0.00");
                    LinearLayout linear_tuangou = holder.getConvertView().findViewById(R.id.linear_tuangou);//团购
                    LinearLayout linear_dingzhi = holder.getConvertView().findViewById(R.id.linear_dingzhi);//定制
                    TextView heji = holder.getConvertView().findViewById(R.id.heji);//灰色合计
                    TextView yuan = holder.getConvertView().findViewById(R.id.yuan);
                    TextView bai_heji = holder.getConvertView().findViewById(R.id.bai_heji);//白色合计
                    CardView cardview1 = holder.getConvertView().findViewById(R.id.cardview1);
                    CardView cardview2 = holder.getConvertView().findViewById(R.id.cardview2);
                    TextView status = holder.getConvertView().findViewById(R.id.status);//状态
                    TextView status2 = holder.getConvertView().findViewById(R.id.status2);//状态

                    Button button_delect = holder.getConvertView().findViewById(R.id.button_delect);//删除
                    Button button_quxiao = holder.getConvertView().findViewById(R.id.button_quxiao);//取消订单
                    Button button_lianxi = holder.getConvertView().findViewById(R.id.button_lianxi);//联系
                    Button button_fukuan = holder.getConvertView().findViewById(R.id.button_fukuan);//付款
                    Button button_sure = holder.getConvertView().findViewById(R.id.button_sure);//确定收货
                    Button button_zaici = holder.getConvertView().findViewById(R.id.button_zaici);//再次购买

                    Button lianxishangjia = holder.getConvertView().findViewById(R.id.lianxishangjia);//联系
                    Button quxiao = holder.getConvertView().findViewById(R.id.quxiao);
                    Button delete = holder.getConvertView().findViewById(R.id.delete);
                    Button zaici = holder.getConvertView().findViewById(R.id.zaici);
                    Button fukuan = holder.getConvertView().findViewById(R.id.fukuan);
                    Button sure = holder.getConvertView().findViewById(R.id.sure);

                    RoundedImageView image = holder.getConvertView().findViewById(R.id.image);

                    // type 1 shows cardview2 and type 2 shows cardview1. Any other type leaves the
                    // visibility of both cards untouched.
                    if (item.type == 1) {
                        cardview1.setVisibility(View.GONE);
                        cardview2.setVisibility(View.VISIBLE);

                    }
                    if (item.type == 2) {
                        cardview1.setVisibility(View.VISIBLE);
                        cardview2.setVisibility(View.GONE);
                    }
                    // Only the first detail line feeds the row's picture, name and spec. A null or
                    // empty detail list, or a null goods, leaves those views unchanged. The "" +
                    // concatenation turns a null name or spec_name into the text "null".
                    if (item.detail != null && item.detail.size() > 0 && item.detail.get(0).goods != null) {
                        if (item.detail.get(0).goods.goods_img != null) {
                            ImageLoader.defaultWith(getActivity(), "" + item.detail.get(0).goods.goods_img, image);
                        }
                        holder.setText(R.id.name, "" + item.detail.get(0).goods.name);
                        holder.setText(R.id.spec_name, "" + item.detail.get(0).spec_name);
                    }
                    //0：等待商家审核
                    if (item.status == 0 && item.type == 1) {
                        // Status 0 is handled only for type 1 orders, which have no price yet: the
                        // totals are hidden and bai_heji shows a waiting text. The status label
                        // and the second button set (lianxishangjia, quxiao and the rest) are not
                        // set here. Status values with no branch, such as 6 or 0 on a type 2
                        // order, set no label or button state at all. Both linear_dingzhi and
                        // button_fukuan open the details with flag 1.
                        cardview1.setVisibility(View.GONE);
                        cardview2.setVisibility(View.VISIBLE);
                        status2.setText("等待商家审核");
                        heji.setVisibility(View.GONE);
                        yuan.setVisibility(View.GONE);
                        bai_heji.setText("等待价格确认…");
                        button_delect.setVisibility(View.GONE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.VISIBLE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.GONE);
                        button_zaici.setVisibility(View.GONE);

                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 1).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        button_fukuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 1).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                    }

                    //1：等待买家付款
                    if (item.status == 1 && item.pay_type != 3) {
                        // Status 1 with any pay_type other than 3 shows contact, cancel and pay in
                        // both button sets. It hides delete, confirm and buy-again.
                        status.setText("等待买家付款");
                        status2.setText("等待买家付款");
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.VISIBLE);
                        sure.setVisibility(View.GONE);
                        button_delect.setVisibility(View.GONE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.VISIBLE);
                        button_fukuan.setVisibility(View.VISIBLE);
                        button_sure.setVisibility(View.GONE);
                        button_zaici.setVisibility(View.GONE);

                        // item.sprice is turned into text and parsed back, so it must print as a
                        // number. For example, 12.5 gives "12.50" in both price views, while a
                        // value that prints as "null" makes Double.valueOf throw
                        // NumberFormatException. The same conversion repeats in each later status
                        // branch.
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");

                        // In this state, linear_tuangou and the non-prefixed pay button open the
                        // details with flag 0, while button_fukuan and linear_dingzhi use 111.
                        // OrderDetailsActivity receives the value as the "flag" extra.
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 0).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        fukuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 0).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        button_fukuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 111).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 111).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });


                    }
                    // Status 1 with pay_type 3 hides cancel and pay in both sets and keeps only
                    // contact. Its cards open the details with flag 17 (linear_dingzhi) or 2
                    // (linear_tuangou).
                    if (item.status == 1 && item.pay_type == 3) {
                        status.setText("线下支付  审核中");
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.GONE);
                        sure.setVisibility(View.GONE);

                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        status2.setText("线下支付  审核中");
                        button_delect.setVisibility(View.GONE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.GONE);
                        button_zaici.setVisibility(View.GONE);
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 17).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 2).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                    }

                    //2：买家已付款
                    if (item.status == 2) {
                        // Status 2 rows offer only contact: delete, cancel, pay and confirm are
                        // hidden in both sets. The cards open the details with flag 3
                        // (linear_tuangou) or 4 (linear_dingzhi).
                        status.setText("买家已付款");
                        status2.setText("买家已付款");
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.GONE);
                        sure.setVisibility(View.GONE);
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        button_delect.setVisibility(View.GONE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.GONE);
                        button_zaici.setVisibility(View.GONE);
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 3).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 4).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                    }
                    //3：卖家已配送。不可再取消订单，需要“等待货物送到，再确认收货”
                    if (item.status == 3) {
                        status.setText("卖家已配送");
                        status2.setText("卖家已配送");
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.GONE);
                        // Status 3 shows confirm receipt in both sets and hides cancel. Confirming
                        // goes through delect with flag 2, and on success httpConfirmationReceipt
                        // moves the row to status 5. The details flags are 5 and 6.
                        sure.setVisibility(View.VISIBLE);
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        button_delect.setVisibility(View.GONE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.VISIBLE);
                        button_zaici.setVisibility(View.GONE);
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 5).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 6).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                    }
                    //4：买家自提中
                    if (item.status == 4) {
                        // Status 4 shows the same buttons as status 3, including confirm receipt.
                        // It differs only in its label and in the details flags 7 and 8.
                        status.setText("买家自提中");
                        status2.setText("买家自提中");
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.GONE);
                        sure.setVisibility(View.VISIBLE);
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        button_delect.setVisibility(View.GONE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.VISIBLE);
                        button_zaici.setVisibility(View.GONE);
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 7).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 8).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                    }
                    //5：交易成功
                    if (item.status == 5) {
                        status.setText("交易成功");
                        status2.setText("交易成功");
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.GONE);
                        // Status 5 is also the value a successful confirm receipt writes locally.
                        // Delete is shown, and confirming it removes the row through httpDelect.
                        // The details flags are 9 and 10.
                        delete.setVisibility(View.VISIBLE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.GONE);
                        sure.setVisibility(View.GONE);
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        button_delect.setVisibility(View.VISIBLE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.GONE);
                        button_zaici.setVisibility(View.GONE);
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 9).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 10).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                    }
                    /***
                     * 7：卖家已驳回订单，线下支付时为未通过**/
                    if (item.status == 7) {
                        // Status 7 splits on pay_type 3. The inner branches set the label, the
                        // card listeners and the buy-again buttons, then the shared lines after
                        // them set the other buttons and the price. Those shared lines run last,
                        // so their values win: for pay_type 3, sure is made visible inside and
                        // hidden again after, ending hidden.
                        if (!(item.pay_type == 3)) {

                            status.setText("卖家已驳回订单");
                            status2.setText("卖家已驳回订单");
                            lianxishangjia.setVisibility(View.VISIBLE);
                            quxiao.setVisibility(View.GONE);
                            delete.setVisibility(View.VISIBLE);
                            zaici.setVisibility(View.GONE);
                            fukuan.setVisibility(View.GONE);
                            sure.setVisibility(View.GONE);
                            button_zaici.setVisibility(View.GONE);

                            linear_tuangou.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderDetailsBeans.clear();
                                    bean_list(item);
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 11).putExtra("beanList", (Serializable) orderDetailsBeans));
                                }
                            });
                            linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderDetailsBeans.clear();
                                    bean_list(item);
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 12).putExtra("beanList", (Serializable) orderDetailsBeans));
                                }
                            });

                        }
                        // With pay_type 3, zaici and button_zaici are shown. They open the details
                        // with flags 15 and 16, the same values the two cards use.
                        if (item.pay_type == 3) {
                            status.setText("线下支付  未通过");
                            status2.setText("线下支付  未通过");
                            lianxishangjia.setVisibility(View.VISIBLE);
                            quxiao.setVisibility(View.GONE);
                            delete.setVisibility(View.VISIBLE);
                            zaici.setVisibility(View.VISIBLE);
                            fukuan.setVisibility(View.GONE);
                            sure.setVisibility(View.VISIBLE);
                            button_zaici.setVisibility(View.VISIBLE);


                            linear_tuangou.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderDetailsBeans.clear();
                                    bean_list(item);
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 15).putExtra("beanList", (Serializable) orderDetailsBeans));
                                }
                            });
                            linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderDetailsBeans.clear();
                                    bean_list(item);
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 16).putExtra("beanList", (Serializable) orderDetailsBeans));
                                }
                            });
                            zaici.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderDetailsBeans.clear();
                                    bean_list(item);
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 15).putExtra("beanList", (Serializable) orderDetailsBeans));
                                }
                            });
                            button_zaici.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderDetailsBeans.clear();
                                    bean_list(item);
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 16).putExtra("beanList", (Serializable) orderDetailsBeans));
                                }
                            });

                        }
                        // Shared tail for both status 7 cases: contact and delete stay, cancel,
                        // pay and confirm are hidden, and the price is filled. zaici and
                        // button_zaici keep what the inner branch set.
                        lianxishangjia.setVisibility(View.VISIBLE);
                        quxiao.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        fukuan.setVisibility(View.GONE);
                        sure.setVisibility(View.GONE);
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        button_delect.setVisibility(View.VISIBLE);
                        button_lianxi.setVisibility(View.VISIBLE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.GONE);


                    }
                    /**8：买家取消订单**/
                    if (item.status == 8) {
                        status.setText("买家已取消订单");
                        status2.setText("买家已取消订单");
                        // Status 8 is also the value a successful cancel writes locally. It is the
                        // only branch that hides both contact buttons, leaving delete as the only
                        // action. The details flags are 13 and 14.
                        lianxishangjia.setVisibility(View.GONE);
                        quxiao.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        zaici.setVisibility(View.GONE);
                        fukuan.setVisibility(View.GONE);
                        sure.setVisibility(View.GONE);
                        Double sprice = Double.valueOf(item.sprice + "");
                        holder.setText(R.id.sprice, df.format(sprice));
                        bai_heji.setText(df.format(sprice) + "");
                        button_delect.setVisibility(View.VISIBLE);
                        button_lianxi.setVisibility(View.GONE);
                        button_quxiao.setVisibility(View.GONE);
                        button_fukuan.setVisibility(View.GONE);
                        button_sure.setVisibility(View.GONE);
                        button_zaici.setVisibility(View.GONE);
                        linear_tuangou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 13).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });
                        linear_dingzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDetailsBeans.clear();
                                bean_list(item);
                                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("flag", 14).putExtra("beanList", (Serializable) orderDetailsBeans));
                            }
                        });


                    }

                    // These listeners are set on every bind, whatever the status. The phone field
                    // is read when the button is clicked, so a click before the fee reply passes
                    // its initial value.
                    lianxishangjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmallUtil.requestCallPermission(getActivity(), phone);
                        }
                    });
                    button_lianxi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmallUtil.requestCallPermission(getActivity(), phone);
                        }
                    });
                    // The six action buttons pair up into three actions: delete (flag 0), cancel
                    // (flag 1) and confirm receipt (flag 2). Each stores its code in the flag
                    // field and opens the delect dialog with this row's id and the position
                    // captured at bind time.
                    button_delect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 0;
                            delect("" + item.id, position, flag);
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 0;
                            delect("" + item.id, position, flag);
                        }
                    });
                    button_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            delect("" + item.id, position, flag);
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            delect("" + item.id, position, flag);
                        }
                    });
                    button_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 2;
                            delect("" + item.id, position, flag);
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 2;
                            delect("" + item.id, position, flag);
                        }
                    });
                }
            };
            // The adapter is built and set once; later page loads only notify it, so the list
            // keeps its scroll position.
            recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            recylerview.setAdapter(commonAdapter);
        }
    }


    /***
     * 获取订单列表
     */
    private void httpOrderList() {
        // Requests one page for this fragment's type, passing the token, the string "15" and the
        // current index. Both callbacks stop the refresh and load-more spinners first. A network
        // failure therefore only ends the spinners and keeps the current rows and index.
        Http.getHttpService()
                .orderList(ApplicationValues.token, getType(), "15", "" + index)
                .enqueue(new Callback<OrderDetailsBean>() {
                    @Override
                    public void onResponse(Call<OrderDetailsBean> call, Response<OrderDetailsBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(); //完成下拉刷新。设置是否刷新数据有成功
                        }


                        refreshLayout.finishLoadMore(); //完成上拉加载。设置是否加载更多数据有成功
                        // Retrofit gives a null body for a non-2xx HTTP reply, and the check below
                        // treats that like an empty page.
                        OrderDetailsBean javaBean = response.body();
                        // A reply without rows returns here, except an empty first page (201), which
                        // clears the list and shows the empty view below, and 501, which logs out.
                        if (javaBean == null || javaBean.code != 501 && (javaBean.code != 201 || index > 1)
                                && (javaBean.data == null || javaBean.data.data == null || javaBean.data.data.size() == 0)) {
                            // The toast is the only effect here. list and index keep their values,
                            // so the next load-more asks for the same page again.
                            Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // index is still 1 on a refresh or the first load, so the old rows are
                        // dropped before page 1 is added. This also runs for a first-page 201 or a
                        // 501, emptying the list.
                        if (index == 1) {
                            list.clear();
                        }
                        Logger.json(Instance.gson.toJson(javaBean));
                        // Only a 200 reply adds rows and moves index forward. For example, page 1
                        // with 10 rows leaves index at 2 and the list at 10 rows. Then page 2 with
                        // 4 rows leaves index at 3 and the list at 14.
                        if (javaBean.code == 200) {
                            index++;
                            zanwu_shuju.setVisibility(View.GONE);
                            if (javaBean.data != null && javaBean.data.data != null) {
                                list.addAll(javaBean.data.data);
                                adapter();
                            }
                        }
                        // After a 200 reply index is at least 2, so this block runs only for
                        // non-200 replies to the first page. With 201 it shows the empty view and
                        // calls adapter(), so the cleared list is drawn with no rows.
                        if (index <= 1) {
                            if (javaBean.code == 201) {//暂无数据
                                zanwu_shuju.setVisibility(View.VISIBLE);
                                adapter();

                            }
                        }
                        // A 501 reply is checked last, after the list has been cleared when it was
                        // page 1. It logs out whether it came from a refresh or from a load-more.
                        if (javaBean.code == 501) {
                            ToastUtil.show(javaBean.msg);
                            // Logout: the saved token in the "login" preferences is overwritten
                            // with an empty string, ActivityUtil.exit is called, the login screen
                            // is started and the host activity is finished. commit writes
                            // synchronously, so the new token value is stored before the login
                            // screen starts.
                            SharedPreferences share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE); //实例化SharedPreferences对象
                            SharedPreferences.Editor editor = share.edit();  //实例化SharedPreferences.Editor对象（第二步）
                            editor.putString("token", ""); // 用putString的方法保存数据
                            editor.commit();  //提交当前数据  （第三步）
                            ActivityUtil.exit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<OrderDetailsBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(); //完成下拉刷新。设置是否刷新数据有成功
                        }
                        refreshLayout.finishLoadMore(); //完成上拉加载。设置是否加载更多数据有成功
                    }
                });

    }

    /**
     * 刷新
     */
    private void setSmartRefresh() {
        //内容不满一页时也能触发加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        // Setting the listener replaces the previous one, so a repeat call from Event does not
        // stack listeners. Load-more requests the current index without resetting it, while
        // refresh first sets index back to 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                httpOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;

                httpOrderList();
            }
        });
        // autoRefresh plays the pull-down animation and fires onRefresh, so each call to this
        // method reloads page 1.
        refreshLayout.autoRefresh();
    }

    //运费跟客服
    private void http_getShoppingFee() {

        // Posts to ApplicationValues.URL plus "Goods/getShoppingFee" with no parameters and no
        // token. The reply is parsed twice: first into a generic map only to read code, then, when
        // code is 200, into ShoppingFreeBean for the phone and lb_price.
        OkHttpUtils
                .post()
                .url(ApplicationValues.URL + "Goods/getShoppingFee")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // A network or HTTP error only shows a toast. phone keeps its previous
                        // value, so the contact buttons keep passing whatever was loaded before.
                        ToastUtil.show("获取数据失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Gson maps a JSON object to HashMap with every number as a Double, so a
                        // code of 200 reads back as "200.0". A reply without a code field leaves
                        // code at its initial value and neither branch runs. A body that is not
                        // valid JSON makes fromJson throw JsonSyntaxException.
                        HashMap<String, Object> map = gson.fromJson(response,
                                new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                        String code = "";
                        if (map != null && map.get("code") != null) {
                            code = map.get("code").toString();
                        }

                        // Only a code that reads "200.0" parses the full bean. Any other code,
                        // such as 201, leaves phone and peisongfei as they were.
                        if (code.equals("200.0")) {
                            ShoppingFreeBean bean = gson.fromJson(response, new TypeToken<ShoppingFreeBean>() {
                            }.getType());
                            if (bean.code == 200) {
                                // bean.data is read without a null check, so a 200 reply must
                                // carry data. The "" + concatenation stores a missing Phone or
                                // lb_price as the text "null".
                                phone = bean.data.Phone + "";
                                peisongfei = bean.data.lb_price + "";
                            }
                        }
                        // Gson parses numbers as doubles, so the code arrives as "501.0"
                        if (code.equals("501.0")) {
                            // String.valueOf shows a missing msg as "null" rather than throwing.
                            ToastUtil.show(String.valueOf(map.get("msg")));
                            SharedPreferences share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE); //实例化SharedPreferences对象
                            SharedPreferences.Editor editor = share.edit();  //实例化SharedPreferences.Editor对象（第二步）
                            editor.putString("token", ""); // 用putString的方法保存数据
                            editor.commit();  //提交当前数据  （第三步）
                            ActivityUtil.exit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }

                    }
                });

    }


    /**
     * Shows a confirm dialog for one row action, and a new view and dialog are inflated on each
     * call. The flag picks both the question text and the request the sure button sends. A flag
     * other than 0, 1 or 2 gives sure no listener, leaving diss as the only way to close. The
     * dialog is dismissed right after the request is enqueued, before any reply.
     */
    private void delect(String id, int position, int flag) {

        View view = View.inflate(getActivity(), R.layout.delect, null);
        //点击确定，取消弹窗
        MyDialog dialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);

        TextView sure = view.findViewById(R.id.sure);
        TextView text = view.findViewById(R.id.text);

        //0删除   1取消   2收货
        if (flag == 0) {
            text.setText("是否删除订单");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpDelect(id, position);
                    dialog.dismiss();
                }
            });
        }
        if (flag == 1) {
            text.setText("是否取消订单");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpCancellationOrder(id, position);
                    dialog.dismiss();
                }
            });
        }
        if (flag == 2) {
            text.setText("是否确认收货");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpConfirmationReceipt(id, position);
                    dialog.dismiss();
                }
            });
        }
        // diss only closes the dialog, whatever the flag.
        TextView diss = view.findViewById(R.id.diss);

        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog appears at once; no request starts until sure is clicked.
        dialog.show();
    }

    /***
     * 删除订单
     */
    private void httpDelect(String id, int position) {
        // On 200 the row is removed locally rather than reloading the page. position is an int, so
        // list.remove removes by index. notifyDataSetChanged then rebinds the visible rows, so
        // their listeners capture the shifted positions. Any non-200 reply shows its msg.
        Http.getHttpService().deleteOrder(ApplicationValues.token, id)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        Bean bean = response.body();
                        // A null body, from a non-2xx HTTP reply, ends the callback with no
                        // message. onFailure is empty too, so on a network error the row stays as
                        // it was.
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code == 200) {
                            list.remove(position);
                            commonAdapter.notifyDataSetChanged();
                            ToastUtil.show(bean.msg);
                        } else {
                            ToastUtil.show(bean.msg);
                        }
                        if (bean.code == 501) {
                            ToastUtil.show(bean.msg);
                            SharedPreferences share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE); //实例化SharedPreferences对象
                            SharedPreferences.Editor editor = share.edit();  //实例化SharedPreferences.Editor对象（第二步）
                            editor.putString("token", ""); // 用putString的方法保存数据
                            editor.commit();  //提交当前数据  （第三步）
                            ActivityUtil.exit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {

                    }
                });
    }

    /***
     * 取消订单
     */
    private void httpCancellationOrder(String id, int position) {
        Http.getHttpService().CancellationOrder(ApplicationValues.token, id)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        Bean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code == 200) {
                            // A successful cancel sets the row's status to 8 locally.
                            // notifyItemChanged rebinds only that row, which redraws with the
                            // cancelled label and only the delete button, with no list reload.
                            list.get(position).status = 8;
                            commonAdapter.notifyItemChanged(position);
                            ToastUtil.show(bean.msg);
                        } else {
                            ToastUtil.show(bean.msg);
                        }

                        if (bean.code == 501) {
                            ToastUtil.show(bean.msg);
                            SharedPreferences share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE); //实例化SharedPreferences对象
                            SharedPreferences.Editor editor = share.edit();  //实例化SharedPreferences.Editor对象（第二步）
                            editor.putString("token", ""); // 用putString的方法保存数据
                            editor.commit();  //提交当前数据  （第三步）
                            ActivityUtil.exit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {

                    }
                });
    }

    /***
     * 确认收货
     */
    private void httpConfirmationReceipt(String id, int position) {
        Http.getHttpService().ConfirmationReceipt(ApplicationValues.token, id)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        Bean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code == 200) {
                            // A successful confirm sets status 5 locally, so the rebound row shows
                            // the completed label and the delete button.
                            list.get(position).status = 5;
                            commonAdapter.notifyItemChanged(position);
                            ToastUtil.show(bean.msg);
                        } else {
                            ToastUtil.show(bean.msg);
                        }

                        if (bean.code == 501) {
                            ToastUtil.show(bean.msg);
                            SharedPreferences share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE); //实例化SharedPreferences对象
                            SharedPreferences.Editor editor = share.edit();  //实例化SharedPreferences.Editor对象（第二步）
                            editor.putString("token", ""); // 用putString的方法保存数据
                            editor.commit();  //提交当前数据  （第三步）
                            ActivityUtil.exit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {

                    }
                });
    }

    /**
     * 我的订单实体类转化
     */
    private void bean_list(OrderDetailsBean.DataBeanX.DataBean item) {
        // Flattens one order into MyOrderDetailsBean objects appended to orderDetailsBeans. Most
        // values are stored as text through "" +, so a null field becomes the string "null". Only
        // the address block checks for null, storing empty strings when there is no address.
        MyOrderDetailsBean bean = new MyOrderDetailsBean();
        bean.setArrival_time("" + item.arrival_time);
        if (item.address != null) {
            bean.setAddress_id("" + item.address.id);
            bean.setAddress_city("" + item.address.city);
            bean.setAddress_phone("" + item.address.phone);
            bean.setAddress_name("" + item.address.name);
            bean.setAddress_str("" + item.address.str);
        } else {
            bean.setAddress_id("");
            bean.setAddress_city("");
            bean.setAddress_phone("");
            bean.setAddress_name("");
            bean.setAddress_str("");
        }

        // The bean's peisongfei comes from the order's own distribution_fee, not from the
        // peisongfei field that http_getShoppingFee loads.
        bean.setOrderno("" + item.orderno);
        bean.setSprice("" + item.sprice);
        bean.setPeisongfei("" + item.distribution_fee);
        bean.setCreate_time("" + item.create_time);

        bean.setInvoice_id("" + item.invoice_id);
        bean.setId("" + item.id);
        bean.setPay_type("" + item.pay_type);
        bean.setSelf_mention("" + item.self_mention);
        bean.setNotice("" + item.notice);
        // dest_type and pay_img are passed through as they are, without conversion to text.
        bean.setDest_type(item.dest_type);
        bean.setPay_img(item.pay_img);

        // dest_type picks which extra data is copied: 3 copies order_need_img, 2 copies
        // order_need_txt, and 1 makes one bean per detail line. Any other value yields the single
        // bean with the order fields only.
        if (item.dest_type == 3) {
            bean.setOrder_need_img(item.order_need_img);
        } else if (item.dest_type == 2) {
            bean.setOrder_need_txt(item.order_need_txt);
        } else if (item.dest_type == 1) {
            // For dest_type 1, item.detail must not be null. Each detail line after the first gets
            // a bean of its own (one goods row each); the first bean also holds the order's fields.
            if (item.detail.size() > 0) {
                for (int i = 0; i < item.detail.size(); i++) {
                    if (i > 0) {
                        orderDetailsBeans.add(bean);
                        bean = new MyOrderDetailsBean();
                    }
                    bean.setDetail_id("" + item.detail.get(i).id);
                    bean.setOrderid("" + item.detail.get(i).orderid);
                    bean.setGoods_id("" + item.detail.get(i).goods_id);
                    bean.setSpec_id("" + item.detail.get(i).spec_id);
                    bean.setSpec_num("" + item.detail.get(i).spec_num);
                    bean.setSpec_total("" + item.detail.get(i).spec_price);
                    bean.setSpec_name("" + item.detail.get(i).spec_name);
                    // A null goods leaves name, price and goods_img unset on this bean. The houdu,
                    // kuandu and other fields below are copied whatever the goods value.
                    if (item.detail.get(i).goods != null) {
                        bean.setName("" + item.detail.get(i).goods.name);
                        bean.setPrice("" + item.detail.get(i).goods.price);
                        bean.setGoods_img("" + item.detail.get(i).goods.goods_img);
                    }

                    bean.setDingzhi_houdu("" + item.detail.get(i).houdu);
                    bean.setDingzhi_kuandu("" + item.detail.get(i).kuandu);
                    bean.setDingzhi_hejin("" + item.detail.get(i).hejin);
                    bean.setDingzhi_zhuangtai("" + item.detail.get(i).zhuangtai);
                    bean.setDingzhi_juanxin("" + item.detail.get(i).juanxin);
                    bean.setDingzhi_yongtu("" + item.detail.get(i).yongtu);
                    bean.setDingzhi_gongjin("" + item.detail.get(i).gongjin);
                    bean.setDingzhi_mi("" + item.detail.get(i).mi);
                }
            }
        }
        // The beans are appended, not set, so callers clear orderDetailsBeans first to keep only
        // this order's beans in the list.
        orderDetailsBeans.add(bean);
    }
}
