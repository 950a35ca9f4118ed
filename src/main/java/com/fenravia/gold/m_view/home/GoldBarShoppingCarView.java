/*
 * Callbacks for a gold bar cart. The cart list arrives as a list of beans, while delete, clear,
 * add and failure outcomes carry only a message string.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ShoppingCarListBean;

import java.util.List;

public interface GoldBarShoppingCarView extends BaseView {
    void onShoppingCarListSuccess(List<ShoppingCarListBean> carListBeanList);

    void onFailure(String msg);

    void onDeleteSuccess(String msg);

    void onClearCarSuccess(String msg);

    void onAddShoppingCarSuccess(String msg);
}
