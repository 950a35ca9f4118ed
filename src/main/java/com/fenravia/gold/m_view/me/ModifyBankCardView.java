/*
 * Bank-card editing callbacks: a BankNameBean on success, or a failure message.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.BankNameBean;

public interface ModifyBankCardView extends BaseView {
    void onGetBankNameSuccess(BankNameBean bean);

    void onFailure(String msg);
}
