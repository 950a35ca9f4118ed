/*
 * Binds the list, index bar and hint text views of SelectCityActivity's layout into its
 * package-visible fields, and clears them on unbind. Each id is looked up under a root view, by
 * default the window's decor view, and a missing view or wrong type throws. unbind nulls target
 * before clearing the fields, so calling it a second time throws IllegalStateException.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target, View view) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(view, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
    }
}
