/*
 * Shows category titles as tabs, drawing the title and its underline selected when the item's
 * selected flag is set. A tap on the title only reports the row position to the
 * OnItemClickListener. Changing the selected flags and refreshing is left to the listener's owner.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.NewsClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyRepurchaseOrderTitleAdapter extends BaseQuickAdapter<NewsClassBean,BaseViewHolder> {


    public MyRepurchaseOrderTitleAdapter(@Nullable List<NewsClassBean> data) {
        super(R.layout.item_news_class, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsClassBean item) {
        helper.setText(R.id.tv,item.getClassName());
        TextView tv_title = helper.getView(R.id.tv);
        // The selection comes only from the bean, so showing a different tab as selected means
        // changing the beans' flags and rebinding.
        tv_title.setSelected(item.isSelected());
        helper.getView(R.id.line).setSelected(item.isSelected());
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // getLayoutPosition gives the row's position in the current layout at tap
                    // time.
                    clickListener.onItemClicked(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClicked(int position);
    }

    /**
     * This field is public and may be null; while it is null, title taps do nothing.
     */
    public OnItemClickListener clickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
