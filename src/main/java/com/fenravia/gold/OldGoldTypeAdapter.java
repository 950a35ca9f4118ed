/*
 * Shows a single-choice list of recovery types, drawing the radio icon and accent colour on the
 * row whose adapter position equals mClickPos. Taps are only forwarded to the listener, so the
 * selection does not move until the owner calls setmClickPos, which redraws every row. The
 * selected row is disabled, so tapping it again sends nothing.
 */
package com.fenravia.gold;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravia.gold.m_model.OldGoldTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OldGoldTypeAdapter extends BaseQuickAdapter<OldGoldTypeBean, BaseViewHolder> {

    private OnTypeItemClickListener onTypeItemClickListener;
    /**
     * Defaults to 0, so the first row shows as selected before any call to setmClickPos.
     */
    private int mClickPos = 0;


    public OldGoldTypeAdapter(@Nullable List<OldGoldTypeBean> data) {
        super(R.layout.item_old_gold_type, data);
    }

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    public void setmClickPos(int pos) {
        this.mClickPos = pos;
        // A full refresh is needed because both the old and the new selected rows must rebind.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final OldGoldTypeBean item) {
        helper.setText(R.id.text, item.getRecoveryName());
        ImageView image = helper.getView(R.id.image);
        TextView text = helper.getView(R.id.text);

        //根据点击的位置，判断是否选中
        image.setImageResource(helper.getAdapterPosition() == mClickPos ?
                R.mipmap.radio_on : R.mipmap.radio_off);

        text.setTextColor(helper.getAdapterPosition() == mClickPos ?
                helper.getConvertView().getResources().getColor(R.color.color_E48A16) :
                helper.getConvertView().getResources().getColor(R.color.color_999999));

        //当前选中项不可再点击
        helper.itemView.setEnabled(helper.getAdapterPosition() == mClickPos ? false : true);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTypeItemClickListener != null) {
                    // The position is read at tap time rather than bind time, so it reflects the
                    // row's current place after rows are inserted or moved.
                    onTypeItemClickListener.onTypeItemClick(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * 自定义的分类类型点击事件
     */
    public interface OnTypeItemClickListener {
        void onTypeItemClick(int pos, OldGoldTypeBean bean);
    }
}
