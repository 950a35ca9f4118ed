/*
 * Connects SelectGoldBarActivity's fields to the views in its layout and sends clicks on the
 * cancel and confirm buttons to its onViewClicked method. The constructor finds each view by id
 * and stores it in the activity's field. It also keeps the two clickable buttons in its own fields
 * so that unbind can later remove their listeners. unbind reverses all of this and can run only
 * once per binding.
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

public class SelectGoldBarActivity_ViewBinding implements Unbinder {
  private SelectGoldBarActivity target;

  private View view2131230769;

  private View view2131230792;

  @UiThread
  public SelectGoldBarActivity_ViewBinding(SelectGoldBarActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoldBarActivity_ViewBinding(final SelectGoldBarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131230769 = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further ones
    // until that click has been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoldBarActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.tvTip = null;

    // Removing the listeners drops the anonymous classes' hold on the activity that they captured
    // as target.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
