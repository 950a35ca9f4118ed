/*
 * Connects a ViewOrderInfoFragment to its inflated layout: the constructor looks up each bound
 * view by id, stores it in the fragment's fields and routes clicks on the retry and view-gold
 * buttons to onViewClicked. unbind reverses this once, clearing the fragment's view fields and
 * removing both click listeners so the fragment holds no views after its layout is gone. The
 * button views are kept in fields only so unbind can reach them.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class ViewOrderInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private ViewOrderInfoFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewGoldView, btnAgainView;

    @UiThread
    public ViewOrderInfoFragment_ViewBinding(final ViewOrderInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view is of another type, so the layout must contain every id listed here.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvRecyclerType = Utils.findRequiredViewAsType(source, R.id.tvRecyclerType, "field 'tvRecyclerType'", TextView.class);
        target.tvRecyclerWeight = Utils.findRequiredViewAsType(source, R.id.tvRecyclerWeight, "field 'tvRecyclerWeight'", TextView.class);
        target.tvAboutValue = Utils.findRequiredViewAsType(source, R.id.tvAboutValue, "field 'tvAboutValue'", TextView.class);
        target.tvSaveType = Utils.findRequiredViewAsType(source, R.id.tvSaveType, "field 'tvSaveType'", TextView.class);
        target.tvPurityWeight = Utils.findRequiredViewAsType(source, R.id.tvPurityWeight, "field 'tvPurityWeight'", TextView.class);
        target.tvWeightAfter = Utils.findRequiredViewAsType(source, R.id.tvWeightAfter, "field 'tvWeightAfter'", TextView.class);
        target.tvGoldPrice = Utils.findRequiredViewAsType(source, R.id.tvGoldPrice, "field 'tvGoldPrice'", TextView.class);
        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
        target.tvPostalFee = Utils.findRequiredViewAsType(source, R.id.tvPostalFee, "field 'tvPostalFee'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);

        View view;
        // Both buttons share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
        btnAgainView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewGold, "method 'onViewClicked'");
        viewGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewOrderInfoFragment target = this.target;
        // A second unbind is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the binding no longer references the fragment.
        this.target = null;

        target.tvOrderNo = null;
        target.tvRecyclerType = null;
        target.tvRecyclerWeight = null;
        target.tvAboutValue = null;
        target.tvSaveType = null;
        target.tvPurityWeight = null;
        target.tvWeightAfter = null;
        target.tvGoldPrice = null;
        target.tvText1 = null;
        target.tvWeight = null;
        target.tvFee = null;
        target.tvPostalFee = null;
        target.tvTip = null;
        target.text = null;
        target.tvTotalPrice = null;
        target.clBadNet = null;
        target.scrollView = null;

        // Removing the listeners drops the anonymous listeners' hold on the fragment.
        btnAgainView.setOnClickListener(null);
        btnAgainView = null;
        viewGoldView.setOnClickListener(null);
        viewGoldView = null;
    }
}
