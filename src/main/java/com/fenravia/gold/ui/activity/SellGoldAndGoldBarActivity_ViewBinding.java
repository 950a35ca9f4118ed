/*
 * Assigns the activity's tab group from its layout and clears it on unbind. target is set by a
 * constructor and emptied by the first unbind, so a second unbind throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

/**
 * Binds the tab group of SellGoldAndGoldBarActivity. Tab changes are listened to by the
 * activity itself, so no click listeners are set here.
 */
public class SellGoldAndGoldBarActivity_ViewBinding implements Unbinder {
  private SellGoldAndGoldBarActivity target;

  @UiThread
  public SellGoldAndGoldBarActivity_ViewBinding(SellGoldAndGoldBarActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellGoldAndGoldBarActivity_ViewBinding(SellGoldAndGoldBarActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellGoldAndGoldBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}
