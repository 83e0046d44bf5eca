/*
 * Binds AllFragment's refresh layout, empty-data view and list from a given root using ButterKnife
 * helpers, and unbind clears them; no click handlers are bound.
 */
package com.next.lbsupermarket.personal_center.my_order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFragment_ViewBinding implements Unbinder {
    private AllFragment target;

    @UiThread
    public AllFragment_ViewBinding(final AllFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.zanwu_shuju = Utils.findRequiredViewAsType(source, R.id.zanwu_shuju, "field 'zanwu_shuju'", LinearLayout.class);
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFragment target = this.target;
        // unbind works once: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.zanwu_shuju = null;
        target.recylerview = null;
    }
}
