/*
 * Finds the store detail screen's banner, five text views and reserve view in a view tree and
 * assigns them to the activity's fields. It forwards taps on the reserve view to the activity's
 * onViewClicked. All lookups happen in the constructor, and unbind undoes them and may be called
 * only once.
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
import com.youth.banner.Banner;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  /**
   * Only the reserve view gets a listener, so it is the only view kept here for unbind.
   */
  private View tvAdvanceView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Passes on the window's decor view, so the activity's content must be set before this
    // constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tvStoreLocation, "field 'tvStoreLocation'", TextView.class);
    target.tvStorePhoneNum = Utils.findRequiredViewAsType(source, R.id.tvStorePhoneNum, "field 'tvStorePhoneNum'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tvStoreDistance, "field 'tvStoreDistance'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // Looked up once and reused for both the typed field and the listener, so the two always refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.tvAdvance, "field 'tvAdvance' and method 'onViewClicked'");
    target.tvAdvance = Utils.castView(view, R.id.tvAdvance, "field 'tvAdvance'", TextView.class);
    tvAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // Because target was nulled by the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvStoreName = null;
    target.tvStoreLocation = null;
    target.tvStorePhoneNum = null;
    target.tvStoreDistance = null;
    target.textView = null;
    target.tvAdvance = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    tvAdvanceView.setOnClickListener(null);
    tvAdvanceView = null;
  }
}
