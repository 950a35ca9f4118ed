package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.arron.passwordview.PasswordView;

/**
 * Binds the password input and the confirm button of PaymentPwdVerificationActivity, and sends
 * clicks on btnSure, rlBack and tvForget to its onViewClicked. unbind undoes all of it.
 */
public class PaymentPwdVerificationActivity_ViewBinding implements Unbinder {
  private PaymentPwdVerificationActivity target;

  private View btnSureView;

  private View rlBackView;

  private View tvForgetView;

  @UiThread
  public PaymentPwdVerificationActivity_ViewBinding(PaymentPwdVerificationActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPwdVerificationActivity_ViewBinding(final PaymentPwdVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBack and tvForget are bound only for clicks. The listener set on rlBack here
    // replaces any listener the title bar gave it before binding.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
    tvForgetView = view;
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
    PaymentPwdVerificationActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.btnSure = null;

    // Removing the listeners stops the views from holding the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
