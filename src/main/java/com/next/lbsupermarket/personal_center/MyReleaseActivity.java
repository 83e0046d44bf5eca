/*
 * Lists posts fetched page by page from getMyCircle with the stored token, in a pull-to-refresh
 * list whose rows offer like, delete, detail and image preview. onResume calls setSmartRefresh,
 * whose auto refresh resets index to 1 and calls httpMyCircleList. Each successful page is
 * appended to the shared list and advances index, and adapter() builds the row adapter when the
 * first page with data arrives. Row actions call httpZan and httpDelMyCircle, which edit that same
 * list by position. A 501 code from any of the three requests empties the saved token, closes
 * activities through ActivityUtil.exit and opens LoginActivity.
 */
package com.next.lbsupermarket.personal_center;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.MyAwesomeBean;
import com.next.lbsupermarket.bean.ShouCangBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.service.ReleaseActivity;
import com.next.lbsupermarket.service.ServiceDetailsActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MyDialogBottom;
import com.next.lbsupermarket.utils.RecyclerItemClickListener;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.orhanobut.logger.Logger;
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

public class MyReleaseActivity extends BaseActivity {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwu_shuju)
    LinearLayout zanwu_shuju;
    /**
     * Null until the first 200 page that carries data; httpMyCircleList checks it before notifying
     * on page 1.
     */
    CommonAdapter adapter;
    /**
     * num and zan are overwritten on every row bind, so they refer to the views of the most
     * recently bound row; httpZan passes them as change payloads.
     */
    private TextView num;
    private ImageView zan;
    @Override
    protected int getLayoutId() {
        return R.layout.my_release;
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Created in initEventAndData and shown around the like and delete requests; both callbacks
     * dismiss it on reply and on failure.
     */
    private EasyProgressDialog easyProgressDialog;
    @Override
    protected void initEventAndData() {
        easyProgressDialog=new EasyProgressDialog(this);
        title.setText("我的发布");
    }
    /**
     * setSmartRefresh runs on every resume, so coming back from ReleaseActivity or a detail screen
     * reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setSmartRefresh();
    }
    /**
     * The release button opens ReleaseActivity without finishing this screen, which reloads when
     * it resumes.
     */
    @OnClick({R.id.back, R.id.release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release:
                startActivity(new Intent(MyReleaseActivity.this,ReleaseActivity.class));
                break;
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Backing data for the outer adapter: pages append to it, a page-1 reply clears it, and the
     * like and delete handlers change entries by adapter position.
     */
    private List<MyAwesomeBean.DataBean.InfoBean> list = new ArrayList<>();

    /**
     * Builds the outer adapter once and attaches it; later page loads only notify it, so the list
     * keeps its scroll position.
     */
    private void adapter() {
        if (recylerview.getAdapter() != null) { adapter.notifyDataSetChanged(); return; }
        adapter = new CommonAdapter<MyAwesomeBean.DataBean.InfoBean>(this, R.layout.item_myrelease, list) {
            @Override
            protected void convert(ViewHolder holder, MyAwesomeBean.DataBean.InfoBean item, int position) {
                // The delete icon only opens a bottom dialog; the request is sent from its confirm
                // button.
                ImageView  delect=holder.getConvertView().findViewById(R.id.delect);
                delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MyDialogBottom dialog;
                        View dialogView = View.inflate(MyReleaseActivity.this, R.layout.delect2, null);
                        dialog = new MyDialogBottom(MyReleaseActivity.this, 0, 0, dialogView, R.style.DialogTheme);

                        TextView sure = dialogView.findViewById(R.id.sure);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row leaves list and the adapter at once, without waiting for
                                // the reply; httpDelMyCircle only shows a toast and handles 501.
                                httpDelMyCircle(item.id);
                                list.remove(holder.getAdapterPosition());
                                notifyItemRemoved(holder.getAdapterPosition());
                                dialog.dismiss();
                            }
                        });
                        TextView diss = dialogView.findViewById(R.id.diss);
                        diss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

                // Reset to GONE first because a recycled row keeps the previous row's state; "0"
                // shows yitijiao, "2" shows yibohui, and "1" or any other value stays hidden.
                ImageView status=holder.getConvertView().findViewById(R.id.status);
                status.setVisibility(View.GONE);
                if (item.status.equals("0")){
                    status.setVisibility(View.VISIBLE);
                    status.setBackgroundResource(R.mipmap.yitijiao);
                }
                if (item.status.equals("1")){
                    status.setVisibility(View.GONE);

                }
                if (item.status.equals("2")){
                    status.setVisibility(View.VISIBLE);
                    status.setBackgroundResource(R.mipmap.yibohui);
                }


                holder.setText(R.id.time,""+item.addtime);
                ImageView touxiang=holder.getConvertView().findViewById(R.id.touxiang);
                ImageLoader.defaultWith(MyReleaseActivity.this, ""+item.userimg, touxiang);
                holder.setText(R.id.name,""+item.username);
                ImageView is_sell=holder.getConvertView().findViewById(R.id.is_sell);
                // "0" gets qiugou and "1" gets chewshou; any other value leaves the background the
                // recycled view already had.
                if (item.is_sell.equals("0")){
                    is_sell.setBackgroundResource(R.mipmap.qiugou);
                }
                else  if (item.is_sell.equals("1")){
                    is_sell.setBackgroundResource(R.mipmap.chewshou);
                }
                num=holder.getConvertView().findViewById(R.id.num);
                num.setText(""+item.praise_num);
                zan=holder.getConvertView().findViewById(R.id.zan);

                ConstraintLayout constraint=holder.getConvertView().findViewById(R.id.constraint);

                // A list made fresh on each bind, captured by both the picture adapter and the
                // preview listener of this row.
                final List<String> pictrue_list = new ArrayList<>();
                for (String s : item.img) {
                    pictrue_list.add(s);
                }
                // "1" shows the lit like icon and "0" the grey one; httpZan rewrites color after
                // the server replies.
                if (item.color.equals("0")){
                    zan.setImageResource(R.mipmap.dianzan_hui);
                }
                else if (item.color.equals("1")){
                    zan.setImageResource(R.mipmap.dianzan_liang);
                }
                // The title width becomes the display width less 100 pixels, e.g. 980 on a
                // 1080-pixel display; lp is edited in place.
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                TextView title=holder.getConvertView().findViewById(R.id.title);
                title.setText(""+item.name);
                ViewGroup.LayoutParams lp = title.getLayoutParams();
                lp.width =display.getWidth()-100;
                // Both branches send the same toggle request, so the reply message decides like or
                // unlike; the selected flag only flips on the view.
                zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            // 取消点赞

                            httpZan(""+item.id,holder.getAdapterPosition());
                            v.setSelected(false);
                        } else {
                            //点赞
                           httpZan(""+item.id,holder.getAdapterPosition());
                            v.setSelected(true);
                        }
                    }
                });

                // Tapping the row opens ServiceDetailsActivity with the post id as the "cid"
                // extra.
                constraint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyReleaseActivity.this,ServiceDetailsActivity.class)
                        .putExtra("cid",""+item.id));
                    }
                });
                // A new picture adapter and a three-column grid are set on each bind, so the
                // nested grid shows only this item's images.
                RecyclerView recylerview=holder.getConvertView().findViewById(R.id.recylerview_item);

                recylerview.setAdapter(new CommonAdapter<String>(MyReleaseActivity.this, R.layout.item_pictrue, pictrue_list) {
                    @Override
                    protected void convert(ViewHolder holder, final String s, int position) {
                        ImageView image = holder.getConvertView().findViewById(R.id.image);
                        ImageLoader.defaultWith(MyReleaseActivity.this, pictrue_list.get(position), image);
                    }
                });
                recylerview.setLayoutManager(new GridLayoutManager(MyReleaseActivity.this, 3));
                // A new touch listener is made on every bind; the one of the previous bind (kept in
                // the grid's tag) is removed first, so one tap starts one preview of this post.
                if (recylerview.getTag() != null) recylerview.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) recylerview.getTag());
                recylerview.setTag(new RecyclerItemClickListener(MyReleaseActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // 点击图片查看大图
                        ImagePreview.getInstance().
                                setContext(MyReleaseActivity.this).
                                setIndex(position).
                                setImageList(pictrue_list).
                                start();
                    }
                }));
                recylerview.addOnItemTouchListener((RecyclerView.OnItemTouchListener) recylerview.getTag());
            }
        };
        recylerview.setAdapter(adapter);
        recylerview.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Load-more is allowed even when content does not fill the screen, so a short first page can
     * still ask for page 2. The listener is replaced on each call.
     */
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpMyCircleList();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; load-more sends the index already advanced by the
                // last 200 reply.
                index = 1;
                httpMyCircleList();
            }
        });
        //自动刷新
        refreshLayout.autoRefresh();
    }

    /**
     * Next page to request, sent as a string; starts at 1 and grows by one after each reply with
     * code 200.
     */
    private int index = 1;
    /**
     * E.g. after a refresh index is 1; a 200 reply for page 1 replaces the list and sets index to
     * 2, so the next load-more asks for page 2.
     */
    private void httpMyCircleList() {
        Http.getHttpService().getMyCircle(ApplicationValues.token,""+index).enqueue(new Callback<MyAwesomeBean>() {
            @Override
            public void onResponse(Call<MyAwesomeBean> call, Response<MyAwesomeBean> response) {
                // Both the refresh and load-more states are finished, whichever one started the
                // call.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                MyAwesomeBean bean = response.body();
                // A reply without a body stops here, after the indicators are finished, leaving
                // list unchanged.
                if (bean == null) {
                    return;
                }
                // The clear happens before the code check, so a page-1 reply with any code empties
                // the list; the adapter is told at once.
                if (index == 1) { list.clear(); if (adapter != null) adapter.notifyDataSetChanged(); }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    index++;
                    // zanwu_shuju is hidden only when a 200 reply carries data.info; adapter()
                    // builds the adapter on the first such page and just notifies it afterwards.
                    if (bean.data != null&&bean.data.info!=null) {
                        list.addAll(bean.data.info);
                        adapter();
                        zanwu_shuju.setVisibility(View.GONE);
                    }
                }
                // index only advances on 200, so this holds when page 1 is answered with 201; a
                // 201 on a later page leaves the list as it is.
                if (index <= 1&&bean.code ==201) {
                    zanwu_shuju.setVisibility(View.VISIBLE);
                }
                // Shows the message, writes an empty "token" to the "login" preferences with
                // commit, exits activities and opens LoginActivity.
                if (bean.code ==501) {
                    ToastUtil.show(bean.msg);
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token","");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MyReleaseActivity.this, LoginActivity.class));
                    finish();

                }
            }

            @Override
            public void onFailure(Call<MyAwesomeBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Toggles the like for post id and updates row position from the reply message; the counter
     * changes by exactly one either way.
     */
    private void httpZan(String id, final int position) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().setPraise(ApplicationValues.token,id).enqueue(new Callback<ShouCangBean>() {
            @Override
            public void onResponse(Call<ShouCangBean> call, Response<ShouCangBean> response) {
                easyProgressDialog.dismissProgressDlg();
                ShouCangBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    // The new state comes from the reply message: "点赞成功" sets color "1" and adds
                    // one, "取消成功" sets "0" and subtracts one, any other message changes nothing;
                    // e.g. praise_num 5 becomes 6 on a like.
                    if (bean.msg.equals("点赞成功")){
                        list.get(position).color="1";
                        list.get(position).praise_num=list.get(position).praise_num+1;
                        adapter.notifyItemChanged(position,zan);
                        adapter.notifyItemChanged(position,num);
                    }
                    else   if (bean.msg.equals("取消成功")){
                        list.get(position).color="0";
                        list.get(position).praise_num=list.get(position).praise_num-1;
                        adapter.notifyItemChanged(position,zan);
                        adapter.notifyItemChanged(position,num);
                    }
                }
                // A 501 reply empties the token and goes to login; every other reply, including
                // 200, shows bean.msg as a toast.
                if (bean.code ==501){
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token","");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MyReleaseActivity.this, LoginActivity.class));
                    finish();
                }
                else {
                    ToastUtil.show(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<ShouCangBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Sends the delete for one post id; the row has already left the list when this runs, so the
     * reply only drives a toast and the 501 logout.
     */
    private void httpDelMyCircle(String id) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().delMyCircle(ApplicationValues.token,id).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // On 200 the toast appears only when data is present; any other code always
                // toasts, so a 501 shows its message before the logout below.
                if (bean.code == 200) {
                    if (bean.data!=null){
                        ToastUtil.makeToast(MyReleaseActivity.this,bean.msg);
                    }
                } else {
                    ToastUtil.makeToast(MyReleaseActivity.this,bean.msg);
                }
                if (bean.code ==501){
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token","");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MyReleaseActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
