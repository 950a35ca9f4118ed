/*
 * Connects VerifiedDataActivity's text view and four buttons to its fields, routes clicks on all
 * four buttons to its onViewClicked(View), and undoes both on unbind. Each button is looked up
 * once, cast into its field, remembered in a private view field and given a
 * DebouncingOnClickListener, ButterKnife's listener that suppresses rapid repeated clicks. The
 * activity switches on the clicked view's id, so one method serves all four buttons. unbind may
 * run only once; a second call throws.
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

public class VerifiedDataActivity_ViewBinding implements Unbinder {
    private VerifiedDataActivity target;

    /**
     * These copies keep each button reachable after unbind has nulled the activity's fields, so
     * its listener can still be removed.
     */
    private View btnVerifiedView;
    private View btnSetPasswordView;
    private View btnVerifiedBankCardView;
    private View btnConfirmView;

    @UiThread
    public VerifiedDataActivity_ViewBinding(VerifiedDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifiedDataActivity_ViewBinding(final VerifiedDataActivity target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        // The description string names both the field and the method, and appears in the exception
        // thrown if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btnVerified, "field 'btnVerified' and method 'onViewClicked'");
        target.btnVerified = Utils.castView(view, R.id.btnVerified, "field 'btnVerified'", Button.class);
        btnVerifiedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged so onViewClicked can dispatch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSetPassword, "field 'btnSetPassword' and method 'onViewClicked'");
        target.btnSetPassword = Utils.castView(view, R.id.btnSetPassword, "field 'btnSetPassword'", Button.class);
        btnSetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVerifiedBankCard, "field 'btnVerifiedBankCard' and method 'onViewClicked'");
        target.btnVerifiedBankCard = Utils.castView(view, R.id.btnVerifiedBankCard, "field 'btnVerifiedBankCard'", Button.class);
        btnVerifiedBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifiedDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.btnVerified = null;
        target.btnSetPassword = null;
        target.btnVerifiedBankCard = null;
        target.btnConfirm = null;

        // Clearing the listeners stops the anonymous classes, which capture target, from keeping
        // the activity reachable through the views.
        btnVerifiedView.setOnClickListener(null);
        btnVerifiedView = null;
        btnSetPasswordView.setOnClickListener(null);
        btnSetPasswordView = null;
        btnVerifiedBankCardView.setOnClickListener(null);
        btnVerifiedBankCardView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
