/*
 * Shows gold bars with a quantity stepper on each row and edits each item's buyNum in place.
 * convert sets the label, count and button states from the item. Each click handler changes
 * buyNum, calls notifyItemChanged so the row rebinds, and then calls the listener with the
 * holder's current position. The listener field is typed by GoldBarPopAdapter's interface.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 展示金条列表及数量
 */
public class GoldBarExtractAdapter extends BaseQuickAdapter<GoldBarExtractListBean, BaseViewHolder> {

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
     * Row count used to find the last row when hideLastLine is set; setSize rebinds every row.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    private GoldBarPopAdapter.OnGoldBarNumChangeClickListener onGoldBarNumChangeClickListener;

    public void setOnGoldBarNumChangeClickListener(GoldBarPopAdapter.OnGoldBarNumChangeClickListener onGoldBarNumChangeClickListener) {
        this.onGoldBarNumChangeClickListener = onGoldBarNumChangeClickListener;
    }

    /**
     * Set only through the two-argument constructor; false keeps every divider visible.
     */
    private boolean hideLastLine;

    public GoldBarExtractAdapter(@Nullable List<GoldBarExtractListBean> data) {
        super(R.layout.item_gold_bar_extract, data);
    }

    public GoldBarExtractAdapter(@Nullable List<GoldBarExtractListBean> data, boolean hideLastLine) {
        super(R.layout.item_gold_bar_extract, data);
        this.hideLastLine = hideLastLine;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoldBarExtractListBean item) {
        helper.setText(R.id.text, item.getName() + " " + item.getWeight() + "克");
        helper.setText(R.id.tvBuyNum, item.getBuyNum() + "");
        // With hideLastLine set and size 3, the row at position 2 hides its line and every other
        // row shows it.
        helper.setVisible(R.id.line, !hideLastLine || helper.getAdapterPosition() != size - 1);
        final ImageView ibAdd = helper.getView(R.id.ivPlus);
        final ImageView ibSub = helper.getView(R.id.ivMinus);

        ibSub.setVisibility(item.getBuyNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        helper.setVisible(R.id.tvBuyNum, item.getBuyNum() > 0);

        int buyNum = item.getBuyNum();
        // The button is enabled even when buyNum equals num, so a tap at the limit reaches the
        // out-of-stock toast in the click handler.
        ibAdd.setEnabled(buyNum <= item.getNum());
        ibSub.setEnabled(buyNum > 0);
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling blocks repeated taps. The rebind triggered by notifyItemChanged then
                // sets the enabled state again from the new count.
                ibAdd.setEnabled(false);
                int buyingNum = item.getBuyNum();
                int inventoryNum = item.getNum();
                // At the limit the toast shows and the button is re-enabled by hand, because no
                // rebind follows on this path.
                if (buyingNum == inventoryNum) {
                    ToastUtils.showShort("库存不足");
                    ibAdd.setEnabled(true);
                    return;
                }

                buyingNum++;
                if (buyingNum >= inventoryNum) {
                    buyingNum = inventoryNum;
                }
                item.setBuyNum(buyingNum);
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
                // The decrement floors at 0: a count of 0 stays 0, but the row still rebinds and
                // onBarSub is still called.
                ibSub.setEnabled(false);
                int buyingNum = item.getBuyNum();
                int inventoryNum = item.getNum();

                if (buyingNum <= 0) {
                    buyingNum = 0;
                } else
                    buyingNum--;

                item.setBuyNum(buyingNum);
                notifyItemChanged(helper.getAdapterPosition());
                helper.setText(R.id.tvBuyNum, item.getBuyNum() + "");

                if (onGoldBarNumChangeClickListener != null) {
                    onGoldBarNumChangeClickListener.onBarSub(helper.getAdapterPosition(), item);
                }
            }
        });
    }


}
