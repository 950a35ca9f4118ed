/*
 * Callbacks for an old gold valuation screen that deliver the valuation amount, a protocol bean,
 * or a failure message.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.ValuationAmountBean;

public interface OldGoldValuationView extends BaseView {
    void onGetValuationAmountSuccess(ValuationAmountBean valuationBean);

    void onProtocolRuleSuccess(ProtocolBean protocolBean);

    void onFailure(String msg);
}
