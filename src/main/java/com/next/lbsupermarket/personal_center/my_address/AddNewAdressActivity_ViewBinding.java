/*
 * Connects AddNewAdressActivity to its layout. The constructor finds the switch and the four text
 * fields by id and stores them in the activity's fields. It also sends taps on the switch, back
 * and add views to the activity's single onClick. unbind reverses all of this and may run only
 * once.
 */
package com.next.lbsupermarket.personal_center.my_address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class AddNewAdressActivity_ViewBinding implements Unbinder {
    private AddNewAdressActivity target;

    private View morenView;
    private View backView;
    private View addView;


    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public AddNewAdressActivity_ViewBinding(AddNewAdressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewAdressActivity_ViewBinding(final AddNewAdressActivity target, View source) {
        this.target = target;
        View view;
        // moren is both a field and a click target, so one lookup serves both. The view is also
        // kept in morenView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.moren, "field 'moren' and method 'onClick'");
        target.moren = Utils.castView(view, R.id.moren, "field 'moren'", ImageView.class);
        morenView = view;
        // The debouncing listener drops a second tap that comes in quick succession. clickedView
        // is passed on unchanged because the activity switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.str = Utils.findRequiredViewAsType(source, R.id.str, "field 'str'", EditText.class);
        // back and add are only click targets, so the view is kept for unbind and never cast into
        // an activity field.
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
        AddNewAdressActivity target = this.target;
        // target is set to null first, so a second unbind finds null and throws instead of
        // touching views that were already detached.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.moren = null;
        target.name = null;
        target.phone = null;
        target.city = null;
        target.str = null;

        morenView.setOnClickListener(null);
        morenView = null;
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
