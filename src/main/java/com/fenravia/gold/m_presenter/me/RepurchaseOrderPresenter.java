/*
 * Drives a repurchase order screen: it loads a page of orders, runs five actions on one order, and
 * lists the user's signed bank cards. Each method builds a string map with fixed company and
 * project id values and passes the server call and a BaseObserver to addDisposable. The five
 * actions share one view callback, onSuccess, and are told apart by an integer code from 1 to 5.
 * Failures of all seven calls go to onFailure with the error message.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.fenravia.gold.m_view.me.RepurchaseOrderView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepurchaseOrderPresenter extends BasePresenter<RepurchaseOrderView> {
    public RepurchaseOrderPresenter(RepurchaseOrderView baseView) {
        super(baseView);
    }

    /**
     * Numbers become text through +"", so orderStatus 2, page 1 and pageSize 20 are sent as "2",
     * "1" and "20". This list query passes the map directly, together with the stored token from
     * SPUtils and the fixed "minProgram" string. The order actions below instead wrap their map
     * with CommUtils.getRequestBody.
     */
    public void getDataList(int orderStatus, int page, int pageSize){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("orderStatus", orderStatus+"");
        map.put("page", page+"");
        map.put("pageSize", pageSize+"");
        addDisposable(apiServer.getReOrderList(SPUtils.getToken(),"minProgram",map), new BaseObserver<ReOrderListBean>(baseView) {
            @Override
            protected void onSuccess(ReOrderListBean data, BaseModel<ReOrderListBean> stringBaseModel) {
                baseView.onGetListDataSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Cancels one order; on success the view gets code 1 with the server's string data. The map
     * becomes a request body, as in the other four actions below.
     */
    public void cancelOrder(String repurchaseOrderId){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("repurchaseOrderId", repurchaseOrderId);
        addDisposable(apiServer.reCancelOrder(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onSuccess(1,data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Deletes one order; success reports code 2, so the view can react differently than after a
     * cancel.
     */
    public void deleteOrder(String repurchaseOrderId){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("repurchaseOrderId", repurchaseOrderId);
        addDisposable(apiServer.reDeleteOrder(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onSuccess(2,data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Requests an inspection of the gold for one order; success reports code 3.
     */
    public void inspectionGold(String repurchaseOrderId){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("repurchaseOrderId", repurchaseOrderId);
        addDisposable(apiServer.reInspectionGold(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onSuccess(3,data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Sends the confirm-goods request for one order; success reports code 4.
     */
    public void confirmGoods(String repurchaseOrderId){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("repurchaseOrderId", repurchaseOrderId);
        addDisposable(apiServer.reconfirmGood(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onSuccess(4,data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Applies for a refund on one order; success reports code 5, the last of the action codes.
     */
    public void applyRefund(String repurchaseOrderId){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("repurchaseOrderId", repurchaseOrderId);
        addDisposable(apiServer.applyRefund(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onSuccess(5,data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 查询当前用户所有签约银行卡
     */
    public void querySigBankCard() {
        Map<String, String> map = new HashMap<>();
        // Keys come from Contacts.COMPANY_ID and Contacts.PROJECT_ID here, not string literals,
        // with the same fixed values as the other requests. The whole list of signed cards reaches
        // onAllSigBankCardSuccess in one call.
        map.put(Contacts.COMPANY_ID, "139");
        map.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.querySigning(map), new BaseObserver<List<QuerySigningBean>>(baseView) {
            @Override
            protected void onSuccess(List<QuerySigningBean> data, BaseModel<List<QuerySigningBean>> listBaseModel) {
                ((RepurchaseOrderView)baseView).onAllSigBankCardSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
