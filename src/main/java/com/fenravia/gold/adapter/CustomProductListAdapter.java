/*
 * Binds product list entries: the name, the first image, an attribute line of material,
 * classification with slashes removed and weight in grams, and the price after a yuan sign.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomProductListAdapter extends BaseQuickAdapter<CustomProductListBean.ListBean, BaseViewHolder> {
    public CustomProductListAdapter(@Nullable List<CustomProductListBean.ListBean> data) {
        super(R.layout.item_custom_product_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomProductListBean.ListBean item) {
        helper.setText(R.id.tvProductName, item.getProductName());
        // If the string has a comma, only the part before the first comma is loaded; otherwise the
        // whole string is treated as one URL.
        if (item.getProductImg().contains(",")) {
            GlideUtils.displayEspImage(item.getProductImg().split(",")[0], (ImageView) helper.getView(R.id.image));
        } else {
            GlideUtils.displayEspImage(item.getProductImg(), (ImageView) helper.getView(R.id.image));
        }

        helper.setText(R.id.tvAttr, TextUtils.isEmpty(item.getClassificationStr()) ?
                "" : item.getClassificationStr().replace("/", ""));

        // A null or empty weight shows as 0, so the line always ends with a gram value such as 0g.
        String productWeight = !TextUtils.isEmpty(item.getProductWeight()) ?
                item.getProductWeight() : "0";


        // Slashes are stripped from the classification, so material K, classification a/b and
        // weight 5 produce "K    ab    5g".
        helper.setText(R.id.tvAttr, (TextUtils.isEmpty(item.getMaterialQuality()) ?
                "" : item.getMaterialQuality() + "    ") +
                (TextUtils.isEmpty(item.getClassificationStr()) ? "" : item.getClassificationStr()
                        .replace("/", "") + "    ") + productWeight + "g");

        helper.setText(R.id.tvPrice, "¥ " + item.getPrice());

    }
}
