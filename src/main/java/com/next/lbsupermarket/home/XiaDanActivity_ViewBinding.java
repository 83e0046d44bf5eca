/*
 * Binds XiaDanActivity to its layout by looking up views by resource id, assigning most of them to
 * the activity's fields and attaching debounced click listeners that all forward to the activity's
 * onClick(View). All lookups and wiring happen in one pass in the two-argument constructor, and
 * the one-argument constructor supplies the window's decor view as the search root. Every view
 * that gets a listener is also kept in a private field of this binding so unbind can find it
 * later. unbind nulls each activity field the constructor set, detaches each listener, releases
 * the kept views, and throws if called a second time.
 */
package com.next.lbsupermarket.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class XiaDanActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set once in the constructor, and unbind nulls it to mark the
     * binding as cleared.
     */
    private XiaDanActivity target;

    /**
     * Each of these fields receives exactly one view in the constructor, namely a view that got a
     * click listener. unbind removes that listener and nulls the field, so a new click source
     * needs an entry here, in the constructor and in unbind.
     */
    private View btnInputImgView;
    private View order1View;
    private View rbParamView;
    private View rbTextView;
    private View rbImgView;
    private View phoneImageView;
    private View weixinView;
    private View peisongStypeView;
    private View linearFapiaoView;
    private View constraintEmptyAddressView;
    private View img11View;
    private View linearYontuView;
    private View hejinView;
    private View juanxinView;
    private View yutuView;
    private View img21View;
    private View img31View;
    private View dateView;
    private View zhuangtaiView;
    private View quxiaoOrderView;
    private View delete33View;
    private View seePriceView;
    private View constraintHasAddressView;
    private View yearsView;
    private View monthView;
    private View dayView;

    @UiThread
    public XiaDanActivity_ViewBinding(XiaDanActivity target) {
        // The decor view contains everything the activity set as content, so this form works only
        // after the content view exists. Otherwise the first required lookup, linear1, throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiaDanActivity_ViewBinding(final XiaDanActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each lookup that needs a listener. Each result is copied
        // into its own private field before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType looks up the id under source and casts to the class given. If the
        // view is missing or has another type, it throws IllegalStateException with the quoted
        // field description in the message.
        target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
        // yutu is both a field and a click source. It is fetched untyped, castView checks that it
        // is a TextView, and only then is the listener attached, so a type mismatch aborts binding
        // before this view has a listener.
        view = Utils.findRequiredView(source, R.id.yutu, "field 'yutu' and method 'onClick'");
        target.yutu = Utils.castView(view, R.id.yutu, "field 'yutu'", TextView.class);
        yutuView = view;
        // After it passes one click on, this listener type drops clicks on every debounced view
        // until a task posted to the main thread re-enables them, so a rapid double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners here call the same handler with the clicked view, which is the
                // handler's only way to tell which of the many sources fired.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hejin, "field 'hejin' and method 'onClick'");
        target.hejin = Utils.castView(view, R.id.hejin, "field 'hejin'", TextView.class);
        hejinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangtai, "field 'zhuangtai' and method 'onClick'");
        target.zhuangtai = Utils.castView(view, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
        zhuangtaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.juanxin, "field 'juanxin' and method 'onClick'");
        target.juanxin = Utils.castView(view, R.id.juanxin, "field 'juanxin'", TextView.class);
        juanxinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three xiadan containers bind with different classes: LinearLayout, ConstraintLayout,
        // then LinearLayout. If a layout changes one of these widgets to another class, the class
        // here must change too, or this lookup throws.
        target.xiadan1 = Utils.findRequiredViewAsType(source, R.id.xiadan1, "field 'xiadan1'", LinearLayout.class);
        target.xiadan2 = Utils.findRequiredViewAsType(source, R.id.xiadan2, "field 'xiadan2'", ConstraintLayout.class);
        target.xiadan3 = Utils.findRequiredViewAsType(source, R.id.xiadan3, "field 'xiadan3'", LinearLayout.class);
        // peisong_stype is another field that is also clickable, handled the same way as yutu:
        // untyped lookup, cast check, then the listener.
        view = Utils.findRequiredView(source, R.id.peisong_stype, "field 'peisong_stype' and method 'onClick'");
        target.peisong_stype = Utils.castView(view, R.id.peisong_stype, "field 'peisong_stype'", TextView.class);
        peisongStypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The run of lookups from shop_name to teshuyaoqiu1 only assigns fields, so these views
        // get no listener and no private tracking field.
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.fapiao = Utils.findRequiredViewAsType(source, R.id.fapiao, "field 'fapiao'", TextView.class);
        target.address_tv1 = Utils.findRequiredViewAsType(source, R.id.address_tv1, "field 'address_tv1'", TextView.class);
        target.name_tv1 = Utils.findRequiredViewAsType(source, R.id.name_tv1, "field 'name_tv1'", TextView.class);
        target.phone_tv1 = Utils.findRequiredViewAsType(source, R.id.phone_tv1, "field 'phone_tv1'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", TextView.class);
        target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
        target.peisongfangshi2 = Utils.findRequiredViewAsType(source, R.id.peisongfangshi2, "field 'peisongfangshi2'", TextView.class);
        target.last2 = Utils.findRequiredViewAsType(source, R.id.last2, "field 'last2'", TextView.class);
        target.peisong_price2 = Utils.findRequiredViewAsType(source, R.id.peisong_price2, "field 'peisong_price2'", TextView.class);
        // danjuanchangdu, houdu1, kuandu1, kg1, num1 and teshuyaoqiu1 bind as EditText, while
        // siblings such as danjuanchangdu3, houdu2, kuandu3, mi2 and num2 bind as TextView. Each
        // class must match the widget the layout uses for that id.
        target.danjuanchangdu = Utils.findRequiredViewAsType(source, R.id.danjuanchangdu, "field 'danjuanchangdu'", EditText.class);
        target.danjuanchangdu3 = Utils.findRequiredViewAsType(source, R.id.danjuanchangdu3, "field 'danjuanchangdu3'", TextView.class);
        target.houdu1 = Utils.findRequiredViewAsType(source, R.id.houdu1, "field 'houdu1'", EditText.class);
        target.houdu2 = Utils.findRequiredViewAsType(source, R.id.houdu2, "field 'houdu2'", TextView.class);
        target.houdu3 = Utils.findRequiredViewAsType(source, R.id.houdu3, "field 'houdu3'", TextView.class);
        target.kuandu1 = Utils.findRequiredViewAsType(source, R.id.kuandu1, "field 'kuandu1'", EditText.class);
        target.kuandu2 = Utils.findRequiredViewAsType(source, R.id.kuandu2, "field 'kuandu2'", TextView.class);
        target.kuandu3 = Utils.findRequiredViewAsType(source, R.id.kuandu3, "field 'kuandu3'", TextView.class);
        target.kg1 = Utils.findRequiredViewAsType(source, R.id.kg1, "field 'kg1'", EditText.class);
        target.mi2 = Utils.findRequiredViewAsType(source, R.id.mi2, "field 'mi2'", TextView.class);
        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", EditText.class);
        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
        target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
        target.teshuyaoqiu1 = Utils.findRequiredViewAsType(source, R.id.teshuyaoqiu1, "field 'teshuyaoqiu1'", EditText.class);
        // years, month and day each get their own listener, but all three call the same onClick.
        // The handler has to tell them apart from the view it receives.
        view = Utils.findRequiredView(source, R.id.years, "field 'years' and method 'onClick'");
        target.years = Utils.castView(view, R.id.years, "field 'years'", TextView.class);
        yearsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onClick'");
        target.day = Utils.castView(view, R.id.day, "field 'day'", TextView.class);
        dayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From name3 to fanwei the lookups are plain field assignments, so these views only
        // display or hold data for the activity.
        target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
        target.address_phone3 = Utils.findRequiredViewAsType(source, R.id.address_phone3, "field 'address_phone3'", TextView.class);
        target.address_str3 = Utils.findRequiredViewAsType(source, R.id.address_str3, "field 'address_str3'", TextView.class);
        target.peisongfangshi3 = Utils.findRequiredViewAsType(source, R.id.peisongfangshi3, "field 'peisongfangshi3'", TextView.class);
        target.last3 = Utils.findRequiredViewAsType(source, R.id.last3, "field 'last3'", TextView.class);
        target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
        target.dingdanbiaohao = Utils.findRequiredViewAsType(source, R.id.dingdanbiaohao, "field 'dingdanbiaohao'", TextView.class);
        target.cuangjian_time = Utils.findRequiredViewAsType(source, R.id.cuangjian_time, "field 'cuangjian_time'", TextView.class);
        target.yontu2 = Utils.findRequiredViewAsType(source, R.id.yontu2, "field 'yontu2'", TextView.class);
        target.yontu3 = Utils.findRequiredViewAsType(source, R.id.yontu3, "field 'yontu3'", TextView.class);
        target.hejin2 = Utils.findRequiredViewAsType(source, R.id.hejin2, "field 'hejin2'", TextView.class);
        target.hejin3 = Utils.findRequiredViewAsType(source, R.id.hejin3, "field 'hejin3'", TextView.class);
        target.zhuangtai2 = Utils.findRequiredViewAsType(source, R.id.zhuangtai2, "field 'zhuangtai2'", TextView.class);
        target.zhuangtai3 = Utils.findRequiredViewAsType(source, R.id.zhuangtai3, "field 'zhuangtai3'", TextView.class);
        target.juanxin2 = Utils.findRequiredViewAsType(source, R.id.juanxin2, "field 'juanxin2'", TextView.class);
        target.juanxin3 = Utils.findRequiredViewAsType(source, R.id.juanxin3, "field 'juanxin3'", TextView.class);
        target.orderno = Utils.findRequiredViewAsType(source, R.id.orderno, "field 'orderno'", TextView.class);
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.fanwei = Utils.findRequiredViewAsType(source, R.id.fanwei, "field 'fanwei'", TextView.class);
        // rb_param is bound as a field and given its listener in one step. Its siblings rb_text
        // and rb_img are handled differently, as the next lines show.
        view = Utils.findRequiredView(source, R.id.rb_param, "field 'rb_param' and method 'onClick'");
        target.rb_param = Utils.castView(view, R.id.rb_param, "field 'rb_param'", TextView.class);
        rbParamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rb_text and rb_img are assigned here without listeners. Their listeners come later from
        // a second lookup of the same ids under the same root, which returns the same view
        // objects, so each field and its tracked view refer to one view.
        target.rb_text = Utils.findRequiredViewAsType(source, R.id.rb_text, "field 'rb_text'", TextView.class);
        target.rb_img = Utils.findRequiredViewAsType(source, R.id.rb_img, "field 'rb_img'", TextView.class);
        target.ll_input_param = Utils.findRequiredViewAsType(source, R.id.ll_input_param, "field 'll_input_param'", LinearLayout.class);
        target.ll_input_text = Utils.findRequiredViewAsType(source, R.id.ll_input_text, "field 'll_input_text'", LinearLayout.class);
        target.rl_input_img = Utils.findRequiredViewAsType(source, R.id.rl_input_img, "field 'rl_input_img'", RelativeLayout.class);
        target.et_input_text = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'et_input_text'", EditText.class);
        // btn_input_img is a LinearLayout, not a button class, but it still gets a listener. The
        // field type must stay LinearLayout unless the layout's widget changes.
        view = Utils.findRequiredView(source, R.id.btn_input_img, "field 'btn_input_img' and method 'onClick'");
        target.btn_input_img = Utils.castView(view, R.id.btn_input_img, "field 'btn_input_img'", LinearLayout.class);
        btnInputImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_input_img = Utils.findRequiredViewAsType(source, R.id.iv_input_img, "field 'iv_input_img'", ImageView.class);
        // The wait and cancel groups each bind a LinearLayout, TextView, ConstraintLayout,
        // RelativeLayout and ImageView as plain fields with no click handling.
        target.ll_order_wait_text = Utils.findRequiredViewAsType(source, R.id.ll_order_wait_text, "field 'll_order_wait_text'", LinearLayout.class);
        target.tv_order_wait_text = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_text, "field 'tv_order_wait_text'", TextView.class);
        target.cl_order_wait_param = Utils.findRequiredViewAsType(source, R.id.cl_order_wait_param, "field 'cl_order_wait_param'", ConstraintLayout.class);
        target.rl_order_wait_img = Utils.findRequiredViewAsType(source, R.id.rl_order_wait_img, "field 'rl_order_wait_img'", RelativeLayout.class);
        target.iv_order_wait_img = Utils.findRequiredViewAsType(source, R.id.iv_order_wait_img, "field 'iv_order_wait_img'", ImageView.class);
        target.ll_order_cancel_text = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel_text, "field 'll_order_cancel_text'", LinearLayout.class);
        target.tv_order_cancel_text = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_text, "field 'tv_order_cancel_text'", TextView.class);
        target.cl_order_cancel_param = Utils.findRequiredViewAsType(source, R.id.cl_order_cancel_param, "field 'cl_order_cancel_param'", ConstraintLayout.class);
        target.rl_order_cancel_img = Utils.findRequiredViewAsType(source, R.id.rl_order_cancel_img, "field 'rl_order_cancel_img'", RelativeLayout.class);
        target.iv_order_cancel_img = Utils.findRequiredViewAsType(source, R.id.iv_order_cancel_img, "field 'iv_order_cancel_img'", ImageView.class);
        // Both address containers are clickable ConstraintLayouts and are also kept as activity
        // fields.
        view = Utils.findRequiredView(source, R.id.constraint_has_address, "field 'constraint_has_address' and method 'onClick'");
        target.constraint_has_address = Utils.castView(view, R.id.constraint_has_address, "field 'constraint_has_address'", ConstraintLayout.class);
        constraintHasAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_empty_address, "field 'constraint_empty_address' and method 'onClick'");
        target.constraint_empty_address = Utils.castView(view, R.id.constraint_empty_address, "field 'constraint_empty_address'", ConstraintLayout.class);
        constraintEmptyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last plain field assignments in the constructor. Every lookup after this point only
        // wires a click.
        target.kuandu_tv = Utils.findRequiredViewAsType(source, R.id.kuandu_tv, "field 'kuandu_tv'", TextView.class);
        target.houdu_tv = Utils.findRequiredViewAsType(source, R.id.houdu_tv, "field 'houdu_tv'", TextView.class);
        target.kg1_tv = Utils.findRequiredViewAsType(source, R.id.kg1_tv, "field 'kg1_tv'", TextView.class);
        target.num1_tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1_tv'", TextView.class);
        target.danjuanchangdu2 = Utils.findRequiredViewAsType(source, R.id.danjuanchangdu2, "field 'danjuanchangdu2'", TextView.class);
        target.text_danjuanchangdu3 = Utils.findRequiredViewAsType(source, R.id.text_danjuanchangdu3, "field 'text_danjuanchangdu3'", TextView.class);
        // From order1 onward no activity field is assigned. The private field is the binding's
        // only reference, and unbind uses it to detach the listener.
        view = Utils.findRequiredView(source, R.id.order1, "method 'onClick'");
        order1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second lookup of rb_text, this time only to attach its listener. Because the id and
        // search root are the same, rbTextView is the same object as the activity's rb_text field.
        view = Utils.findRequiredView(source, R.id.rb_text, "method 'onClick'");
        rbTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for rb_img: the activity field was set earlier, and this lookup attaches
        // the listener and keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.rb_img, "method 'onClick'");
        rbImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_image, "method 'onClick'");
        phoneImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin, "method 'onClick'");
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // linear_fapiao is click-only here, and its neighbouring fapiao text was bound earlier as
        // a separate field.
        view = Utils.findRequiredView(source, R.id.linear_fapiao, "method 'onClick'");
        linearFapiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img11, "method 'onClick'");
        img11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_yontu, "method 'onClick'");
        linearYontuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img21, "method 'onClick'");
        img21View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img31, "method 'onClick'");
        img31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date, "method 'onClick'");
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // quxiao_order, delete33 and see_price follow the same click-only pattern. Each failure
        // message names only method 'onClick' because no field is involved.
        view = Utils.findRequiredView(source, R.id.quxiao_order, "method 'onClick'");
        quxiaoOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete33, "method 'onClick'");
        delete33View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_price, "method 'onClick'");
        seePriceView = view;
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
        // Copying target before nulling the field marks the binding as cleared first, so a second
        // unbind call throws IllegalStateException instead of repeating the work.
        XiaDanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list mirrors the activity fields assigned in the constructor. Any field added there
        // needs a matching null here, or the activity keeps that view after unbind.
        target.linear1 = null;
        target.yutu = null;
        target.hejin = null;
        target.zhuangtai = null;
        target.juanxin = null;
        target.xiadan1 = null;
        target.xiadan2 = null;
        target.xiadan3 = null;
        target.peisong_stype = null;
        target.shop_name = null;
        target.fapiao = null;
        target.address_tv1 = null;
        target.name_tv1 = null;
        target.phone_tv1 = null;
        target.name2 = null;
        target.phone2 = null;
        target.address2 = null;
        target.peisongfangshi2 = null;
        target.last2 = null;
        target.peisong_price2 = null;
        target.danjuanchangdu = null;
        target.danjuanchangdu3 = null;
        target.houdu1 = null;
        target.houdu2 = null;
        target.houdu3 = null;
        target.kuandu1 = null;
        target.kuandu2 = null;
        target.kuandu3 = null;
        target.kg1 = null;
        target.mi2 = null;
        target.num1 = null;
        target.num2 = null;
        target.num3 = null;
        target.teshuyaoqiu1 = null;
        target.years = null;
        target.month = null;
        target.day = null;
        target.name3 = null;
        target.address_phone3 = null;
        target.address_str3 = null;
        target.peisongfangshi3 = null;
        target.last3 = null;
        target.yunfei = null;
        target.dingdanbiaohao = null;
        target.cuangjian_time = null;
        target.yontu2 = null;
        target.yontu3 = null;
        target.hejin2 = null;
        target.hejin3 = null;
        target.zhuangtai2 = null;
        target.zhuangtai3 = null;
        target.juanxin2 = null;
        target.juanxin3 = null;
        target.orderno = null;
        target.create_time = null;
        target.notice = null;
        target.fanwei = null;
        target.rb_param = null;
        target.rb_text = null;
        target.rb_img = null;
        target.ll_input_param = null;
        target.ll_input_text = null;
        target.rl_input_img = null;
        target.et_input_text = null;
        target.btn_input_img = null;
        target.iv_input_img = null;
        target.ll_order_wait_text = null;
        target.tv_order_wait_text = null;
        target.cl_order_wait_param = null;
        target.rl_order_wait_img = null;
        target.iv_order_wait_img = null;
        target.ll_order_cancel_text = null;
        target.tv_order_cancel_text = null;
        target.cl_order_cancel_param = null;
        target.rl_order_cancel_img = null;
        target.iv_order_cancel_img = null;
        target.constraint_has_address = null;
        target.constraint_empty_address = null;
        target.kuandu_tv = null;
        target.houdu_tv = null;
        target.kg1_tv = null;
        target.num1_tv = null;
        target.danjuanchangdu2 = null;
        target.text_danjuanchangdu3 = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // captured target, and nulling the field releases this binding's own reference. The order
        // differs from the constructor's but has no effect, since each pair touches one view.
        btnInputImgView.setOnClickListener(null);
        btnInputImgView = null;
        order1View.setOnClickListener(null);
        order1View = null;
        rbParamView.setOnClickListener(null);
        rbParamView = null;
        // rb_text and rb_img had their activity fields nulled above, but their listeners are
        // removed here through the views this binding kept for them.
        rbTextView.setOnClickListener(null);
        rbTextView = null;
        rbImgView.setOnClickListener(null);
        rbImgView = null;
        phoneImageView.setOnClickListener(null);
        phoneImageView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        peisongStypeView.setOnClickListener(null);
        peisongStypeView = null;
        linearFapiaoView.setOnClickListener(null);
        linearFapiaoView = null;
        constraintEmptyAddressView.setOnClickListener(null);
        constraintEmptyAddressView = null;
        img11View.setOnClickListener(null);
        img11View = null;
        linearYontuView.setOnClickListener(null);
        linearYontuView = null;
        hejinView.setOnClickListener(null);
        hejinView = null;
        juanxinView.setOnClickListener(null);
        juanxinView = null;
        yutuView.setOnClickListener(null);
        yutuView = null;
        img21View.setOnClickListener(null);
        img21View = null;
        img31View.setOnClickListener(null);
        img31View = null;
        dateView.setOnClickListener(null);
        dateView = null;
        zhuangtaiView.setOnClickListener(null);
        zhuangtaiView = null;
        quxiaoOrderView.setOnClickListener(null);
        quxiaoOrderView = null;
        delete33View.setOnClickListener(null);
        delete33View = null;
        seePriceView.setOnClickListener(null);
        seePriceView = null;
        constraintHasAddressView.setOnClickListener(null);
        constraintHasAddressView = null;
        // years, month and day are the last tracked views. After this line every field of the
        // binding and every field it set on the activity is null.
        yearsView.setOnClickListener(null);
        yearsView = null;
        monthView.setOnClickListener(null);
        monthView = null;
        dayView.setOnClickListener(null);
        dayView = null;
    }
}
