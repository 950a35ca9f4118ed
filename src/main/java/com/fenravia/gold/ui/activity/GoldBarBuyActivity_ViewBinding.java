/*
 * Binds GoldBarBuyActivity's views by id from a view tree and sends taps on the cart icon and the
 * buy button to the activity's onViewClicked, which tells them apart by view id. unbind clears
 * every bound field and both listeners, and it may run only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class GoldBarBuyActivity_ViewBinding implements Unbinder {
  private GoldBarBuyActivity target;

  /**
   * Kept only so that unbind can remove the cart icon's listener. The next field does the same for
   * the buy button.
   */
  private View view2131230930;

  private View view2131231240;

  @UiThread
  public GoldBarBuyActivity_ViewBinding(GoldBarBuyActivity target) {
    // With no root given, the window's decor view is used, so the ids are looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBarBuyActivity_ViewBinding(final GoldBarBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.ivCart, "field 'ivCart'", ImageView.class);
    view2131230930 = view;
    // The tapped view is passed on, so the shared onViewClicked can switch on its id. The
    // debouncing listener ignores further taps until the re-enable it posts after the first tap
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tvGoldNum, "field 'tvGoldNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvTotalWeight, "field 'tvTotalWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view2131231240 = view;
    // Same routing as the cart icon. Both taps reach the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldBarBuyActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivCart = null;
    target.tvGoldNum = null;
    target.tvTotalPrice = null;
    target.tvTotalWeight = null;
    target.tvBuy = null;
    target.rootView = null;

    // Removing the listeners leaves the two views with no reference back to the activity.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
  }
}
