/*
 * Connects MyReleaseActivity to its layout: the constructor looks up the four annotated views by
 * id into the activity's fields and puts debouncing click listeners on the release and back views
 * that forward to onClick. The one-argument constructor searches from the window's decor view, so
 * it needs the layout already set. unbind clears the fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.next.lbsupermarket.personal_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  /**
   * Kept so unbind can detach the listener from the release view; view2131230847 does the same for
   * back.
   */
  private View view2131231363;

  private View view2131230847;

  @UiThread
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, so binding fails at once.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwu_shuju = Utils.findRequiredViewAsType(source, R.id.zanwu_shuju, "field 'zanwu_shuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.release, "method 'onClick'");
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MyReleaseActivity target = this.target;
    // target also serves as the bound flag: it is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerview = null;
    target.title = null;
    target.refreshLayout = null;
    target.zanwu_shuju = null;

    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
