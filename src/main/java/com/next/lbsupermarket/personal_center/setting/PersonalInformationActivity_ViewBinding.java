/*
 * Connects PersonalInformationActivity to its layout for ButterKnife. The constructor looks up
 * five views and stores them in the activity's fields. It also attaches a debouncing click
 * listener to five views, each forwarding to the activity's onClick. The views with listeners are
 * kept so that unbind can detach them; unbind clears every field and listener and may run only
 * once.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as cleared.
   */
  private PersonalInformationActivity target;

  private View infoModifyHeadIvView;

  private View constraint6View;

  private View constraint5View;

  private View backView;

  private View sureView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes the given description when the id is
    // absent. The head image is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.info_modify_head_iv, "field 'info_modify_head_iv' and method 'onClick'");
    target.info_modify_head_iv = Utils.castView(view, R.id.info_modify_head_iv, "field 'info_modify_head_iv'", CircleImageView.class);
    infoModifyHeadIvView = view;
    // DebouncingOnClickListener drops a click that follows another before its re-enable has run,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", EditText.class);
    target.ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'ID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.constraint6, "method 'onClick'");
    constraint6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint5, "method 'onClick'");
    constraint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_modify_head_iv = null;
    target.birthday_tv = null;
    target.sex_tv = null;
    target.nick_name = null;
    target.ID = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    infoModifyHeadIvView.setOnClickListener(null);
    infoModifyHeadIvView = null;
    constraint6View.setOnClickListener(null);
    constraint6View = null;
    constraint5View.setOnClickListener(null);
    constraint5View = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
