/*
 * Binds views from a source hierarchy into a QuotesFragment's fields and sends clicks on three of
 * them to its onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. The three clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has cleared the target's fields. Call unbind at most once; a
 * second call throws.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.github.mikephil.charting.charts.LineChart;

public class QuotesFragment_ViewBinding implements Unbinder {
  private QuotesFragment target;

  /**
   * The raw view is kept apart from target.btnBuyGold because unbind nulls the target field before
   * it removes this view's listener.
   */
  private View btnBuyGoldView;

  private View btnSellView;

  private View tvExpandView;

  @UiThread
  public QuotesFragment_ViewBinding(final QuotesFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field, when the id is not in the source
    // hierarchy or the view has another type.
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuyGold, "field 'btnBuyGold' and method 'onViewClicked'");
    target.btnBuyGold = Utils.castView(view, R.id.btnBuyGold, "field 'btnBuyGold'", Button.class);
    btnBuyGoldView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the first. It passes the clicked view on, so the one onViewClicked can tell the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tvSellPrice, "field 'tvSellPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSell, "field 'btnSell' and method 'onViewClicked'");
    target.btnSell = Utils.castView(view, R.id.btnSell, "field 'btnSell'", Button.class);
    btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvExpand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvGoldPrice = Utils.findRequiredViewAsType(source, R.id.rvGoldPrice, "field 'rvGoldPrice'", RecyclerView.class);
    // The field name (mLineChart) differs from the id name (lineChart); the error text uses the
    // field name.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.tvFloat = Utils.findRequiredViewAsType(source, R.id.tvFloat, "field 'tvFloat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotesFragment target = this.target;
    // The first call clears this.target, so a second call fails here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyPrice = null;
    target.btnBuyGold = null;
    target.tvSellPrice = null;
    target.btnSell = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvExpand = null;
    target.rvGoldPrice = null;
    target.mLineChart = null;
    target.tvFloat = null;

    // These stored views are still set here even though the target's button fields are already
    // null, so the listeners can be removed.
    btnBuyGoldView.setOnClickListener(null);
    btnBuyGoldView = null;
    btnSellView.setOnClickListener(null);
    btnSellView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
  }
}
