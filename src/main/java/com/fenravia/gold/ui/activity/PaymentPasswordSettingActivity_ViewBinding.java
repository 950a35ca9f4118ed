/*
 * Connects PaymentPasswordSettingActivity to its layout. The constructor finds tvSettingPassword
 * and rlFingerprint under the source view, stores them in the activity's fields and gives each a
 * click listener that forwards to onViewClicked. unbind clears the fields and detaches both
 * listeners, and a second call throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class PaymentPasswordSettingActivity_ViewBinding implements Unbinder {
  private PaymentPasswordSettingActivity target;

  /**
   * Keeps each clicked view so unbind can remove its listener, separately from the activity's own
   * fields.
   */
  private View view7f090712;

  private View view7f0904bb;

  @UiThread
  public PaymentPasswordSettingActivity_ViewBinding(PaymentPasswordSettingActivity target) {
    // The window's decor view is the root, so the content view must already be set, or the lookups
    // throw for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPasswordSettingActivity_ViewBinding(final PaymentPasswordSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast to TextView for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvSettingPassword, "field 'tvSettingPassword' and method 'onViewClicked'");
    target.tvSettingPassword = Utils.castView(view, R.id.tvSettingPassword, "field 'tvSettingPassword'", TextView.class);
    view7f090712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFingerprint, "field 'rlFingerprint' and method 'onViewClicked'");
    target.rlFingerprint = Utils.castView(view, R.id.rlFingerprint, "field 'rlFingerprint'", RelativeLayout.class);
    view7f0904bb = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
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
    PaymentPasswordSettingActivity target = this.target;
    // target is nulled below, so this check makes any call after the first fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingPassword = null;
    target.rlFingerprint = null;

    view7f090712.setOnClickListener(null);
    view7f090712 = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
  }
}
