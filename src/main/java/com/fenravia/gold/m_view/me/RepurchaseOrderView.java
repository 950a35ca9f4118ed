/*
 * Repurchase order callbacks: list data as ReOrderListBean, signed bank cards as a list, action
 * outcomes as an int status with message, and failures.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.ReOrderListBean;

import java.util.List;

public interface RepurchaseOrderView extends BaseView {

    void onGetListDataSuccess(ReOrderListBean bean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> bean);

    void onSuccess(int isSuccess, String message);

    void onFailure(String msg);
}
