/*
 * Finds MainActivity's tab container, radio buttons and radio group under a root view and stores
 * them in the activity's fields. unbind nulls them and throws if called a second time. No click
 * listeners are set here, since MainActivity registers its own RadioGroup listener in initView.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    target.rbCustomCenter = Utils.findRequiredViewAsType(source, R.id.rbCustomCenter, "field 'rbCustomCenter'", RadioButton.class);
    target.rbQuotes = Utils.findRequiredViewAsType(source, R.id.rbQuotes, "field 'rbQuotes'", RadioButton.class);
    target.rbMe = Utils.findRequiredViewAsType(source, R.id.rbMe, "field 'rbMe'", RadioButton.class);
    // The group's layout id is radio while the field is radioGroup; this line is all that ties the
    // two names together.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.rbHome = null;
    target.rbCustomCenter = null;
    target.rbQuotes = null;
    target.rbMe = null;
    target.radioGroup = null;
  }
}
