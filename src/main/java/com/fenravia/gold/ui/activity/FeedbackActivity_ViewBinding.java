/*
 * Binds FeedbackActivity's text field and submit button by id from a view tree, and sends button
 * taps to onViewClicked. unbind clears the fields and the listener, and it can run only once.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view2131230791;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, the window's decor view is used, so the ids are looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131230791 = view;
    // The debouncing listener ignores further taps until the re-enable it posts after the first
    // tap has run, so a quick double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.btnSubmit = null;

    // Removing the listener leaves the button with no reference back to the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
