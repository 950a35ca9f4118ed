package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

/**
 * Binds the list and the pull-to-refresh layout of RepurchaseReConfirmFragment, which shows
 * a paged list of repurchase orders. No click listeners are set here, so unbind only
 * clears the two fields.
 */
public class RepurchaseReConfirmFragment_ViewBinding implements Unbinder {
  private RepurchaseReConfirmFragment target;

  @UiThread
  public RepurchaseReConfirmFragment_ViewBinding(RepurchaseReConfirmFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepurchaseReConfirmFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
