/*
 * Binds SetSafePasswordActivity's two password fields, phone label, code field and two buttons to
 * views found by id under a root view. The code and confirm buttons both send their clicks to the
 * activity's onViewClicked, which tells them apart by view id. Both buttons are also kept in this
 * object so unbind can detach their listeners. unbind clears the bound fields and works only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class SetSafePasswordActivity_ViewBinding implements Unbinder {
  private SetSafePasswordActivity target;

  private View view2131230776;

  private View view2131230772;

  @UiThread
  public SetSafePasswordActivity_ViewBinding(SetSafePasswordActivity target) {
    // With no root given, the activity's decor view is used, so every view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSafePasswordActivity_ViewBinding(final SetSafePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'etInputPwd'", EditText.class);
    target.etInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.etInputPwdAgain, "field 'etInputPwdAgain'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    view2131230776 = view;
    // The debouncing listener lets through one click at a time and ignores others until the
    // current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSafePasswordActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPwd = null;
    target.etInputPwdAgain = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnConfirm = null;

    // Clearing the listeners frees the activity, which the anonymous listeners hold through the
    // captured target.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
