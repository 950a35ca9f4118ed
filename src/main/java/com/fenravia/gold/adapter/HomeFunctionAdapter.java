/*
 * Shows each home function entry as an icon and a name in the item_home_function row layout.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.HomeFunctionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    public HomeFunctionAdapter(@Nullable List<HomeFunctionBean> data) {
        super(R.layout.item_home_function, data);
    }

    /**
     * getImg() is used directly as a drawable resource id, unlike the adapters that load images
     * from a value through GlideUtils.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeFunctionBean item) {
        ((ImageView) holder.getView(R.id.image)).setImageResource(item.getImg());
        holder.setText(R.id.tvName, item.getFuncName());
    }
}
