/*
 * Looks up the six views of OldGoldRepoActivity's layout into its @BindView fields and wires the
 * Sure button to the no-argument onViewClicked() through a debouncing listener. unbind() nulls
 * those fields and detaches the button's listener, and it throws if the bindings were already
 * cleared.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class OldGoldRepoActivity_ViewBinding implements Unbinder {
    private OldGoldRepoActivity target;

    /**
     * Held separately so unbind() can still remove the listener after the activity's btnSure field
     * has been nulled.
     */
    private View btnSureView;

    @UiThread
    public OldGoldRepoActivity_ViewBinding(OldGoldRepoActivity target) {
        // The decor view is the root of the whole window, so every id is searched across all of
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldGoldRepoActivity_ViewBinding(final OldGoldRepoActivity target, View source) {
        this.target = target;

        View view;
        target.tvProtocolRule = Utils.findRequiredViewAsType(source, R.id.tvProtocolRule, "field 'tvProtocolRule'", TextView.class);
        target.tvProtocolDes = Utils.findRequiredViewAsType(source, R.id.tvProtocolDes, "field 'tvProtocolDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no argument, so the clicked view p0 is not passed
                // on.
                target.onViewClicked();
            }
        });

        target.etInputGoldWeight = Utils.findRequiredViewAsType(source, R.id.etInputGoldWeight, "field 'etInputGoldWeight'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldGoldRepoActivity target = this.target;
        // target is nulled on the first unbind(), so this check makes a second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProtocolRule = null;
        target.tvProtocolDes = null;
        target.btnSure = null;
        target.etInputGoldWeight = null;
        target.recyclerView = null;
        target.tvTip = null;

        // The anonymous listener captures the activity, so removing it drops the button's
        // reference to the activity.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
