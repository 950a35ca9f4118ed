/*
 * Binds the add-address screen's inputs into the activity's fields and sends clicks on the address
 * selector and the save button to the activity's onViewClicked, which tells them apart by view id.
 * unbind undoes all of this and works only once. Every lookup is required: a missing id or a view
 * of the wrong class throws, and the quoted text names the field or method in that error.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's own field has been set
   * to null.
   */
  private View tvSelectAddressView;

  private View tvBtnSaveView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // This one view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_save, "field 'tvBtnSave' and method 'onViewClicked'");
    target.tvBtnSave = Utils.castView(view, R.id.tv_btn_save, "field 'tvBtnSave'", TextView.class);
    tvBtnSaveView = view;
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
    AddAddressActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvSelectAddress = null;
    target.etDetailAddress = null;
    target.cbSetDefault = null;
    target.tvBtnSave = null;

    // Listeners are removed through the retained references because the activity's fields are
    // already null at this point.
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    tvBtnSaveView.setOnClickListener(null);
    tvBtnSaveView = null;
  }
}
