/*
 * Binds SettingActivity's back view and six constraint rows to its onClick. The constructor finds
 * each view by id, keeps it in a field and sets a debouncing listener that passes the clicked view
 * to onClick, whose switch picks the action by id. unbind detaches all seven listeners and clears
 * the fields. The one-argument constructor uses the window's decor view, so binding must follow
 * setting the layout. A second unbind throws IllegalStateException because the first one nulls
 * target.
 */
package com.next.lbsupermarket.personal_center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; its null value marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * One field per bound view, named by number as they stand; each is read back only in unbind, to
   * drop its listener.
   */
  private View view2131230847;

  private View view2131230940;

  private View view2131230937;

  private View view2131230947;

  private View view2131230946;

  private View view2131230948;

  private View view2131230949;

  /**
   * Binds against the whole window, so every listed id must exist somewhere in the activity's
   * content.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230847 = view;
    // The debouncing listener ignores clicks that follow an accepted one before the main thread
    // runs its re-enable post, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint3, "method 'onClick'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint2, "method 'onClick'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint5, "method 'onClick'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint4, "method 'onClick'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint6, "method 'onClick'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint7, "method 'onClick'");
    view2131230949 = view;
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
    SettingActivity target = this.target;
    // A second unbind stops here instead of touching views whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each listener to null drops the view's hold on a listener that references the
    // activity.
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
