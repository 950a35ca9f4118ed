/*
 * Shows the same stepper rows as the extract list, without the divider logic or the out-of-stock
 * toast. convert shows the name, weight and count, hides the minus button and the count at 0, and
 * disables plus once buyNum reaches num. Clicks change the item's buyNum in place and clamp it to
 * 0..num. They then rebind the row through notifyItemChanged and notify the listener with the
 * holder's position.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 展示金条列表及数量
 */
public class GoldBarPopAdapter extends BaseQuickAdapter<GoldBarExtractListBean, BaseViewHolder> {

    public interface OnGoldBarNumChangeClickListener {
        /**
         * 金条数量增加
         */
        void onBarAdd(int position, GoldBarExtractListBean item);

        /**
         * 金条数量减少
         */
        void onBarSub(int position, GoldBarExtractListBean item);
    }

    /**
     * Optional: when it is null the count still changes and only the callback is skipped.
     */
    private OnGoldBarNumChangeClickListener onGoldBarNumChangeClickListener;

    public void setOnGoldBarNumChangeClickListener(OnGoldBarNumChangeClickListener onGoldBarNumChangeClickListener) {
        this.onGoldBarNumChangeClickListener = onGoldBarNumChangeClickListener;
    }

    public GoldBarPopAdapter(@Nullable List<GoldBarExtractListBean> data) {
        super(R.layout.item_gold_bar_pop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoldBarExtractListBean item) {
        helper.setText(R.id.text, item.getName() + " " + item.getWeight() + "克");
        helper.setText(R.id.tvBuyNum, item.getBuyNum() + "");
        final ImageView ibAdd = helper.getView(R.id.ivPlus);
        final ImageView ibSub = helper.getView(R.id.ivMinus);

        // INVISIBLE rather than GONE keeps the row's layout space when the count drops to 0.
        ibSub.setVisibility(item.getBuyNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        helper.setVisible(R.id.tvBuyNum, item.getBuyNum() > 0);

        int buyNum = item.getBuyNum();
        // With num 3, plus is enabled at counts 0 to 2 and disabled at 3.
        ibAdd.setEnabled(buyNum < item.getNum());
        ibSub.setEnabled(buyNum > 0);
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = item.getBuyNum();
                int inventoryNum = item.getNum();
                number ++;
                // The clamp holds the count at num even if a tap arrives at the limit: with num 3,
                // a count of 3 stays 3.
                if (number >= inventoryNum) {
                    number = inventoryNum;
                }
                item.setBuyNum(number);
                notifyItemChanged(helper.getAdapterPosition());
                helper.setText(R.id.tvBuyNum, item.getBuyNum() + "");

                if (onGoldBarNumChangeClickListener != null) {
                    onGoldBarNumChangeClickListener.onBarAdd(helper.getAdapterPosition(), item);
                }
            }
        });
        ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = item.getBuyNum();
                int inventoryNum = item.getNum();
                number --;
                // Floors at 0; the listener is still called when nothing changed.
                if (number <= 0) {
                    number = 0;
                }
                item.setBuyNum(number);
                notifyItemChanged(helper.getAdapterPosition());
                helper.setText(R.id.tvBuyNum, item.getBuyNum() + "");

                if (onGoldBarNumChangeClickListener != null) {
                    onGoldBarNumChangeClickListener.onBarSub(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
