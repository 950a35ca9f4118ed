/*
 * Looks up the product detail screen's views by id in a given root view, stores them in the
 * activity's fields, and wires eight clickable views to the activity's single onViewClicked
 * handler through separate debounced listeners. The constructor does every lookup and listener
 * setup in one pass, in the order written. unbind reverses it: it first nulls the activity's
 * fields, then detaches the listeners through the view references this binding kept. Binding must
 * run after the layout exists, and unbind at most once; the activity's fields hold views only
 * between those two calls.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

/**
 * Binds the views of ProductDetailActivity (product pages, info texts, bottom bar, cart badge and
 * share poster) and sends clicks on rlBack, tvCollection, tvShare, tvBuyNow, tvSelectAttr, tvHome,
 * clCart and tvAddCart to its onViewClicked. unbind undoes all of it.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here marks the binding as
   * spent, which is what the guard in unbind checks.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners after the target's fields have been
   * nulled. For rlBack this is the only reference held.
   */
  private View rlBackView;

  /**
   * Each of these seven is the same View object that is also stored in the matching target field,
   * kept here as a second reference.
   */
  private View tvCollectionView;

  private View tvShareView;

  private View tvBuyNowView;

  private View tvSelectAttrView;

  private View tvHomeView;

  private View clCartView;

  private View tvAddCartView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, with the quoted description in its
   * message, when the id is absent from source or the view is not of the requested class, so a
   * layout change fails here rather than as a later null.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while castView checks its type and
    // the listener is attached.
    View view;
    // Lookups run in source order, so a missing id stops binding at that point, with the earlier
    // fields and listeners already set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llIndicate = Utils.findRequiredViewAsType(source, R.id.llIndicate, "field 'llIndicate'", LinearLayout.class);
    target.rootIndicate = Utils.findRequiredViewAsType(source, R.id.root_indicate, "field 'rootIndicate'", FrameLayout.class);
    // Clickable fields are found untyped first and then cast, because the same View object is
    // needed three times: for the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // Debounced, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked receives tvShare itself and can tell the eight
        // click sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    // These text fields get no listener and are released only by the field nulling in unbind.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tvProductWeight, "field 'tvProductWeight'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tvMaterial, "field 'tvMaterial'", TextView.class);
    target.tvLaborCharges = Utils.findRequiredViewAsType(source, R.id.tvLaborCharges, "field 'tvLaborCharges'", TextView.class);
    target.tvGoldBarWeight = Utils.findRequiredViewAsType(source, R.id.tvGoldBarWeight, "field 'tvGoldBarWeight'", TextView.class);
    target.tvProductDetail = Utils.findRequiredViewAsType(source, R.id.tvProductDetail, "field 'tvProductDetail'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // tvHome, tvCollection, tvAddCart and tvBuyNow follow the same find, cast, keep and listen
    // steps as tvShare, each with its own listener instance.
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAttr, "field 'tvSelectAttr' and method 'onViewClicked'");
    target.tvSelectAttr = Utils.castView(view, R.id.tvSelectAttr, "field 'tvSelectAttr'", TextView.class);
    tvSelectAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are field bindings only; btnSave in particular gets no listener from
    // this class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.viewBlack = Utils.findRequiredView(source, R.id.viewBlack, "field 'viewBlack'");
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.cardViewPoster = Utils.findRequiredViewAsType(source, R.id.cardViewPoster, "field 'cardViewPoster'", CardView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.ivPoster, "field 'ivPoster'", ImageView.class);
    target.tvPosterProductName = Utils.findRequiredViewAsType(source, R.id.tvPosterProductName, "field 'tvPosterProductName'", TextView.class);
    target.tvPosterPrice = Utils.findRequiredViewAsType(source, R.id.tvPosterPrice, "field 'tvPosterPrice'", TextView.class);
    target.tvPosterAttr = Utils.findRequiredViewAsType(source, R.id.tvPosterAttr, "field 'tvPosterAttr'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // clCart is the only click view bound as a ConstraintLayout rather than a TextView, so a
    // layout that changes its class for this id fails in castView.
    view = Utils.findRequiredView(source, R.id.clCart, "field 'clCart' and method 'onViewClicked'");
    target.clCart = Utils.castView(view, R.id.clCart, "field 'clCart'", ConstraintLayout.class);
    clCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clPoster = Utils.findRequiredViewAsType(source, R.id.clPoster, "field 'clPoster'", ConstraintLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    // line, viewBlack and line2 are plain Views, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivCart, "field 'ivCart'", ImageView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llCart = Utils.findRequiredViewAsType(source, R.id.llCart, "field 'llCart'", LinearLayout.class);
    // rlBack has no field; it is bound only for the click. Its listener here replaces
    // any listener the title bar gave it before binding.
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
    // The local copy keeps the activity reachable for the field nulling below after this.target is
    // cleared.
    ProductDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is nulled here, including the click views, so the
    // activity must not use these fields after unbind.
    target.viewPager = null;
    target.llIndicate = null;
    target.rootIndicate = null;
    target.tvShare = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductWeight = null;
    target.tvMaterial = null;
    target.tvLaborCharges = null;
    target.tvGoldBarWeight = null;
    target.tvProductDetail = null;
    target.tvTip = null;
    target.llBottom = null;
    target.tvHome = null;
    target.tvCollection = null;
    target.tvAddCart = null;
    target.tvBuyNow = null;
    target.tvSelectAttr = null;
    target.rootView = null;
    target.viewBlack = null;
    target.imageRight = null;
    target.tvShopName = null;
    target.cardViewPoster = null;
    target.ivHead = null;
    target.ivPoster = null;
    target.tvPosterProductName = null;
    target.tvPosterPrice = null;
    target.tvPosterAttr = null;
    target.tvNickName = null;
    target.clCart = null;
    target.clPoster = null;
    target.image = null;
    target.btnSave = null;
    target.line = null;
    target.ivCart = null;
    target.tvCartNum = null;
    target.line2 = null;
    target.llCart = null;

    // Removing the listeners stops the views from holding the activity.
    rlBackView.setOnClickListener(null);
    // Each kept reference is dropped right after its listener is cleared, so once unbind returns
    // this binding holds no views.
    rlBackView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvSelectAttrView.setOnClickListener(null);
    tvSelectAttrView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    clCartView.setOnClickListener(null);
    clCartView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
  }
}
