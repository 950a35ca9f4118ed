/*
 * Binds BindPhoneNumActivity's two buttons, two edit fields and name label to views found under a
 * root view, by default the window's decor view. Clicks on both buttons go through debouncing
 * listeners to the single onViewClicked, which branches on the view id. unbind clears the fields,
 * removes both listeners and throws if called a second time.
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

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
  private BindPhoneNumActivity target;

  /**
   * Kept so unbind can remove this button's listener after the activity's field is nulled.
   */
  private View btnGetCodeView;

  /**
   * Kept for the same reason, for the bind button.
   */
  private View btnBindView;

  @UiThread
  public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNumActivity_ViewBinding(final BindPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the two buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btnBind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing view or a view of the wrong type is reported by Utils using the given field
    // description.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneNumActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetCode = null;
    target.btnBind = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvName = null;

    // Removing the listeners drops the views' references back to the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
