/*
 * Order screen callbacks for the order list, one order's detail, signed bank cards, action
 * outcomes as an int status with a message, and failures.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.m_model.QuerySigningBean;

import java.util.List;

public interface OrderView extends BaseView {

    void getOrderListSuccess(OrderListBean bean);

    void onGetOrderDetailSuccess(CustomOrderDetailBean bean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> bean);

    void onSuccess(int isSuccess, String message);

    void onFailure(String msg);

    /**
     * Network errors arrive here instead of through onFailure.
     */
    void onNetFailure(String msg);
}
