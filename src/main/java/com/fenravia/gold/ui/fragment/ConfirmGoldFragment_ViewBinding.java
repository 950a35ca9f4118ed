/*
 * Connects ConfirmGoldFragment's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, failing at once if a view is missing or has the wrong
 * type. It attaches debouncing listeners to btnSure, btnAgain and viewGold, and all three forward
 * to onViewClicked. unbind undoes this by nulling the fragment's fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class ConfirmGoldFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ConfirmGoldFragment target;

  /**
   * view2131230792 holds btnSure, view2131230766 holds btnAgain and view2131231499 holds viewGold.
   * They are kept so unbind can detach the listeners, since btnAgain and viewGold have no field on
   * the fragment.
   */
  private View view2131230792;

  private View view2131230766;

  private View view2131231499;

  @UiThread
  public ConfirmGoldFragment_ViewBinding(final ConfirmGoldFragment target, View source) {
    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvRecyclerType = Utils.findRequiredViewAsType(source, R.id.tvRecyclerType, "field 'tvRecyclerType'", TextView.class);
    target.tvRecyclerWeight = Utils.findRequiredViewAsType(source, R.id.tvRecyclerWeight, "field 'tvRecyclerWeight'", TextView.class);
    target.tvSaveType = Utils.findRequiredViewAsType(source, R.id.tvSaveType, "field 'tvSaveType'", TextView.class);
    target.tvPurityWeight = Utils.findRequiredViewAsType(source, R.id.tvPurityWeight, "field 'tvPurityWeight'", TextView.class);
    target.tvWeightAfter = Utils.findRequiredViewAsType(source, R.id.tvWeightAfter, "field 'tvWeightAfter'", TextView.class);
    target.tvGoldPrice = Utils.findRequiredViewAsType(source, R.id.tvGoldPrice, "field 'tvGoldPrice'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvPostalFee = Utils.findRequiredViewAsType(source, R.id.tvPostalFee, "field 'tvPostalFee'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // btnSure is both a field and a click target, so the view is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    view2131230792 = view;
    // Butter Knife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a double tap cannot start two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewGold, "method 'onViewClicked'");
    view2131231499 = view;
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
    ConfirmGoldFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields on a fragment that is no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvRecyclerType = null;
    target.tvRecyclerWeight = null;
    target.tvSaveType = null;
    target.tvPurityWeight = null;
    target.tvWeightAfter = null;
    target.tvGoldPrice = null;
    target.tvTotalValue = null;
    target.tvFee = null;
    target.tvPostalFee = null;
    target.tvTotalPrice = null;
    target.tvTip = null;
    target.text = null;
    target.tvText1 = null;
    target.clBadNet = null;
    target.scrollView = null;
    target.btnSure = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
  }
}
