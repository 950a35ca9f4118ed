/*
 * Callbacks for a gold bar buying screen. The bar list arrives as a bean, while cart additions,
 * quantity updates and failures carry a message.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.BuyingGoldBarListBean;

public interface GoldBarBuyView extends BaseView {
    void onBuyingGoldBarListSuccess(BuyingGoldBarListBean barListBean);

    void onFailure(String msg);

    void onAddShoppingCarSuccess(String msg);

    void onUpdateShoppingCarNumber(String msg);
}
