/*
 * Callback through which a view receives a store list bean.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.StoreBean;

public interface StoreView extends BaseView {
    void onListDataSuccess(StoreBean storeBean);
}
