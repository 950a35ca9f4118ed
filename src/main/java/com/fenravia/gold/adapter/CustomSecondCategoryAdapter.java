/*
 * Renders second-level categories as tabs whose selected state comes from each bean's isSelected
 * flag, and reports each tap to clickListener with the layout position and bean. The adapter never
 * changes these flags itself, so the listener's owner must update the beans and refresh the list
 * to move the selection.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.CustomSecondCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomSecondCategoryAdapter extends BaseQuickAdapter<CustomSecondCategoryBean, BaseViewHolder> {
    public CustomSecondCategoryAdapter(@Nullable List<CustomSecondCategoryBean> data) {
        super(R.layout.item_custom_second_category, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CustomSecondCategoryBean item) {
        helper.setText(R.id.tv, item.getProductCategoryName());
        TextView tv = (TextView) helper.getView(R.id.tv);
        // The selected state lets a state-list drawable or colour on the tab change its
        // appearance.
        tv.setSelected(item.isSelected());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition gives the position as currently drawn, and nothing is reported
                // while clickListener is null.
                if (clickListener != null)
                clickListener.onTabClick(helper.getLayoutPosition(),item);
            }
        });

    }

    public OnTabItemClickListener clickListener;

    public void setClickListener(OnTabItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTabItemClickListener {
        void onTabClick(int pos, CustomSecondCategoryBean item);
    }

}
