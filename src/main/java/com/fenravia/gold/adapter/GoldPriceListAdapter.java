/*
 * Binds each market quote to one list row: name, price and gain. The price and gain views are
 * enabled when growth is zero or more and disabled when it is negative.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.GoldMarketInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoldPriceListAdapter extends BaseQuickAdapter<GoldMarketInfoBean, BaseViewHolder> {

    public GoldPriceListAdapter(@Nullable List<GoldMarketInfoBean> data) {
        super(R.layout.item_gold_price_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoldMarketInfoBean item) {
        holder.setText(R.id.tvPlace, item.getName());
        holder.setText(R.id.tvGoldPrice, item.getGoldPrice());
        // A growth of exactly 0 counts as enabled, like a rise; only a negative value such as -0.5
        // disables the view.
        holder.setEnabled(R.id.tvGoldPrice, item.getGrowth() >= 0);
        // Concatenating with an empty string makes the gain a String, so it is shown as text
        // rather than passed to the setText overload that takes a resource id.
        holder.setText(R.id.tvGoldIn, item.getGoldGain() + "");
        holder.setEnabled(R.id.tvGoldIn, item.getGrowth() >= 0);
    }
}
