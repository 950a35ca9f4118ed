/*
 * Lists the route steps of a repurchase shipment: each row shows the remark joined to the accept
 * address, and the accept time. The row at position 0 is drawn in the primary color and the others
 * in grey. The divider is hidden on the row at position size - 1, where size comes only from
 * setSize, so the host must call it with the item count.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepurchaseLogisticsAdapter extends BaseQuickAdapter<RepurchaseLogisticsListBean.RouteResponseBean.ListBean, BaseViewHolder> {
    /**
     * Stays 0 until setSize is called; size - 1 is then -1, which no position matches, so every
     * row keeps its divider.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    public RepurchaseLogisticsAdapter(@Nullable List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> data) {
        super(R.layout.item_repurchase_logistics, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RepurchaseLogisticsListBean.RouteResponseBean.ListBean item) {
        // The remark is put straight before the address with no separator, e.g. "R" and "A" give
        // "RA"; an empty remark leaves just the address.
        String string = !TextUtils.isEmpty(item.getRemark()) ? item.getRemark() + item.getAcceptAddress() : item.getAcceptAddress();
        helper.setText(R.id.tvDetail, string);
        helper.setText(R.id.tvTime, item.getAcceptTime());

        // Only position 0 gets colorPrimary; every later row uses the grey color, and the time
        // text below follows the same rule.
        helper.setTextColor(R.id.tvDetail, helper.getAdapterPosition() == 0
                ?
                helper.itemView.getContext().getResources().getColor(R.color.colorPrimary)
                :
                helper.itemView.getContext().getResources().getColor(R.color.color_999999));
        helper.setTextColor(R.id.tvTime, helper.getAdapterPosition() == 0
                ?
                helper.itemView.getContext().getResources().getColor(R.color.colorPrimary)
                :
                helper.itemView.getContext().getResources().getColor(R.color.color_999999));
        // With setSize(4), the row at position 3 hides its divider and rows 0 to 2 show theirs.
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
    }
}
