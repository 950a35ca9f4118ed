/*
 * Connects GoldPeriodicActivity's weight field, rules text and term selector to its fields. Clicks
 * on the term selector, the "all" button and the submit button all go to its onViewClicked switch.
 * unbind clears the fields and the three listeners, and it may run only once.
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

public class GoldPeriodicActivity_ViewBinding implements Unbinder {
  private GoldPeriodicActivity target;

  /**
   * Each stored view is kept only so that unbind can remove its click listener.
   */
  private View view2131231400;

  private View view2131231226;

  private View view2131230792;

  @UiThread
  public GoldPeriodicActivity_ViewBinding(GoldPeriodicActivity target) {
    // The window's decor view serves as the root when searching for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldPeriodicActivity_ViewBinding(final GoldPeriodicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if etWeight is missing or is not an EditText.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectTime, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAll and btnSure get no activity field; they only receive a click listener.
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onViewClicked'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    view2131230792 = view;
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
    GoldPeriodicActivity target = this.target;
    // A repeated unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWeight = null;
    target.tvRule = null;
    target.tvSelectTime = null;

    // Detaching the listeners keeps the views from holding the now-detached activity.
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
