/*
 * Fills three view fields of the activity from its layout and later empties them. A constructor
 * looks each view up by id once, under the decor view or a given root, and keeps the activity in
 * target; unbind nulls the same fields and drops target, so it works once per binding.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

/**
 * Binds the deleted product's image and name and the list of products below them in
 * ProductDeletedActivity. List taps go through the adapter, so no click listeners are set here.
 */
public class ProductDeletedActivity_ViewBinding implements Unbinder {
  private ProductDeletedActivity target;

  @UiThread
  public ProductDeletedActivity_ViewBinding(ProductDeletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDeletedActivity_ViewBinding(ProductDeletedActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view has another type,
    // so a layout change shows up when the activity binds rather than later.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDeletedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductName = null;
    target.recyclerView = null;
  }
}
