/*
 * Verification data callbacks reporting three independent checks, trade password set as a boxed
 * Boolean, bank card review and sub-member review states, plus failure text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 认证资料
 */
public interface VerificationDataView extends BaseView {

    void onIsSetSafePwd(Boolean bean);//是否设置了交易密码

    void isBankCardChecking(CheckBankCardBean bean);//银行卡认证中

    void isCheckingSubMember(CheckingSubMemberBean bean);//圓通认证中

    void onFailure(String msg);

}
