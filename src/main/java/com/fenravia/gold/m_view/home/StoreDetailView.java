/*
 * Callback through which a view receives a store detail bean.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.StoreDetailBean;

public interface StoreDetailView extends BaseView {
    void onStoreDetailSuccess(StoreDetailBean detailBean);
}
