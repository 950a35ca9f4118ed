/*
 * Callbacks for the address list screen: the loaded list arrives as a List of AddressListBean,
 * while delete and set-default only signal completion without data.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.AddressListBean;

import java.util.List;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 管理收件地址
 */
public interface AddressListView extends BaseView {
    void onGetAddressListDataSuccess(List<AddressListBean> bean);

    //删除
    void onDeleteAddressSuccess();

    //设置默认
    void onSetDefaultSuccess();

    void onFailure(String msg);
}
