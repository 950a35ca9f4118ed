/*
 * Binds the gold bars offered for purchase: first image, name, weight and labor cost to two
 * decimals, unit price, and the item's cart count with minus and plus buttons. Clicks change
 * shopCarNum in place and clamp it between 0 and the stock. They then rebind the row with
 * notifyItemChanged and call the optional listener with the holder position and the item. The
 * divider is hidden when the holder position equals the value set through setDataSize.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.BuyingGoldBarListBean;
import com.fenravia.gold.utils.GlideUtils;
import com.fenravia.gold.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoldBuyListAdapter extends BaseQuickAdapter<BuyingGoldBarListBean.BarInfoBean.ListBean, BaseViewHolder> {
    /**
     * Compared against each row's adapter position to decide whether the divider shows;
     * setDataSize rebinds all rows.
     */
    private int dataSize;
    public interface OnGoldBarItemCLickListener {
        void onSubClick(int position, BuyingGoldBarListBean.BarInfoBean.ListBean item);
        void onPlusClick(ImageView imageView, int position, BuyingGoldBarListBean.BarInfoBean.ListBean item);
    }

    private OnGoldBarItemCLickListener onGoldBarItemCLickListener;

    public void setOnGoldBarItemCLickListener(OnGoldBarItemCLickListener onGoldBarItemCLickListener) {
        this.onGoldBarItemCLickListener = onGoldBarItemCLickListener;
    }

    public void setDataSize(int size) {
        this.dataSize = size;
        notifyDataSetChanged();
    }

    public GoldBuyListAdapter(@Nullable List<BuyingGoldBarListBean.BarInfoBean.ListBean> data) {
        super(R.layout.item_gold_bar_buy, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BuyingGoldBarListBean.BarInfoBean.ListBean item) {

        View line = helper.getView(R.id.line);
        // INVISIBLE keeps the line's space, so rows keep one height whether or not the divider
        // shows.
        line.setVisibility(helper.getAdapterPosition() == dataSize ? View.INVISIBLE : View.VISIBLE);


        // Only the first of the comma-separated image entries is loaded. An empty field leaves
        // whatever image the recycled view already held.
        if (!TextUtils.isEmpty(item.getBarImg())) {
            String[] picArray = item.getBarImg().split(",");
            if (picArray != null && picArray.length > 0) {
                GlideUtils.displayEspImage(picArray[0], (ImageView) helper.getView(R.id.image));
            }
        }

        helper.setText(R.id.tvTitle, item.getGoldBarName());
        // Two decimals: a weight of 12.5 shows as 12.50.
        helper.setText(R.id.tvWeight, String.format("重量：%.2f克", item.getWeight()));
        helper.setText(R.id.tvCharge, String.format("工费：%.2f元/克", item.getOperatingCosts()));
        helper.setText(R.id.tvPerPrice, "¥ " + String.format("%.2f", item.getBarPrice()));
        helper.setText(R.id.tvBuyNum, item.getShopCarNum() + "");
        final TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        final ImageView ivMinus = helper.getView(R.id.ivMinus);
        final ImageView ivPlus = helper.getView(R.id.ivPlus);

        tvBuyNum.setVisibility(item.getShopCarNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        ivMinus.setVisibility(item.getShopCarNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Minus is disabled at 0. After a tap it stays disabled until the rebind resets it from
        // the new count.
        ivMinus.setEnabled(item.getShopCarNum() > 0);
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int buyNum = item.getShopCarNum();
                ivMinus.setEnabled(false);
                buyNum--;
                // Floors at 0: a count of 1 goes to 0, and on rebind that hides both the count and
                // the minus button.
                buyNum = buyNum <= 0 ? 0 : buyNum;
                tvBuyNum.setText(buyNum + "");
                item.setShopCarNum(buyNum);
                notifyItemChanged(helper.getAdapterPosition());
                if (onGoldBarItemCLickListener != null) {
                    onGoldBarItemCLickListener.onSubClick(helper.getAdapterPosition(), item);
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int inventoryNum = item.getInventoryNum();
                // An item with no stock gets the toast before its count is read, so a count can
                // never be added to it.
                if (inventoryNum <= 0) {
                    ToastUtils.showShort("库存不足");
                    return;
                }

                int buyNum = item.getShopCarNum();
                buyNum++;
                // The count may reach the stock and no further. With inventoryNum 5 the maximum is
                // 5. With 1, one can be added.
                if (buyNum > inventoryNum) {
                    ToastUtils.showShort("库存不足");
                    return;
                }
                if (buyNum >= item.getInventoryNum())
                    buyNum = item.getInventoryNum();
                // The text is set directly and again by the rebind that notifyItemChanged
                // triggers.
                tvBuyNum.setText(buyNum + "");
                item.setShopCarNum(buyNum);
                notifyItemChanged(helper.getAdapterPosition());
                if (onGoldBarItemCLickListener != null) {
                    onGoldBarItemCLickListener.onPlusClick(ivPlus, helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
