/*
 * Shows the top-level product categories in the left column: the row at mPos gets a white
 * background with accent text, and all other rows get grey with dark text. setmPos moves the
 * highlight and refreshes the whole list, and the adapter sets no click handlers itself.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.CustomLeftListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 左边大类
 */
public class CustomLeftAdapter extends BaseQuickAdapter<CustomLeftListBean, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int mPos = 0;//当前选中的位置

    public CustomLeftAdapter(Context context, @Nullable List<CustomLeftListBean> data) {
        super(R.layout.item_custom_left, data);
        this.context = context;

    }

    public void setmPos(int mPos) {
        this.mPos = mPos;
        // Rebinding every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomLeftListBean item) {
        TextView tvLeft = (TextView) helper.getView(R.id.tvLeft);
        tvLeft.setText(item.getProductCategoryName());
        tvLeft.setBackgroundColor(helper.getPosition() == mPos ? context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.color_F3F2EF));
        tvLeft.setTextColor(helper.getPosition() == mPos ? context.getResources().getColor(R.color.color_E48A16) :
                context.getResources().getColor(R.color.color_111111));
    }
}
