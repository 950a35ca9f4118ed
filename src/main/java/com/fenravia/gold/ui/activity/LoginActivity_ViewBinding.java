/*
 * Wires LoginActivity's views and clicks through ButterKnife. The constructor looks up each view
 * by id under a root view and stores the phone input, code input and three clickable views in the
 * activity's fields. Clicks from four views go to the one target.onViewClicked handler, which
 * tells them apart by view id. unbind reverses all of this and may run only once per binding.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field keeps a clicked view so that unbind can detach its listener. view7f090322 is
   * held only for that, since the activity has no field for that view.
   */
  private View view7f090089;

  private View view7f090095;

  private View view7f0901d9;

  private View view7f090322;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is absent or the view has the wrong type, so a layout missing one of these views fails
    // here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    view7f090095 = view;
    // The debouncing listener drops further clicks on any bound view until the main thread runs
    // its posted re-enable step, so a quick double tap sends one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeChatLogin, "field 'ivWeChatLogin' and method 'onViewClicked'");
    target.ivWeChatLogin = Utils.castView(view, R.id.ivWeChatLogin, "field 'ivWeChatLogin'", ImageView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol link gets a click handler but no activity field, so only its listener is
    // tracked.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    view7f090322 = view;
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
    LoginActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnLogin = null;
    target.ivWeChatLogin = null;

    // Listeners are removed so the views no longer reference the anonymous classes that hold the
    // activity.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
  }
}
