package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.fenravia.gold.view.ShapedImageView;

/**
 * Binds MineInfoActivity's annotated fields to views found under a root view and sends clicks on
 * five views (the gender, birthday and address labels, the save button and rlHead) to
 * onViewClicked. Each listener is a DebouncingOnClickListener, which drops a click that closely
 * follows another. The five view fields keep those clicked views so unbind can detach their
 * listeners. unbind clears the activity's fields and may run only once per instance.
 */
public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View view2131231284;

  private View view2131231398;

  private View view2131231396;

  private View view2131230785;

  private View view2131231106;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // Each click target is looked up once and then used both to fill the field and to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", TextView.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectBirthday, "field 'tvSelectBirthday' and method 'onViewClicked'");
    target.tvSelectBirthday = Utils.castView(view, R.id.tvSelectBirthday, "field 'tvSelectBirthday'", TextView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAddress, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tvSelectAddress, "field 'tvSelectAddress'", TextView.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ShapedImageView.class);
    // rlHead is bound only to the click method and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.rlHead, "method 'onViewClicked'");
    view2131231106 = view;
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
    MineInfoActivity target = this.target;
    // A second call fails fast because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a reentrant call also hits the check above.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvGender = null;
    target.tvSelectBirthday = null;
    target.tvSelectAddress = null;
    target.btnSave = null;
    target.ivHead = null;

    // Listeners are removed so the views no longer hold this binding's anonymous listeners, which
    // refer to the activity.
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
  }
}
