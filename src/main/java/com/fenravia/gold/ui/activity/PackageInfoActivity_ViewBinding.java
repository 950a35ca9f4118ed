/*
 * Connects PackageInfoActivity to its layout. The constructor finds each bound view by id under
 * the source view, casts it and stores it in the activity's fields. It attaches click listeners to
 * rlSender, rlSelectTime and tvBack, and each listener forwards to onViewClicked. unbind reverses
 * this by nulling the fields and removing the listeners, and it can succeed only once per
 * instance.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class PackageInfoActivity_ViewBinding implements Unbinder {
  private PackageInfoActivity target;

  /**
   * The view7f0904d4, view7f090731 and view7f090411 fields keep each view that got a listener, so
   * unbind can detach it. tvBack has no activity field, so its field here is its only reference.
   */
  private View view7f0904d4;

  private View view7f090731;

  private View view7f090411;

  @UiThread
  public PackageInfoActivity_ViewBinding(PackageInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the lookups below throw for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageInfoActivity_ViewBinding(final PackageInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.tvSenderInfo = Utils.findRequiredViewAsType(source, R.id.tvSenderInfo, "field 'tvSenderInfo'", TextView.class);
    target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tvSenderAddress, "field 'tvSenderAddress'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.rlSender, "field 'rlSender' and method 'onViewClicked'");
    target.rlSender = Utils.castView(view, R.id.rlSender, "field 'rlSender'", RelativeLayout.class);
    view7f0904d4 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiverInf = Utils.findRequiredViewAsType(source, R.id.tvReceiverInf, "field 'tvReceiverInf'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddress, "field 'tvReceiverAddress'", TextView.class);
    // rlReceiver is bound only as a field and gets no click listener.
    target.rlReceiver = Utils.findRequiredViewAsType(source, R.id.rlReceiver, "field 'rlReceiver'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSelectTime, "field 'rlSelectTime' and method 'onViewClicked'");
    target.rlSelectTime = Utils.castView(view, R.id.rlSelectTime, "field 'rlSelectTime'", RelativeLayout.class);
    view7f090731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    view7f090411 = view;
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
    PackageInfoActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSenderInfo = null;
    target.tvSenderAddress = null;
    target.rlSender = null;
    target.tvReceiverInf = null;
    target.tvReceiverAddress = null;
    target.rlReceiver = null;
    target.tvTime = null;
    target.ivArrow = null;
    target.rlSelectTime = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f090731.setOnClickListener(null);
    view7f090731 = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
  }
}
