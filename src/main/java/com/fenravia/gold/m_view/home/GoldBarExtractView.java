/*
 * Callbacks for a gold bar extraction screen that deliver the extraction result, the postage fee,
 * signed bank cards, or one of two failure messages.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ExtractBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.QuerySigningBean;

import java.util.List;

public interface GoldBarExtractView extends BaseView {
    void onExtractSuccess(ExtractBean extractBean);

    void onFailure(String msg);

    /**
     * Has the same signature as onFailure; the caller decides which of the two it invokes.
     */
    void onNetFailure(String msg);

    void obtainPostFeeSuccess(ObtainPostFeeBean feeBean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> signingBeanList);
}
