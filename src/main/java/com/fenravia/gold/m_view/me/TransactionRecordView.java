/*
 * Transaction record callbacks: a TransactionRecordListBean on success or a failure message.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.TransactionRecordListBean;

public interface TransactionRecordView extends BaseView {
    void onGetDataSuccess(TransactionRecordListBean bean);

    void onFailure(String msg);
}
