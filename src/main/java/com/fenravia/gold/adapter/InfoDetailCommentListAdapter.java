/*
 * Binds comments under an article: an avatar with a default image resource, the nickname, a capped
 * like count, the text, a formatted time and a liked or unliked icon. Taps on the like area and on
 * the more icon are handed out through OnInfoClickListener with the row position and item. The
 * adapter changes no like state itself; the listener's owner has to update the data and refresh.
 * setSize must be given the list length so that the last row hides its divider.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.NewsCommentListBean;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InfoDetailCommentListAdapter extends BaseQuickAdapter<NewsCommentListBean.ListBean, BaseViewHolder> {

    /**
     * The row count used only to find the last row; while it is 0, every row shows its divider.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public InfoDetailCommentListAdapter(@Nullable List<NewsCommentListBean.ListBean> data) {
        super(R.layout.item_info_detail_comment, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final NewsCommentListBean.ListBean item) {
        // Example: with size 3, rows 0 and 1 show the line and row 2 hides it; the hidden line
        // keeps its space.
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
        GlideUtils.displayEspImage(item.getAvatar(), (ImageView) helper.getView(R.id.ivHead), R.mipmap.head_default);
        helper.setText(R.id.tvNickName, item.getNickname());
        // Counts of 1000 or more show "999+": 1500 shows "999+" and 999 shows "999". The count
        // becomes text so that it is not read as a resource id.
        helper.setText(R.id.tvCommentPraise, item.getPraise_points_num() >= 1000 ? "999+" : item.getPraise_points_num() + "");
        helper.setText(R.id.tvComment, item.getContent());
        helper.setText(R.id.tvTime, CommUtils.getStandardDate(helper.itemView.getContext(), CommUtils.getTime(item.getCreateTime())));
        // Only isPraise == 0 shows the empty like icon; any other value shows the filled one.
        helper.setImageResource(R.id.ivPraise, item.getIsPraise() == 0 ? R.mipmap.bottom_ic_like : R.mipmap.bottom_ic_like_s);
        helper.getView(R.id.llCommentPraise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it follows moves
                // made since binding. A null listener makes the tap do nothing.
                if (onInfoClickListener != null) {
                    onInfoClickListener.onCommentPraise(helper.getAdapterPosition(), item);
                }
            }
        });
        helper.getView(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoClickListener != null) {
                    onInfoClickListener.onCopyClick(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Shared by both tap handlers of every row; while it is null, like and more taps are ignored.
     */
    private OnInfoClickListener onInfoClickListener;

    public void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) {
        this.onInfoClickListener = onInfoClickListener;
    }

    public interface OnInfoClickListener {
        void onCommentPraise(int position, NewsCommentListBean.ListBean item);

        void onCopyClick(int position, NewsCommentListBean.ListBean item);
    }
}
