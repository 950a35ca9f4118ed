/*
 * Fills the activity's list and refresh layout fields from its layout and nulls them again on
 * unbind. The two lookups do not depend on each other, so their order does not matter; target
 * links constructor and unbind and is held only between them.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

/**
 * Binds the store list of StoreActivity and its pull-to-refresh layout. Row taps are handled by
 * the adapter's listener, so no click listeners are set here.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // Both views are looked up under the same root; a missing id or a wrong view type makes the
    // constructor fail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw, because the next call finds it
    // null at the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
