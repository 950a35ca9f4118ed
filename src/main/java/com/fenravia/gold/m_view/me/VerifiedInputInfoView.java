/*
 * Account-info entry callbacks: a BankNameBean on success, or a failure message string.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.BankNameBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 填写账户信息
 */
public interface VerifiedInputInfoView extends BaseView {

    void onBankNameSuccess(BankNameBean bean);

    void onFailure(String msg);
}
