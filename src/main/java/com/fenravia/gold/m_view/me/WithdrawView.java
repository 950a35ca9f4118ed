/*
 * Withdrawal screen callbacks: page settings as a list of WithdrawSettingBean, signed bank cards
 * as a list, sub-member and bank card review states, and failures.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.WithdrawSettingBean;

import java.util.List;

public interface WithdrawView extends BaseView {
    void onGetPageDataSuccess(List<WithdrawSettingBean> bean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> bean);

    void isCheckingSubMember(CheckingSubMemberBean bean);//认证中

    void isBankCardChecking(CheckBankCardBean bean);//银行卡认证中

    void onFailure(String msg);

    /**
     * Network errors arrive here instead of through onFailure.
     */
    void onNetFailure(String errorInfo);
}
