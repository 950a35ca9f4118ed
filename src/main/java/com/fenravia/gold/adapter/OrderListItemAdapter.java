/*
 * Binds each product of an order to one row: the first picture from a comma-separated image field,
 * the name, a spec line built from up to three optional parts, the price and the quantity. The
 * divider under a row is hidden only for the last row, judged against the list size captured when
 * the adapter is built.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListBean.ListBean.ProductsBean, BaseViewHolder> {
    private Context context;
    /**
     * Product count read once in the constructor; convert hides the divider for the row whose
     * position equals size - 1, so with 3 products only row 2 loses it.
     */
    private int size;

    public OrderListItemAdapter(Context context, @Nullable List<OrderListBean.ListBean.ProductsBean> data) {
        super(R.layout.item_order_list_item, data);
        this.context = context;
        this.size = data.size();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListBean.ListBean.ProductsBean item) {
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
        // Only the first entry is shown, e.g. "a.jpg,b.jpg" gives "a.jpg". The length check
        // matters because a value made only of commas, such as ",", splits to an empty array.
        String[] strings = item.getProductImg().split(",");
        if (strings != null && strings.length > 0) {
            GlideUtils.displayEspImage(strings[0], (ImageView) helper.getView(R.id.ivProduct));
        }
        helper.setText(R.id.tvProductName, item.getProductName());
        String order = "";
        // Non-empty parts are joined with four spaces and empty ones are skipped, e.g. sku "S", no
        // material and process "P" give "S    P".
        order = order + (TextUtils.isEmpty(item.getProductSkuName()) ? "" : item.getProductSkuName() + "    ");
        order = order + (TextUtils.isEmpty(item.getMaterialQuality()) ? "" : item.getMaterialQuality() + "    ");
        order = order + (TextUtils.isEmpty(item.getProcessName()) ? "" : item.getProcessName());
        helper.setText(R.id.tvProductSpec, order);
        helper.setText(R.id.tvProductPrice, "¥ " + item.getProductPrice());
        // The quantity is prefixed with the multiplication-sign string resource, so a buying
        // number of 2 shows as that sign followed by 2.
        helper.setText(R.id.tvProductNum, helper.itemView.getResources().getString(R.string.multiplication_sign) + item.getBuyingNum());
    }
}
