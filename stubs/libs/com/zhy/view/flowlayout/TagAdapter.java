/*
 * Stand-in for hongyang flowlayout-lib 1.x's TagAdapter (not served by any registry here): only
 * the members this app calls.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}.
 *
 * @param <T> item type
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The view of one tag (not yet attached to {@code parent}).
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
