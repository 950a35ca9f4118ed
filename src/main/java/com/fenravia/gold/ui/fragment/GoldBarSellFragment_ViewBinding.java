/*
 * Binds GoldBarSellFragment's annotated fields to views in the inflated layout and routes clicks
 * on the select, rule-detail and sell views to its onViewClicked, passing the clicked view so the
 * fragment can switch on its id. unbind reverses the binding and may run only once.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class GoldBarSellFragment_ViewBinding implements Unbinder {
    private GoldBarSellFragment target;

    /**
     * Each clickable view is held here so unbind can remove its listener; only tvSelectGoldBar is
     * also a fragment field.
     */
    private View tvSelectGoldBarView;
    private View tvDetailRuleView;
    private View btnSellView;

    @UiThread
    public GoldBarSellFragment_ViewBinding(final GoldBarSellFragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent from the
        // layout or the view has the wrong type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvTotalWeight, "field 'tvTotalWeight'", TextView.class);
        target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tvSellPrice, "field 'tvSellPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvSelectGoldBar, "field 'tvSelectGoldBar' and method 'onViewClicked'");
        target.tvSelectGoldBar = Utils.castView(view, R.id.tvSelectGoldBar, "field 'tvSelectGoldBar'", TextView.class);
        tvSelectGoldBarView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // next main-thread pass, which limits double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvDetailRule and btnSell only need click handling, so no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.tvDetailRule, "method 'onViewClicked'");
        tvDetailRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSell, "method 'onViewClicked'");
        btnSellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldBarSellFragment target = this.target;
        // Clearing target first makes a second unbind fail here; fields are then nulled so the
        // fragment holds no views after its view is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.recyclerView = null;
        target.tvRule = null;
        target.tvTotalPrice = null;
        target.tvTotalWeight = null;
        target.tvSellPrice = null;
        target.tvSelectGoldBar = null;

        tvSelectGoldBarView.setOnClickListener(null);
        tvSelectGoldBarView = null;
        tvDetailRuleView.setOnClickListener(null);
        tvDetailRuleView = null;
        btnSellView.setOnClickListener(null);
        btnSellView = null;
    }
}
