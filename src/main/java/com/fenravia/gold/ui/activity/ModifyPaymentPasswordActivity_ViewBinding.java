/*
 * Finds the confirm button and the two PasswordView widgets of the security-password screen under
 * a root view and routes confirm taps to the activity's no-argument onViewClicked(). The
 * one-argument constructor searches from the window's decor view. unbind() clears the three fields
 * and removes the listener, and it throws if called a second time.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.R;

public class ModifyPaymentPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPaymentPasswordActivity target;

  /**
   * Kept so unbind() can remove the confirm button's listener after the activity's field is
   * nulled.
   */
  private View view2131296572;

  @UiThread
  public ModifyPaymentPasswordActivity_ViewBinding(ModifyPaymentPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPaymentPasswordActivity_ViewBinding(final ModifyPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131296572 = view;
    // The debouncing listener ignores a rapid second tap, so one double tap starts at most one
    // password change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the tapped view p0 is not passed on.
        target.onViewClicked();
      }
    });
    // Both password views must exist with the PasswordView type; otherwise the lookup throws
    // during binding.
    target.passwordViewOld = Utils.findRequiredViewAsType(source, R.id.passwordViewOld, "field 'passwordViewOld'", PasswordView.class);
    target.passwordViewNew = Utils.findRequiredViewAsType(source, R.id.passwordViewNew, "field 'passwordViewNew'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPaymentPasswordActivity target = this.target;
    // The target is cleared before the fields, so a repeated call is caught here instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.passwordViewOld = null;
    target.passwordViewNew = null;

    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
