/*
 * Fills the nine view fields of OldGoldValuationActivity from its layout and sends clicks on
 * rlGold, tvProtocol and btnNext to the activity's single onViewClicked(View), which branches on
 * the view id. Each clickable view is looked up once, cast into its field and kept in a private
 * field, so unbind() can detach its listener later. radioGroup is only bound here, because the
 * activity sets its change listener itself. unbind() nulls each field and removes the three
 * listeners, and a second call throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class OldGoldValuationActivity_ViewBinding implements Unbinder {
    private OldGoldValuationActivity target;

    /**
     * These three fields keep the clickable views for unbind(); each is null after unbind() runs.
     */
    private View rlGoldView;
    private View tvProtocolView;
    private View btnNextView;

    @UiThread
    public OldGoldValuationActivity_ViewBinding(OldGoldValuationActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldGoldValuationActivity_ViewBinding(final OldGoldValuationActivity target, View source) {
        this.target = target;

        View view;
        target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tvSellPrice, "field 'tvSellPrice'", TextView.class);
        target.tvBuyIncrease = Utils.findRequiredViewAsType(source, R.id.tvBuyIncrease, "field 'tvBuyIncrease'", TextView.class);
        // The description names both the field and the method, and it appears in the exception if
        // rlGold is missing.
        view = Utils.findRequiredView(source, R.id.rlGold, "field 'rlGold' and method 'onViewClicked'");
        target.rlGold = Utils.castView(view, R.id.rlGold, "field 'rlGold'", RelativeLayout.class);
        rlGoldView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a burst of taps is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the activity's switch on getId choose the branch.
                target.onViewClicked(p0);
            }
        });

        // No listener is attached here, because the activity registers its own
        // OnCheckedChangeListener in initView.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvProtocolRule = Utils.findRequiredViewAsType(source, R.id.tvProtocolRule, "field 'tvProtocolRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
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
        OldGoldValuationActivity target = this.target;
        // target is nulled on the first unbind(), so this check rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSellPrice = null;
        target.tvBuyIncrease = null;
        target.rlGold = null;
        target.radioGroup = null;
        target.tvTip = null;
        target.tvProtocol = null;
        target.tvValue = null;
        target.tvProtocolRule = null;
        target.btnNext = null;

        // Each listener captures the activity, so it is removed before its view reference is
        // dropped.
        rlGoldView.setOnClickListener(null);
        rlGoldView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
