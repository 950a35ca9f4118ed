/*
 * Binds each gold bar the user holds to a row showing name, weight, held count, buy time and first
 * image, plus minus and plus controls for a buy count kept on the bean itself. Each tap writes the
 * new count back to the item and rebinds the row, so the bean list is the record of what has been
 * picked. The caller reads buyNum from the beans. setSize must be given the list length for the
 * last-row divider to hide.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择金条
 */

public class SelectGoldBarAdapter extends BaseQuickAdapter<MyGoldBarBean.BarInfoBean.ListBean, BaseViewHolder> {

    /**
     * Row count, compared with the adapter position to hide the divider under the last row; while
     * it is 0, size - 1 is -1, so no position matches and every row shows its divider.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    public SelectGoldBarAdapter(@Nullable List<MyGoldBarBean.BarInfoBean.ListBean> data) {
        super(R.layout.item_select_gold_bar, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final MyGoldBarBean.BarInfoBean.ListBean item) {
        helper.setText(R.id.tvProductName, item.getGoldBarName() + " " + item.getWeight() + "克");
        helper.setText(R.id.tvProductNum, String.format("数  量：%d条", item.getNum()));
        helper.setText(R.id.tvTime, "买入时间：" + item.getCreateTime());
        String headImg = item.getHeadImg();
        // headImg holds comma-separated image URLs; only the first is shown, with the bar icon as
        // the fallback image.
        String[] split = headImg.split(",");
        if (split != null && split.length > 0) {
            GlideUtils.displayEspImage(split[0], helper.<ImageView>getView(R.id.image), R.mipmap.rec_ic_goldbar);
        }
        final ImageView ivMinus = helper.getView(R.id.ivMinus);
        final TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        ImageView ivPlus = helper.getView(R.id.ivPlus);
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
        // Minus and the count stay hidden while nothing is picked; INVISIBLE rather than GONE
        // keeps their space in the layout.
        ivMinus.setVisibility(item.getBuyNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvBuyNum.setVisibility(item.getBuyNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvBuyNum.setText(item.getBuyNum() + "");
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at zero, so a tap at buyNum 0 stays at 0, and the rebind then hides
                // minus and the count again.
                int num = item.getBuyNum() - 1;
                if (num <= 0) {
                    num = 0;
                }
                tvBuyNum.setText(num + "");
                item.setBuyNum(num);
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capped at the held count: with num 3 and buyNum 3, another tap keeps 3.
                int num = item.getBuyNum() + 1;
                if (num >= item.getNum()) {
                    num = item.getNum();
                }
                item.setBuyNum(num);
                tvBuyNum.setText(num + "");
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}
