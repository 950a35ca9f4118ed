/*
 * Copies the shopping cart layout's views into the matching fields of a CustomShoppingCarActivity
 * and clears them again on unbind. No click listeners are attached here; the activity sets its own
 * in initData. Unbind may run once, and a second call throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class CustomShoppingCarActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the bindings as cleared.
     */
    private CustomShoppingCarActivity target;

    @UiThread
    public CustomShoppingCarActivity_ViewBinding(CustomShoppingCarActivity target) {
        // Looks up views in the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomShoppingCarActivity_ViewBinding(CustomShoppingCarActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, and the message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.btnSettlement = Utils.findRequiredViewAsType(source, R.id.btnSettlement, "field 'btnSettlement'", Button.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvPostalFee = Utils.findRequiredViewAsType(source, R.id.tvPostalFee, "field 'tvPostalFee'", TextView.class);
        target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomShoppingCarActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means code that touches the fields after unbind gets a
        // NullPointerException.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.btnSettlement = null;
        target.tvTotalPrice = null;
        target.tvPostalFee = null;
        target.llSelectAll = null;
        target.ivSelectAll = null;
        target.tvRight = null;
        target.text = null;
        target.btnDelete = null;
        target.tvAll = null;
    }
}
