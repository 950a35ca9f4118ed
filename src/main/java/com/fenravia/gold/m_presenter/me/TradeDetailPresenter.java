/*
 * Loads a bar trade order's details and the progress of a transaction. Each result goes to its own
 * TradeDetailView callback, and any error message goes to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.TradeDetailBarBean;
import com.fenravia.gold.m_view.me.TradeDetailView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class TradeDetailPresenter extends BasePresenter<TradeDetailView> {
    public TradeDetailPresenter(TradeDetailView baseView) {
        super(baseView);
    }

    /**
     * 获取积存金原料交易详情
     * @param orderId
     */
    public void getGoldBarOrderDetail(String orderId){
        // The order id is handed to getBarOrderInfo directly, with no map and no companyId or
        // projectId.
        addDisposable(apiServer.getBarOrderInfo(orderId), new BaseObserver<TradeDetailBarBean>(baseView) {
            @Override
            protected void onSuccess(TradeDetailBarBean data, BaseModel<TradeDetailBarBean> stringBaseModel) {
                baseView.onGetGoldBarDataSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 获取交易进度
     * @param orderNo
     */
    public void queryGoldBarTransaction(String orderNo) {
        // Keys come from Contacts constants, with projectId put before companyId; the order does
        // not matter in a HashMap. The caller's order number, not an order id, identifies the
        // transaction. The decoded GoldBarTransactionBean goes to onGetGoldBarTransactionSuccess.
        Map<String, String> map = new HashMap<>();
        map.put(Contacts.PROJECT_ID, "202");
        map.put(Contacts.COMPANY_ID, "139");
        map.put("orderNo", orderNo);
        addDisposable(apiServer.queryGoldBarTransaction(map), new BaseObserver<GoldBarTransactionBean>(baseView) {
            @Override
            protected void onSuccess(GoldBarTransactionBean data, BaseModel<GoldBarTransactionBean> stringBaseModel) {
                baseView.onGetGoldBarTransactionSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
