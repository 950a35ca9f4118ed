/*
 * Lists withdraw methods as single-choice rows. Each row shows a title from the method code, a
 * remark that is hidden when empty, and a radio icon that is on only at the selected position. The
 * caller moves the selection with setCliPos and sets the row count with setSize; both redraw all
 * rows.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.WithdrawSettingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawSettingBean, BaseViewHolder> {

    private int size;
    /**
     * Selected position; it starts at 0, so the first row shows as chosen until setCliPos is
     * called.
     */
    private int cliPos;

    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public void setCliPos(int position) {
        this.cliPos = position;
        notifyDataSetChanged();
    }

    public WithdrawListAdapter(@Nullable List<WithdrawSettingBean> data) {
        super(R.layout.item_withdraw, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawSettingBean item) {
        // Code 2 gives "快速到账"; 1 and any other code fall back to "普通转账".
        helper.setText(R.id.tvTitle, item.getWithdrawMethod() == 1 ? "普通转账" : (item.getWithdrawMethod() == 2 ? "快速到账" : "普通转账"));
        helper.setText(R.id.tvRemark, item.getRemark());
        helper.getView(R.id.tvRemark).setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
        helper.setImageResource(R.id.image, helper.getAdapterPosition() == cliPos ? R.mipmap.radio_on : R.mipmap.radio_off);
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
    }

}
