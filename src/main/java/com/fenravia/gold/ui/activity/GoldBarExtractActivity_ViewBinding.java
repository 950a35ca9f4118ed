/*
 * Wires the extraction screen's views for ButterKnife. The constructor looks up each view by id in
 * the source view and assigns it to the activity's field. Six clickable views get debouncing
 * listeners that forward to onViewClicked, where the activity switches on the view id. unbind
 * reverses this and may succeed only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class GoldBarExtractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private GoldBarExtractActivity target;

  /**
   * Views kept so unbind can detect their listeners; btnAgain has no activity field, so this is
   * its only reference.
   */
  private View boundClHaveAddressView;
  private View boundClAddressView;
  private View boundTvSelectGoldBarView;
  private View boundTvDetailRuleView;
  private View boundBtnExtractView;
  private View boundBtnAgainView;

  @UiThread
  public GoldBarExtractActivity_ViewBinding(GoldBarExtractActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBarExtractActivity_ViewBinding(final GoldBarExtractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPostalFee = Utils.findRequiredViewAsType(source, R.id.tvPostalFee, "field 'tvPostalFee'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clHaveAddress, "field 'clHaveAddress' and method 'onViewClicked'");
    target.clHaveAddress = Utils.castView(view, R.id.clHaveAddress, "field 'clHaveAddress'", ConstraintLayout.class);
    boundClHaveAddressView = view;
    // DebouncingOnClickListener collapses rapid repeat taps before calling doClick, which passes
    // the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tvSelectAddress, "field 'tvSelectAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onViewClicked'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    boundClAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectGoldBar, "field 'tvSelectGoldBar' and method 'onViewClicked'");
    target.tvSelectGoldBar = Utils.castView(view, R.id.tvSelectGoldBar, "field 'tvSelectGoldBar'", TextView.class);
    boundTvSelectGoldBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetailRule, "field 'tvDetailRule' and method 'onViewClicked'");
    target.tvDetailRule = Utils.castView(view, R.id.tvDetailRule, "field 'tvDetailRule'", TextView.class);
    boundTvDetailRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExtract, "field 'btnExtract' and method 'onViewClicked'");
    target.btnExtract = Utils.castView(view, R.id.btnExtract, "field 'btnExtract'", Button.class);
    boundBtnExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvTotalWeight, "field 'tvTotalWeight'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // btnAgain is bound only to the click method; no field receives it.
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    boundBtnAgainView = view;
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
    GoldBarExtractActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field so the activity no longer holds the views after unbinding.
    target.recyclerView = null;
    target.tvPostalFee = null;
    target.tvRule = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.clHaveAddress = null;
    target.tvSelectAddress = null;
    target.clAddress = null;
    target.tvSelectGoldBar = null;
    target.tvDetailRule = null;
    target.btnExtract = null;
    target.rootView = null;
    target.tvTotalWeight = null;
    target.line = null;
    target.clBadNet = null;
    target.scrollView = null;

    // Detaches each listener so the views no longer call back into the activity.
    boundClHaveAddressView.setOnClickListener(null);
    boundClHaveAddressView = null;
    boundClAddressView.setOnClickListener(null);
    boundClAddressView = null;
    boundTvSelectGoldBarView.setOnClickListener(null);
    boundTvSelectGoldBarView = null;
    boundTvDetailRuleView.setOnClickListener(null);
    boundTvDetailRuleView = null;
    boundBtnExtractView.setOnClickListener(null);
    boundBtnExtractView = null;
    boundBtnAgainView.setOnClickListener(null);
    boundBtnAgainView = null;
  }
}
