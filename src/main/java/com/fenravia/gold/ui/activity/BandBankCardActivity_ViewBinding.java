/*
 * Fills the bank-card form's eleven view fields from the layout and clears them all on unbind. It
 * adds no listeners, because the activity sets its own click and text listeners. Each lookup is
 * required, so a missing id or a view of the wrong class throws and names the field.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class BandBankCardActivity_ViewBinding implements Unbinder {
  private BandBankCardActivity target;

  @UiThread
  public BandBankCardActivity_ViewBinding(BandBankCardActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandBankCardActivity_ViewBinding(BandBankCardActivity target, View source) {
    this.target = target;

    // Assignment order does not matter; no field is read until the constructor returns.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdentifyCard = Utils.findRequiredViewAsType(source, R.id.etIdentifyCard, "field 'etIdentifyCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdentifyCard = Utils.findRequiredViewAsType(source, R.id.tvIdentifyCard, "field 'tvIdentifyCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.etBankCard, "field 'etBankCard'", EditText.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'tvBankCardType'", TextView.class);
    target.tvBankCardTypeName = Utils.findRequiredViewAsType(source, R.id.tvBankCardTypeName, "field 'tvBankCardTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandBankCardActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once etBankCard is null, the activity's pending delayRun skips the bank lookup.
    target.etName = null;
    target.etIdentifyCard = null;
    target.etPhone = null;
    target.btnNext = null;
    target.tvName = null;
    target.tvIdentifyCard = null;
    target.tvPhone = null;
    target.tvBankCard = null;
    target.etBankCard = null;
    target.tvBankCardType = null;
    target.tvBankCardTypeName = null;
  }
}
