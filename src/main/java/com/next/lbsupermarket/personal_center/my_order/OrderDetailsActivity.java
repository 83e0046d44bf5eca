/*
 * Shows one order's details and lets the buyer act on it: pay online, pay by uploading an offline
 * transfer proof, cancel, confirm receipt, delete, or call the shop. onViewCreated takes the order
 * list from the intent and keeps its first element as the order-level record. initEventAndData
 * then uses the integer "flag" extra to choose which cards, buttons and texts are visible, and
 * every onResume reloads the shop's account, phone and delivery figures through
 * http_getShoppingFee. Button clicks set the shared type and pay_type fields, and delect() turns
 * type into a confirmation dialog whose confirm view starts the matching request. Successful
 * requests post a MessageEvent on EventBus, and a 501 code in any response clears the saved token
 * and opens LoginActivity.
 */
package com.next.lbsupermarket.personal_center.my_order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Talrovan.FamilyU.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.lbsupermarket.BigImageActivityV2;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.AliPayBean;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.MessageEvent;
import com.next.lbsupermarket.bean.MyOrderDetailsBean;
import com.next.lbsupermarket.bean.ShoppingFreeBean;
import com.next.lbsupermarket.bean.WeiXinBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MyDialog;
import com.next.lbsupermarket.utils.OnSingleClickListener;
import com.next.lbsupermarket.utils.PicturePreviewUtil;
import com.next.lbsupermarket.utils.SmallUtil;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.next.lbsupermarket.utils.pictureselector.FullyGridLayoutManager;
import com.next.lbsupermarket.utils.pictureselector.GlideEngine;
import com.next.lbsupermarket.utils.pictureselector.GridImageAdapter;
import com.next.lbsupermarket.utils.pictureselector.ImageCacheUtils;
import com.next.lbsupermarket.utils.progressDialog.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views come from the layout named by getLayoutId and are bound through the ButterKnife fields
 * below. initEventAndData dereferences mMyOrderDetailsBean, which only onViewCreated assigns, so
 * onViewCreated must run first.
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Order-level record, the first element of the intent's beanList. Status texts, prices,
     * address, delivery mode, invoice answer, pay type and the id sent with every request are all
     * read from it.
     */
    MyOrderDetailsBean mMyOrderDetailsBean;
    @BindView(R.id.create_time)
    TextView create_time;

    @BindView(R.id.constraint2)
    ConstraintLayout constraint2;
    @BindView(R.id.constraint35)
    ConstraintLayout constraint35;
    @BindView(R.id.beizhun)
    CardView beizhun;
    @BindView(R.id.cardview_daifukuan)
    CardView cardview_daifukuan;
    @BindView(R.id.cardview32)
    CardView cardview32;
    @BindView(R.id.cardview_bianhao)
    CardView cardview_bianhao;
    @BindView(R.id.cardview_zhifu)
    CardView cardview_zhifu;
    @BindView(R.id.cardview_fapiao)
    CardView cardview_fapiao;
    @BindView(R.id.ziti_xianxia)
    CardView ziti_xianxia;

    @BindView(R.id.sure2)
    LinearLayout sure2;
    @BindView(R.id.marquee_tv)
    TextView marquee_tv;
    // 地址
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.address_str)
    TextView address_str;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.peisong_price)
    TextView peisong_price;
    @BindView(R.id.peisong_price2)
    TextView peisong_price2;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.price3)
    TextView price3;
    @BindView(R.id.yuan1)
    TextView yuan1;
    @BindView(R.id.yuan2)
    TextView yuan2;

    // 定制参数
    @BindView(R.id.yontu3)
    TextView yontu3;
    @BindView(R.id.hejin3)
    TextView hejin3;
    @BindView(R.id.text_num3)
    TextView text_num3;
    @BindView(R.id.zhuangtai3)
    TextView zhuangtai3;
    @BindView(R.id.text_juanxin3)
    TextView text_juanxin3;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.shifou3)
    TextView shifou3;
    @BindView(R.id.peisongfangshi3)
    TextView peisongfangshi3;


    @BindView(R.id.delete)
    Button delete; //删除订单
    @BindView(R.id.zaici)
    Button zaici;   //再次购买
    @BindView(R.id.fukuan)
    Button fukuan;  //付款
    @BindView(R.id.lianxishangjia)
    Button lianxishangjia; //联系店铺
    @BindView(R.id.quxiaodingdan)
    Button quxiaodingdan;  //取消订单
    @BindView(R.id.querenshouhuo)
    Button querenshouhuo;  //确认收货
    /**
     * Goods list filled by adapter(). It is separate from mRecyclerView, which holds the grid of
     * proof images to upload.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.last3)
    TextView last3;
    @BindView(R.id.shifou)
    TextView shifou;
    @BindView(R.id.shifou2)
    TextView shifou2;
    @BindView(R.id.zhifu)
    TextView zhifu;
    @BindView(R.id.orderno)
    TextView orderno; //订单编号
    /**
     * Shown by every flag branch, so this block is visible in all known states.
     */
    @BindView(R.id.constraint21)
    ConstraintLayout constraint21;

    @BindView(R.id.danjuanchangdu3)
    TextView danjuanchangdu3;
    @BindView(R.id.kuandu3)
    TextView kuandu3;
    @BindView(R.id.houdu3)
    TextView houdu3;

    @BindView(R.id.pay_img)
    RoundedImageView pay_img; // 支付凭证


    // ziti_xianxia
    @BindView(R.id.duihao3)
    ImageView duihao3;
    @BindView(R.id.duihao31)
    ImageView duihao31;
    @BindView(R.id.duihao32)
    ImageView duihao32; // 线下支付
    @BindView(R.id.zhanghu_name)
    TextView zhanghu_name;
    @BindView(R.id.zhanghu_bank)
    TextView zhanghu_bank;
    @BindView(R.id.zhanghu_card)
    TextView zhanghu_card;

    @BindView(R.id.image)
    ImageView image;   // 状态图片
    @BindView(R.id.stype)
    TextView stype;  //状态


    /**
     * Proof image grid, set up only by initWidget. It is configured for flags 0, 1 and 111 and
     * again when the buy-again button is tapped.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView; // 展示图片列表

    /**
     * Status code from the intent's "flag" extra, 0 when the extra is absent. Each of 0, 1, 111
     * and 2 to 17 selects exactly one branch in initEventAndData. Any other value runs no branch,
     * so every view keeps its layout default.
     */
    private int flag = 0;
    @BindView(R.id.tv_my_order_detail_text)
    TextView tv_my_order_detail_text;
    @BindView(R.id.iv_my_order_detail_img)
    ImageView iv_my_order_detail_img;
    @BindView(R.id.rl_my_order_detail_img)
    RelativeLayout rl_my_order_detail_img;
    @BindView(R.id.ll_my_order_detail_text)
    LinearLayout ll_my_order_detail_text;
    @BindView(R.id.rl_my_order_detail_param)
    ConstraintLayout rl_my_order_detail_param;

    /**
     * All items of the order as passed in the intent. adapter() lists every one of them, while
     * only index 0 feeds the header fields. onViewCreated replaces this whole list, so the empty
     * list built here lasts only until then.
     */
    private List<MyOrderDetailsBean> mList = new ArrayList<>();
    /**
     * Used only to parse the getShoppingFee response, first as a plain map and then as
     * ShoppingFreeBean.
     */
    private Gson gson = new Gson();
    /**
     * Selects which confirmation delect() builds: 0 delete, 1 cancel, 2 confirm receipt, 3 pay.
     * Each action button sets it right before calling delect(), and delect() reads it once while
     * wiring the dialog.
     */
    private int type = 0;
    /**
     * Shop phone taken from the getShoppingFee response and dialled by the contact button. It
     * stays empty until that request succeeds, so a tap before then passes an empty number.
     */
    private String phone = "";
    /**
     * Chosen payment method: "1" Alipay, "2" WeChat, "3" offline proof upload. The three tick
     * icons set it, and the buy-again button forces it to "3". While it is empty the pay button
     * only shows a toast and opens no dialog.
     */
    private String pay_type = "";

    @Override
    protected void onViewCreated() {
        // The view revealed by the offline tick starts hidden. Only the offline tick, the
        // buy-again button and the branches for flags 7 and 8 make it visible again.
        ziti_xianxia.setVisibility(View.GONE);
        // The cast is unchecked, so the extra must be a serializable List of MyOrderDetailsBean. A
        // missing extra gives null and an empty list has no index 0. Either case fails on the next
        // line, before any view is filled.
        mList = (List<MyOrderDetailsBean>) getIntent().getSerializableExtra("beanList");
        mMyOrderDetailsBean = mList.get(0);
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the shop account, the phone number and the
        // delivery or pickup figures are fetched again each time the activity resumes.
        super.onResume();
        http_getShoppingFee();
    }

    /**
     * Spinner shown around the delete, cancel, receipt and proof-upload requests. The two online
     * pay callbacks only dismiss it.
     */
    private EasyProgressDialog easyProgressDialog;
    private LoadingDialog ld;

    @Override
    protected void initEventAndData() {
        // Must exist before any button can start a request, because every request callback
        // dismisses it.
        easyProgressDialog = new EasyProgressDialog(this);
        flag = getIntent().getIntExtra("flag", 0);
        // Chooses how the order's requirement is shown: 1 the parameter block, 2 a free-text
        // block, 3 an image. Each branch makes exactly one of the three containers visible. Any
        // other value leaves all three as the layout sets them.
        if (mMyOrderDetailsBean.getDest_type() == 1) {
            //参数模式
            rl_my_order_detail_param.setVisibility(View.VISIBLE);
            ll_my_order_detail_text.setVisibility(View.GONE);
            rl_my_order_detail_img.setVisibility(View.GONE);
        } else if (mMyOrderDetailsBean.getDest_type() == 2) {
            //文字描述模式
            rl_my_order_detail_param.setVisibility(View.GONE);
            ll_my_order_detail_text.setVisibility(View.VISIBLE);
            rl_my_order_detail_img.setVisibility(View.GONE);
            tv_my_order_detail_text.setText(mMyOrderDetailsBean.getOrder_need_txt());
        } else if (mMyOrderDetailsBean.getDest_type() == 3) {
            //图片模式
            rl_my_order_detail_param.setVisibility(View.GONE);
            ll_my_order_detail_text.setVisibility(View.GONE);
            rl_my_order_detail_img.setVisibility(View.VISIBLE);
            // Loads the requirement image with bannerzanwei2 as the placeholder. Tapping the image
            // opens BigImageActivityV2 with the same URL and a fixed title.
            new GlideUtils().loadImg(this, mMyOrderDetailsBean.getOrder_need_img(),
                    iv_my_order_detail_img, R.mipmap.bannerzanwei2);
            iv_my_order_detail_img.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(OrderDetailsActivity.this, BigImageActivityV2.class);
                    intent.putExtra("title", "图片详情");
                    intent.putExtra("imageUrl", mMyOrderDetailsBean.getOrder_need_img());
                    startActivity(intent);
                }
            });
        }


        // Unpaid order in the goods-list form. The goods list, the cardview_daifukuan address card
        // and the pay-method card are shown, with pay, contact and cancel buttons. initWidget
        // prepares the proof grid here because choosing the offline tick needs it.
        if (flag == 0) {
            image.setBackgroundResource(R.mipmap.qian2);
            stype.setText("待付款");
            constraint21.setVisibility(View.VISIBLE); // 购买产品 信息
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.VISIBLE); //地址信息
            constraint2.setVisibility(View.GONE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE); //订单编号 create_time
            cardview_zhifu.setVisibility(View.VISIBLE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.VISIBLE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.VISIBLE); //取消订单
            querenshouhuo.setVisibility(View.GONE);
            pay_img.setVisibility(View.GONE);

            initWidget(); // 初始化上传 凭证
            notice.setText(mMyOrderDetailsBean.getNotice());
            price3.setText(mMyOrderDetailsBean.getSprice());
            // Invoice_id "0" means no invoice, and any other non-null value means yes. A null
            // value leaves the layout text in place. The same test recurs in every branch and
            // writes to shifou, shifou2 or shifou3, depending on which card that branch uses.
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou2.setText("否");
                } else {
                    shifou2.setText("是");
                }
            }
            adapter();
            // The order number and creation time are shown with fixed prefixes and the bean values
            // as given. Every branch repeats this.
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
            //上传凭证
            ImageLoader.defaultWith(this, mMyOrderDetailsBean.getPay_img(), pay_img);
        }

        // Awaiting shop review, in the form that shows cardview32 with the custom parameters
        // instead of the goods list. Calling setSelected(true) is what lets a single-line marquee
        // TextView start scrolling. Only the contact and cancel buttons are offered here, and pay
        // stays hidden.
        if (flag == 1) { //待商家审核 返图
            marquee_tv.setVisibility(View.VISIBLE);
            marquee_tv.setSelected(true);

            image.setBackgroundResource(R.mipmap.qian2);
            stype.setText("等待商家审核");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.GONE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.VISIBLE); //   支付信息
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.VISIBLE);  //发票信息
            quxiaodingdan.setVisibility(View.VISIBLE);
            querenshouhuo.setVisibility(View.GONE);
            initWidget();
            pay_img.setVisibility(View.GONE);
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());

            // Each parameter is the bean value with a unit appended by string concatenation, e.g.
            // thickness 0.05 shows "0.05mm", length 500 shows "500m" and weight 20 shows "20公斤".
            // The same eight assignments recur in every branch that shows cardview32, except the
            // branch for flag 8.
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            notice.setText(mMyOrderDetailsBean.getNotice());
            // Self_mention "0" means shop delivery and "1" means self pickup. Null or any other
            // value leaves peisongfangshi3 unchanged.
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou2.setText("否");
                    shifou3.setText("否");
                } else {
                    shifou2.setText("是");
                    shifou3.setText("是");
                }
            }
            // Written as the bean gives it, with no date formatting.
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
        }


        // Laid out like flag 1 with two differences: the status text, and the pay button, which is
        // shown here. initWidget prepares the proof grid so that the offline tick can be used.
        if (flag == 111) { //等待买家付款 返图
            marquee_tv.setVisibility(View.VISIBLE);
            marquee_tv.setSelected(true);

            image.setBackgroundResource(R.mipmap.qian2);
            stype.setText("等待买家付款");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.GONE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.VISIBLE); //   支付信息
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.VISIBLE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.VISIBLE);  //发票信息
            quxiaodingdan.setVisibility(View.VISIBLE);
            querenshouhuo.setVisibility(View.GONE);
            initWidget();
            pay_img.setVisibility(View.GONE);
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());

            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            notice.setText(mMyOrderDetailsBean.getNotice());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou2.setText("否");
                    shifou3.setText("否");
                } else {
                    shifou2.setText("是");
                    shifou3.setText("是");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
        }

        // Offline payment under review, goods-list form. constraint2 replaces the address card and
        // the pay-method card, and only the contact button remains. order_price shows the total
        // from getSprice, and zhifu names the method recorded on the order.
        if (flag == 2) { // 线下审核中
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("线下支付审核中");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            // pay_type is compared without a null check in this and every later branch. The codes
            // are "1" for Alipay, "2" for WeChat and "3" for offline (as the pay buttons send them),
            // and other values leave zhifu unchanged.
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Awaiting delivery, goods-list form. The views and buttons are the same as for flag 2;
        // only the status icon and text differ.
        if (flag == 3) { //待配送
            image.setBackgroundResource(R.mipmap.daipeisong);
            stype.setText("待配送");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Awaiting delivery in the parameter form. cardview32 is filled with the custom
        // parameters, the delivery mode and the arrival time, and the goods list stays hidden.
        // constraint2 is still shown, with shifou and order_price filled as for flag 3.
        if (flag == 4) { //待配送 返图
            image.setBackgroundResource(R.mipmap.daipeisong);
            stype.setText("待配送");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // In delivery, goods-list form. It differs from flag 3 by the confirm-receipt button, the
        // only button here that changes the order.
        if (flag == 5) {  //配送中
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("配送中");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.VISIBLE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // In delivery, parameter form, with confirm receipt. constraint2 and cardview32 are both
        // shown, so the invoice answer goes to shifou and again to shifou2 and shifou3. notice is
        // set twice with the same value.
        if (flag == 6) {  //配送中 返图
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("配送中");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.VISIBLE);
            notice.setText(mMyOrderDetailsBean.getNotice());

            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            notice.setText(mMyOrderDetailsBean.getNotice());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou2.setText("否");
                    shifou3.setText("否");
                } else {
                    shifou2.setText("是");
                    shifou3.setText("是");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Self pickup, goods-list form, with confirm receipt. It also shows ziti_xianxia, the same
        // view the offline tick reveals.
        if (flag == 7) {  //自提
            image.setBackgroundResource(R.mipmap.zthwt);
            stype.setText("自提货物");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.VISIBLE);
            ziti_xianxia.setVisibility(View.VISIBLE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }

        // Self pickup, parameter form. cardview32 and ziti_xianxia are shown, but unlike the other
        // parameter-form branches this one writes none of the cardview32 parameter fields, so they
        // keep their layout text.
        if (flag == 8) {  //自提 返图
            image.setBackgroundResource(R.mipmap.zthwt);
            stype.setText("自提货物");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.VISIBLE);
            ziti_xianxia.setVisibility(View.VISIBLE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Completed, goods-list form. Contact and delete are offered; pay, cancel and receipt are
        // not.
        if (flag == 9) {  //订单已完成
            image.setBackgroundResource(R.mipmap.ddt);
            stype.setText("订单已完成");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Completed, parameter form. The buttons are the same as for flag 9, and cardview32 is
        // filled with the parameters, delivery mode and arrival time.
        if (flag == 10) {  //订单已完成
            image.setBackgroundResource(R.mipmap.ddt);
            stype.setText("订单已完成");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }

        // Cancelled, goods-list form. Only delete is offered, and the contact button is hidden
        // too. This is the same button set that httpCancellationOrder switches to after a
        // successful cancel.
        if (flag == 13) {  //订单已取消
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("订单已取消");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }

        // Cancelled, parameter form. Unlike flag 13 it hides constraint2 as well, yet it still
        // writes shifou, order_price and zhifu.
        if (flag == 14) {  //订单已取消
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("订单已取消");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.GONE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            // 支付类型
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Rejected, goods-list form. The views and buttons are the same as for flag 13; only the
        // status text differs.
        if (flag == 11) {  //被驳回订单
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("被驳回订单");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Rejected, parameter form. It is laid out like flag 14, with constraint2 hidden and only
        // delete offered.
        if (flag == 12) {  //被驳回订单
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("被驳回订单");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.GONE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE);
            lianxishangjia.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Offline payment not accepted, goods-list form. Buy again, contact and delete are
        // offered. Buy again does not create a new order: it turns this screen back into the
        // offline payment form for the same order id.
        if (flag == 15) {  // 线下支付未通过
            image.setBackgroundResource(R.mipmap.xxzfwt);
            stype.setText("线下支付未通过");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.GONE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.VISIBLE); // 再次购买
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            adapter();
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Offline payment not accepted, parameter form. The buttons match flag 15, and cardview32
        // is filled like the other parameter-form states.
        if (flag == 16) {  // 线下支付未通过
            image.setBackgroundResource(R.mipmap.xxzfwt);
            stype.setText("线下支付未通过");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.VISIBLE); // 再次购买
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // Offline payment under review, parameter form, the counterpart of flag 2. Only contact is
        // offered. The parameters are filled after the price and pay type, but in the same way as
        // the other parameter-form states.
        if (flag == 17) {  //线下支付审核中
            image.setBackgroundResource(R.mipmap.bbh);
            stype.setText("线下支付审核中");
            constraint21.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            beizhun.setVisibility(View.VISIBLE);
            cardview_daifukuan.setVisibility(View.GONE);
            constraint2.setVisibility(View.VISIBLE);
            cardview32.setVisibility(View.VISIBLE);
            cardview_bianhao.setVisibility(View.VISIBLE);
            cardview_zhifu.setVisibility(View.GONE);
            sure2.setVisibility(View.VISIBLE);
            fukuan.setVisibility(View.GONE);
            zaici.setVisibility(View.GONE); // 再次购买
            lianxishangjia.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cardview_fapiao.setVisibility(View.GONE);
            quxiaodingdan.setVisibility(View.GONE);
            querenshouhuo.setVisibility(View.GONE);
            notice.setText(mMyOrderDetailsBean.getNotice());
            if (mMyOrderDetailsBean.getInvoice_id() != null) {
                if (mMyOrderDetailsBean.getInvoice_id().equals("0")) {
                    shifou.setText("否");
                } else {
                    shifou.setText("是");
                }
            }
            order_price.setText(mMyOrderDetailsBean.getSprice());
            if (mMyOrderDetailsBean.getPay_type().equals("1")) {
                zhifu.setText("支付宝");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("2")) {
                zhifu.setText("微信");
            }
            if (mMyOrderDetailsBean.getPay_type().equals("3")) {
                zhifu.setText("线下");
            }
            houdu3.setText(mMyOrderDetailsBean.getDingzhi_houdu() + "mm");
            danjuanchangdu3.setText(mMyOrderDetailsBean.getDingzhi_mi() + "m");
            kuandu3.setText(mMyOrderDetailsBean.getDingzhi_kuandu() + "mm");
            yontu3.setText(mMyOrderDetailsBean.getDingzhi_yongtu());
            hejin3.setText(mMyOrderDetailsBean.getDingzhi_hejin());
            text_num3.setText(mMyOrderDetailsBean.getDingzhi_gongjin() + "公斤");
            zhuangtai3.setText(mMyOrderDetailsBean.getDingzhi_zhuangtai());
            text_juanxin3.setText(mMyOrderDetailsBean.getDingzhi_juanxin());
            if (mMyOrderDetailsBean.getSelf_mention() != null) {
                if (mMyOrderDetailsBean.getSelf_mention().equals("0")) {
                    peisongfangshi3.setText("商家配送");
                }
                if (mMyOrderDetailsBean.getSelf_mention().equals("1")) {
                    peisongfangshi3.setText("自提");
                }
            }
            last3.setText(mMyOrderDetailsBean.getArrival_time()); //到货时间
            orderno.setText("订单编号:" + mMyOrderDetailsBean.getOrderno());
            create_time.setText("创建时间:" + mMyOrderDetailsBean.getCreate_time());
        }
        // The uploaded offline proof in the order card of every state that shows it; none, no box.
        if (pay_img.getVisibility() == View.VISIBLE) {
            // Only the branches for flags 0, 1 and 111 set pay_img's visibility, and all three set
            // it to GONE. So this block acts only for other flags, and only when the layout leaves
            // the view visible. TextUtils.isEmpty is true for both null and an empty string.
            if (TextUtils.isEmpty(mMyOrderDetailsBean.getPay_img())) {
                pay_img.setVisibility(View.GONE);
            } else {
                ImageLoader.defaultWith(this, mMyOrderDetailsBean.getPay_img(), pay_img);
            }
        }
    }

    /**
     * One ButterKnife handler for all bound buttons. The three tick icons act as a radio group,
     * each resetting the other two images. The action buttons only set type and hand off to
     * delect(), so nothing is sent until the dialog is confirmed.
     */
    @OnClick({R.id.sure_shopping_img_back, R.id.duihao3, R.id.duihao31, R.id.duihao32, R.id.delete
            , R.id.lianxishangjia, R.id.quxiaodingdan, R.id.querenshouhuo, R.id.fukuan, R.id.zaici})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_shopping_img_back:
                this.finish();
                break;
            case R.id.delete:
                type = 0;
                delect();
                break;
            case R.id.duihao3:
                duihao3.setBackgroundResource(R.mipmap.duihao);
                duihao31.setBackgroundResource(R.mipmap.duihaohui);
                duihao32.setBackgroundResource(R.mipmap.duihaohui);
                // Choosing Alipay or WeChat hides the offline view again; only the offline tick
                // shows it.
                ziti_xianxia.setVisibility(View.GONE);
                pay_type = "1";
                break;
            case R.id.duihao31:
                duihao3.setBackgroundResource(R.mipmap.duihaohui);
                duihao31.setBackgroundResource(R.mipmap.duihao);
                duihao32.setBackgroundResource(R.mipmap.duihaohui);
                ziti_xianxia.setVisibility(View.GONE);
                pay_type = "2";
                break;
            case R.id.duihao32: //线下支付
                duihao3.setBackgroundResource(R.mipmap.duihaohui);
                duihao31.setBackgroundResource(R.mipmap.duihaohui);
                duihao32.setBackgroundResource(R.mipmap.duihao);
                ziti_xianxia.setVisibility(View.VISIBLE);
                pay_type = "3";
                break;
            case R.id.fukuan:  //付款
                type = 3;
                // Without a tick, no dialog opens. pay_type is not cleared after a payment
                // attempt, so a second tap on pay reuses the last choice.
                if (TextUtils.isEmpty(pay_type)) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                delect();
                break;
            case R.id.lianxishangjia: // 联系商家
                // phone is whatever the last successful getShoppingFee response supplied.
                // SmallUtil receives it together with this activity for the call-permission
                // request.
                SmallUtil.requestCallPermission(this, phone);
                break;
            case R.id.zaici:  // 再次购买
                // Buy again reuses this order. It forces offline payment and rebuilds the proof
                // grid over the existing selectList. It then swaps the buy-again button for pay,
                // hides the old proof image and shows the offline view.
                pay_type = "3";
                initWidget();
                zaici.setVisibility(View.GONE);
                fukuan.setVisibility(View.VISIBLE);
                pay_img.setVisibility(View.GONE);
                ziti_xianxia.setVisibility(View.VISIBLE);
                break;
            case R.id.querenshouhuo:   //确定收货
                type = 2;
                delect();
                break;
            case R.id.quxiaodingdan: // 取消订单
                type = 1;
                delect();
                break;
        }
    }


    /**
     * Binds every item of mList into the goods RecyclerView using item_orderdetails rows: image,
     * name, spec name, spec total, and "x" followed by the quantity, e.g. 3 shows "x3". Each
     * goods-list branch calls it once, and each call sets a new adapter and LinearLayoutManager.
     */
    private void adapter() {

        CommonAdapter adapter =
                new CommonAdapter<MyOrderDetailsBean>(this, R.layout.item_orderdetails, mList) {
                    @Override
                    protected void convert(ViewHolder holder, MyOrderDetailsBean bean, int position) {

                        RoundedImageView imageView = holder.getConvertView().findViewById(R.id.image);
                        // Appending "" turns the image value into a String before it is handed to
                        // ImageLoader.
                        ImageLoader.defaultWith(OrderDetailsActivity.this, bean.getGoods_img() + "", imageView);

                        holder.setText(R.id.name, bean.getName());
                        holder.setText(R.id.spec_name, bean.getSpec_name());
                        holder.setText(R.id.price1, bean.getSpec_total());
                        holder.setText(R.id.spec_num, "x" + bean.getSpec_num());

                    }
                };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds and shows a confirmation dialog from the delect layout, with its prompt and confirm
     * action chosen by type. Each confirm handler starts its request and dismisses the dialog
     * straight away, without waiting for the result. The diss view only dismisses. A type outside
     * 0 to 3 leaves the confirm view with no listener.
     */
    private void delect() {
        View view = View.inflate(OrderDetailsActivity.this, R.layout.delect, null);
        MyDialog dialog = new MyDialog(OrderDetailsActivity.this, 0, 0, view, R.style.DialogTheme);
 
        TextView sure = view.findViewById(R.id.sure);
        TextView text = view.findViewById(R.id.text);

        if (type == 0) {
            text.setText("是否删除订单");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpDelect();
                    dialog.dismiss();
                }
            });
        }
        if (type == 1) {
            text.setText("是否取消订单");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpCancellationOrder();
                    dialog.dismiss();
                }
            });
        }
        if (type == 2) {
            text.setText("是否确认收货");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpConfirmationReceipt();
                    dialog.dismiss();
                }
            });
        }

        if (type == 3) {
            text.setText("是否确认付款");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pay_type is read when the confirm view is tapped, not when the dialog was
                    // built. For "3", httpeditPayImg can still refuse when no image was picked; it
                    // shows a toast and the dialog closes anyway.
                    if (pay_type.equals("1"))
                        http_zhifubao();
                    if (pay_type.equals("2"))
                        http_weiixn();
                    if (pay_type.equals("3"))
                        httpeditPayImg();
                    dialog.dismiss();
                }
            });
        }
        TextView diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
 
        dialog.show();
    }

    /**
     * Posts with no parameters and fills the shop account fields, phone and the price and address
     * fields. The response is parsed twice: first as a generic map only to read code, then, on
     * success, as ShoppingFreeBean. onError is empty, so a failed request leaves those fields as
     * they were.
     */
    private void http_getShoppingFee() {
        OkHttpUtils.post().url(ApplicationValues.URL + "Goods/getShoppingFee")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Malformed JSON makes fromJson throw inside this callback. A null map leaves code
                // empty, so neither branch below runs.
                HashMap<String, Object> hashMap
                        = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                // gson 将数字解析为 Double，code 形如 "200.0"
                String code = "";
                if (hashMap != null) {
                    if (hashMap.get("code") != null) {
                        code = hashMap.get("code").toString();
                    }
                }


                // Both checks must pass: the map form gives the text "200.0", and the typed bean
                // then confirms the int code 200 before its data is read.
                if (code.equals("200.0")) {
                    ShoppingFreeBean shoppingFreeBean = gson.fromJson(response, new TypeToken<ShoppingFreeBean>() {
                    }.getType());

                    if (shoppingFreeBean.code == 200) {
                        zhanghu_name.setText(shoppingFreeBean.data.name + "");
                        zhanghu_card.setText(shoppingFreeBean.data.number + "");
                        zhanghu_bank.setText(shoppingFreeBean.data.bank + "");
                        // Stored for the contact button; the + "" turns a missing value into text
                        // rather than leaving null.
                        phone = shoppingFreeBean.data.Phone + "";
                        // Shop delivery: both fee views show peisongfei, the address card shows
                        // the buyer's name, phone, and address plus two spaces plus city, and
                        // yunfei shows the fee with a ¥ prefix.
                        if ("0".equals(mMyOrderDetailsBean.getSelf_mention())) {
                            peisong_price2.setText(mMyOrderDetailsBean.getPeisongfei() + "");
                            peisong_price.setText(mMyOrderDetailsBean.getPeisongfei() + "");
                            Double sprice = Double.valueOf(mMyOrderDetailsBean.getSprice());
                            Double peisongfei = Double.valueOf(mMyOrderDetailsBean.getPeisongfei() + "");
                            // Goods subtotal is the total minus the fee. For example, sprice
                            // "105.5" and fee 5 give 100.5, which "##0.00" shows as "100.50", and
                            // 0.5 shows as "0.50" because the leading zero is kept. Non-numeric
                            // text in either value makes Double.valueOf throw.
                            Double goodsPrice = sprice - peisongfei;
                            DecimalFormat df = new DecimalFormat("##0.00");
                            price2.setText(df.format(goodsPrice));
                            name2.setText(mMyOrderDetailsBean.getAddress_name());
                            address_phone.setText(mMyOrderDetailsBean.getAddress_phone());
                            address_str.setText(mMyOrderDetailsBean.getAddress_str() + "  " + mMyOrderDetailsBean.getAddress_city());
                            yunfei.setText("¥" + mMyOrderDetailsBean.getPeisongfei());
                        }
                        // Self pickup shows "自提" in both fee views, hides yuan1 and yuan2, uses
                        // the whole total as price2, and fills the address card with the shop's
                        // own name, phone and address from the response.
                        if ("1".equals(mMyOrderDetailsBean.getSelf_mention())) {
                            peisong_price2.setText("自提");
                            peisong_price.setText("自提");
                            yuan1.setVisibility(View.GONE);
                            yuan2.setVisibility(View.GONE);
                            price2.setText(mMyOrderDetailsBean.getSprice());
                            name2.setText(shoppingFreeBean.data.name);
                            address_phone.setText(shoppingFreeBean.data.Phone);
                            address_str.setText(shoppingFreeBean.data.address + "");
                        }
                    }
                }
                // Reached only with a non-null map, since code stays empty otherwise. A 501 shows
                // msg, clears the token in the "login" preferences, calls ActivityUtil.exit(),
                // opens LoginActivity and finishes. The response handlers below repeat the same
                // sequence.
                if (code.equals("501.0")) {
                    ToastUtil.show(hashMap.get("msg") + "");
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    // 删除订单
    private void httpDelect() {
        // Deletes the order, sending its id as a string. On success it shows a toast, posts
        // MessageEvent("", 0) for listeners and closes the screen. Retrofit gives a null body for
        // non-2xx replies, and then only the spinner is dismissed, with no message.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteOrder(ApplicationValues.token, mMyOrderDetailsBean.getId() + "").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(retrofit2.Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.show(bean.msg);
                    EventBus.getDefault().post(new MessageEvent("", 0));
                    finish();
                } else {
                    ToastUtil.show(bean.msg);
                }

                // Code 501 also falls into the else above, so its message is toasted there and
                // again here before the login redirect.
                if (bean.code == 501) {
                    ToastUtil.show(bean.msg);
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Cancels the order. Unlike delete and receipt, it keeps the screen open and switches the
     * buttons in place: delete shown; cancel, pay and contact hidden. The status icon and text
     * stay as they were.
     */
    private void httpCancellationOrder() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().CancellationOrder(ApplicationValues.token, mMyOrderDetailsBean.getId() + "").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(retrofit2.Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.show(bean.msg);
                    // Posted before the buttons change, so a listening order list can refresh
                    // while this screen stays open.
                    EventBus.getDefault().post(new MessageEvent("", 0));

                    // 取消订单 成功
                    quxiaodingdan.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                    fukuan.setVisibility(View.GONE);
                    lianxishangjia.setVisibility(View.GONE);
                } else {
                    ToastUtil.show(bean.msg);
                }

                if (bean.code == 501) {

                    ToastUtil.show(bean.msg);
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    // 确认收货
    private void httpConfirmationReceipt() {

        // Confirms receipt. Success posts the refresh event and closes the screen, the same way
        // httpDelect does.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().ConfirmationReceipt(ApplicationValues.token, mMyOrderDetailsBean.getId() + "").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(retrofit2.Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.show(bean.msg);
                    EventBus.getDefault().post(new MessageEvent("", 0));
                    finish();
                } else {
                    ToastUtil.show(bean.msg);
                }

                if (bean.code == 501) {
                    ToastUtil.show(bean.msg);
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    // 上传支付凭证
    private void httpeditPayImg() {
        // Uploads the first picked image as offline payment proof, with the token and order id as
        // text parts. When nothing was picked, no request is made and no spinner is shown.
        if (selectList.size() == 0) {
            ToastUtil.show("请上传图片");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            File file;
            // realPath is used when present; when it is null or empty, the picker's path is used
            // instead.
            if (media.getRealPath() == null || media.getRealPath().isEmpty()) {
                file = new File(media.getPath());
            } else {
                file = new File(media.getRealPath());
            }
            // Retrofit builds each part-map header as form-data; name="KEY". The quotes embedded
            // in this key therefore produce name="pay_img"; filename="icon.png", and the server
            // receives a file field pay_img named icon.png whatever the local file is called.
            map.put("pay_img\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        map.put("id", Http.toRequestBodyOfText(mMyOrderDetailsBean.getId() + ""));
        Http.getHttpService().editPayImg(map).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(retrofit2.Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.show(bean.msg + "");
                    EventBus.getDefault().post(new MessageEvent("", 0));
                    finish();
                } else {
                    ToastUtil.show(bean.msg + "");
                }

                // Unlike the other handlers, this 501 block shows no toast of its own and relies
                // on the else toast above for the message before redirecting.
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();

            }
        });
    }

    /**
     * Current picker popup. closePopupWindow sets it back to null after dismissing it.
     */
    private PopupWindow pop;
    /**
     * At most one proof image; the value goes both to the grid's limit and to the album picker.
     */
    private int maxSelectNum = 1;
    /**
     * Proof-grid adapter, distinct from the adapter() method. onActivityResult uses it, which
     * works because the picker is reachable only through this grid's add tile, and initWidget
     * installs both together.
     */
    private GridImageAdapter adapter;
    /**
     * Picked images, shared by the grid, onActivityResult and httpeditPayImg. This class only
     * appends to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The grid's add tile calls this to open the album/camera popup.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            showPop();
        }
    };

    /**
     * 初始化图片 上传控件
     */
    private void initWidget() {
        // Sets up a three-column grid. Each call replaces the adapter but passes the same
        // selectList, so earlier picks stay visible. Tapping a picked image opens a preview at
        // that position, and only when the list is non-empty.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                new PicturePreviewUtil(this).externalPicturePreview(this, position, selectList);
            }
        });
    }


    /**
     * 显示选择对话框
     */
    private void showPop() {
        // Bottom sheet with album, camera and cancel options. The window is dimmed to alpha 0.5
        // while it is showing, and the dismiss listener restores alpha 1. Both an outside tap and
        // closePopupWindow therefore undo the dimming.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击空白处时，隐藏掉pop窗口
        pop.setOutsideTouchable(true);
        //设置点击窗口外边窗口消失
        pop.setFocusable(true);
        //设置Pop窗口背景亮度;   0(完全黑暗) - 1(高亮)
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5F;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1F;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置pop窗口显示的位置;parent：PopupWindow的父View
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Album: images only, from one up to maxSelectNum, four per row, compressed.
                    case R.id.tv_album:
                        // Request code CHOOSE_REQUEST is the one onActivityResult matches. Gallery and camera
                        // both return through it.
                        PictureSelector.create(OrderDetailsActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .loadCacheResourcesCallback((context, url) -> {
                                    // Lets the picker use a locally cached copy of a remote image
                                    // when ImageCacheUtils finds one.
                                    File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
                                    if (null != cacheFile) {
                                        return cacheFile.getAbsolutePath();
                                    }
                                    return "";
                                })
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量

                                .imageSpanCount(4)// 每行显示个数
                                .compress(true)//是否压缩
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.SINGLE
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        // Camera capture returns through the same request code as the album; no
                        // compression is requested on this path.
                        PictureSelector.create(OrderDetailsActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .loadCacheResourcesCallback((context, url) -> {
                                    File cacheFile =
                                            ImageCacheUtils.getCacheFileTo4x(context, url);
                                    if (null != cacheFile) {
                                        return cacheFile.getAbsolutePath();
                                    }
                                    return "";
                                })
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                    default:
                        break;
                }
                // Runs after every option, cancel included, so the popup closes as soon as a
                // picker starts.
                closePopupWindow();
            }
        };

        //添加按钮的监听;
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭popwindow
     */
    public void closePopupWindow() {
        // The guard makes a second call, or a call after an outside tap already dismissed the
        // popup, do nothing. Clearing pop lets showPop build a fresh window next time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {

                    // Results are appended rather than substituted, so picking again adds to
                    // earlier picks, while httpeditPayImg sends only index 0. A cancelled picker
                    // returns another result code, and nothing changes.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
 
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }

    }

    //     微信支付
    private void http_weiixn() {
        // Asks the server for WeChat prepay parameters for this order and hands them to EasyPay.
        // Success posts the refresh event and closes the screen. Failure or cancel only shows a
        // toast, so the buyer can retry from the same screen.
        Http.getHttpService().wePay(ApplicationValues.token,
                mMyOrderDetailsBean.getId()).enqueue(new Callback<WeiXinBean>() {
            @Override
            public void onResponse(retrofit2.Call<WeiXinBean> call, Response<WeiXinBean> response) {
                easyProgressDialog.dismissProgressDlg();
                WeiXinBean weiXinBean = response.body();
                if (weiXinBean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(weiXinBean));
                if (weiXinBean.code == 200) {
                    if (weiXinBean.data != null) {
                        WXPay trade = WXPay.getInstance();

                        WXPayInfoImpli info = new WXPayInfoImpli();
                        info.setAppid(ApplicationValues.appid);
                        info.setTimestamp(weiXinBean.data.timestamp + "");
                        info.setSign(weiXinBean.data.sign);
                        info.setPrepayId(weiXinBean.data.prepay_id);
                        info.setPartnerid(weiXinBean.data.mch_id);
                        // setAppid is called twice; the value from the response, set here,
                        // replaces the one from ApplicationValues.
                        info.setAppid(weiXinBean.data.appid);
                        info.setNonceStr(weiXinBean.data.nonce_str);
                        // Sign=WXPay is the fixed package value the WeChat app-payment SDK
                        // expects.
                        info.setPackageValue("Sign=WXPay");

                        EasyPay.pay(trade, OrderDetailsActivity.this, info, new IPayCallback() {
                            @Override
                            public void success() {
                                ToastUtil.show("支付成功");
                                // 刷新订单列表
                                EventBus.getDefault().post(new MessageEvent("", 0));
                                finish();
                            }

                            @Override
                            public void failed(int errorCode, String error) {
                                ToastUtil.show("支付失败");
                            }

                            @Override
                            public void cancel() {
                                ToastUtil.show("支付取消");
                            }
                        });
                    }
                } else {

                    // Any non-200 code shows the server message. A 200 without data launches
                    // nothing and shows nothing.
                    ToastUtil.makeToast(OrderDetailsActivity.this, weiXinBean.msg);

                }
                // After the message above, 501 clears the token and redirects to login, as in the
                // other handlers.
                if (weiXinBean.code == 501) {
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WeiXinBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();

                // A network failure only shows a toast. The screen and pay_type stay as they are,
                // so pay can be tapped again.
                ToastUtil.makeToast(OrderDetailsActivity.this, "网络连接失败");
            }
        });
    }

    //     支付宝支付
    private void http_zhifubao() {
        // Fetches the signed Alipay order string for this order and passes it to AliPay through
        // EasyPay. Outcome handling mirrors http_weiixn: success refreshes listeners and closes,
        // and failure or cancel only shows a toast.
        Http.getHttpService().aliPay(ApplicationValues.token,
                mMyOrderDetailsBean.getId()).enqueue(new Callback<AliPayBean>() {
            @Override
            public void onResponse(retrofit2.Call<AliPayBean> call, Response<AliPayBean> response) {
                easyProgressDialog.dismissProgressDlg();
                AliPayBean aliPayBean = response.body();
                if (aliPayBean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(aliPayBean));
                if (aliPayBean.code == 200) {
                    if (aliPayBean.data != null) {

                        AliPay trade = new AliPay();

                        AlipayInfoImpli info = new AlipayInfoImpli();
                        // Appending "" passes data on as text. A 200 with null data skips this
                        // block and shows nothing.
                        info.setOrderInfo(aliPayBean.data + "");

                        EasyPay.pay(trade, OrderDetailsActivity.this, info, new IPayCallback() {
                            @Override
                            public void success() {
                                ToastUtil.show("支付成功");
                                EventBus.getDefault().post(new MessageEvent("", 0));
                                finish();
                            }

                            @Override
                            public void failed(int errorCode, String error) {
                                ToastUtil.show("支付失败");
                            }

                            @Override
                            public void cancel() {
                                ToastUtil.show("支付取消");
                            }
                        });
                    }
                } else {

                    ToastUtil.makeToast(OrderDetailsActivity.this, aliPayBean.msg);

                }
                if (aliPayBean.code == 501) {
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    editor.putString("token", "");//清空登录token
                    editor.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    OrderDetailsActivity.this.finish();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AliPayBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();

                ToastUtil.makeToast(OrderDetailsActivity.this, "网络连接失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for the whole screen; every @BindView id above must exist in it.
        return R.layout.order_details;
    }
}
