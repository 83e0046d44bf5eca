/*
 * Binds PersonalCenterFragment's layout to it with ButterKnife. The constructor finds eleven views
 * and stores them in the fragment's fields. It also hooks fifteen clickable views to the
 * fragment's single onClick through debouncing listeners. unbind undoes both, clearing the fields
 * and detaching every listener, and may run only once per binding. The view references kept here
 * exist only so unbind can reach those listeners again.
 */
package com.next.lbsupermarket.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.next.lbsupermarket.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PersonalCenterFragment target;

    /**
     * One field per click source, filled in the constructor in the same order the listeners are
     * set.
     */
    private View settingImgView;
    private View chakanOrderView;
    private View pendingPaymentView;
    private View pendingDeliveryView;
    private View selfLiftingView;
    private View inDistributionView;
    private View myReleaseView;
    private View myAwesomeView;
    private View myAddressView;
    private View imageView;
    private View beijintuView;
    private View tvGroupOrderAllView;
    private View llGroupOrderNopayView;
    private View llGroupOrderPayView;
    private View llGroupOrderDiscardView;

    /**
     * Must run on the main thread, as it touches views and sets listeners.
     */
    @UiThread
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the exception thrown when R.id.image is missing
        // from the layout, so a layout lacking any of these ids fails at bind time rather than
        // later.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
        // castView throws if the view is not a CircleImageView; image is both a bound field and a
        // click source.
        target.image = Utils.castView(view, R.id.image, "field 'image'", CircleImageView.class);
        imageView = view;
        // DebouncingOnClickListener drops a click on any debounced view that arrives before the
        // re-enable it posted to the main thread has run, so a quick double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click source calls the same onClick, which has to tell them apart by the
                // view's id.
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType finds the view and checks its type in one step, throwing if
        // either fails.
        target.name = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.name, "field 'name'", TextView.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.num1 = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.num1, "field 'num1'", TextView.class);
        target.num2 = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.num2, "field 'num2'", TextView.class);
        target.num3 = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.num3, "field 'num3'", TextView.class);
        target.num4 = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.num4, "field 'num4'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // The group-order TextViews are bound only as fields; their clickable rows are the
        // ll_group_order_* views below.
        target.mTvGroupNoPayNum = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.tv_group_order_nopay_num, "field 'mTvGroupNoPayNum'", TextView.class);
        target.mTvGroupPayNum = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.tv_group_order_pay_num, "field 'mTvGroupPayNum'", TextView.class);
        target.mTvGroupDisCardNum = Utils.findRequiredViewAsType(source, com.next.lbsupermarket.R.id.tv_group_order_discard_num, "field 'mTvGroupDisCardNum'", TextView.class);
        // From here on the views are click sources only, with no fragment field, so the reference
        // kept in this class is the only one unbind can use.
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.setting_img, "method 'onClick'");
        settingImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.chakan_order, "method 'onClick'");
        chakanOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pending_payment, pending_delivery, self_lifting and in_distribution each get their own
        // listener object but share the same handler.
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.pending_payment, "method 'onClick'");
        pendingPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.pending_delivery, "method 'onClick'");
        pendingDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.self_lifting, "method 'onClick'");
        selfLiftingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.in_distribution, "method 'onClick'");
        inDistributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.my_release, "method 'onClick'");
        myReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.my_awesome, "method 'onClick'");
        myAwesomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.my_address, "method 'onClick'");
        myAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.beijintu, "method 'onClick'");
        beijintuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four group-order entries follow the same pattern as the order entries above.
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.tv_group_order_all, "method 'onClick'");
        tvGroupOrderAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.ll_group_order_nopay, "method 'onClick'");
        llGroupOrderNopayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.ll_group_order_pay, "method 'onClick'");
        llGroupOrderPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last click source; unbind detaches it last as well.
        view = Utils.findRequiredView(source, com.next.lbsupermarket.R.id.ll_group_order_discard, "method 'onClick'");
        llGroupOrderDiscardView = view;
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
        PersonalCenterFragment target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer holds the fragment.
        this.target = null;

        // Nulling the fields leaves the fragment with no references to views of the released
        // layout.
        target.image = null;
        target.name = null;
        target.phone_tv = null;
        target.num1 = null;
        target.num2 = null;
        target.num3 = null;
        target.num4 = null;
        target.smartRefresh = null;
        target.mTvGroupNoPayNum = null;
        target.mTvGroupPayNum = null;
        target.mTvGroupDisCardNum = null;

        // Removing each listener drops the reference to the fragment that the view held through
        // the listener.
        settingImgView.setOnClickListener(null);
        settingImgView = null;
        chakanOrderView.setOnClickListener(null);
        chakanOrderView = null;
        pendingPaymentView.setOnClickListener(null);
        pendingPaymentView = null;
        pendingDeliveryView.setOnClickListener(null);
        pendingDeliveryView = null;
        selfLiftingView.setOnClickListener(null);
        selfLiftingView = null;
        inDistributionView.setOnClickListener(null);
        inDistributionView = null;
        myReleaseView.setOnClickListener(null);
        myReleaseView = null;
        myAwesomeView.setOnClickListener(null);
        myAwesomeView = null;
        myAddressView.setOnClickListener(null);
        myAddressView = null;
        // imageView is detached here, after the others; the order of these pairs has no effect.
        imageView.setOnClickListener(null);
        imageView = null;
        beijintuView.setOnClickListener(null);
        beijintuView = null;
        tvGroupOrderAllView.setOnClickListener(null);
        tvGroupOrderAllView = null;
        llGroupOrderNopayView.setOnClickListener(null);
        llGroupOrderNopayView = null;
        llGroupOrderPayView.setOnClickListener(null);
        llGroupOrderPayView = null;
        llGroupOrderDiscardView.setOnClickListener(null);
        // After this every view field of the binding is null, matching the cleared target.
        llGroupOrderDiscardView = null;
    }
}
