/*
 * Callbacks that deliver a logistics list bean, or a failure message, to a logistics detail
 * screen.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;

public interface LogisticsDetailView extends BaseView {
    void onGetLogisticsSuccess(RepurchaseLogisticsListBean detailBean);

    void onFailure(String msg);
}
