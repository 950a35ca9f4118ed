/*
 * Binds billing records to rows: the remark text, the creation time converted from the server
 * format to a shorter display form, and an amount with a sign and a colour.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.BillingDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillingDetailAdapter extends BaseQuickAdapter<BillingDetailsBean.ListBean, BaseViewHolder> {
    /**
     * SimpleDateFormat is not thread-safe, so these shared instances must only be used on the
     * thread that binds rows.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * This is the parse format for createTime; the display pattern above drops the seconds and
     * uses slashes in place of dashes.
     */
    private final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



    public BillingDetailAdapter(@Nullable List<BillingDetailsBean.ListBean> data) {
        super(R.layout.item_billing_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillingDetailsBean.ListBean item) {
        helper.setText(R.id.tvTypeName,item.getRemarks());
        try {
            // When createTime fails to parse, tvTime is cleared and the row still binds.
            Date date = sdf1.parse(item.getCreateTime());
            helper.setText(R.id.tvTime,simpleDateFormat.format(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            helper.setText(R.id.tvTime, "");
        }
        // An income value of 1 means money in, shown with + and the primary colour; any other
        // value gets - and the dark colour, so an amount of 50 with income 0 reads -50.
        int income = item.getIncome();
        helper.setText(R.id.tvAmount,income == 1? "+" + item.getAmounts():"-" + item.getAmounts());

        helper.setTextColor(R.id.tvAmount,income == 1?
                helper.itemView.getContext().getResources().getColor(R.color.colorPrimary):
                helper.itemView.getContext().getResources().getColor(R.color.color_212121));

    }
}
