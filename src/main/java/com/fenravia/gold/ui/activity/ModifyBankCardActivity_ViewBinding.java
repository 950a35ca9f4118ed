/*
 * Finds the bank-card screen's views under a given root view, stores them in the activity's
 * fields, and sends taps on the confirm button and on tvTip to the activity's onViewClicked(View).
 * The one-argument constructor uses the window's decor view as that root, so the whole activity
 * hierarchy is searched. unbind() undoes this: it clears the fields and removes both click
 * listeners.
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

public class ModifyBankCardActivity_ViewBinding implements Unbinder {
  private ModifyBankCardActivity target;

  /**
   * Holds the same view as btnConfirm. It is kept here so unbind() can detach the listener after
   * the activity's field has been cleared.
   */
  private View view2131296572;

  /**
   * tvTip has no field in the activity, so this reference is the only way unbind() can reach it to
   * remove its listener.
   */
  private View view2131296951;

  @UiThread
  public ModifyBankCardActivity_ViewBinding(ModifyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBankCardActivity_ViewBinding(final ModifyBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. A layout that lacks any of these views therefore fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.etBankCard, "field 'etBankCard'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'tvBankCardType'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131296572 = view;
    // Butter Knife's debouncing listener ignores a quick repeat tap, so one double tap does not
    // run the confirm handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that one handler can serve both the button and tvTip by
        // checking the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTip, "method 'onViewClicked'");
    view2131296951 = view;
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
    ModifyBankCardActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etBankCard = null;
    target.text = null;
    target.tvBankCardType = null;
    target.tvBankCard = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes, which still hold a reference to the
    // activity.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
  }
}
