/*
 * Binds the views of the gold-bar submission screen to fields on a SubmitGoldBarActivity and
 * routes clicks on four of them to its onViewClicked method, using ButterKnife. A constructor
 * looks up every view once, and unbind later reverses it. The binding holds the activity and the
 * four clicked views between those calls. unbind must run at most once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class SubmitGoldBarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. Set to null on unbind, which is also how a second unbind call is
   * detected.
   */
  private SubmitGoldBarActivity target;

  /**
   * The four views with listeners are kept here only so unbind can detach them. btnAgain gets no
   * field on the activity, so this is its only reference.
   */
  private View clHaveAddressClickable;
  private View tvSelectAddressClickable;
  private View btnSubmitClickable;
  private View btnAgainClickable;

  @UiThread
  public SubmitGoldBarActivity_ViewBinding(SubmitGoldBarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitGoldBarActivity_ViewBinding(final SubmitGoldBarActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // These views are found and cast in two steps because the one view is stored both as a typed
    // field on the activity and as a listener host here.
    view = Utils.findRequiredView(source, R.id.clHaveAddress, "field 'clHaveAddress' and method 'onViewClicked'");
    target.clHaveAddress = Utils.castView(view, R.id.clHaveAddress, "field 'clHaveAddress'", ConstraintLayout.class);
    clHaveAddressClickable = view;
    // Every clickable view forwards to the same onViewClicked. It passes the clicked view, so one
    // handler can tell the four sources apart. The debouncing listener drops rapid repeat taps,
    // such as a double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAddress, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tvSelectAddress, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvBuyGoldPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyGoldPrice, "field 'tvBuyGoldPrice'", TextView.class);
    target.tvPostalFee = Utils.findRequiredViewAsType(source, R.id.tvPostalFee, "field 'tvPostalFee'", TextView.class);
    target.tvBuyGoldTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyGoldTotalPrice, "field 'tvBuyGoldTotalPrice'", TextView.class);
    target.tvBuyGoldTotalFee = Utils.findRequiredViewAsType(source, R.id.tvBuyGoldTotalFee, "field 'tvBuyGoldTotalFee'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvBuyRule = Utils.findRequiredViewAsType(source, R.id.tvBuyRule, "field 'tvBuyRule'", TextView.class);
    target.stch = Utils.findRequiredViewAsType(source, R.id.stch, "field 'stch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // line is stored as a plain View, so no type check or cast is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    target.rlPostFee = Utils.findRequiredViewAsType(source, R.id.rlPostFee, "field 'rlPostFee'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    // Only the click is bound for btnAgain. The description names just the method, and nothing on
    // the activity is assigned.
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    btnAgainClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are touched. A second call therefore throws
    // instead of clearing views twice.
    SubmitGoldBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree.
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.clHaveAddress = null;
    target.tvSelectAddress = null;
    target.recyclerView = null;
    target.tvWeight = null;
    target.tvBuyGoldPrice = null;
    target.tvPostalFee = null;
    target.tvBuyGoldTotalPrice = null;
    target.tvBuyGoldTotalFee = null;
    target.tvTotalPrice = null;
    target.tvBuyRule = null;
    target.stch = null;
    target.btnSubmit = null;
    target.line = null;
    target.clAddress = null;
    target.rlPostFee = null;
    target.rootView = null;
    target.group = null;
    target.clBadNet = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable, and nulling the fields releases the views from this binding.
    clHaveAddressClickable.setOnClickListener(null);
    clHaveAddressClickable = null;
    tvSelectAddressClickable.setOnClickListener(null);
    tvSelectAddressClickable = null;
    btnSubmitClickable.setOnClickListener(null);
    btnSubmitClickable = null;
    btnAgainClickable.setOnClickListener(null);
    btnAgainClickable = null;
  }
}
