/*
 * Binds WithdrawActivity's eight view fields with Butter Knife's required lookups, and sends
 * clicks on tvAll, btnSubmit and btnAgain to its single onViewClicked, which switches on the view
 * id. tvAll and btnSubmit are both fields and click targets, so each is looked up once, cast into
 * its field and kept for listener removal. btnAgain is only a click target. unbind nulls every
 * field and detaches all three listeners, and it may run only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * The three stored views exist only so unbind can remove their listeners.
   */
  private View tvAllView;

  private View btnSubmitView;

  private View btnAgainView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, naming the field in the message.
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputAmount = Utils.findRequiredViewAsType(source, R.id.etInputAmount, "field 'etInputAmount'", EditText.class);
    target.tvRealAmount = Utils.findRequiredViewAsType(source, R.id.tvRealAmount, "field 'tvRealAmount'", TextView.class);
    target.tvBanCardName = Utils.findRequiredViewAsType(source, R.id.tvBanCardName, "field 'tvBanCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btnAgain has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    btnAgainView = view;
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
    WithdrawActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.etInputAmount = null;
    target.tvRealAmount = null;
    target.tvBanCardName = null;
    target.btnSubmit = null;
    target.scrollView = null;
    target.clBadNet = null;
    target.recyclerView = null;

    // Detaching the listeners releases their references to the activity held by the views.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
  }
}
