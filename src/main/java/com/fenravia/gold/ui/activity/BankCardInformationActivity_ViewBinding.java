/*
 * Binds BankCardInformationActivity's annotated fields to views found under a root view, which is
 * the window's decor view by default. Butter Knife's Utils reports an error if a required view is
 * missing or has the wrong type. The change button gets a debouncing click listener that forwards
 * to onViewClicked. unbind clears the fields and the listener and may run only once.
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

public class BankCardInformationActivity_ViewBinding implements Unbinder {
  private BankCardInformationActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's own field has
   * been nulled.
   */
  private View btnChangeBankCardView;

  @UiThread
  public BankCardInformationActivity_ViewBinding(BankCardInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardInformationActivity_ViewBinding(final BankCardInformationActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'tvBankCardType'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    // The description string only feeds the error message raised when the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnChangeBankCard, "field 'btnChangeBankCard' and method 'onViewClicked'");
    target.btnChangeBankCard = Utils.castView(view, R.id.btnChangeBankCard, "field 'btnChangeBankCard'", Button.class);
    btnChangeBankCardView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so a
    // double tap opens the edit screen once.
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
    BankCardInformationActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIDCard = null;
    target.tvPhone = null;
    target.tvBankCard = null;
    target.tvBankCardType = null;
    target.tvBankName = null;
    target.btnChangeBankCard = null;

    // Removing the listener drops its reference to the activity held by the view.
    btnChangeBankCardView.setOnClickListener(null);
    btnChangeBankCardView = null;
  }
}
