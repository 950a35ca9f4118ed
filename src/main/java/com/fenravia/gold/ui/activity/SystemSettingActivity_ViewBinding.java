/*
 * Binds SystemSettingActivity's clear-cache row, version label, logout button and size label from
 * a root view. The first three get debounced click listeners that forward to onViewClicked. They
 * are also kept in fields so unbind can detach those listeners, while tvSize is bound without one.
 * unbind clears the activity's fields and the listeners once and throws if called again.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
    private SystemSettingActivity target;

    private View view2131231101;

    private View view2131231454;

    private View view2131230780;

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlClear, "field 'rlClear' and method 'onViewClicked'");
        target.rlClear = Utils.castView(view, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
        view2131231101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Taps on tvVersion reach onViewClicked, whose case for that id only breaks.
        view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onViewClicked'");
        target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        view2131231454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A tap that arrives before the debouncer re-enables is dropped, which keeps a quick
        // double tap from opening two logout sheets.
        view = Utils.findRequiredView(source, R.id.btnLogOut, "field 'btnLogOut' and method 'onViewClicked'");
        target.btnLogOut = Utils.castView(view, R.id.btnLogOut, "field 'btnLogOut'", Button.class);
        view2131230780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemSettingActivity target = this.target;
        // target also serves as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlClear = null;
        target.tvVersion = null;
        target.btnLogOut = null;
        target.tvSize = null;

        // Listeners are removed before the view references are dropped, so the views stop reaching
        // the activity through the anonymous listeners.
        view2131231101.setOnClickListener(null);
        view2131231101 = null;
        view2131231454.setOnClickListener(null);
        view2131231454 = null;
        view2131230780.setOnClickListener(null);
        view2131230780 = null;
    }
}
