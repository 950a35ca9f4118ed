/*
 * Binds SubmitSuccessActivity's two buttons and two text views from a root view. Both buttons get
 * debounced click listeners that forward into the activity's onViewClicked, which tells them apart
 * by id. The button views are also kept here so unbind can remove their listeners. unbind may run
 * only once, because it leaves the target reference null.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
    private SubmitSuccessActivity target;

    private View view2131230783;

    private View view2131230778;

    @UiThread
    public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
        // Searches from the decor view, so the content view must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws with this description; the one view instance backs both the field
        // and the listener.
        view = Utils.findRequiredView(source, R.id.btnOrderList, "field 'btnOrderList' and method 'onViewClicked'");
        target.btnOrderList = Utils.castView(view, R.id.btnOrderList, "field 'btnOrderList'", Button.class);
        view2131230783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
        target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", Button.class);
        view2131230778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // text and tvTip get no listeners; they are only fields that initView writes into.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitSuccessActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOrderList = null;
        target.btnHome = null;
        target.text = null;
        target.tvTip = null;

        // Detaching the listeners stops the buttons from holding the activity through the
        // anonymous listeners.
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230778.setOnClickListener(null);
        view2131230778 = null;
    }
}
