/*
 * Binds the gold result screen's text views, scroll view and network error layout to fields of
 * ViewGoldResultActivity, and sends taps on btnAgain to its onViewClicked. The constructor fills
 * every field through Butter Knife's required lookups, which throw if an id is missing or has the
 * wrong view type. unbind reverses this by nulling the fields and detaching the click listener. It
 * may run only once, because target is cleared on the first call.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class ViewGoldResultActivity_ViewBinding implements Unbinder {
  private ViewGoldResultActivity target;

  /**
   * Holds the btnAgain view only so that unbind can remove its listener; the activity has no field
   * for this button.
   */
  private View view2131230766;

  @UiThread
  public ViewGoldResultActivity_ViewBinding(ViewGoldResultActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewGoldResultActivity_ViewBinding(final ViewGoldResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoldWeight = Utils.findRequiredViewAsType(source, R.id.tvGoldWeight, "field 'tvGoldWeight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvInitialPurity = Utils.findRequiredViewAsType(source, R.id.tvInitialPurity, "field 'tvInitialPurity'", TextView.class);
    target.tvInitialWeight = Utils.findRequiredViewAsType(source, R.id.tvInitialWeight, "field 'tvInitialWeight'", TextView.class);
    target.tvPurityAfter = Utils.findRequiredViewAsType(source, R.id.tvPurityAfter, "field 'tvPurityAfter'", TextView.class);
    target.tvWeightAfter = Utils.findRequiredViewAsType(source, R.id.tvWeightAfter, "field 'tvWeightAfter'", TextView.class);
    target.tvWeightAfter99 = Utils.findRequiredViewAsType(source, R.id.tvWeightAfter99, "field 'tvWeightAfter99'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    view2131230766 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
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
    ViewGoldResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldWeight = null;
    target.tvType = null;
    target.tvInitialPurity = null;
    target.tvInitialWeight = null;
    target.tvPurityAfter = null;
    target.tvWeightAfter = null;
    target.tvWeightAfter99 = null;
    target.scrollView = null;
    target.clBadNet = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
