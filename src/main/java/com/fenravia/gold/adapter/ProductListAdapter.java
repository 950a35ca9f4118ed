/*
 * Ties the product list layout to ProductListBean items; convert sets no views, so each row keeps
 * the content its layout defines.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ProductListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    /**
     * Stored from the constructor; convert does not read it.
     */
    private Context mContext;

    public ProductListAdapter(Context context, @Nullable List<ProductListBean> data) {
        super(R.layout.item_product_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductListBean item) {


    }
}
