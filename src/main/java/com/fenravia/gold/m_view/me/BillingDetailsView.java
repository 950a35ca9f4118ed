/*
 * Billing-details callbacks: a BillingDetailsBean on success or a message string on failure, each
 * through its own method.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.BillingDetailsBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 账单明细
 */
public interface BillingDetailsView extends BaseView {

    void onFailure(String msg);

    void onGetSuccess(BillingDetailsBean bean);
}
