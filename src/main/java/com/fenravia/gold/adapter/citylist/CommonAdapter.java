package com.fenravia.gold.adapter.citylist;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Single-layout RecyclerView adapter: every row inflates layoutId and is filled by convert. The
 * list may be null (no rows) until setDatas hands one over; the adapter keeps the caller's list
 * itself, not a copy.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the list (null allowed) and refreshes the rows.
     */
    public void setDatas(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Fills one row. Click listeners set here on holder.itemView stay in effect.
     */
    public abstract void convert(ViewHolder holder, T t);
}
