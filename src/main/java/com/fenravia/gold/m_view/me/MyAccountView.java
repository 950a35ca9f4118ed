/*
 * Account screen callbacks fed by independent results: sub-member info, account data, a boxed
 * Boolean for the trade-password check, the pending verification state, and failure text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.SubmerInfoBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 账户
 */
public interface MyAccountView extends BaseView {

    void onMyInfoSuccess(SubmerInfoBean bean);

    void onGetAccountSuccess(MyAccountBean bean);

    //检查是否设置了交易密码
    void onIsSetSafePwd(Boolean bean);

    void isCheckingSubMember(CheckingSubMemberBean bean);//认证中

    void onFailure(String msg);

}
