/*
 * Fills each home-page basic-info row with its title and an icon loaded from the item's icon value
 * through GlideUtils. The divider line is shown only on the first row.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.HomeConfigBean;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeBaseInfoAdapter extends BaseQuickAdapter<HomeConfigBean.BasicInformationBean, BaseViewHolder> {

    public HomeBaseInfoAdapter(@Nullable List<HomeConfigBean.BasicInformationBean> data) {
        super(R.layout.item_home_base_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeConfigBean.BasicInformationBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        GlideUtils.displayEspImage(item.getIcon(), (ImageView) holder.getView(R.id.image));
        // Only adapter position 0 shows the line and every other row sets it GONE, so a recycled
        // holder that once showed row 0 has its line hidden again when it is rebound elsewhere.
        holder.getView(R.id.line).setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
    }
}
