/*
 * Renders each gold transaction as a time, the gold price at that time, a type label with icon,
 * and a signed weight. The server timestamp is parsed with one pattern and reformatted with a
 * shorter one. The numeric trading type picks the icon, the label and whether the weight is shown
 * as a gain or a loss.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransactionRecordAdapter extends BaseQuickAdapter<TransactionRecordListBean.ListBean, BaseViewHolder> {

    /**
     * Input pattern of createTime. The output pattern below drops the seconds and puts dots
     * between the date parts. Both formatters belong to the adapter and are reused for every row.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public TransactionRecordAdapter(@Nullable List<TransactionRecordListBean.ListBean> data) {
        super(R.layout.item_transaction_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TransactionRecordListBean.ListBean item) {
        // On a parse failure tvTime is cleared, so a recycled row shows no time from its previous
        // binding.
        try {
            Date date = simpleDateFormat.parse(item.getCreateTime());
            helper.setText(R.id.tvTime, sdf1.format(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            helper.setText(R.id.tvTime, "");
        }
        helper.setText(R.id.tvPrice, String.format("当时金价：%s元", item.getBuyingGoldPrice()));
        int tradingType = item.getTradingType();// 交易类型：0买入，1卖出，2提取，3转黄金(减金条)，4转黄金(加黄金)，5定制扣除，6回购获取，7回购卖出
        // Sign put before the weight: "+" for types that add gold (0, 4, 6) and "-" for the rest.
        // A type outside 0 to 7 matches no case, so the sign stays empty and this call sets
        // neither icon nor label.
        String prop = "";
        ImageView image = helper.getView(R.id.image);
        switch (tradingType) {
            case 0:
                image.setImageResource(R.mipmap.rec_ic_buy);
                helper.setText(R.id.tvTypeName, "买入");// 0
                prop = "+";
                break;
            case 1:
                image.setImageResource(R.mipmap.rec_ic_sell);
                helper.setText(R.id.tvTypeName, "卖出");// 1
                prop = "-";
                break;
            case 2:
                image.setImageResource(R.mipmap.rec_ic_extract);
                helper.setText(R.id.tvTypeName, "提取");// 2
                prop = "-";
                break;
            case 3:
                image.setImageResource(R.mipmap.rec_ic_reduce);
                helper.setText(R.id.tvTypeName, "转黄金(减金条)");// 3
                prop = "-";
                break;
            case 4:
                image.setImageResource(R.mipmap.rec_ic_reduce);
                helper.setText(R.id.tvTypeName, "转黄金(加黄金)");// 4
                prop = "+";
                break;
            case 5:
                image.setImageResource(R.mipmap.rec_ic_custom);
                helper.setText(R.id.tvTypeName, "定制扣除");// 5
                prop = "-";
                break;
            case 6:
                image.setImageResource(R.mipmap.rec_ic_custom);
                helper.setText(R.id.tvTypeName, "回购获取");// 6
                prop = "+";
                break;
            case 7:
                image.setImageResource(R.mipmap.rec_ic_custom);
                helper.setText(R.id.tvTypeName, "回购卖出");// 7
                prop = "-";
                break;
        }
        // Type 1 with order weight 5 gives "-5克".
        helper.setText(R.id.tvWeight, prop + item.getOrderWeight() + "克");
    }
}
