/*
 * Loads a gold trade order's details and the progress of its transaction for a
 * TradeGoldDetailView. The progress query builds the same map and calls the same endpoint as
 * TradeDetailPresenter, so both screens receive a GoldBarTransactionBean from it.
 */
package com.fenravia.gold.m_presenter.me;

import android.util.Log;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_view.me.TradeGoldDetailView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class TradeGoldDetailPresenter extends BasePresenter<TradeGoldDetailView> {
    public TradeGoldDetailPresenter(TradeGoldDetailView baseView) {
        super(baseView);
    }

    /**
     * 获取黄金交易详情
     * @param orderId
     */
    public void getGoldOrderTradeInfo(String orderId){
        Map<String,String> map = new HashMap<>();
        // Only the order id is sent, with no companyId or projectId.
        map.put("orderId",orderId);
        // Writes the order id to the Android log at error level under the tag "dev" before each
        // request.
        Log.e("dev","orderId: "+orderId);
        addDisposable(apiServer.getGoldOrderTradeInfo(map), new BaseObserver<TradeDetailGoldBean>(baseView) {
            @Override
            protected void onSuccess(TradeDetailGoldBean data, BaseModel<TradeDetailGoldBean> stringBaseModel) {
                baseView.onGoldTradeDetail(data);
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
        // Needs an order number, not the order id used by getGoldOrderTradeInfo. Failures go to
        // onFailure, as in the other method here.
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
