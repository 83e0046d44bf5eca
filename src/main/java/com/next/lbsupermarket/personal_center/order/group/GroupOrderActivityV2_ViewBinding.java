/*
 * Routes clicks on the back view of GroupOrderActivityV2 to its onClick and removes that listener
 * in unbind. The one-argument constructor searches from the activity's decor view, so the layout
 * must already be set.
 */
package com.next.lbsupermarket.personal_center.order.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class GroupOrderActivityV2_ViewBinding implements Unbinder {
  private GroupOrderActivityV2 target;

  private View view2131230847;

  @UiThread
  public GroupOrderActivityV2_ViewBinding(GroupOrderActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupOrderActivityV2_ViewBinding(final GroupOrderActivityV2 target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.back is missing from the layout, and the message names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230847 = view;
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
    // unbind may run only once, because target is cleared on the first call. Clearing the listener
    // releases the activity captured by it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
