/*
 * Binds each product to a row showing its name, first image, weight in grams and price with a ¥
 * sign.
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

public class ProductDeletedAdapter extends BaseQuickAdapter<CustomProductListBean.ListBean, BaseViewHolder> {
    public ProductDeletedAdapter(@Nullable List<CustomProductListBean.ListBean> data) {
        super(R.layout.item_product_deleted, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomProductListBean.ListBean item) {
        helper.setText(R.id.tvProductName, item.getProductName());
        // Values holding several comma-separated images show only the first, e.g. "x.png,y.png"
        // gives "x.png"; a single value is used whole.
        if (item.getProductImg().contains(",")) {
            GlideUtils.displayEspImage(item.getProductImg().split(",")[0], (ImageView) helper.getView(R.id.image));
        } else {
            GlideUtils.displayEspImage(item.getProductImg(), (ImageView) helper.getView(R.id.image));
        }
        // A missing or empty weight falls back to "0", so the row reads "0g"; "12.5" reads
        // "12.5g".
        helper.setText(R.id.tvWeight,(!TextUtils.isEmpty(item.getProductWeight()) ? item.getProductWeight() : "0") + "g" );
        helper.setText(R.id.tvPrice, "¥ " + item.getPrice());
    }
}
