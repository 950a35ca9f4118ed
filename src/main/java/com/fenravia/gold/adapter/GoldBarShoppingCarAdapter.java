/*
 * Binds shopping-cart rows for gold bars: title, first image, weight, unit price and a buy count
 * with minus, plus and delete controls. Minus and plus keep the item's buyingNum between 1 and the
 * stock, rebind the row and report through the listener. Plus acts only when a listener is set and
 * passes its button to it. Delete only forwards to the listener, which must remove the row, and
 * tapping the row opens the product detail screen.
 */
package com.fenravia.gold.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.utils.GlideUtils;
import com.fenravia.gold.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoldBarShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarListBean, BaseViewHolder> {

    /**
     * onSubClick and onPlusClick fire after the item's buyingNum has been changed in place;
     * onDeleteItem fires with the item untouched.
     */
    public interface OnGoldBarItemCLickListener {
        void onSubClick(int position, ShoppingCarListBean item);
        void onPlusClick(ImageView imageView, int position, ShoppingCarListBean item);
        /**
         * 删除点击事件
         */
        void onDeleteItem(int position, ShoppingCarListBean item);
    }

    private OnGoldBarItemCLickListener onGoldBarItemCLickListener;

    public void setOnGoldBarItemCLickListener(OnGoldBarItemCLickListener onGoldBarItemCLickListener) {
        this.onGoldBarItemCLickListener = onGoldBarItemCLickListener;
    }

    public GoldBarShoppingCarAdapter(@Nullable List<ShoppingCarListBean> data) {
        super(R.layout.item_gold_bar_shopping_car, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final ShoppingCarListBean item) {

        helper.setText(R.id.tvTitle, item.getBarName());
        if (!TextUtils.isEmpty(item.getImg())) {
            // The image field holds comma-separated entries; only the first one is loaded.
            String[] picArray = item.getImg().split(",");
            if (picArray != null && picArray.length > 0) {
                GlideUtils.displayEspImage(picArray[0], (ImageView) helper.getView(R.id.image));
            }
        }
        helper.setText(R.id.tvWeight, "重量" + "   " + item.getWeight() + "g");
        helper.setText(R.id.tvPerPrice, "¥ " + item.getBarPrice());
        helper.setText(R.id.tvBuyNum, item.getBuyingNum() + "");
        final TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        ImageView ivMinus = helper.getView(R.id.ivMinus);

        // The count and the minus button are hidden when buyingNum is 0 or less.
        tvBuyNum.setVisibility(item.getBuyingNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        ivMinus.setVisibility(item.getBuyingNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        final ImageView ivPlus = helper.getView(R.id.ivPlus);
        // Re-enabled on every bind, which undoes the disable from the previous plus click once
        // notifyItemChanged rebinds the row.
        ivPlus.setEnabled(true);
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is 1. At 1 a toast shows and nothing changes; otherwise the count
                // drops by one and the listener is called.
                int buyNum = item.getBuyingNum();
                buyNum--;
                if (buyNum < 1) {
                    ToastUtils.showShort("亲，不能再减了");
                    return;
                }
                // The text is set directly and again through the rebind that notifyItemChanged
                // schedules.
                tvBuyNum.setText(buyNum + "");
                item.setBuyingNum(buyNum);
                notifyItemChanged(helper.getAdapterPosition());
                if (onGoldBarItemCLickListener != null) {
                    onGoldBarItemCLickListener.onSubClick(helper.getAdapterPosition(), item);
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing at all, not even the stock toast.
                if (onGoldBarItemCLickListener != null) {
                    int buyNum = item.getBuyingNum();
                    buyNum++;
                    // The count may reach the stock and no further. With inventoryNum 5 the
                    // largest count reached is 5.
                    if (buyNum > item.getInventoryNum()) {
                        ToastUtils.showShort("库存不足");
                        return;
                    }
                    // Stays disabled until the next rebind; the same button is passed to
                    // onPlusClick.
                    ivPlus.setEnabled(false);
                    if (buyNum >= item.getInventoryNum())
                        buyNum = item.getInventoryNum();
                    tvBuyNum.setText(buyNum + "");
                    item.setBuyingNum(buyNum);
                    notifyItemChanged(helper.getAdapterPosition());
                    onGoldBarItemCLickListener.onPlusClick(ivPlus, helper.getAdapterPosition(), item);
                }
            }
        });

        helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoldBarItemCLickListener != null) {
                    onGoldBarItemCLickListener.onDeleteItem(helper.getAdapterPosition(), item);
                }
            }
        });

        // Opens ProductDetailActivity with productId, isGold set to true and goldBarNo, using the
        // item view's context.
        helper.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("productId", item.getProductId());
                intent.putExtra("isGold", true);
                intent.putExtra("goldBarNo", item.getBarNo());
                helper.itemView.getContext().startActivity(intent);
            }
        });
    }
}
