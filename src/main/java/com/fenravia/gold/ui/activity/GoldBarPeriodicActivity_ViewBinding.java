/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the term
 * field, the bar field and the confirm button to onViewClicked. The constructor looks up each id
 * in the source view and fails if a required view is missing. unbind clears those fields and
 * listeners, and it can run only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class GoldBarPeriodicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GoldBarPeriodicActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View tvSelectTimeView;

  private View tvSelectGoldBarView;

  private View btnSureView;

  @UiThread
  public GoldBarPeriodicActivity_ViewBinding(GoldBarPeriodicActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBarPeriodicActivity_ViewBinding(final GoldBarPeriodicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectTime, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    // DebouncingOnClickListener ignores a second click arriving right after the first, so quick
    // double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvTotalWeight, "field 'tvTotalWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectGoldBar, "field 'tvSelectGoldBar' and method 'onViewClicked'");
    target.tvSelectGoldBar = Utils.castView(view, R.id.tvSelectGoldBar, "field 'tvSelectGoldBar'", TextView.class);
    tvSelectGoldBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field in the activity; only its listener is set.
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    btnSureView = view;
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
    // The target is read and then nulled first, so a second call finds null and throws.
    GoldBarPeriodicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
    target.tvSelectTime = null;
    target.recyclerView = null;
    target.line = null;
    target.tvTotalWeight = null;
    target.tvSelectGoldBar = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    tvSelectGoldBarView.setOnClickListener(null);
    tvSelectGoldBarView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
