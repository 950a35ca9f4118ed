/*
 * Deposit-record callbacks: one receives the loaded DepositRecordBean, the other a failure message
 * string.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.DepositRecordBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 入金记录
 */
public interface DepositRecordView extends BaseView {
    void onGetDataSuccess(DepositRecordBean bean);

    void onFailure(String msg);
}
