/*
 * Fetches the details of one order and hands them to a GoldOrderInfoView. getGoldOrderInfo builds
 * a query map from fixed company and project values plus the order number. It then forwards the
 * decoded bean to onGetOrderInfoSuccess, or the error text to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.GoldOrderInfoBean;
import com.fenravia.gold.m_view.me.GoldOrderInfoView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：订单信息
 */
public class GoldOrderInfoPresenter extends BasePresenter<GoldOrderInfoView> {
    public GoldOrderInfoPresenter(GoldOrderInfoView baseView) {
        super(baseView);
    }


    public void getGoldOrderInfo(String type) {
        Map<String, String> mapParameter = new HashMap<>();
        mapParameter.put(Contacts.COMPANY_ID, "139");
        mapParameter.put(Contacts.PROJECT_ID, "202");
        // The argument named type is the order number, and it is sent unchanged under the key
        // repurchaseOrderNo.
        mapParameter.put("repurchaseOrderNo", type);

        addDisposable(apiServer.goldOrderInfo(mapParameter), new BaseObserver<GoldOrderInfoBean>(baseView) {
            @Override
            protected void onSuccess(GoldOrderInfoBean getGoldRecycleBean, BaseModel<GoldOrderInfoBean> baseModel) {

                baseView.onGetOrderInfoSuccess(getGoldRecycleBean);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onFailure(errMsg);
            }
        });
    }
}
