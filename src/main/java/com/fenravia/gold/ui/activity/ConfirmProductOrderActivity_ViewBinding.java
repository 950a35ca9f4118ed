/*
 * Looks up each view of the order-confirmation screen by resource id, stores it in the matching
 * field of the activity, and routes clicks on four views to the activity's single onViewClicked
 * handler through debounced listeners. The constructor must run on the UI thread after the layout
 * is inflated. unbind reverses the work exactly once: it nulls every bound field and detaches the
 * listeners, so neither the activity nor this object keeps references to the views.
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
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class ConfirmProductOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks bindings that are already cleared, which unbind checks
   * before doing anything.
   */
  private ConfirmProductOrderActivity target;

  /**
   * Each view that received a click listener is kept here so unbind can detach it. This includes
   * btnAgain, which has no field on the activity.
   */
  private View clHaveAddressClick;

  private View tvSelectAddressClick;

  private View btnSubmitClick;

  private View btnAgainClick;

  @UiThread
  public ConfirmProductOrderActivity_ViewBinding(ConfirmProductOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmProductOrderActivity_ViewBinding(final ConfirmProductOrderActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method, so the failure shows which binding broke. castView then checks that the
    // view really is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.clHaveAddress, "field 'clHaveAddress' and method 'onViewClicked'");
    target.clHaveAddress = Utils.castView(view, R.id.clHaveAddress, "field 'clHaveAddress'", ConstraintLayout.class);
    clHaveAddressClick = view;
    // The debouncing listener ignores further clicks, across all such listeners, until its
    // re-enable step runs on the main thread. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same handler, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAddress, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tvSelectAddress, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tvSendType, "field 'tvSendType'", TextView.class);
    target.rlSendType = Utils.findRequiredViewAsType(source, R.id.rlSendType, "field 'rlSendType'", RelativeLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'rlPrice'", RelativeLayout.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tvProductWeight, "field 'tvProductWeight'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvPostFee = Utils.findRequiredViewAsType(source, R.id.tvPostFee, "field 'tvPostFee'", TextView.class);
    target.rlPostFee = Utils.findRequiredViewAsType(source, R.id.rlPostFee, "field 'rlPostFee'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tvProductNum, "field 'tvProductNum'", TextView.class);
    target.tvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvProductTotalPrice, "field 'tvProductTotalPrice'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id rl_bottom differs from the field name. Only the id has to match the layout.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvSellWeight = Utils.findRequiredViewAsType(source, R.id.tvSellWeight, "field 'tvSellWeight'", TextView.class);
    // The field mSwitch is bound to the id stch, so renaming either side requires changing this
    // line.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.stch, "field 'mSwitch'", Switch.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    // btnAgain gets a listener but no field on the activity. Only the local reference below lets
    // unbind detach it.
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    btnAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmProductOrderActivity target = this.target;
    // A second call throws instead of silently passing, so double unbinding shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call fails the check above.
    this.target = null;

    // After this point activity code must not touch these fields. Each one is null until a new
    // binding is made.
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.clHaveAddress = null;
    target.tvSelectAddress = null;
    target.recyclerView = null;
    target.tvSendType = null;
    target.rlSendType = null;
    target.tvProductPrice = null;
    target.rlPrice = null;
    target.tvProductWeight = null;
    target.tvFee = null;
    target.tvPostFee = null;
    target.rlPostFee = null;
    target.etRemark = null;
    target.tvProductNum = null;
    target.tvProductTotalPrice = null;
    target.text = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;
    target.rlBottom = null;
    target.tvSellWeight = null;
    target.mSwitch = null;
    target.rootView = null;
    target.scrollView = null;
    target.clBadNet = null;

    // The anonymous listeners capture the activity, so removing them breaks the link from the
    // views back to it. The fields are then nulled so this object also lets the views go.
    clHaveAddressClick.setOnClickListener(null);
    clHaveAddressClick = null;
    tvSelectAddressClick.setOnClickListener(null);
    tvSelectAddressClick = null;
    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;
    btnAgainClick.setOnClickListener(null);
    btnAgainClick = null;
  }
}
