/*
 * Shows one row per attribute category: its name above a tag flow of the category's value strings.
 * A tag click is passed to the optional OnTagSelectListener with the row position, the tag index
 * and the row's bean, so the host decides what a selection means.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ProductAttrBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductAttrListAdapter extends BaseQuickAdapter<ProductAttrBean, BaseViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private OnTagSelectListener onTagSelectListener;

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public ProductAttrListAdapter(Context context, @Nullable List<ProductAttrBean> data) {
        super(R.layout.item_product_attr, data);
        this.context = context;
        // Kept so the tag adapter built in convert can inflate one TextView per value.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductAttrBean item) {
        helper.setText(R.id.tvSpecificationName, item.getTpCategoryName());
        final TagFlowLayout mFlowLayout = helper.getView(R.id.flowLayout);
        List<String> list = new ArrayList<>();
        // Values are copied in list order, so a tag's index is also its index in
        // getProductTpValueBeanList.
        for (int i = 0; i < item.getProductTpValueBeanList().size(); i++) {
            list.add(item.getProductTpValueBeanList().get(i).getProductTpValue());
        }
        // A new TagAdapter is set on every bind because the flow layout belongs to a recycled row
        // that may have shown another category.
        mFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent for layout params but not attached,
                // since the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (onTagSelectListener != null) {
                    // The row position is read when the tag is clicked, not when the row was
                    // bound, so it follows moves in the list.
                    onTagSelectListener.onItemSelected(helper.getAdapterPosition(), position, item);
                }
                return true;
            }
        });

    }

    /**
     * position is the attribute row; tagPostion is the index of the clicked value within that
     * row's value list.
     */
    public interface OnTagSelectListener {
        void onItemSelected(int position, int tagPostion, ProductAttrBean item);
    }
}
