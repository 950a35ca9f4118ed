/*
 * Connects a TradeGoldDetailActivity to its layout. It looks up every annotated view under a root,
 * stores each in the matching activity field, and routes clicks on the logistics button and the
 * retry button to the activity's onViewClicked. Both clickable views are remembered so unbind can
 * detach their listeners after nulling the fields. unbind may run only once after construction; a
 * second call throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class TradeGoldDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is the only record that the bindings
   * were released.
   */
  private TradeGoldDetailActivity target;

  /**
   * Holds the R.id.button view so unbind can remove its listener.
   */
  private View view2131230797;

  /**
   * Holds the R.id.btnAgain view. The activity has no field for it, so it is kept here only so
   * unbind can remove its listener.
   */
  private View view2131230766;

  @UiThread
  public TradeGoldDetailActivity_ViewBinding(TradeGoldDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeGoldDetailActivity_ViewBinding(final TradeGoldDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class. The quoted
    // text names the field in that error, and later fields stay unset.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tvTimeDetail, "field 'tvTimeDetail'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvText1Name = Utils.findRequiredViewAsType(source, R.id.tvText1Name, "field 'tvText1Name'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
    target.tvText2Name = Utils.findRequiredViewAsType(source, R.id.tvText2Name, "field 'tvText2Name'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tvText3, "field 'tvText3'", TextView.class);
    target.tvText3Name = Utils.findRequiredViewAsType(source, R.id.tvText3Name, "field 'tvText3Name'", TextView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tvText4, "field 'tvText4'", TextView.class);
    target.tvText4Name = Utils.findRequiredViewAsType(source, R.id.tvText4Name, "field 'tvText4Name'", TextView.class);
    target.tvText5 = Utils.findRequiredViewAsType(source, R.id.tvText5, "field 'tvText5'", TextView.class);
    target.tvText5Name = Utils.findRequiredViewAsType(source, R.id.tvText5Name, "field 'tvText5Name'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Fetched as a plain View so the same instance can be cast into the field, saved for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131230797 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGoldPrice is bound here, matching the field the activity's goldBarSell writes to.
    target.tvGoldPrice = Utils.findRequiredViewAsType(source, R.id.tvGoldPrice, "field 'tvGoldPrice'", TextView.class);
    target.tvGoldTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvGoldTotalPrice, "field 'tvGoldTotalPrice'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.llTotalPrice, "field 'llTotalPrice'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
    target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'll6'", LinearLayout.class);
    // The retry panel must exist in the layout, because onFailure and every success path change
    // its visibility.
    target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
    // btnAgain is looked up with no cast and no field assignment, since only its click is needed;
    // the description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
    view2131230766 = view;
    // Shares onViewClicked with the logistics button, and the activity tells them apart by view
    // id.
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
    TradeGoldDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field becomes null, so activity code that runs after unbind must not touch these
    // views.
    target.tvOrderType = null;
    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvTimeDetail = null;
    target.tvText1 = null;
    target.tvText1Name = null;
    target.tvText2 = null;
    target.tvText2Name = null;
    target.tvText3 = null;
    target.tvText3Name = null;
    target.tvText4 = null;
    target.tvText4Name = null;
    target.tvText5 = null;
    target.tvText5Name = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.button = null;
    target.tvGoldPrice = null;
    target.tvGoldTotalPrice = null;
    target.tvPayName = null;
    target.llTotalPrice = null;
    target.llAddress = null;
    target.ll = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.ll6 = null;
    target.clBadNet = null;

    // Both listeners are removed so neither view keeps a reference to the activity through its
    // anonymous listener.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
