/*
 * Callbacks for the selling screen, which can receive three independent results, gold gain data,
 * protocol content and a deposit rate, plus failure text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;

public interface SellGoldAndGoldBarView extends BaseView {
    void onHomeGainSuccess(HomeGoldGainBean bean);

    void onProtocolSuccess(ProtocolBean bean);

    void onGetDepositSuccess(DepositRateBean bean);

    void onFailure(String msg);
}
