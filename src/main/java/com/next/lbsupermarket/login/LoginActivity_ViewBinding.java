/*
 * Binds LoginActivity's views and click handlers from a root view using ButterKnife helpers, and
 * undoes this in unbind. The constructor looks up each id, stores the view in the activity's field
 * where one exists, and routes every clickable view to the single target.onClick. The clickable
 * views are also kept here so unbind can detach their listeners after the activity's fields are
 * cleared. unbind may run only once, since it nulls target and throws on a second call.
 */
package com.next.lbsupermarket.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here marks the bindings as already
     * cleared.
     */
    private LoginActivity target;

    /**
     * Kept so unbind can remove the click listener; register, register2, login, login2, forget_pwd
     * and tiaoguo have no field on the activity.
     */
    private View registerView;
    private View register2View;
    private View loginView;
    private View login2View;
    private View forgetPwdView;
    private View tiaoguoView;
    private View phoneView;
    private View numberView;
    private View sendCodeTvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the ids are searched for in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the activity's field if there is
        // one, stored here, then given a listener.
        View view;
        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view is not a TextView.
        target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
        target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
        sendCodeTvView = view;
        // DebouncingOnClickListener drops any click arriving before the re-enable it posts to the
        // main thread has run, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view goes to the same onClick, which receives the clicked view to
                // tell the controls apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.number, "field 'number' and method 'onClick'");
        target.number = Utils.castView(view, R.id.number, "field 'number'", TextView.class);
        numberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.constraint2 = Utils.findRequiredViewAsType(source, R.id.constraint2, "field 'constraint2'", ConstraintLayout.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.yanzheng = Utils.findRequiredViewAsType(source, R.id.yanzheng, "field 'yanzheng'", EditText.class);
        target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", EditText.class);
        target.mima = Utils.findRequiredViewAsType(source, R.id.mima, "field 'mima'", EditText.class);
        // Click-only bindings: the view must exist in the layout, but the activity gets no field
        // for it.
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register2, "method 'onClick'");
        register2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login2, "method 'onClick'");
        login2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiaoguo, "method 'onClick'");
        tiaoguoView = view;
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
        LoginActivity target = this.target;
        // Guards against a second call, which would otherwise reach the already-nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets it drop its view references; the listeners are
        // removed afterwards through the views held here.
        target.send_code_tv2 = null;
        target.send_code_tv = null;
        target.number = null;
        target.phone = null;
        target.constraint = null;
        target.constraint2 = null;
        target.phone_et = null;
        target.yanzheng = null;
        target.phone2 = null;
        target.mima = null;

        // Removing each listener drops that anonymous listener's reference to target, so the view
        // no longer reaches the activity.
        registerView.setOnClickListener(null);
        registerView = null;
        register2View.setOnClickListener(null);
        register2View = null;
        loginView.setOnClickListener(null);
        loginView = null;
        login2View.setOnClickListener(null);
        login2View = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        tiaoguoView.setOnClickListener(null);
        tiaoguoView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        numberView.setOnClickListener(null);
        numberView = null;
        sendCodeTvView.setOnClickListener(null);
        sendCodeTvView = null;
    }
}
