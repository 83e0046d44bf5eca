/*
 * Binds TuanGouDetailsActivity's views to its fields with ButterKnife and sends clicks on eight
 * views to the activity's onClick through debouncing listeners. unbind clears the nine fields and
 * the eight listeners, and fails if called twice. The one-argument constructor binds against the
 * activity's whole window.
 */
package com.next.lbsupermarket.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TuanGouDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used to detect a repeated unbind.
     */
    private TuanGouDetailsActivity target;

    /**
     * Kept only so unbind can remove each listener again.
     */
    private View xuanzeView;
    private View jiarugouwucheView;
    private View lijigoumaiView;
    private View gouwucheView;
    private View imgView;
    private View dianhuaView;
    private View gouwucheLView;
    private View phoneView;

    /**
     * Main thread only, as it reads and changes views.
     */
    @UiThread
    public TuanGouDetailsActivity_ViewBinding(TuanGouDetailsActivity target) {
        // The decor view is the root of the window, so any view placed by setContentView is found
        // from it; binding before the content view is set makes the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuanGouDetailsActivity_ViewBinding(final TuanGouDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or is not a Banner.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.caizhi = Utils.findRequiredViewAsType(source, R.id.caizhi, "field 'caizhi'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.guige_tv = Utils.findRequiredViewAsType(source, R.id.guige_tv, "field 'guige_tv'", TextView.class);
        target.zibuziqu = Utils.findRequiredViewAsType(source, R.id.zibuziqu, "field 'zibuziqu'", TextView.class);
        target.shopping_num = Utils.findRequiredViewAsType(source, R.id.shopping_num, "field 'shopping_num'", TextView.class);
        // The lookup uses R.id.recylerview_img and assigns the field of the same spelling, so
        // renaming either side breaks the bind.
        target.recylerview_img = Utils.findRequiredViewAsType(source, R.id.recylerview_img, "field 'recylerview_img'", RecyclerView.class);
        // The eight views from here on are click sources only; none is also a field.
        view = Utils.findRequiredView(source, R.id.xuanze, "method 'onClick'");
        xuanzeView = view;
        // Debouncing drops a second click on any debounced view that arrives before clicks are
        // re-enabled on the main thread, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight sources share onClick, which must branch on the clicked view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiarugouwuche, "method 'onClick'");
        jiarugouwucheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lijigoumai, "method 'onClick'");
        lijigoumaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gouwuche, "method 'onClick'");
        gouwucheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "method 'onClick'");
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dianhua, "method 'onClick'");
        dianhuaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gouwuche_l, "method 'onClick'");
        gouwucheLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // R.id.phone and R.id.dianhua are two separate click sources with the same handler.
        view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
        phoneView = view;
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
        TuanGouDetailsActivity target = this.target;
        // Throws on a second unbind rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity with no references to the bound views.
        target.banner = null;
        target.title = null;
        target.price = null;
        target.caizhi = null;
        target.smartRefresh = null;
        target.guige_tv = null;
        target.zibuziqu = null;
        target.shopping_num = null;
        target.recylerview_img = null;

        // Detaching each listener removes the view's reference back to the activity.
        xuanzeView.setOnClickListener(null);
        xuanzeView = null;
        jiarugouwucheView.setOnClickListener(null);
        jiarugouwucheView = null;
        lijigoumaiView.setOnClickListener(null);
        lijigoumaiView = null;
        gouwucheView.setOnClickListener(null);
        gouwucheView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        dianhuaView.setOnClickListener(null);
        dianhuaView = null;
        gouwucheLView.setOnClickListener(null);
        gouwucheLView = null;
        phoneView.setOnClickListener(null);
        // Every field of the binding is null from here on.
        phoneView = null;
    }
}
