/*
 * Drives a gold inspection result view for one repurchase order. getViewGoldResult fetches the
 * result details, and inspectionGold posts to the reInspectionGold endpoint. Both send the fixed
 * company and project ids plus the order id. They report back through ViewGoldResultView, with
 * errors going to onFailure.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ViewGoldResultInfoBean;
import com.fenravia.gold.m_view.home.ViewGoldResultView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ViewGoldResultPresenter extends BasePresenter<ViewGoldResultView> {

    public ViewGoldResultPresenter(ViewGoldResultView baseView) {
        super(baseView);
    }

    /**
     * The parameters travel as a RequestBody built by CommUtils. The reply is read as a plain
     * String and handed unchanged to baseView.onSuccess.
     */
    public void inspectionGold(String repurchaseOrderId) {
        Map params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("repurchaseOrderId", repurchaseOrderId);
        RequestBody requestBody = CommUtils.getRequestBody(params);
        addDisposable(apiServer.reInspectionGold(requestBody),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });

    }

    /**
     * Uses the Contacts key constants for company and project ids, while the order id key is a
     * literal. The map is passed directly rather than as a RequestBody.
     */
    public void getViewGoldResult(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put(Contacts.COMPANY_ID, "139");
        map.put(Contacts.PROJECT_ID, "202");
        map.put("repurchaseOrderId", orderId);
        addDisposable(apiServer.viewGoldResultInfo(map),
                new BaseObserver<ViewGoldResultInfoBean>(baseView) {
                    @Override
                    protected void onSuccess(ViewGoldResultInfoBean bean, BaseModel<ViewGoldResultInfoBean> baseModel) {
                        baseView.onViewGoldResultSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
