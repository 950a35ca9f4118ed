/*
 * Binds each saved delivery address to a row: receiver name, a masked phone number, province,
 * city, area and street joined by spaces, and a default marker. Each row has three controls, edit,
 * set default and delete, and each reports the row's current position and bean to a single
 * OnAddressItemClickListener. Taps do nothing until that listener is set. The adapter changes no
 * data itself, so the listener's owner must update the list and refresh it.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.AddressListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {
    private Context mContext;
    private OnAddressItemClickListener onAddressItemClickListener;

    public void setOnAddressItemClickListener(OnAddressItemClickListener onAddressItemClickListener) {
        this.onAddressItemClickListener = onAddressItemClickListener;
    }

    public AddressListAdapter(Context context, @Nullable List<AddressListBean> data) {
        super(R.layout.item_address_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final AddressListBean item) {
        helper.setText(R.id.tvName, item.getReceiver());
        // Characters at indexes 3 to 6 are replaced, so 13812345678 shows as 138****5678. A number
        // shorter than 4 characters stays unmasked, and one of 5 or 6 characters has only its tail
        // masked.
        char[] chars = item.getReceiverPhone().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i >= 3 && i <= 6) {
                chars[i] = '*';
            }
        }
        helper.setText(R.id.tvPhone, String.valueOf(chars));
        helper.setText(R.id.tvAddress, item.getProvince() + " "
                + item.getCity() + " " + item.getArea() + " " + item.getAddress());

        // An isDefault value of 1 marks the default address; any other value hides the label and
        // shows the empty radio.
        helper.setVisible(R.id.tvDefault, item.getIsDefault() == 1 ? true : false);
        ImageView ivDefault = helper.getView(R.id.ivDefault);
        ivDefault.setImageResource(item.getIsDefault() ==
                1 ? R.mipmap.radio_on : R.mipmap.radio_off);

        TextView tvEdit = helper.getView(R.id.tvEdit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressItemClickListener != null) {
                    // The position is read when tapped, so it stays correct even if rows above
                    // were removed after binding.
                    onAddressItemClickListener.onEditClick(helper.getAdapterPosition(), item);
                }
            }
        });

        LinearLayout llSetDefault = helper.getView(R.id.llSetDefault);
        llSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressItemClickListener != null) {
                    onAddressItemClickListener.onDefaultClick(helper.getAdapterPosition(), item);
                }
            }
        });
        TextView tvDelete = helper.getView(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressItemClickListener != null) {
                    onAddressItemClickListener.onDeleteClick(helper.getAdapterPosition(), item);
                }
            }

        });
    }

    public interface OnAddressItemClickListener {
        void onEditClick(int pos, AddressListBean item);

        void onDeleteClick(int pos, AddressListBean item);

        void onDefaultClick(int pos, AddressListBean item);

    }
}
