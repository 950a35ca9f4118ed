/*
 * Looks up the short-message verification screen's tip text, code input and two buttons in a view
 * tree, stores them in the activity's fields, and sends clicks on both buttons to the activity's
 * single onViewClicked method. The constructor does all the binding at once. Calling unbind
 * reverses it, and it may run only once per instance.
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

public class ShortMessageVerifiedActivity_ViewBinding implements Unbinder {
  private ShortMessageVerifiedActivity target;

  /**
   * Held apart from the activity's field so that unbind can still detach the click listener after
   * the activity's fields are cleared.
   */
  private View btnGetCodeView;

  private View btnNextView;

  @UiThread
  public ShortMessageVerifiedActivity_ViewBinding(ShortMessageVerifiedActivity target) {
    // With only the activity given, the window's decor view becomes the search root, so any id in
    // its content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortMessageVerifiedActivity_ViewBinding(final ShortMessageVerifiedActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // Each required lookup throws an exception that names the field when the id is absent or has
    // the wrong type, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share this handler, and the clicked view is passed on so the activity can
        // tell which button fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    ShortMessageVerifiedActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnNext = null;

    // Detaching the listeners drops the reference to the activity that they hold through the
    // captured target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
