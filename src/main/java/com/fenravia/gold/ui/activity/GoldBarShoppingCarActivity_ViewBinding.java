/*
 * Connects the shopping-car activity's delete text, list, refresh layout and buy button from its
 * layout to the activity's fields. It sends clicks on the delete text and the buy button to the
 * activity's single onViewClicked handler. The constructor must run before the fields are used,
 * and unbind reverses the work once.
 */
package com.fenravia.gold.ui.activity;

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

public class GoldBarShoppingCarActivity_ViewBinding implements Unbinder {
  private GoldBarShoppingCarActivity target;

  /**
   * Kept so that unbind can detach the delete text's click listener.
   */
  private View view2131231267;

  private View view2131230768;

  @UiThread
  public GoldBarShoppingCarActivity_ViewBinding(GoldBarShoppingCarActivity target) {
    // Uses the activity's decor view as the search root, so every id below must exist somewhere in
    // its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBarShoppingCarActivity_ViewBinding(final GoldBarShoppingCarActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string only appears in that error message.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view2131231267 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBuyGold, "field 'btnBuyGold' and method 'onViewClicked'");
    target.btnBuyGold = Utils.castView(view, R.id.btnBuyGold, "field 'btnBuyGold'", Button.class);
    view2131230768 = view;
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
    GoldBarShoppingCarActivity target = this.target;
    // A second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnBuyGold = null;

    // Clearing the listeners stops the views from keeping a reference to the detached activity.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
