/*
 * Connects a HomeFragment to the views of its layout and sends clicks on seven of those views to
 * the fragment's single onViewClicked handler. The constructor looks up each view in source by id,
 * stores it in the matching fragment field and attaches a listener. For each clickable view it
 * also keeps its own reference, because unbind needs that reference to detach the listener. The
 * object is built once with a fragment and its root view, and unbind may then be called once; a
 * second call throws.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. Null means the bindings are already cleared, and
   * unbind checks exactly this.
   */
  private HomeFragment target;

  /**
   * This field and the six below keep the clickable views so unbind can remove their listeners.
   * Two of them, the llQuotes and llNotice views, are stored nowhere else, because the fragment
   * has no field for them.
   */
  private View view2131231319;

  private View view2131231417;

  private View view2131230822;

  private View view2131230823;

  private View view2131230826;

  private View view2131231008;

  private View view2131231000;

  /**
   * Must run on the main thread. Every lookup is required: a missing id or a view of the wrong
   * class stops binding with an exception naming the field or method from the description string.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a field use the combined find-and-cast call; the description text
    // appears only in the error message.
    target.tvGoldTitle = Utils.findRequiredViewAsType(source, R.id.tvGoldTitle, "field 'tvGoldTitle'", TextView.class);
    // Clickable views are found first as a plain View and then cast. This lets the same object go
    // to the fragment field, the local reference field and the listener.
    view = Utils.findRequiredView(source, R.id.tvLocationCity, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tvLocationCity, "field 'tvLocationCity'", TextView.class);
    view2131231319 = view;
    // The debouncing listener drops a quick repeat click before the first one is fully handled.
    // Each of the seven listeners calls the same method, so onViewClicked must tell the views
    // apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view indirectly holds the fragment until
        // unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStore, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tvStore, "field 'tvStore'", TextView.class);
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding fails if the layout's banner element is not the imported Banner class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rvFunction, "field 'rvFunction'", RecyclerView.class);
    target.frameImage = Utils.findRequiredViewAsType(source, R.id.frameImage, "field 'frameImage'", ImageView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvBuyIncrease = Utils.findRequiredViewAsType(source, R.id.tvBuyIncrease, "field 'tvBuyIncrease'", TextView.class);
    target.tvSoldPrice = Utils.findRequiredViewAsType(source, R.id.tvSoldPrice, "field 'tvSoldPrice'", TextView.class);
    target.tvSoldIncrease = Utils.findRequiredViewAsType(source, R.id.tvSoldIncrease, "field 'tvSoldIncrease'", TextView.class);
    target.rvGuide = Utils.findRequiredViewAsType(source, R.id.rvGuide, "field 'rvGuide'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    // The field is a TextSwitcher rather than a TextView, although its name starts like the text
    // fields.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextSwitcher.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", Button.class);
    view = Utils.findRequiredView(source, R.id.clGold, "field 'clGold' and method 'onViewClicked'");
    target.clGold = Utils.castView(view, R.id.clGold, "field 'clGold'", ConstraintLayout.class);
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyGoldBar = Utils.findRequiredViewAsType(source, R.id.tvBuyGoldBar, "field 'tvBuyGoldBar'", TextView.class);
    target.tvBuyGoldDes = Utils.findRequiredViewAsType(source, R.id.tvBuyGoldDes, "field 'tvBuyGoldDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clGoldBar, "field 'clGoldBar' and method 'onViewClicked'");
    target.clGoldBar = Utils.castView(view, R.id.clGoldBar, "field 'clGoldBar'", ConstraintLayout.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJewelry = Utils.findRequiredViewAsType(source, R.id.tvJewelry, "field 'tvJewelry'", TextView.class);
    target.tvJewelryDes = Utils.findRequiredViewAsType(source, R.id.tvJewelryDes, "field 'tvJewelryDes'", TextView.class);
    target.tvJewelrySubtitle = Utils.findRequiredViewAsType(source, R.id.tvJewelrySubtitle, "field 'tvJewelrySubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clJewelry, "field 'clJewelry' and method 'onViewClicked'");
    target.clJewelry = Utils.castView(view, R.id.clJewelry, "field 'clJewelry'", ConstraintLayout.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnJewelry = Utils.findRequiredViewAsType(source, R.id.btnJewelry, "field 'btnJewelry'", Button.class);
    target.btnBuyGold = Utils.findRequiredViewAsType(source, R.id.btnBuyGold, "field 'btnBuyGold'", Button.class);
    target.tvBuyGoldSubtitle = Utils.findRequiredViewAsType(source, R.id.tvBuyGoldSubtitle, "field 'tvBuyGoldSubtitle'", TextView.class);
    target.ivGoldBar = Utils.findRequiredViewAsType(source, R.id.ivGoldBar, "field 'ivGoldBar'", ImageView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.ivGold, "field 'ivGold'", ImageView.class);
    target.ivJewelry = Utils.findRequiredViewAsType(source, R.id.ivJewelry, "field 'ivJewelry'", ImageView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Only the click is wired here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.llQuotes, "method 'onViewClicked'");
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNotice, "method 'onViewClicked'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set by the constructor so the fragment no longer refers to views of a
   * destroyed layout. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call is rejected even if clearing fails
    // partway.
    this.target = null;

    // Every field assigned in the constructor is set to null here. A field added to the
    // constructor needs a matching line in this list.
    target.tvGoldTitle = null;
    target.tvLocationCity = null;
    target.tvStore = null;
    target.banner = null;
    target.rvFunction = null;
    target.frameImage = null;
    target.tvBuyPrice = null;
    target.tvBuyIncrease = null;
    target.tvSoldPrice = null;
    target.tvSoldIncrease = null;
    target.rvGuide = null;
    target.rvRecommend = null;
    target.tvNotice = null;
    target.tvSubtitle = null;
    target.tvDescribe = null;
    target.btnGo = null;
    target.clGold = null;
    target.tvBuyGoldBar = null;
    target.tvBuyGoldDes = null;
    target.clGoldBar = null;
    target.tvJewelry = null;
    target.tvJewelryDes = null;
    target.tvJewelrySubtitle = null;
    target.clJewelry = null;
    target.btnJewelry = null;
    target.btnBuyGold = null;
    target.tvBuyGoldSubtitle = null;
    target.ivGoldBar = null;
    target.ivGold = null;
    target.ivJewelry = null;
    target.llRecommend = null;
    target.refreshLayout = null;

    // Detaching each listener breaks the link from the view to the listener that captured the
    // fragment. The reference is then dropped, so the binding holds no views either.
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
