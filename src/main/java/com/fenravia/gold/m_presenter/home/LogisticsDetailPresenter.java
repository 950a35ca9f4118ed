/*
 * Fetches logistics tracking for the logistics detail screen through two lookups, one by
 * repurchase order id and one by order number. Both submit an apiServer request with a
 * BaseObserver through addDisposable. Both deliver the same RepurchaseLogisticsListBean type to
 * onGetLogisticsSuccess, so the view handles either lookup with one callback. Failures from either
 * go to onFailure.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.fenravia.gold.m_view.home.LogisticsDetailView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class LogisticsDetailPresenter extends BasePresenter<LogisticsDetailView> {
    public LogisticsDetailPresenter(LogisticsDetailView baseView) {
        super(baseView);
    }
    /**
     * 根据回购单id查物流状态
     */
    public void getLogisticsDetailByOrderId(String id) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId","139");
        hashMap.put("projectId","202");
        // The id is sent as a query map under repurchaseOrderId, together with the fixed company
        // and project ids.
        hashMap.put("repurchaseOrderId",id);
        addDisposable(apiServer.viewGoldLogistics(hashMap),
                new BaseObserver<RepurchaseLogisticsListBean>(baseView) {
                    @Override
                    protected void onSuccess(RepurchaseLogisticsListBean bean, BaseModel<RepurchaseLogisticsListBean> baseModel) {
                        baseView.onGetLogisticsSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 按照订单号查物流详情
     */
    public void getLogisticsDetailByOrderNo(String orderNo) {
        // Only the order number is passed, to a different endpoint, with no map and no company or
        // project ids.
        addDisposable(apiServer.viewOtherLogistics(orderNo),
                new BaseObserver<RepurchaseLogisticsListBean>(baseView) {
                    @Override
                    protected void onSuccess(RepurchaseLogisticsListBean bean, BaseModel<RepurchaseLogisticsListBean> baseModel) {
                        baseView.onGetLogisticsSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
