/*
 * Binds cart entries to rows showing product name, first image, a spec line, price and quantity.
 * Each row switches between a read-only "×n" label and an editable stepper according to the item's
 * edit flag. Check and quantity taps change the bean first, rebind the row, then report to the
 * registered OnShoppingCarItemClickListener; delete taps only report. Entries that are off shelf
 * or deleted show an invalid tag instead of a check icon and have both stepper buttons disabled. A
 * tap on the product area opens a detail page, or a separate page for deleted items.
 */
package com.fenravia.gold.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.ui.activity.ProductDeletedActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 定制购物车列表
 */

public class ShoppingCarListAdapter extends BaseQuickAdapter<ShoppingCarListBean, BaseViewHolder> {

    /**
     * Running count of checked rows, shared by all rows of this adapter; it is changed only by the
     * check toggle below and is not recomputed from the beans' checked flags.
     */
    private int checkNum = 0;

    /**
     * Receiver of all row actions; when it is null, quantity taps still update the bean but report
     * nothing, and check and delete taps do nothing.
     */
    private OnShoppingCarItemClickListener onShoppingCarItemClickListener;

    public ShoppingCarListAdapter(@Nullable List<ShoppingCarListBean> data) {
        super(R.layout.item_custom_shopping_car, data);
    }

    /**
     * List length used to hide the divider under the last row.
     */
    private int size;
    private int invalidNum;

    /**
     * Redraws every row so the divider follows the new size.
     */
    public void setData(int size, int invalidNum) {
        this.size = size;
        this.invalidNum = invalidNum;
        notifyDataSetChanged();
    }

    public void setOnShoppingCarItemClickListener(OnShoppingCarItemClickListener onShoppingCarItemClickListener) {
        this.onShoppingCarItemClickListener = onShoppingCarItemClickListener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final ShoppingCarListBean item) {
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
        helper.setText(R.id.tvName, item.getProductName());
        // img holds comma-separated URLs; only the first is shown.
        String[] images = item.getImg().split(",");
        if (images.length > 0) {
            String imgUrl = images[0];
            GlideUtils.displayEspImage(imgUrl, helper.<ImageView>getView(R.id.image));
        }
        String classificaName = item.getClassificaName();
        if (!TextUtils.isEmpty(classificaName)) {
            // Rebuilds the list without empty parts: "a,,b" splits into a, empty, b and becomes
            // "a,b". Since split drops trailing empty strings, the last element kept ends the
            // text, so no trailing comma is added.
            if (classificaName.contains(",")) {
                String[] split = classificaName.split(",");
                classificaName = "";
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    if (!TextUtils.isEmpty(s)) {
                        if (i != split.length - 1) {
                            classificaName += s + ",";
                        } else {
                            classificaName += s;
                        }
                    }
                }
            }
        }
        // SKU name and material are each followed by four spaces, then the cleaned category; blank
        // parts are left out entirely.
        helper.setText(R.id.tvAttrName,
                (TextUtils.isEmpty(item.getProductSkuName()) ? "" : item.getProductSkuName() + "    ")
                        + (TextUtils.isEmpty(item.getMaterialQuality()) ? "" : item.getMaterialQuality() + "    ")
                        + (TextUtils.isEmpty(classificaName) ? "" : classificaName));
        helper.setText(R.id.tvPrice, "¥ " + item.getProductPrice());
        helper.setText(R.id.tvBuyNum, helper.itemView.getResources().getString(R.string.multiplication_sign) + item.getBuyingNum());
        helper.setText(R.id.etNum, item.getBuyingNum() + "");
        ((EditText) helper.getView(R.id.etNum)).setSelection((item.getBuyingNum() + "").length());
        TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        LinearLayout llNumber = helper.getView(R.id.llNumber);
        // Edit mode shows the stepper and hides the "×n" label; otherwise the reverse.
        llNumber.setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);
        tvBuyNum.setVisibility(item.isEdit() ? View.GONE : View.VISIBLE);

        final int isPutOn = item.getIsPutOn();//0：表示下架，1：表示上架
        final int isDeleted = item.getIsDeleted();//0表示未删除，1已删除

        helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShoppingCarItemClickListener != null) {
                    onShoppingCarItemClickListener.onDeleteCar(helper.getAdapterPosition(), item);
                }
            }
        });
        // A row is invalid when it is off shelf or deleted; the invalid tag takes the place of the
        // check icon.
        helper.getView(R.id.tvInvalid).setVisibility(isPutOn == 0 || isDeleted == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ivCheck).setVisibility(isPutOn == 0 || isDeleted == 1 ? View.GONE : View.VISIBLE);
        LinearLayout llCheck = helper.getView(R.id.llCheck);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        ivCheck.setImageResource(item.isChecked() ? R.mipmap.radio_on : R.mipmap.radio_off);
        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid row can be unchecked but not checked, so a row checked before it went
                // invalid can still be cleared.
                if (!item.isChecked() && (isPutOn == 0 || isDeleted == 1)) {
                    return;
                }
                if (onShoppingCarItemClickListener != null) {
                    boolean isSelected = item.isChecked();
                    isSelected = !isSelected;
                    // Counts up on check and down on uncheck, floored at zero, so an uncheck with
                    // checkNum 0 leaves 0.
                    checkNum = isSelected ? ++checkNum : --checkNum;
                    checkNum = checkNum < 0 ? 0 : checkNum;
                    item.setChecked(isSelected);
                    // The rebind redraws the radio icon from the new checked flag before the
                    // listener is told.
                    notifyItemChanged(helper.getAdapterPosition());
                    onShoppingCarItemClickListener.onCheckChange(helper.getAdapterPosition(), isSelected, checkNum, item);
                }
            }
        });
        // Minus is enabled only for a valid row above 1, and plus only while below inventory:
        // buyingNum 3 with inventoryNum 3 disables plus.
        helper.setEnabled(R.id.ibSub, isPutOn != 0 && isDeleted != 1 && item.getBuyingNum() > 1);
        helper.setEnabled(R.id.ibAdd, isPutOn != 0 && isDeleted != 1 && item.getBuyingNum() < item.getInventoryNum());
        helper.getView(R.id.ibSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floor of 1, so this button never leaves a zero quantity in the bean.
                int buyingNum = item.getBuyingNum() - 1;
                if (buyingNum <= 1) {
                    buyingNum = 1;
                }
                helper.setText(R.id.tvBuyNum, helper.itemView.getResources().getString(R.string.multiplication_sign) + buyingNum);
                helper.setText(R.id.etNum, buyingNum + "");
                ((EditText) helper.getView(R.id.etNum)).setSelection((buyingNum + "").length());
                item.setBuyingNum(buyingNum);
                // The rebind recomputes the enabled state of both buttons from the new quantity.
                notifyItemChanged(helper.getAdapterPosition());
                if (onShoppingCarItemClickListener != null) {
                    onShoppingCarItemClickListener.onBuyingNumChangeSub(helper.getAdapterPosition(), item);
                }
            }
        });
        helper.getView(R.id.ibAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int buyingNum = item.getBuyingNum() + 1;
                // Capped at inventory; the shown text is raised to at least 1, while the bean
                // receives the capped value as is.
                if (buyingNum > item.getInventoryNum()) {
                    buyingNum = item.getInventoryNum();
                }
                helper.setText(R.id.tvBuyNum, helper.itemView.getResources().getString(R.string.multiplication_sign) + (buyingNum <= 1 ? 1 : buyingNum));
                helper.setText(R.id.etNum, (buyingNum > 1 ? buyingNum : 1) + "");
                ((EditText) helper.getView(R.id.etNum)).setSelection((buyingNum + "").length());
                item.setBuyingNum(buyingNum);
                notifyItemChanged(helper.getAdapterPosition());
                if (onShoppingCarItemClickListener != null) {
                    onShoppingCarItemClickListener.onBuyingNumChangeAdd(helper.getAdapterPosition(), item);
                }
            }
        });
        helper.getView(R.id.clProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the deleted flag picks the page; an off-shelf item that is not deleted
                // still opens the normal detail page.
                boolean isGone = item.getIsDeleted() == 1;
                if (isGone) {
                    Intent intent = new Intent(v.getContext(), ProductDeletedActivity.class);
                    intent.putExtra("productId", item.getProductId());
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), ProductDetailActivity.class);
                    intent.putExtra("productId", item.getProductId());
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Row callbacks; each gets the adapter position read at tap time and the bean, which check and
     * quantity taps have already updated.
     */
    public interface OnShoppingCarItemClickListener {
        void onCheckChange(int position, boolean isSelected, int checkNum, ShoppingCarListBean bean);

        void onDeleteCar(int adapterPosition, ShoppingCarListBean bean);

        void onBuyingNumChangeSub(int adapterPosition, ShoppingCarListBean bean);

        void onBuyingNumChangeAdd(int adapterPosition, ShoppingCarListBean bean);
    }
}
