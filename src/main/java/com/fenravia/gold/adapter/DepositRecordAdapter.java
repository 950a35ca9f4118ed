/*
 * Binds fixed-deposit records into list rows. Each row gets an icon and label chosen by record
 * type, a dotted date range built from the create and end timestamps, the weight, the cycle in
 * days and an expected gold yield. The row's divider is hidden when the holder position equals the
 * value last passed to setSize, and each setSize call rebinds every row.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DepositRecordAdapter extends BaseQuickAdapter<DepositRecordBean.ListBean, BaseViewHolder> {
    /**
     * Parses the full server timestamps, while sdf reformats them to day precision. Both instances
     * belong to this adapter and are used from convert.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

    private int size;

    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public DepositRecordAdapter(@Nullable List<DepositRecordBean.ListBean> data) {
        super(R.layout.item_deposit, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepositRecordBean.ListBean item) {
        int type = item.getType();
        ImageView imageView = helper.getView(R.id.image);
        // Types other than 1 and 2 set neither icon nor label, so a recycled row keeps what it
        // showed before.
        switch (type) {
            case 1:
                imageView.setImageResource(R.mipmap.rec_ic_gold);
                helper.setText(R.id.tvTypeName, "定存 - 黄金");
                break;
            case 2:
                imageView.setImageResource(R.mipmap.rec_ic_goldbar);
                helper.setText(R.id.tvTypeName, "定存 - 天成金条");
                break;
        }
        helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == size ? View.GONE : View.VISIBLE);
        try {
            Date start = simpleDateFormat.parse(item.getCreateTime());
            Date end = simpleDateFormat.parse(item.getDepositEndTime());
            helper.setText(R.id.tvTime, String.format("%s 至 %s", sdf.format(start), sdf.format(end)));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            helper.setText(R.id.tvTime, "");
        }
        helper.setText(R.id.tvWeight, item.getWeight() + "克");
        helper.setText(R.id.tvMonth, item.getDepositCycle() + "天");
        // The rate is read as a percent: weight 100 and rate 3 give 100 * 3 * 0.01 = 3.00 grams.
        helper.setText(R.id.tvResult, String.format("预计收益 %.2f 克黄金", item.getWeight() * item.getGoldInterestRate() * 0.01));
    }
}
