/*
 * Binds the reservation screen's name, phone, time, remarks, counter and submit views into the
 * activity's fields. It also connects clicks on the submit view to the activity's no-argument
 * onViewClicked. The constructor binds everything once, and unbind clears the fields and the
 * listener and rejects a repeat call.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class StoreAdvanceActivity_ViewBinding implements Unbinder {
  private StoreAdvanceActivity target;

  /**
   * Kept separately so that unbind can remove the listener after the activity's tvSubmit field has
   * been nulled.
   */
  private View tvSubmitView;

  @UiThread
  public StoreAdvanceActivity_ViewBinding(StoreAdvanceActivity target) {
    // The decor view is the root searched for every id, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAdvanceActivity_ViewBinding(final StoreAdvanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception that names the field, so a layout
    // change that breaks binding shows up at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvAdvanceTime = Utils.findRequiredViewAsType(source, R.id.tvAdvanceTime, "field 'tvAdvanceTime'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tvInputNumber, "field 'tvInputNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAdvanceActivity target = this.target;
    // Because target was nulled by the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAdvanceTime = null;
    target.etRemarks = null;
    target.tvInputNumber = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
