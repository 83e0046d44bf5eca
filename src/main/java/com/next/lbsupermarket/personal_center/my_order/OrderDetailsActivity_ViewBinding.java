/*
 * Binds OrderDetailsActivity's views and click handlers using ButterKnife helpers, and unbind
 * releases them. The constructor stores most of the looked-up views in the activity's fields. Ten
 * views also get a debouncing listener that forwards to the one target.onClick, and those ten are
 * kept here as well so unbind can detach them after clearing the fields. A layout lacking any of
 * these ids, or holding a view of another type at one, makes the constructor fail on that field.
 */
package com.next.lbsupermarket.personal_center.my_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.lbsupermarket.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private OrderDetailsActivity target;

    /**
     * Only sure_shopping_img_back has no activity field. The other nine listener views are also
     * stored on the activity, but unbind clears those fields before removing the listeners, so the
     * copies held here are what it detaches.
     */
    private View sureShoppingImgBackView;
    private View duihao3View;
    private View duihao31View;
    private View duihao32View;
    private View deleteView;
    private View lianxishangjiaView;
    private View quxiaodingdanView;
    private View querenshouhuoView;
    private View fukuanView;
    private View zaiciView;

    /**
     * Must run on the main thread, since it reads the window and its views.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Convenience form that searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The form that takes a root view; every lookup below searches only under source.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Holds each clickable view between lookup, cast and listener set-up.
        View view;
        // Field-only bindings: each id must exist and be of the named class, and the first missing
        // or mistyped one stops the constructor with an error naming that field.
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
        // constraint2 and constraint35 are requested as ConstraintLayout; a different container
        // class at either id fails the cast.
        target.constraint2 = Utils.findRequiredViewAsType(source, R.id.constraint2, "field 'constraint2'", ConstraintLayout.class);
        target.constraint35 = Utils.findRequiredViewAsType(source, R.id.constraint35, "field 'constraint35'", ConstraintLayout.class);
        // Seven CardView fields, beizhun through ziti_xianxia; each of these ids must hold a
        // CardView or a subclass of it.
        target.beizhun = Utils.findRequiredViewAsType(source, R.id.beizhun, "field 'beizhun'", CardView.class);
        target.cardview_daifukuan = Utils.findRequiredViewAsType(source, R.id.cardview_daifukuan, "field 'cardview_daifukuan'", CardView.class);
        target.cardview32 = Utils.findRequiredViewAsType(source, R.id.cardview32, "field 'cardview32'", CardView.class);
        target.cardview_bianhao = Utils.findRequiredViewAsType(source, R.id.cardview_bianhao, "field 'cardview_bianhao'", CardView.class);
        target.cardview_zhifu = Utils.findRequiredViewAsType(source, R.id.cardview_zhifu, "field 'cardview_zhifu'", CardView.class);
        target.cardview_fapiao = Utils.findRequiredViewAsType(source, R.id.cardview_fapiao, "field 'cardview_fapiao'", CardView.class);
        target.ziti_xianxia = Utils.findRequiredViewAsType(source, R.id.ziti_xianxia, "field 'ziti_xianxia'", CardView.class);
        // sure2 is requested as a LinearLayout, unlike the ConstraintLayout and CardView
        // containers around it.
        target.sure2 = Utils.findRequiredViewAsType(source, R.id.sure2, "field 'sure2'", LinearLayout.class);
        // Each field from here through peisongfangshi3 is looked up as a TextView, so another
        // widget class at any of these ids fails the cast.
        target.marquee_tv = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'marquee_tv'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
        target.address_str = Utils.findRequiredViewAsType(source, R.id.address_str, "field 'address_str'", TextView.class);
        target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
        target.peisong_price = Utils.findRequiredViewAsType(source, R.id.peisong_price, "field 'peisong_price'", TextView.class);
        target.peisong_price2 = Utils.findRequiredViewAsType(source, R.id.peisong_price2, "field 'peisong_price2'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
        target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
        target.yuan1 = Utils.findRequiredViewAsType(source, R.id.yuan1, "field 'yuan1'", TextView.class);
        target.yuan2 = Utils.findRequiredViewAsType(source, R.id.yuan2, "field 'yuan2'", TextView.class);
        target.yontu3 = Utils.findRequiredViewAsType(source, R.id.yontu3, "field 'yontu3'", TextView.class);
        target.hejin3 = Utils.findRequiredViewAsType(source, R.id.hejin3, "field 'hejin3'", TextView.class);
        target.text_num3 = Utils.findRequiredViewAsType(source, R.id.text_num3, "field 'text_num3'", TextView.class);
        target.zhuangtai3 = Utils.findRequiredViewAsType(source, R.id.zhuangtai3, "field 'zhuangtai3'", TextView.class);
        target.text_juanxin3 = Utils.findRequiredViewAsType(source, R.id.text_juanxin3, "field 'text_juanxin3'", TextView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.shifou3 = Utils.findRequiredViewAsType(source, R.id.shifou3, "field 'shifou3'", TextView.class);
        target.peisongfangshi3 = Utils.findRequiredViewAsType(source, R.id.peisongfangshi3, "field 'peisongfangshi3'", TextView.class);
        // Click bindings use findRequiredView and then castView, so a missing id is reported with
        // both the field and the onClick method, and castView fails on a view that is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
        deleteView = view;
        // Every listener forwards the clicked view to the same onClick, so the handler gets the
        // view to branch on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The buttons are bound in the order delete, zaici, fukuan, lianxishangjia, quxiaodingdan,
        // querenshouhuo; the order only affects which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.zaici, "field 'zaici' and method 'onClick'");
        target.zaici = Utils.castView(view, R.id.zaici, "field 'zaici'", Button.class);
        zaiciView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fukuan, "field 'fukuan' and method 'onClick'");
        target.fukuan = Utils.castView(view, R.id.fukuan, "field 'fukuan'", Button.class);
        fukuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lianxishangjia, "field 'lianxishangjia' and method 'onClick'");
        target.lianxishangjia = Utils.castView(view, R.id.lianxishangjia, "field 'lianxishangjia'", Button.class);
        lianxishangjiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quxiaodingdan, "field 'quxiaodingdan' and method 'onClick'");
        target.quxiaodingdan = Utils.castView(view, R.id.quxiaodingdan, "field 'quxiaodingdan'", Button.class);
        quxiaodingdanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.querenshouhuo, "field 'querenshouhuo' and method 'onClick'");
        target.querenshouhuo = Utils.castView(view, R.id.querenshouhuo, "field 'querenshouhuo'", Button.class);
        querenshouhuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The first of two list fields; this one is found at R.id.recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Mostly TextViews through houdu3; constraint21 is the one ConstraintLayout among them.
        target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
        target.last3 = Utils.findRequiredViewAsType(source, R.id.last3, "field 'last3'", TextView.class);
        target.shifou = Utils.findRequiredViewAsType(source, R.id.shifou, "field 'shifou'", TextView.class);
        target.shifou2 = Utils.findRequiredViewAsType(source, R.id.shifou2, "field 'shifou2'", TextView.class);
        target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", TextView.class);
        target.orderno = Utils.findRequiredViewAsType(source, R.id.orderno, "field 'orderno'", TextView.class);
        target.constraint21 = Utils.findRequiredViewAsType(source, R.id.constraint21, "field 'constraint21'", ConstraintLayout.class);
        target.danjuanchangdu3 = Utils.findRequiredViewAsType(source, R.id.danjuanchangdu3, "field 'danjuanchangdu3'", TextView.class);
        target.kuandu3 = Utils.findRequiredViewAsType(source, R.id.kuandu3, "field 'kuandu3'", TextView.class);
        target.houdu3 = Utils.findRequiredViewAsType(source, R.id.houdu3, "field 'houdu3'", TextView.class);
        // The view at pay_img must be a RoundedImageView from the makeramen library, or a subclass
        // of it.
        target.pay_img = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'pay_img'", RoundedImageView.class);
        // The three duihao ImageViews are both fields and click targets, set up the same way as
        // the buttons above.
        view = Utils.findRequiredView(source, R.id.duihao3, "field 'duihao3' and method 'onClick'");
        target.duihao3 = Utils.castView(view, R.id.duihao3, "field 'duihao3'", ImageView.class);
        duihao3View = view;
        // Same debouncing forwarder as the buttons; the clicked ImageView is passed to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.duihao31, "field 'duihao31' and method 'onClick'");
        target.duihao31 = Utils.castView(view, R.id.duihao31, "field 'duihao31'", ImageView.class);
        duihao31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.duihao32, "field 'duihao32' and method 'onClick'");
        target.duihao32 = Utils.castView(view, R.id.duihao32, "field 'duihao32'", ImageView.class);
        duihao32View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Account text fields, plus image and stype; none of these gets a click binding.
        target.zhanghu_name = Utils.findRequiredViewAsType(source, R.id.zhanghu_name, "field 'zhanghu_name'", TextView.class);
        target.zhanghu_bank = Utils.findRequiredViewAsType(source, R.id.zhanghu_bank, "field 'zhanghu_bank'", TextView.class);
        target.zhanghu_card = Utils.findRequiredViewAsType(source, R.id.zhanghu_card, "field 'zhanghu_card'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.stype = Utils.findRequiredViewAsType(source, R.id.stype, "field 'stype'", TextView.class);
        // The second list: mRecyclerView is looked up at R.id.recycler, so here the field name
        // does not match the id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The detail text, the image and their containers are bound as fields only, with no
        // listener.
        target.tv_my_order_detail_text = Utils.findRequiredViewAsType(source, R.id.tv_my_order_detail_text, "field 'tv_my_order_detail_text'", TextView.class);
        target.iv_my_order_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_my_order_detail_img, "field 'iv_my_order_detail_img'", ImageView.class);
        target.rl_my_order_detail_img = Utils.findRequiredViewAsType(source, R.id.rl_my_order_detail_img, "field 'rl_my_order_detail_img'", RelativeLayout.class);
        target.ll_my_order_detail_text = Utils.findRequiredViewAsType(source, R.id.ll_my_order_detail_text, "field 'll_my_order_detail_text'", LinearLayout.class);
        // Requested as a ConstraintLayout, so the view at this id must be one.
        target.rl_my_order_detail_param = Utils.findRequiredViewAsType(source, R.id.rl_my_order_detail_param, "field 'rl_my_order_detail_param'", ConstraintLayout.class);
        // Click-only: the back control must exist, but only this binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.sure_shopping_img_back, "method 'onClick'");
        sureShoppingImgBackView = view;
        // The back control shares the one onClick with the buttons and the duihao views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can be nulled through it after this.target is cleared.
        OrderDetailsActivity target = this.target;
        // A second unbind throws here instead of reaching the already-nulled listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field set in the constructor is nulled, so the activity stops holding the
        // views after unbind.
        target.create_time = null;
        target.constraint2 = null;
        target.constraint35 = null;
        target.beizhun = null;
        target.cardview_daifukuan = null;
        target.cardview32 = null;
        target.cardview_bianhao = null;
        target.cardview_zhifu = null;
        target.cardview_fapiao = null;
        target.ziti_xianxia = null;
        target.sure2 = null;
        target.marquee_tv = null;
        target.name2 = null;
        target.address_phone = null;
        target.address_str = null;
        target.yunfei = null;
        target.peisong_price = null;
        target.peisong_price2 = null;
        target.price2 = null;
        target.price3 = null;
        target.yuan1 = null;
        target.yuan2 = null;
        target.yontu3 = null;
        target.hejin3 = null;
        target.text_num3 = null;
        target.zhuangtai3 = null;
        target.text_juanxin3 = null;
        target.notice = null;
        target.shifou3 = null;
        target.peisongfangshi3 = null;
        // The button and ImageView fields are nulled here too, but their listeners stay attached
        // until the views held by this binding are handled below.
        target.delete = null;
        target.zaici = null;
        target.fukuan = null;
        target.lianxishangjia = null;
        target.quxiaodingdan = null;
        target.querenshouhuo = null;
        target.recyclerView = null;
        target.order_price = null;
        target.last3 = null;
        target.shifou = null;
        target.shifou2 = null;
        target.zhifu = null;
        target.orderno = null;
        target.constraint21 = null;
        target.danjuanchangdu3 = null;
        target.kuandu3 = null;
        target.houdu3 = null;
        target.pay_img = null;
        target.duihao3 = null;
        target.duihao31 = null;
        target.duihao32 = null;
        target.zhanghu_name = null;
        target.zhanghu_bank = null;
        target.zhanghu_card = null;
        target.image = null;
        target.stype = null;
        target.mRecyclerView = null;
        target.tv_my_order_detail_text = null;
        target.iv_my_order_detail_img = null;
        target.rl_my_order_detail_img = null;
        target.ll_my_order_detail_text = null;
        target.rl_my_order_detail_param = null;

        // Listeners are removed through the views held here, because the matching activity fields
        // were just nulled and the back view never had one.
        sureShoppingImgBackView.setOnClickListener(null);
        sureShoppingImgBackView = null;
        // Each of the ten listener views is detached first, and then its reference here is
        // dropped.
        duihao3View.setOnClickListener(null);
        duihao3View = null;
        duihao31View.setOnClickListener(null);
        duihao31View = null;
        duihao32View.setOnClickListener(null);
        duihao32View = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        lianxishangjiaView.setOnClickListener(null);
        lianxishangjiaView = null;
        quxiaodingdanView.setOnClickListener(null);
        quxiaodingdanView = null;
        querenshouhuoView.setOnClickListener(null);
        querenshouhuoView = null;
        fukuanView.setOnClickListener(null);
        fukuanView = null;
        zaiciView.setOnClickListener(null);
        zaiciView = null;
    }
}
