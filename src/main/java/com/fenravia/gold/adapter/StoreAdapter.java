/*
 * Binds store entries to rows whose only work in convert is routing taps. A tap on the row and a
 * tap on the advance text each go to their own callback on the registered listener. Positions are
 * read when the tap happens, so they follow rows that have moved since binding.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.StoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    private OnStoreItemClickListener onStoreItemClickListener;
    private Context context;

    public void setOnStoreItemClickListener(OnStoreItemClickListener onStoreItemClickListener) {
        this.onStoreItemClickListener = onStoreItemClickListener;
    }

    public StoreAdapter(Context context, @Nullable List<StoreBean> data) {
        super(R.layout.item_store, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final StoreBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing.
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreItemClick(helper.getAdapterPosition(), item);
                }
            }
        });
        // The advance text has its own click listener, so a tap on it goes to onStoreAdvanceClick
        // and not also to onStoreItemClick.
        helper.getView(R.id.tvAdvance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreAdvanceClick(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public interface OnStoreItemClickListener {
        void onStoreItemClick(int position, StoreBean bean);

        void onStoreAdvanceClick(int position, StoreBean bean);
    }
}
