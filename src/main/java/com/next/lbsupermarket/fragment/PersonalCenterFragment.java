/*
 * Shows the user's profile and order counts. When the view is created, an empty
 * ApplicationValues.token clears the saved token and sends the user to the login screen. After
 * that check, a broadcast receiver for profile changes is registered and pull-to-refresh is set
 * up. Every onResume and every pull runs two Retrofit requests, one for user info and one for
 * order counts. Their replies fill the avatar, name, phone and seven count badges. A code of 501
 * in either reply clears the token and returns to login. Taps open order, group-order, settings,
 * address and profile screens, passing an "id" extra that chooses which list to show.
 * onDestroyView releases the bindings and unregisters the receiver.
 */
package com.next.lbsupermarket.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.next.lbsupermarket.bean.OrderNumBean;
import com.next.lbsupermarket.bean.PersonalCenterBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.personal_center.MyAwesomeActivity;
import com.next.lbsupermarket.personal_center.MyReleaseActivity;
import com.next.lbsupermarket.personal_center.SettingActivity;
import com.next.lbsupermarket.personal_center.my_address.MyAddressActivity;
import com.next.lbsupermarket.personal_center.my_order.MyOrderActivity;
import com.next.lbsupermarket.personal_center.order.group.GroupOrderActivityV2;
import com.next.lbsupermarket.personal_center.setting.PersonalInformationActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseFragment;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.next.lbsupermarket.R;

import org.jetbrains.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalCenterFragment extends BaseFragment     implements View.OnClickListener    {


    @BindView(R.id.image)
    CircleImageView image;
    @BindView(com.next.lbsupermarket.R.id.name)
    TextView name;
    @BindView(com.next.lbsupermarket.R.id.phone_tv)
    TextView phone_tv;
    @BindView(com.next.lbsupermarket.R.id.num1)
    TextView num1;
    @BindView(com.next.lbsupermarket.R.id.num2)
    TextView num2;
    @BindView(com.next.lbsupermarket.R.id.num3)
    TextView num3;
    @BindView(com.next.lbsupermarket.R.id.num4)
    TextView num4;
    @BindView(com.next.lbsupermarket.R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(com.next.lbsupermarket.R.id.tv_group_order_nopay_num)
    TextView mTvGroupNoPayNum;
    @BindView(com.next.lbsupermarket.R.id.tv_group_order_pay_num)
    TextView mTvGroupPayNum;
    @BindView(com.next.lbsupermarket.R.id.tv_group_order_discard_num)
    TextView mTvGroupDisCardNum;

    /**
     * A null value means the receiver is not registered. registerBroad and onDestroyView both
     * check this, so the receiver is never registered or unregistered twice.
     */
    private MessageReceiver messageReceiver;

    /**
     * This is a copy of the token taken when the view is created. The two queries read
     * ApplicationValues.token directly, not this field.
     */
    String token;
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.next.lbsupermarket.R.layout.personcenterfragment, container, false);
        unbinder = butterknife.ButterKnife.bind(this, view);

        token = ApplicationValues.token;
        // TextUtils.isEmpty already treats both null and "" as empty, so a missing token also
        // leads to the login branch.
        if ("".equals(token) || TextUtils.isEmpty(token)) {
            // commit writes the preference synchronously, so the empty token is stored before the
            // screens change.
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("token", "");
            editor.commit();
            ActivityUtil.exit();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        // The login branch above does not return, so the receiver and the refresh setup are still
        // created for this view.
        registerBroad();
        setSmartRefresh();
        return view;
    }
    /**
     * Unlike the home screen, no automatic refresh runs here; the first load comes from onResume.
     */
    private void setSmartRefresh() {
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                refreshData();
                // The refresh is marked finished right away, without waiting for the two Retrofit
                // callbacks.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
            }
        });
    }
    /**
     * The fully qualified ids and the plain R.id.image refer to the same R class.
     */
    @OnClick({com.next.lbsupermarket.R.id.setting_img, com.next.lbsupermarket.R.id.chakan_order,
            com.next.lbsupermarket.R.id.pending_payment, com.next.lbsupermarket.R.id.pending_delivery,
            com.next.lbsupermarket.R.id.self_lifting, com.next.lbsupermarket.R.id.in_distribution,
            com.next.lbsupermarket.R.id.my_release, com.next.lbsupermarket.R.id.my_awesome,
            com.next.lbsupermarket.R.id.my_address, R.id.image, com.next.lbsupermarket.R.id.beijintu,
            com.next.lbsupermarket.R.id.tv_group_order_all, com.next.lbsupermarket.R.id.ll_group_order_nopay,
            com.next.lbsupermarket.R.id.ll_group_order_pay, com.next.lbsupermarket.R.id.ll_group_order_discard})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.next.lbsupermarket.R.id.setting_img:
                // Like the MyOrderActivity cases below, this passes "id" as a String.
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("id", "0"));
                break;
            case com.next.lbsupermarket.R.id.chakan_order:
                // The MyOrderActivity extras are Strings "0" to "4", while the
                // GroupOrderActivityV2 extras below are ints 0 to 3. Each receiving screen must
                // read the extra with the matching type, because getIntExtra on a String value
                // returns its default.
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("id", "0"));
                break;

            case com.next.lbsupermarket.R.id.pending_payment:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("id", "1"));
                break;
            case com.next.lbsupermarket.R.id.pending_delivery:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("id", "2"));
                break;
            case com.next.lbsupermarket.R.id.self_lifting:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("id", "3"));
                break;
            case com.next.lbsupermarket.R.id.in_distribution:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("id", "4"));
                break;
            case com.next.lbsupermarket.R.id.my_release:
                startActivity(new Intent(getActivity(), MyReleaseActivity.class));
                break;
            case com.next.lbsupermarket.R.id.my_awesome:
                startActivity(new Intent(getActivity(), MyAwesomeActivity.class));
                break;
            case com.next.lbsupermarket.R.id.my_address:
                startActivity(new Intent(getActivity(), MyAddressActivity.class));
                break;
            // The background image and the avatar fall through to the same profile screen.
            case com.next.lbsupermarket.R.id.beijintu:
            case R.id.image:
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                break;
            // 拼团
            case com.next.lbsupermarket.R.id.tv_group_order_all: // 全部
                startActivity(new Intent(getActivity(), GroupOrderActivityV2.class).putExtra("id", 0));
                break;
            case com.next.lbsupermarket.R.id.ll_group_order_nopay:// 待付款
                startActivity(new Intent(getActivity(), GroupOrderActivityV2.class).putExtra("id", 1));
                break;
            case com.next.lbsupermarket.R.id.ll_group_order_pay:// 已付款
                startActivity(new Intent(getActivity(), GroupOrderActivityV2.class).putExtra("id", 2));
                break;
            case com.next.lbsupermarket.R.id.ll_group_order_discard:// 已流单
                startActivity(new Intent(getActivity(), GroupOrderActivityV2.class).putExtra("id", 3));
                break;
        }
    }


    /**
     * Reloading here means the data is fetched again every time the user comes back from any
     * screen this fragment opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * The two requests are independent. Their callbacks may arrive in either order.
     */
    private void refreshData() {
        queryUserInfo();
        queryOrderNum();
    }

    private void queryUserInfo() {
        // Retrofit's enqueue runs the request in the background and, on Android, delivers the
        // callbacks on the main thread, so they can touch the views directly.
        Http.getHttpService().getUserInfo(ApplicationValues.token).enqueue(new retrofit2.Callback<PersonalCenterBean>() {
            @Override
            public void onResponse(Call<PersonalCenterBean> call, Response<PersonalCenterBean> response) {
                PersonalCenterBean body = response.body();
                // A reply after the view is gone (the user left the screen) finds no views to fill.
                if (body == null || mIsDestory) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                // Concatenating with an empty string turns null image, name or phone fields into
                // the text "null".
                if (body.code == 200) {
                    if(body.data!=null){
                        ImageLoader.defaultWith(getActivity(),body.data.img+"",image);
                        name.setText(body.data.nick_name+"");
                        phone_tv.setText(body.data.phone+"");
                    }

                }
                // Code 501 is handled as an invalid session, with the same reset as an empty
                // token. If both queries return 501, the first one finishes the activity, so the
                // second sees isFinishing() and skips the reset.
                if (body.code == 501 && !getActivity().isFinishing()) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();

                    // The toast shows the server's message after the screens have been switched.
                    ToastUtil.show(body.msg + "");
                }
            }

            @Override
            public void onFailure(Call<PersonalCenterBean> call, Throwable t) {

            }
        });
    }

    private void registerBroad(){
        // The receiver is registered on the host activity, so it has to be unregistered in
        // onDestroyView and not left to the activity.
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            //注册广播接收器 准备接收要处理的事件，对应动作
            IntentFilter filter = new IntentFilter();
            // The action string must match the one sent by whichever screen broadcasts the profile
            // change.
            filter.addAction("info_modify_head_iv");
            getActivity().registerReceiver(messageReceiver, filter);
        }
    }

    /**
     * Updates the avatar and name when another screen broadcasts info_modify_head_iv with "img"
     * and "name" extras; without "img" (no new photo) the avatar shown stays.
     */
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取action
            String action = intent.getAction();
            // 更新用户信息广播
            if (action.equals("info_modify_head_iv")) {

                String img = intent.getStringExtra("img");

                if (img != null) {
                    ImageLoader.defaultWith(getActivity(), img,image);
                }

                // The name is set even when the extra is missing. A null string makes the TextView
                // show empty text.
                name.setText(intent.getStringExtra("name"));

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound view fields. The receiver is then unregistered and set to
        // null, so a recreated view registers a fresh one.
        unbinder.unbind();
        if (null != messageReceiver) {
            getActivity().unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }


    /**
     * Fills seven badges from one reply. Four are for regular orders (num1 to num4) and three are
     * for group orders.
     */
    private void queryOrderNum() {
        Http.getHttpService().orderNum(ApplicationValues.token).enqueue(new retrofit2.Callback<OrderNumBean>() {
            @Override
            public void onResponse(Call<OrderNumBean> call, Response<OrderNumBean> response) {
                OrderNumBean body = response.body();
                if (body == null || mIsDestory) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code == 200) {
                    if (body.data != null) {
                        // Every badge follows the same rule: a count of 0 hides it, and any other
                        // count shows it. For example, payment_count 3 shows "3" on num1.
                        if (body.data.payment_count == 0) {
                            num1.setVisibility(View.GONE);
                        } else {
                            num1.setVisibility(View.VISIBLE);
                            num1.setText(body.data.payment_count + "");

                        }
                        if (body.data.delivery_count == 0) {
                            num2.setVisibility(View.GONE);
                        } else {
                            num2.setVisibility(View.VISIBLE);
                            num2.setText(body.data.delivery_count + "");
                        }
                        if (body.data.self_mention_count == 0) {
                            num3.setVisibility(View.GONE);
                        } else {
                            num3.setVisibility(View.VISIBLE);
                            num3.setText(body.data.self_mention_count + "");
                        }

                        if (body.data.distribution_count == 0) {
                            num4.setVisibility(View.GONE);
                        } else {
                            num4.setVisibility(View.VISIBLE);
                            num4.setText(body.data.distribution_count + "");
                        }

                        // 未付款
                        if (body.data.group_unpay_count == 0) {
                            mTvGroupNoPayNum.setVisibility(View.GONE);
                        } else {
                            mTvGroupNoPayNum.setText(body.data.group_unpay_count + "");
                            mTvGroupNoPayNum.setVisibility(View.VISIBLE);
                        }
                        // 已付款
                        if (body.data.group_paied_count == 0) {
                            mTvGroupPayNum.setVisibility(View.GONE);
                        } else {
                            mTvGroupPayNum.setText(body.data.group_paied_count + "");
                            mTvGroupPayNum.setVisibility(View.VISIBLE);
                        }
                        // 已流单
                        if (body.data.group_abandoned_count == 0) {
                            mTvGroupDisCardNum.setVisibility(View.GONE);
                        } else {
                            mTvGroupDisCardNum.setText(body.data.group_abandoned_count + "");
                            mTvGroupDisCardNum.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // This repeats the 501 session reset from queryUserInfo. Whichever of the two
                // callbacks arrives first performs it.
                if (body.code == 501 && !getActivity().isFinishing()) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();

                    ToastUtil.show(body.msg + "");
                }
            }

            @Override
            public void onFailure(Call<OrderNumBean> call, Throwable t) {

            }
        });
    }
}
