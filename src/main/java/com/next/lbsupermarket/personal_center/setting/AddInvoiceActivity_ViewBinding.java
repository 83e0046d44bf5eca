/*
 * Binds AddInvoiceActivity's twelve view fields and its four click listeners, then undoes both in
 * unbind. The company and personal buttons are both fields and click targets, so each is looked up
 * once and then cast. back and add are click-only, and the other ten fields are looked up with
 * their types checked. Every click goes to the activity's single onClick through a
 * DebouncingOnClickListener, which filters out rapid repeat taps.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
  private AddInvoiceActivity target;

  private View view2131230933;

  private View view2131231307;

  private View view2131230847;

  private View view2131230808;

  /**
   * The one-argument form searches from the activity's decor view, so the content must already be
   * set.
   */
  @UiThread
  public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceActivity_ViewBinding(final AddInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onClick'");
    // Throws if the view found under this id is not a Button.
    target.company = Utils.castView(view, R.id.company, "field 'company'", Button.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal, "field 'personal' and method 'onClick'");
    target.personal = Utils.castView(view, R.id.personal, "field 'personal'", Button.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these lookups throws if the id is absent or the view has a different type.
    target.linear_personal = Utils.findRequiredViewAsType(source, R.id.linear_personal, "field 'linear_personal'", LinearLayout.class);
    target.linear_company = Utils.findRequiredViewAsType(source, R.id.linear_company, "field 'linear_company'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.tax_num = Utils.findRequiredViewAsType(source, R.id.tax_num, "field 'tax_num'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.bank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bank_num'", EditText.class);
    target.geren_name = Utils.findRequiredViewAsType(source, R.id.geren_name, "field 'geren_name'", EditText.class);
    target.geren_phone = Utils.findRequiredViewAsType(source, R.id.geren_phone, "field 'geren_phone'", EditText.class);
    // back and add have no field on the activity. Only the views kept here let unbind reach them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131230808 = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled. Nulling it also makes a second unbind throw.
    AddInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity object no longer holds the layout's views.
    target.company = null;
    target.personal = null;
    target.linear_personal = null;
    target.linear_company = null;
    target.name = null;
    target.tax_num = null;
    target.address = null;
    target.phone = null;
    target.bank = null;
    target.bank_num = null;
    target.geren_name = null;
    target.geren_phone = null;

    // Each stored view loses its listener, which held the activity.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}
