/*
 * Shows each recommendation as a cover image. A tap anywhere on the row opens WebViewActivity,
 * passing the item's context value under the "data" extra.
 */
package com.fenravia.gold.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.HomePageRecommendListBean;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeRecommendListAdapter extends BaseQuickAdapter<HomePageRecommendListBean, BaseViewHolder> {

    public HomeRecommendListAdapter(@Nullable List<HomePageRecommendListBean> data) {
        super(R.layout.item_home_page_recommend, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageRecommendListBean item) {
        GlideUtils.displayEspImage(item.getCover(), (ImageView) helper.getView(R.id.ivRecommend));
        // A new listener is set on every bind, replacing the one left by whatever item the
        // recycled holder showed before, so a tap always opens the current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built and started from the row view's own context, so this adapter
                // keeps no Context field.
                Intent intent = new Intent(helper.itemView.getContext(), WebViewActivity.class);
                intent.putExtra("data", item.getContext());
                helper.itemView.getContext().startActivity(intent);
            }
        });
    }
}
