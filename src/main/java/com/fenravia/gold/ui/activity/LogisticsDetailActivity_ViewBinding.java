/*
 * Binds LogisticsDetailActivity's lists, panels and text views by id under a root view, and sends
 * clicks on the retry button to the activity's onViewClicked. The constructor fills the activity's
 * fields, and unbind clears them and the listener. A binding can be unbound only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity target;

  private View view7f0900b6;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // The decor view is the search root, so all of these ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNo, "field 'tvLogisticsNo'", TextView.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.llLogistics, "field 'llLogistics'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    // btnAgain has no activity field; only its click is wired, so the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    view7f0900b6 = view;
    // The debouncing listener drops further clicks on bound views until the main thread runs the
    // re-enable step, so a double tap schedules one delayed retry.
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
    LogisticsDetailActivity target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogisticsNo = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.llLogistics = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.clBadNet = null;

    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
