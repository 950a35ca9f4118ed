/*
 * Binds MeFragment's views from a root view supplied by the caller, filling thirty-one fields and
 * routing taps on twenty-four views to the fragment's single onViewClicked handler. The
 * constructor first assigns the typed fields by resource name, then, for each click id in turn,
 * finds the view, keeps it in a field of this binding and gives it its own debounced listener.
 * unbind nulls the fragment's fields, then detaches each listener through the kept views. It may
 * run only once, because the guard throws on a second call.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.fenravia.gold.view.ShapedImageView;

/**
 * Binds MeFragment's view fields and sends clicks on the views listed in its @OnClick to
 * onViewClicked. The @OnClick names its views by numeric ids, so the click lookups below use
 * the same literal ids; the fields use their R.id names. unbind undoes all of it.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; the null check at the top of unbind relies on it.
   */
  private MeFragment target;

  /**
   * The click views are kept here, named after their ids, so unbind can detach the
   * listeners. They are looked up apart from the fields, even where a field holds the same view.
   */
  private View view2131231011;

  /**
   * Each field here holds one click view for the life of the binding; its name repeats the literal
   * id passed to findRequiredView, and declaration, lookup and unbind all follow the same order.
   */
  private View view2131230998;

  private View view2131230999;

  private View view2131231014;

  private View view2131230981;

  private View view2131230987;

  private View view2131230993;

  private View view2131230979;

  private View view2131231107;

  private View view2131230825;

  private View view2131231443;

  private View view2131231310;

  private View view2131231334;

  private View view2131231003;

  private View view2131231016;

  private View view2131230990;

  private View view2131230980;

  private View view2131230989;

  private View view2131231365;

  private View view2131231366;

  private View view2131231006;

  private View view2131231005;

  private View view2131231007;

  private View view2131231004;

  /**
   * This is the only constructor, and there is no window-based form as the activity bindings have;
   * Fragment has no getWindow, so callers pass the view tree that holds every id below. A missing
   * id or a view of the wrong class throws IllegalStateException with the quoted description.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Holds each click view between lookup, storage and listener attachment; the typed fields use
    // findRequiredViewAsType and never pass through it.
    View view;
    // ivHead is cast to the app's ShapedImageView, so the layout must use that class for this id
    // or the type check throws.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ShapedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tvTotalAssets, "field 'tvTotalAssets'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
    target.tvGoldBar = Utils.findRequiredViewAsType(source, R.id.tvGoldBar, "field 'tvGoldBar'", TextView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.rlMyAssets = Utils.findRequiredViewAsType(source, R.id.rlMyAssets, "field 'rlMyAssets'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tvOrderAll, "field 'tvOrderAll'", TextView.class);
    target.tvPrePaymentNum = Utils.findRequiredViewAsType(source, R.id.tvPrePaymentNum, "field 'tvPrePaymentNum'", TextView.class);
    target.tvVerifiedNum = Utils.findRequiredViewAsType(source, R.id.tvVerifiedNum, "field 'tvVerifiedNum'", TextView.class);
    target.tvAccountingNum = Utils.findRequiredViewAsType(source, R.id.tvAccountingNum, "field 'tvAccountingNum'", TextView.class);
    target.tvInTheGold = Utils.findRequiredViewAsType(source, R.id.tvInTheGold, "field 'tvInTheGold'", TextView.class);
    target.tvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tvCompleteNum, "field 'tvCompleteNum'", TextView.class);
    // These rows are bound as fields only; a tap on one reaches the fragment only if its id is
    // among the numeric click ids below.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.llFeedback, "field 'llFeedback'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.llProductPrePayment = Utils.findRequiredViewAsType(source, R.id.llProductPrePayment, "field 'llProductPrePayment'", LinearLayout.class);
    target.tvProductPaymentNum = Utils.findRequiredViewAsType(source, R.id.tvProductPaymentNum, "field 'tvProductPaymentNum'", TextView.class);
    target.llProductDeliver = Utils.findRequiredViewAsType(source, R.id.llProductDeliver, "field 'llProductDeliver'", LinearLayout.class);
    target.tvDeliverNum = Utils.findRequiredViewAsType(source, R.id.tvDeliverNum, "field 'tvDeliverNum'", TextView.class);
    target.llProductReceipt = Utils.findRequiredViewAsType(source, R.id.llProductReceipt, "field 'llProductReceipt'", LinearLayout.class);
    target.tvProductReceiptNum = Utils.findRequiredViewAsType(source, R.id.tvProductReceiptNum, "field 'tvProductReceiptNum'", TextView.class);
    target.llProductComplete = Utils.findRequiredViewAsType(source, R.id.llProductComplete, "field 'llProductComplete'", LinearLayout.class);
    // refreshLayout is bound here but gets no listener from this class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvProductCompleteNum = Utils.findRequiredViewAsType(source, R.id.tvProductCompleteNum, "field 'tvProductCompleteNum'", TextView.class);
    // Last field binding; after it the constructor turns to click wiring, which stores views in
    // this binding's own fields, not the fragment's.
    target.tvProductOrderAll = Utils.findRequiredViewAsType(source, R.id.tvProductOrderAll, "field 'tvProductOrderAll'", TextView.class);
    // The ids are the literal values of the @OnClick annotation, in its order. Each
    // lookup is required, so a layout without one of these ids fails here.
    view = Utils.findRequiredView(source, 2131231011, "method 'onViewClicked'");
    view2131231011 = view;
    // All clicks share target.onViewClicked, which tells them apart by view id. The
    // debouncing listener drops a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the final target parameter, not this.target, so it still reaches
        // the fragment after unbind nulls the field, until the listener itself is removed.
        target.onViewClicked(p0);
      }
    });
    // The same steps repeat for each remaining id: required lookup, store in its own field, fresh
    // DebouncingOnClickListener; the instances are separate, so clearing one view's listener
    // leaves the others working.
    view = Utils.findRequiredView(source, 2131230998, "method 'onViewClicked'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // For example, a tap on the view with id 2131230998 runs this doClick with that view as
        // p0, which passes it unchanged to onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230999, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231014, "method 'onViewClicked'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids are not sorted (2131230981 follows 2131231014) because they follow the annotation's
    // order; the field list, these lookups and unbind keep that same order.
    view = Utils.findRequiredView(source, 2131230981, "method 'onViewClicked'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230987, "method 'onViewClicked'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230993, "method 'onViewClicked'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230979, "method 'onViewClicked'");
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231107, "method 'onViewClicked'");
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required id the layout lacks throws here before the later ids are wired, and the listeners
    // attached above stay in place.
    view = Utils.findRequiredView(source, 2131230825, "method 'onViewClicked'");
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231443, "method 'onViewClicked'");
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231310, "method 'onViewClicked'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231334, "method 'onViewClicked'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231003, "method 'onViewClicked'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231016, "method 'onViewClicked'");
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order has no effect on which listener a view gets; each id is found and wired on its
    // own.
    view = Utils.findRequiredView(source, 2131230990, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230980, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230989, "method 'onViewClicked'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231365, "method 'onViewClicked'");
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231366, "method 'onViewClicked'");
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231006, "method 'onViewClicked'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231005, "method 'onViewClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231007, "method 'onViewClicked'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; it matches the last pair cleared in unbind.
    view = Utils.findRequiredView(source, 2131231004, "method 'onViewClicked'");
    view2131231004 = view;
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
    // Read into a local first so the fragment's fields can still be nulled after this.target is
    // cleared on the next line.
    MeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call is stopped by the guard above even if nulling
    // below were interrupted.
    this.target = null;

    // Nulls all thirty-one fields the constructor assigned, in the same order; the kept click
    // references are not among them and are released only by the block below.
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTotalAssets = null;
    target.tvAvailableBalance = null;
    target.tvGoldBar = null;
    target.tvBox = null;
    target.tvIntegral = null;
    target.rlMyAssets = null;
    target.llRight = null;
    target.tvOrderAll = null;
    target.tvPrePaymentNum = null;
    target.tvVerifiedNum = null;
    target.tvAccountingNum = null;
    target.tvInTheGold = null;
    target.tvCompleteNum = null;
    target.llAddress = null;
    target.llCollection = null;
    target.llAboutUs = null;
    target.llFeedback = null;
    target.tvLevel = null;
    target.llProductPrePayment = null;
    target.tvProductPaymentNum = null;
    target.llProductDeliver = null;
    target.tvDeliverNum = null;
    target.llProductReceipt = null;
    target.tvProductReceiptNum = null;
    target.llProductComplete = null;
    target.refreshLayout = null;
    target.tvProductCompleteNum = null;
    target.tvProductOrderAll = null;

    // Removing the listeners stops the views from holding the fragment.
    view2131231011.setOnClickListener(null);
    // Nulled right after its listener is removed; the constructor is the only place these fields
    // are set, so this binding cannot be reused after unbind.
    view2131231011 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231004.setOnClickListener(null);
    // Final pair; after this line no field set by this binding still references a view of the
    // layout.
    view2131231004 = null;
  }
}
