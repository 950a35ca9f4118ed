/*
 * Binds TCGoldActivity's views. The constructor looks up each required view by id, stores it in
 * the matching activity field, and attaches click listeners to the get, sell and buy views that
 * forward to onViewClicked. Those three views are also kept in viewSource fields so that unbind
 * can detach their listeners. After that, unbind clears every field, and it may run only once per
 * binding.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class TCGoldActivity_ViewBinding implements Unbinder {
    private TCGoldActivity target;

    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    @UiThread
    public TCGoldActivity_ViewBinding(TCGoldActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TCGoldActivity_ViewBinding(final TCGoldActivity target, View source) {
        this.target = target;
        // Fails if the id is missing or the view has the wrong type. The description string is
        // used in the error message.
        target.tvGoldBarPrice = Utils.findRequiredViewAsType(source,R.id.tvGoldBarPrice,"field 'tvGoldBarPrice'", TextView.class);
        target.tvBuyIncrease = Utils.findRequiredViewAsType(source,R.id.tvBuyIncrease,"field 'tvBuyIncrease'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source,R.id.tvTotal,"field 'tvTotal'", TextView.class);
        target.tvTotalWeight = Utils.findRequiredViewAsType(source,R.id.tvTotalWeight,"field 'tvTotalWeight'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source,R.id.tvValue,"field 'tvValue'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
        viewSource = view;
        // A debouncing listener drops a click that arrives while a previous debounced click is
        // still being handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvSell, "field 'tvSell' and method 'onViewClicked'");
        target.tvSell = Utils.castView(view, R.id.tvSell, "field 'tvSell'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TCGoldActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds views after unbinding.
        target.tvGoldBarPrice=null;
        target.tvBuyIncrease=null;
        target.tvTotal=null;
        target.tvTotalWeight=null;
        target.tvValue=null;
        target.tvGet = null;
        target.tvSell = null;
        target.tvBuy = null;
        target.tvRule = null;


        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        viewSource.setOnClickListener(null);
        viewSource = null;

        viewSource1.setOnClickListener(null);
        viewSource1 = null;

        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
