/*
 * Lists industry news rows with a title, a formatted time, an image and a divider, and opens
 * NewsDetailActivity with the item's id on tap. The host must call setSize with the list length so
 * that the last row hides its divider.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.NewsListBean;
import com.fenravia.gold.ui.activity.NewsDetailActivity;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndustryNewsAdapter extends BaseQuickAdapter<NewsListBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds the row count used only to spot the last row; it stays 0 until setSize is called, so
     * size - 1 is -1 and every row shows its divider.
     */
    private int size;

    /**
     * Rebinds all rows because the divider of the row that used to be last also depends on size,
     * not only the new last row.
     */
    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public IndustryNewsAdapter(Context context, @Nullable List<NewsListBean.ListBean> data) {
        super(R.layout.item_industry_news, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsListBean.ListBean item) {
        // With size 5, rows 0 to 3 show the line and row 4 hides it; setVisible hides the view as
        // INVISIBLE, so its space stays reserved.
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
        helper.setText(R.id.tvNewsTitle, item.getInfoTitle());
        // The raw createTime is first converted by CommUtils.getTime and then formatted by
        // getStandardDate, using the Context given to the constructor.
        helper.setText(R.id.tvTime, CommUtils.getStandardDate(mContext, CommUtils.getTime(item.getCreateTime())));
        GlideUtils.displayEspImage(item.getInfoImg(), (ImageView) helper.getView(R.id.ivNews));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the constructor's Context, and only the news id is
                // passed on for the detail screen.
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
