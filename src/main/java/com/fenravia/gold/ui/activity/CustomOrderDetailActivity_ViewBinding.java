/*
 * Copies each view the order detail layout declares into the matching field of a
 * CustomOrderDetailActivity, and routes clicks on the two status buttons and the again button to
 * the activity's single onViewClicked handler. The constructor must run once the activity's
 * content is in place. Unbind then reverses every field assignment and detaches the three
 * listeners. The three clickable views are kept in their own fields only so unbind can reach them.
 * A second unbind throws because target is already null by then.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class CustomOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It stays set until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    private CustomOrderDetailActivity target;

    /**
     * Views that carry a click listener, remembered so unbind can clear those listeners again.
     */
    private View view2131230789;
    private View view2131230790;
    private View view2131230766;

    @UiThread
    public CustomOrderDetailActivity_ViewBinding(CustomOrderDetailActivity target) {
        // Searches the activity's whole window decor view, so setContentView must already have run
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomOrderDetailActivity_ViewBinding(final CustomOrderDetailActivity target, View source) {
        this.target = target;

        // Holder reused for each of the three clickable views, since each view is needed both as a
        // listener host and as a saved reference.
        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted string only names the field in that error.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tvRemainingTime, "field 'tvRemainingTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvPostalFee = Utils.findRequiredViewAsType(source, R.id.tvPostalFee, "field 'tvPostalFee'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // The button is found once and then cast, because the same view also gets a click listener
        // and is saved for unbind.
        view = Utils.findRequiredView(source, R.id.btnStatusLeft, "field 'btnStatusLeft' and method 'onViewClicked'");
        target.btnStatusLeft = Utils.castView(view, R.id.btnStatusLeft, "field 'btnStatusLeft'", Button.class);
        view2131230789 = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, then passes the view on, so onViewClicked must tell the buttons apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStatusRight, "field 'btnStatusRight' and method 'onViewClicked'");
        target.btnStatusRight = Utils.castView(view, R.id.btnStatusRight, "field 'btnStatusRight'", Button.class);
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
        target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
        target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvPostTime'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        target.tvPayTimeDetail = Utils.findRequiredViewAsType(source, R.id.tvPayTimeDetail, "field 'tvPayTimeDetail'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
        target.tvRefundTimeDetail = Utils.findRequiredViewAsType(source, R.id.tvRefundTimeDetail, "field 'tvRefundTimeDetail'", TextView.class);
        target.tvRefundRemark = Utils.findRequiredViewAsType(source, R.id.tvRefundRemark, "field 'tvRefundRemark'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
        target.llRefund = Utils.findRequiredViewAsType(source, R.id.llRefund, "field 'llRefund'", LinearLayout.class);
        // This view is only a click source and has no field, so it is found without a cast and
        // only its listener is tracked.
        view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
        view2131230766 = view;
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
        CustomOrderDetailActivity target = this.target;
        // Guards against double unbinding, since a second call finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the guard above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views; code that touches them
        // after unbind gets a NullPointerException.
        target.tvStatus = null;
        target.tvRemainingTime = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.recyclerView = null;
        target.tvTotalPrice = null;
        target.tvPostalFee = null;
        target.tvOrderNo = null;
        target.text = null;
        target.tvPrice = null;
        target.btnStatusLeft = null;
        target.btnStatusRight = null;
        target.rlBottom = null;
        target.rootView = null;
        target.scrollView = null;
        target.ivEnter = null;
        target.clBadNet = null;
        target.tvPostTime = null;
        target.tvPayWay = null;
        target.tvOrderType = null;
        target.tvPayTime = null;
        target.tvPayTimeDetail = null;
        target.tvRefundTime = null;
        target.tvRefundTimeDetail = null;
        target.tvRefundRemark = null;
        target.tvRefundAmount = null;
        target.llRefund = null;

        // Removing the listeners breaks the link from each view back to the anonymous listeners,
        // which hold target; the saved views are then released too.
        view2131230789.setOnClickListener(null);
        view2131230789 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131230766.setOnClickListener(null);
        view2131230766 = null;
    }
}
