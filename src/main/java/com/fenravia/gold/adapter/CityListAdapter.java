/*
 * Adapts CityListBean items through the CommonAdapter base, showing each city's name. Row taps are
 * passed, with the tapped position and bean, to an optional OnCityItemClickListener.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.view.View;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.citylist.CommonAdapter;
import com.fenravia.gold.adapter.citylist.ViewHolder;
import com.fenravia.gold.m_model.citylist.CityListBean;

import java.util.List;

public class CityListAdapter extends CommonAdapter<CityListBean> {

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    /**
     * This stays null until setOnCityItemClickListener is called, and taps are ignored while it is
     * null.
     */
    private OnCityItemClickListener onCityItemClickListener;

    public CityListAdapter(Context context, int layoutId, List<CityListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final CityListBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityItemClickListener != null) {
                    // The bean passed is the one captured at bind time, which is the item shown in
                    // the tapped row.
                    onCityItemClickListener.onCityClick(holder.getAdapterPosition(), cityBean);
                }

            }
        });
    }

    public interface OnCityItemClickListener {
        void onCityClick(int pos, CityListBean city);
    }
}
