/*
 * Address-saving callbacks: add and edit report success separately, each with an AddAddressBean,
 * while both share onFailure for error text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.AddAddressBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 新增收件地址
 */
public interface AddAddressView extends BaseView {

    //添加地址
    void onAddAddressSuccess(AddAddressBean bean);

    //编辑地址
    void onEditAddressSuccess(AddAddressBean bean);

    void onFailure(String msg);
}
