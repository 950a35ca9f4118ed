/*
 * Puts the address list's RecyclerView into the activity's field and sends clicks on the add and
 * back views to its onViewClicked. unbind clears the field and both listeners and may run only
 * once. A missing id or a view of the wrong class makes the constructor throw.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View btnAddAddressView;

  private View rlBackView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The activity has no field for this view, so only this binding holds it, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnAddAddress, "method 'onViewClicked'");
    btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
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
    AddressListActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
