/*
 * Binds the products of an order being confirmed: the first image from a comma-separated list, the
 * name, an attribute line built from the SKU name, material and process names, the price after a
 * yuan sign, and the quantity after a multiplication sign.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ConfirmProductBean;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmProductBean.ProductInfoBean, BaseViewHolder> {
    public ConfirmOrderAdapter(@Nullable List<ConfirmProductBean.ProductInfoBean> data) {
        super(R.layout.item_confirm_product_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConfirmProductBean.ProductInfoBean item) {
        // Only the first comma-separated URL is shown; a string with no comma yields a one-element
        // array holding the whole string.
        String[] strImg = item.getProductImg().split(",");
        if (strImg != null && strImg.length > 0) {
            String img = strImg[0];
            GlideUtils.displayEspImage(img, (ImageView) helper.getView(R.id.image));
        }

        helper.setText(R.id.tvProductName, item == null ? "" : item.getProductName());
        String strAttr3 = item.getProcessName();
        // Rebuilds the process names without empty entries, so "a,,b" becomes "a,b". Because split
        // drops trailing empty strings, "a,b," also becomes "a,b".
        if (!TextUtils.isEmpty(strAttr3) && strAttr3.contains(",")) {
            String[] strs = strAttr3.split(",");
            strAttr3 = "";
            for (int i = 0; i < strs.length; i++) {
                String s = strs[i];
                if (!TextUtils.isEmpty(s)) {
                    if (i != strs.length - 1) {
                        strAttr3 = strAttr3 + s + ",";
                    } else {
                        strAttr3 = strAttr3 + s;
                    }
                }
            }
        }
        // Each present part except the last is followed by four spaces, so missing parts leave no
        // extra gap.
        helper.setText(R.id.tvAttr, (TextUtils.isEmpty(item.getProductSkuName()) ? ""
                : (item.getProductSkuName() + "    ")) +
                (TextUtils.isEmpty(item.getMaterialQuality()) ? "" : (item.getMaterialQuality() + "    "))
                + (TextUtils.isEmpty(strAttr3) ? "" : strAttr3));

        helper.setText(R.id.tvPrice, "¥ " + (item == null ? "0" : item.getProductPrice()));
        helper.setText(R.id.tvProductNum, helper.itemView.getResources().getString(R.string.multiplication_sign) + (item == null ? "1" : item.getBuyNum()));

    }
}
