/*
 * Wires MyAssetsActivity's views for ButterKnife. The constructor finds each view by id under the
 * source view and stores fourteen of them in the activity's fields. It gives eight views
 * debouncing click listeners that all forward to onViewClicked, which sorts the clicks by view id.
 * unbind undoes this once: it clears the activity fields, detaches the listeners and drops its own
 * references. The layout must already be set on the activity, because a required view that is
 * missing makes the lookup fail.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class MyAssetsActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, and a second unbind then throws.
     */
    private MyAssetsActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners. llWithdraw, tvBarTrans,
     * rlBack, tvPeriodic and tvSell have no activity field, so these references are the only
     * handles to them.
     */
    private View rlGoldBoxView;
    private View rlGoldBarView;
    private View rlPeriodicView;
    private View tvPeriodicView;
    private View tvBarTransView;
    private View tvSellView;
    private View llWithdrawView;
    private View rlBackView;

    @UiThread
    public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAssetsActivity_ViewBinding(final MyAssetsActivity target, View source) {
        this.target = target;

        target.tvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tvTotalAssets, "field 'tvTotalAssets'", TextView.class);
        target.tvTotalGold = Utils.findRequiredViewAsType(source, R.id.tvTotalGold, "field 'tvTotalGold'", TextView.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
        target.tvGoldBox = Utils.findRequiredViewAsType(source, R.id.tvGoldBox, "field 'tvGoldBox'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field and
        // then given a listener. The description string names both uses so a failed lookup reports
        // them.
        View rlGoldBox = Utils.findRequiredView(source, R.id.rlGoldBox, "field 'rlGoldBox' and method 'onViewClicked'");
        target.rlGoldBox = Utils.castView(rlGoldBox, R.id.rlGoldBox, "field 'rlGoldBox'", RelativeLayout.class);
        rlGoldBoxView = rlGoldBox;
        // The debouncing listener keeps a burst of taps from calling onViewClicked once per tap.
        rlGoldBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvGoldBar = Utils.findRequiredViewAsType(source, R.id.tvGoldBar, "field 'tvGoldBar'", TextView.class);
        View rlGoldBar = Utils.findRequiredView(source, R.id.rlGoldBar, "field 'rlGoldBar' and method 'onViewClicked'");
        target.rlGoldBar = Utils.castView(rlGoldBar, R.id.rlGoldBar, "field 'rlGoldBar'", RelativeLayout.class);
        rlGoldBarView = rlGoldBar;
        rlGoldBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPeriodicWeight = Utils.findRequiredViewAsType(source, R.id.tvPeriodicWeight, "field 'tvPeriodicWeight'", TextView.class);
        View rlPeriodic = Utils.findRequiredView(source, R.id.rlPeriodic, "field 'rlPeriodic' and method 'onViewClicked'");
        target.rlPeriodic = Utils.castView(rlPeriodic, R.id.rlPeriodic, "field 'rlPeriodic'", RelativeLayout.class);
        rlPeriodicView = rlPeriodic;
        rlPeriodic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvGoldText = Utils.findRequiredViewAsType(source, R.id.tvGoldText, "field 'tvGoldText'", TextView.class);
        target.tvGoldBarText = Utils.findRequiredViewAsType(source, R.id.tvGoldBarText, "field 'tvGoldBarText'", TextView.class);
        target.tvPeriodicText = Utils.findRequiredViewAsType(source, R.id.tvPeriodicText, "field 'tvPeriodicText'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
        target.tvFrozenWeight = Utils.findRequiredViewAsType(source, R.id.tvFrozenWeight, "field 'tvFrozenWeight'", TextView.class);
        // Views that are bound only for clicks are looked up without a cast, because no typed
        // field receives them.
        llWithdrawView = Utils.findRequiredView(source, R.id.llWithdraw, "method 'onViewClicked'");
        llWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        tvBarTransView = Utils.findRequiredView(source, R.id.tvBarTrans, "method 'onViewClicked'");
        tvBarTransView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        rlBackView = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        tvPeriodicView = Utils.findRequiredView(source, R.id.tvPeriodic, "method 'onViewClicked'");
        tvPeriodicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        tvSellView = Utils.findRequiredView(source, R.id.tvSell, "method 'onViewClicked'");
        tvSellView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAssetsActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of touching
        // already-cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding on to the views after unbinding.
        target.tvTotalAssets = null;
        target.tvTotalGold = null;
        target.llBalance = null;
        target.tvGoldBox = null;
        target.rlGoldBox = null;
        target.tvGoldBar = null;
        target.rlGoldBar = null;
        target.tvPeriodicWeight = null;
        target.rlPeriodic = null;
        target.tvGoldText = null;
        target.tvGoldBarText = null;
        target.tvPeriodicText = null;
        target.tvWithdraw = null;
        target.tvFrozenWeight = null;

        // The anonymous listeners capture target, so each is detached before its view reference is
        // dropped.
        rlGoldBoxView.setOnClickListener(null);
        rlGoldBoxView = null;
        rlGoldBarView.setOnClickListener(null);
        rlGoldBarView = null;
        rlPeriodicView.setOnClickListener(null);
        rlPeriodicView = null;
        llWithdrawView.setOnClickListener(null);
        llWithdrawView = null;
        tvBarTransView.setOnClickListener(null);
        tvBarTransView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvPeriodicView.setOnClickListener(null);
        tvPeriodicView = null;
        tvSellView.setOnClickListener(null);
        tvSellView = null;
    }
}
