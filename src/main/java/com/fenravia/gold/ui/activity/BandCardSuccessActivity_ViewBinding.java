/*
 * Puts the complete button into the activity's field and sends clicks on it and on the home view
 * to the activity's onViewClicked. unbind clears the field and both listeners and may run only
 * once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class BandCardSuccessActivity_ViewBinding implements Unbinder {
  private BandCardSuccessActivity target;

  private View btnCompleteView;

  private View btnHomeView;

  @UiThread
  public BandCardSuccessActivity_ViewBinding(BandCardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandCardSuccessActivity_ViewBinding(final BandCardSuccessActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The home view has no field in the activity, so only this binding keeps it, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onViewClicked'");
    btnHomeView = view;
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
    BandCardSuccessActivity target = this.target;
    // target is cleared right after this check, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}
