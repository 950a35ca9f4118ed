/*
 * Binds ShortMessagePaymentActivity's code field and its next and code buttons to views found by
 * id. Clicks on both buttons go to the activity's onViewClicked, which picks the action by view
 * id. The two buttons are kept here so unbind can remove their listeners. unbind then clears the
 * activity's fields and can run only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class ShortMessagePaymentActivity_ViewBinding implements Unbinder {
  private ShortMessagePaymentActivity target;

  private View view2131230782;

  private View view2131230776;

  @UiThread
  public ShortMessagePaymentActivity_ViewBinding(ShortMessagePaymentActivity target) {
    // The decor view is the root, so ids anywhere in the activity window can be matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortMessagePaymentActivity_ViewBinding(final ShortMessagePaymentActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131230782 = view;
    // Debouncing passes one click at a time, so a rapid double tap on next sends one signing
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    view2131230776 = view;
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
    ShortMessagePaymentActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnNext = null;
    target.btnGetCode = null;

    // Detaching the listeners releases the activity held by the anonymous listeners.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
