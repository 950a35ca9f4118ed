/*
 * Binds the password view field of VerifyPasswordActivity and hooks the Next button's clicks to
 * its no-argument onViewClicked, undoing both on unbind. The Next button has no field of its own,
 * so only this class holds a reference to it, and unbind needs that reference to remove the
 * listener.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.R;

public class VerifyPasswordActivity_ViewBinding implements Unbinder {
    private VerifyPasswordActivity target;

    private View btnNextView;

    @UiThread
    public VerifyPasswordActivity_ViewBinding(VerifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPasswordActivity_ViewBinding(final VerifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
        // The "method 'onViewClicked'" text is used only in the exception thrown when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordView = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
