/*
 * Serves the order screens of an OrderView. It lists orders page by page, loads one order's detail
 * and lists signed bank cards. It also acts on an order by cancelling, deleting, confirming,
 * requesting a refund or withdrawing a refund request. The five actions share one callback,
 * onSuccess(int, String), and the int code says which action finished. Errors from the list and
 * detail loads go to onNetFailure, while errors from the other requests go to onFailure, which
 * lets the view handle a failed load differently from a failed action.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_view.me.OrderView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderView> {
    public OrderPresenter(OrderView baseView) {
        super(baseView);
    }


    public void getOrderListData(String status, int page, int pageSize) {
        Map<String, String> mapParameter = new HashMap<>();
        mapParameter.put("companyId", "139");
        mapParameter.put("projectId", "202");
        // String concatenation turns each value into text: page 2 with pageSize 10 is sent as "2"
        // and "10", and a null status would be sent as the text "null".
        mapParameter.put("orderStatus", status + "");
        mapParameter.put("page", page + "");
        mapParameter.put("pageSize", pageSize + "");

        addDisposable(apiServer.getProductOrderList(mapParameter), new BaseObserver<OrderListBean>(baseView) {
            @Override
            protected void onSuccess(OrderListBean mOrderListBean, BaseModel<OrderListBean> baseModel) {
                baseView.getOrderListSuccess(mOrderListBean);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onNetFailure(errMsg);
            }
        });

    }

    public void getOrderDetail(String orderId) {
        // Only the order id is passed to the detail, cancel, delete and confirm requests; no
        // company or project values go with them.
        addDisposable(apiServer.getOrderDetail(orderId), new BaseObserver<CustomOrderDetailBean>(baseView) {
            @Override
            protected void onSuccess(CustomOrderDetailBean customOrderDetailBean, BaseModel<CustomOrderDetailBean> baseModel) {
                baseView.onGetOrderDetailSuccess(customOrderDetailBean);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onNetFailure(errMsg);
            }
        });
    }


    public void cancelCustomOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        addDisposable(apiServer.cancelCustomOrder(orderId), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                // Code 0 marks a cancellation. This number is the only thing telling the view
                // which action finished, so each action must keep its own code.
                baseView.onSuccess(0, s);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    public void deleteCustomOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        addDisposable(apiServer.customOrderDelete(orderId), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                // Code 1 marks a deletion.
                baseView.onSuccess(1, s);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    public void ConfirmCustomOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        addDisposable(apiServer.confirmCustomOrder(orderId), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                // Code 2 marks a confirmation.
                baseView.onSuccess(2, s);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    public void applyRefund(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        // The order id is sent as objectId here, while cancelRefund sends it as orderId, and both
        // refund requests add the fixed company and project values.
        map.put("objectId", orderId);

        addDisposable(apiServer.refundProduct(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String string, BaseModel<String> baseModel) {
                // Code 3 marks a refund request.
                baseView.onSuccess(3, string);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    public void querySigBankCard() {
        Map<String, String> mapParameter = new HashMap<>();
        mapParameter.put(Contacts.COMPANY_ID, "139");
        mapParameter.put(Contacts.PROJECT_ID, "202");

        // The result is a list of QuerySigningBean that is passed whole to
        // onAllSigBankCardSuccess, and the map keys come from Contacts constants rather than
        // literals.
        addDisposable(apiServer.querySigning(mapParameter), new BaseObserver<List<QuerySigningBean>>(baseView) {
            @Override
            protected void onSuccess(List<QuerySigningBean> string, BaseModel<List<QuerySigningBean>> baseModel) {
                baseView.onAllSigBankCardSuccess(string);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });

    }

    public void cancelRefund(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put(Contacts.COMPANY_ID, "139");
        map.put(Contacts.PROJECT_ID, "202");
        map.put("orderId", orderId);
        // As in applyRefund, the map is converted to a JSON body before it is sent.
        addDisposable(apiServer.cancelRefund(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String string, BaseModel<String> baseModel) {
                // Code 4 marks a withdrawn refund request.
                baseView.onSuccess(4, string);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }
}
