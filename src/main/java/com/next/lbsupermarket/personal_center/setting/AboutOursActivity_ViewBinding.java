/*
 * Sets AboutOursActivity's webview field and routes clicks on back, agree and yinsi to its
 * onClick, then reverses all of it in unbind. Each clickable view is kept in its own field so
 * unbind can remove its listener later. Each listener is a DebouncingOnClickListener, which
 * filters out rapid repeat clicks.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class AboutOursActivity_ViewBinding implements Unbinder {
  private AboutOursActivity target;

  private View view2131230847;

  private View view2131230818;

  private View view2131231700;

  /**
   * Searches from the activity's decor view, so the activity's content must be set before binding.
   */
  @UiThread
  public AboutOursActivity_ViewBinding(AboutOursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a WebView, so a layout mismatch shows up at
    // bind time.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // All three clickable views share target.onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'onClick'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onClick'");
    view2131231700 = view;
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
    // The target is copied to a local before this.target is nulled, so its webview field can still
    // be cleared. A second call throws.
    AboutOursActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Removing each listener drops the activity reference that the anonymous listener holds.
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131231700.setOnClickListener(null);
    view2131231700 = null;
  }
}
