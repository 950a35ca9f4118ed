/*
 * Connects a SubmitRepoOrderActivity to its layout: the constructor looks up each required view
 * under a root view, stores it in the activity's fields, and attaches debounced click listeners
 * that all forward to the activity's single onViewClicked handler, which tells the views apart by
 * id. The five clickable views are also kept here so that unbind can detach their listeners later.
 * Binding must run after the layout exists, because a missing required view makes the lookup
 * throw. unbind reverses the work once and refuses a second call.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class SubmitRepoOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private SubmitRepoOrderActivity target;

    /**
     * Clickable views kept only so unbind can clear their listeners; each is assigned in the
     * constructor next to the matching target field.
     */
    private View view2131231114;

    private View view2131231111;

    private View view2131231112;

    private View view2131231372;

    private View view2131230791;

    @UiThread
    public SubmitRepoOrderActivity_ViewBinding(SubmitRepoOrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitRepoOrderActivity_ViewBinding(final SubmitRepoOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvSenderInfo = Utils.findRequiredViewAsType(source, R.id.tvSenderInfo, "field 'tvSenderInfo'", TextView.class);
        target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tvSenderAddress, "field 'tvSenderAddress'", TextView.class);
        // The row is fetched once as a plain View and then cast for the field, so one instance
        // backs both the field and the listener; the description string goes into the exception
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.rlSender, "field 'rlSender' and method 'onViewClicked'");
        target.rlSender = Utils.castView(view, R.id.rlSender, "field 'rlSender'", RelativeLayout.class);
        view2131231114 = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReceiverInf = Utils.findRequiredViewAsType(source, R.id.tvReceiverInf, "field 'tvReceiverInf'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddress, "field 'tvReceiverAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlReceiver, "field 'rlReceiver' and method 'onViewClicked'");
        target.rlReceiver = Utils.castView(view, R.id.rlReceiver, "field 'rlReceiver'", RelativeLayout.class);
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSelectTime, "field 'rlSelectTime' and method 'onViewClicked'");
        target.rlSelectTime = Utils.castView(view, R.id.rlSelectTime, "field 'rlSelectTime'", RelativeLayout.class);
        view2131231112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRecyclerType = Utils.findRequiredViewAsType(source, R.id.tvRecyclerType, "field 'tvRecyclerType'", TextView.class);
        target.tvRecyclerWeight = Utils.findRequiredViewAsType(source, R.id.tvRecyclerWeight, "field 'tvRecyclerWeight'", TextView.class);
        target.tvRecyclerValuation = Utils.findRequiredViewAsType(source, R.id.tvRecyclerValuation, "field 'tvRecyclerValuation'", TextView.class);
        target.tvReValuation = Utils.findRequiredViewAsType(source, R.id.tvReValuation, "field 'tvReValuation'", TextView.class);
        target.tvSaveType = Utils.findRequiredViewAsType(source, R.id.tvSaveType, "field 'tvSaveType'", TextView.class);
        target.tvPackageFee = Utils.findRequiredViewAsType(source, R.id.tvPackageFee, "field 'tvPackageFee'", TextView.class);
        // tvProtocol is both a bound field and a click target, unlike the other text fields here,
        // which get no listener.
        view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        view2131231372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox is bound without a click listener, so any reaction to it has to come from
        // the activity's own code.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitRepoOrderActivity target = this.target;
        // A null target means unbind already ran; the check turns a second call into a clear error
        // instead of a NullPointerException on the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references into the view hierarchy.
        target.tvSenderInfo = null;
        target.tvSenderAddress = null;
        target.rlSender = null;
        target.tvReceiverInf = null;
        target.tvReceiverAddress = null;
        target.rlReceiver = null;
        target.tvTime = null;
        target.rlSelectTime = null;
        target.tvRecyclerType = null;
        target.tvRecyclerWeight = null;
        target.tvRecyclerValuation = null;
        target.tvReValuation = null;
        target.tvSaveType = null;
        target.tvPackageFee = null;
        target.tvProtocol = null;
        target.checkbox = null;
        target.btnSubmit = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity as target and would otherwise keep it reachable through the views.
        view2131231114.setOnClickListener(null);
        view2131231114 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131231112.setOnClickListener(null);
        view2131231112 = null;
        view2131231372.setOnClickListener(null);
        view2131231372 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}
