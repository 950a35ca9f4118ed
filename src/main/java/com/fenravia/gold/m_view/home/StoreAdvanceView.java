/*
 * Callback through which a view receives a store advance bean.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.StoreAdvanceBean;

public interface StoreAdvanceView extends BaseView {
    void onStoreAdvanceSuccess(StoreAdvanceBean advanceBean);
}
