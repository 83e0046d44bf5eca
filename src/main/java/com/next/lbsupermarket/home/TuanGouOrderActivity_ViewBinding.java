/*
 * Looks up views in TuanGouOrderActivity's layout by resource id and stores them in the activity's
 * fields. It also attaches debounced click listeners to ten views, and each listener forwards to
 * the activity's single onClick(View). The two-argument constructor does all the lookup and wiring
 * in one pass, and the one-argument form uses the activity window's decor view as the search root.
 * unbind reverses the binding: it nulls each activity field it set, removes each listener, drops
 * its own view references, and may succeed only once per binding object.
 */
package com.next.lbsupermarket.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.lbsupermarket.R;

public class TuanGouOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and unbind uses null here
     * as its already-unbound marker.
     */
    private TuanGouOrderActivity target;

    /**
     * These hold only views that received a click listener, kept so that unbind can detach them.
     * Views that are only assigned to activity fields need no entry here because the activity
     * field already reaches them.
     */
    private View backView;
    private View cardview31View;
    private View duihao3View;
    private View duihao31View;
    private View duihao32View;
    private View linearFapiaoView;
    private View fukuanView;
    private View peisongStypeView;
    private View tvAlipayView;
    private View tvWechatView;

    @UiThread
    public TuanGouOrderActivity_ViewBinding(TuanGouOrderActivity target) {
        // Searches the whole window hierarchy, so it can only succeed after the activity has set
        // its content view. A required id absent from the decor view makes the first lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuanGouOrderActivity_ViewBinding(final TuanGouOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the id under source and casts it to the given class. A
        // missing view or a wrong type throws IllegalStateException, and the quoted text, such as
        // field 'price', appears in that message to name the failing binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.cardview35 = Utils.findRequiredViewAsType(source, R.id.cardview35, "field 'cardview35'", CardView.class);
        target.cardview36 = Utils.findRequiredViewAsType(source, R.id.cardview36, "field 'cardview36'", CardView.class);
        // A view that is both a field and a click source is first fetched as a plain View, then
        // checked by castView for the field, then kept for unbind. For example, if duihao3 were a
        // TextView in the layout, castView would throw naming field 'duihao3' before its listener
        // is set.
        view = Utils.findRequiredView(source, R.id.duihao3, "field 'duihao3' and method 'onClick'");
        target.duihao3 = Utils.castView(view, R.id.duihao3, "field 'duihao3'", ImageView.class);
        duihao3View = view;
        // After passing one click on, DebouncingOnClickListener drops clicks on every debounced
        // view until a task it posts to the main thread re-enables them. A quick double tap on any
        // of these views therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same handler, and the clicked view passed
                // here is the only thing that tells the handler which source fired.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.duihao31, "field 'duihao31' and method 'onClick'");
        target.duihao31 = Utils.castView(view, R.id.duihao31, "field 'duihao31'", ImageView.class);
        duihao31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.duihao32, "field 'duihao32' and method 'onClick'");
        target.duihao32 = Utils.castView(view, R.id.duihao32, "field 'duihao32'", ImageView.class);
        duihao32View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
        target.phone3 = Utils.findRequiredViewAsType(source, R.id.phone3, "field 'phone3'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
        target.num_tv2 = Utils.findRequiredViewAsType(source, R.id.num_tv2, "field 'num_tv2'", TextView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
        target.fapiao = Utils.findRequiredViewAsType(source, R.id.fapiao, "field 'fapiao'", TextView.class);
        target.peisong = Utils.findRequiredViewAsType(source, R.id.peisong, "field 'peisong'", TextView.class);
        target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
        target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
        // From back onward the views only take clicks: no activity field is assigned, so the
        // private field is the binding's one reference, used in unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardview31, "method 'onClick'");
        cardview31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_fapiao, "method 'onClick'");
        linearFapiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fukuan, "method 'onClick'");
        fukuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.peisong_stype, "method 'onClick'");
        peisongStypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onClick'");
        tvAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        tvWechatView = view;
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
        // Copying target to a local and nulling the field before any other work makes a second
        // unbind call fail fast with IllegalStateException.
        TuanGouOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These lines mirror the fields assigned in the constructor. A field added there needs a
        // matching line here, or the activity keeps that view after unbind.
        target.mRecyclerView = null;
        target.recylerview = null;
        target.price = null;
        target.card = null;
        target.bank = null;
        target.name = null;
        target.cardview35 = null;
        target.cardview36 = null;
        target.duihao3 = null;
        target.duihao31 = null;
        target.duihao32 = null;
        target.name3 = null;
        target.phone3 = null;
        target.address = null;
        target.num_tv = null;
        target.num_tv2 = null;
        target.note = null;
        target.fapiao = null;
        target.peisong = null;
        target.all_price = null;
        target.fee = null;

        // Each removed listener held the activity through its captured target, so detaching it
        // breaks that link. Each pair touches only its own view, so the order of the pairs has no
        // effect.
        backView.setOnClickListener(null);
        backView = null;
        cardview31View.setOnClickListener(null);
        cardview31View = null;
        duihao3View.setOnClickListener(null);
        duihao3View = null;
        duihao31View.setOnClickListener(null);
        duihao31View = null;
        duihao32View.setOnClickListener(null);
        duihao32View = null;
        linearFapiaoView.setOnClickListener(null);
        linearFapiaoView = null;
        fukuanView.setOnClickListener(null);
        fukuanView = null;
        peisongStypeView.setOnClickListener(null);
        peisongStypeView = null;
        tvAlipayView.setOnClickListener(null);
        tvAlipayView = null;
        tvWechatView.setOnClickListener(null);
        tvWechatView = null;
    }
}
