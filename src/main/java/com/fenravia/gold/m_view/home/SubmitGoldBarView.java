/*
 * Callbacks for a gold bar order submission screen. They cover the submitted order and its order
 * info, protocol text, bank card and sub-member checks, postage, signed cards, and three failure
 * paths.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitBuyGoldBarBean;
import com.fenravia.gold.m_model.SubmitGoldBarResultBean;

import java.util.List;

public interface SubmitGoldBarView extends BaseView {
    void onSubmitOrderSuccess(SubmitBuyGoldBarBean barBean);

    void onProtocolSuccess(ProtocolBean protocolBean);

    /**
     * Unlike the other callbacks, this name starts with an upper-case O; implementations must
     * match this exact spelling.
     */
    void OnGetOrderInfoSuccess(SubmitGoldBarResultBean barBean);

    void onFailure(String msg);

    void onNetFailure(String msg);

    void isBankCardChecking(CheckBankCardBean cardBean);

    /**
     * Its failure has its own callback, onCheckingSubMemberFailure, separate from onFailure and
     * onNetFailure.
     */
    void isCheckingSubMember(CheckingSubMemberBean subMemberBean);

    void onCheckingSubMemberFailure(String msg);

    void obtainPostFeeSuccess(ObtainPostFeeBean feeBean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> signingBeanList);
}
