/*
 * Connects MyAddressActivity to its layout. The constructor stores the refresh layout in the
 * activity's field and sends taps on the back and add views to onClick. The recycler view is not
 * bound here because the activity finds it itself. unbind clears the field and both listeners, and
 * a second call throws.
 */
package com.next.lbsupermarket.personal_center.my_address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;

    private View backView;
    private View addView;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;
        View view;
        // setSmartRefresh dereferences this field immediately, so it depends on this binding
        // having already run.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        MyAddressActivity target = this.target;
        // Setting target to null before clearing the views makes a repeated unbind fail at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
