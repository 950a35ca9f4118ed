/*
 * Callbacks for a shopping cart screen. The cart arrives as a list, while quantity updates,
 * deletions and failures report only a message string.
 */
package com.fenravia.gold.m_view.custom_center;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ShoppingCarListBean;

import java.util.List;

public interface CustomShoppingCarView extends BaseView {

    void onShoppingCarListSuccess(List<ShoppingCarListBean> carListBeanList);

    void onFailure(String msg);

    void onUpdateShoppingCarNumber(String msg);

    void onDeleteSuccess(String msg);
}
