/*
 * Connects CustomCenterFragment to its inflated layout: the constructor looks up each required
 * view in source, assigns it to the matching fragment field and wires the cart image's click to
 * onViewClicked, and unbind later undoes all of that. The constructor runs on the UI thread once
 * per inflated view, and unbind may be called only once per binding.
 */
package com.fenravia.gold.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.youth.banner.Banner;

public class CustomCenterFragment_ViewBinding implements Unbinder {
    private CustomCenterFragment target;
    /**
     * Kept apart from target.ivCart so unbind can still detach the click listener after the
     * fragment field has been nulled.
     */
    private View ivCartView;

    @UiThread
    public CustomCenterFragment_ViewBinding(final CustomCenterFragment target, View source) {
        this.target = target;

        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivCart, "field 'ivCart' and method 'onViewClicked'");
        target.ivCart = Utils.castView(view, R.id.ivCart, "field 'ivCart'", ImageView.class);
        ivCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The rvSend field is filled from the rvSecondCategory id, so the field name and the
        // layout id differ.
        target.rvSend = Utils.findRequiredViewAsType(source, R.id.rvSecondCategory, "field 'rvSend'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomCenterFragment target = this.target;
        // A second unbind fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.ivCart = null;
        target.rvRight = null;
        target.banner = null;
        target.rvSend = null;
        target.refreshLayout = null;

        ivCartView.setOnClickListener(null);
        ivCartView = null;
    }
}
