/*
 * Connects HomeFragment to its inflated layout. The constructor finds four required views and
 * stores them in the fragment's fields. It also attaches a debouncing click listener to five more
 * views, each forwarding to HomeFragment.onClick. Those five views are kept in fields so unbind
 * can detach their listeners and null every reference. The constructor runs once; unbind may be
 * called only once after it, and a second call throws.
 */
package com.next.lbsupermarket.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.next.lbsupermarket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared, which is what unbind checks.
   */
  private HomeFragment target;

  /**
   * Each of these five fields holds one clickable view, so that unbind can remove its listener
   * later.
   */
  private View view7f070007;

  private View view7f07000a;

  private View view7f070004;

  private View view7f070008;

  private View view7f070002;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails fast if the view is absent.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    // The shared local variable is reused for each lookup. It is copied into its field before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.product, "method 'onClick'");
    view7f070007 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, then forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'onClick'");
    view7f07000a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiadan, "method 'onClick'");
    view7f070004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuangou, "method 'onClick'");
    view7f070008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view7f070002 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure partway through unbind still leaves the binding
    // marked as cleared.
    this.target = null;

    target.banner = null;
    target.notice = null;
    target.smartRefresh = null;
    target.slogan = null;

    // Removing the listeners drops the references from the views back to the fragment.
    view7f070007.setOnClickListener(null);
    view7f070007 = null;
    view7f07000a.setOnClickListener(null);
    view7f07000a = null;
    view7f070004.setOnClickListener(null);
    view7f070004 = null;
    view7f070008.setOnClickListener(null);
    view7f070008 = null;
    view7f070002.setOnClickListener(null);
    view7f070002 = null;
  }
}
