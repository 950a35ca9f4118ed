/*
 * Finds the account screen's six text views under a root view and attaches click listeners to
 * tvWithdraw, tvSafePassword, tvOrderDetail and rlVerified. All four listeners forward to
 * onViewClicked(View), which chooses an action by the view's id. The one-argument constructor
 * searches from the window's decor view. unbind() nulls the fields and detaches the four
 * listeners, and a second call throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * These four fields hold the views that carry listeners, so unbind() can detach them after the
   * activity's own fields are cleared.
   */
  private View view2131296908;

  private View view2131296892;

  private View view2131296898;

  private View view2131296907;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has the wrong type, so a layout
    // change that drops one of these ids fails here.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    view2131296908 = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap on withdraw does not
    // open the withdrawal screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through because the activity's handler switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tvVerified, "field 'tvVerified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSafePassword, "field 'tvSafePassword' and method 'onViewClicked'");
    target.tvSafePassword = Utils.castView(view, R.id.tvSafePassword, "field 'tvSafePassword'", TextView.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderDetail, "field 'tvOrderDetail' and method 'onViewClicked'");
    target.tvOrderDetail = Utils.castView(view, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifiedResult = Utils.findRequiredViewAsType(source, R.id.tvVerifiedResult, "field 'tvVerifiedResult'", TextView.class);
    // rlVerified only gets a listener and has no field in the activity, so any View type is
    // accepted and no cast is done.
    view = Utils.findRequiredView(source, R.id.rlVerified, "method 'onViewClicked'");
    view2131296907 = view;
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
    MyAccountActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvWithdraw = null;
    target.tvVerified = null;
    target.tvSafePassword = null;
    target.tvOrderDetail = null;
    target.tvVerifiedResult = null;

    // Clearing the listeners releases the anonymous classes, which each hold a reference to the
    // activity.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
