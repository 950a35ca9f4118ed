/*
 * Shows each bar line of a submitted gold bar order as name, weight in grams and a "×n" count;
 * rows have no click handling.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.SubmitGoldBarResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubmitGoldBarOrderAdapter extends BaseQuickAdapter<SubmitGoldBarResultBean.BarOrderInfoBean, BaseViewHolder> {

    public SubmitGoldBarOrderAdapter(@Nullable List<SubmitGoldBarResultBean.BarOrderInfoBean> data) {
        super(R.layout.item_submit_gold_bar_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubmitGoldBarResultBean.BarOrderInfoBean item) {
        helper.setText(R.id.tvTypeName, item.getBarName());
        helper.setText(R.id.tvWeight, item.getWeight() + "克");
        // The multiplication sign comes from string resources and goes before the count, giving ×2
        // for num 2.
        helper.setText(R.id.tvBuyNum, helper.itemView.getResources().getString(R.string.multiplication_sign) + item.getNum());
    }
}
