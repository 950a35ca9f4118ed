/*
 * Connects a SellGoldFragment to its layout. The constructor looks up five views by id and stores
 * them in the fragment's fields. It then gives three clickable views a listener that calls the
 * fragment's onViewClicked. unbind undoes both steps and can run only once per binding, because it
 * throws when target is already null.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class SellGoldFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SellGoldFragment target;

  /**
   * Kept only so unbind can remove the click listener set on tvAll. The next two fields do the
   * same for tvDetailRule and btnSure.
   */
  private View view2131231226;

  private View view2131231274;

  private View view2131230792;

  @UiThread
  public SellGoldFragment_ViewBinding(final SellGoldFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout has no view with that id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvTotalWeight, "field 'tvTotalWeight'", TextView.class);
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tvSellPrice, "field 'tvSellPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onViewClicked'");
    view2131231226 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same method, so the fragment has to tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetailRule, "method 'onViewClicked'");
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    view2131230792 = view;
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
    SellGoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWeight = null;
    target.tvRule = null;
    target.tvTotalPrice = null;
    target.tvTotalWeight = null;
    target.tvSellPrice = null;

    // Removing the listeners stops these views from calling into a fragment whose fields are
    // already null.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
