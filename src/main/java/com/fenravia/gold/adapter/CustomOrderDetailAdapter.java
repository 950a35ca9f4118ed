/*
 * Binds the products of an order detail: the first image, name, spec line, price and quantity,
 * with a divider under every row except the last. Tapping a row opens ProductDetailActivity and
 * passes the product id under the extra key "productId".
 */
package com.fenravia.gold.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomOrderDetailAdapter extends BaseQuickAdapter<CustomOrderDetailBean.ProductsBean, BaseViewHolder> {
    /**
     * The item count is captured once in the constructor, so data must not be null, and the
     * divider logic assumes the list keeps this size.
     */
    private int size;

    public CustomOrderDetailAdapter(@Nullable List<CustomOrderDetailBean.ProductsBean> data) {
        super(R.layout.item_order_list_item, data);
        size = data.size();
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CustomOrderDetailBean.ProductsBean item) {
        // With 3 products size is 3, so only position 2 hides its divider.
        helper.setVisible(R.id.line,
                helper.getAdapterPosition() == (size - 1) ? false : true);
        //产品图
        String[] strImg = item.getProductImg().split(",");
        // Only the first comma-separated URL is loaded.
        if (strImg != null && strImg.length > 0) {
            String img = strImg[0];
            GlideUtils.displayEspImage(img, (ImageView) helper.getView(R.id.ivProduct));
        }

        helper.setText(R.id.tvProductName, item.getProductName());
        // Missing SKU, material or process parts are skipped, and each present part before the
        // process name is followed by four spaces.
        helper.setText(R.id.tvProductSpec, (TextUtils.isEmpty(item.getProductSkuName()) ?
                "" : item.getProductSkuName() + "    ") +
                (TextUtils.isEmpty(item.getMaterialQuality()) ? "" : item.getMaterialQuality() + "    ")
                + (TextUtils.isEmpty(item.getProcessName()) ? "" : item.getProcessName()));
        helper.setText(R.id.tvProductPrice, "¥ " + item.getProductPrice());
        helper.setText(R.id.tvProductNum, helper.itemView.getResources().getString(R.string.multiplication_sign)
                + item.getBuyingNum());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), ProductDetailActivity.class);
                // The receiving screen must read the id under this exact key.
                intent.putExtra("productId", item.getProductId());
                helper.itemView.getContext().startActivity(intent);
            }

        });
    }
}
