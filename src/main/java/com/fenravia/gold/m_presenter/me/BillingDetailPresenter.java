/*
 * Loads one page of account records for the stored user. It passes the BillingDetailsBean to
 * BillingDetailsView.onGetSuccess, or the error message to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.BillingDetailsBean;
import com.fenravia.gold.m_view.me.BillingDetailsView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单详情
 */
public class BillingDetailPresenter extends BasePresenter<BillingDetailsView> {

    public BillingDetailPresenter(BillingDetailsView baseView) {
        super(baseView);
    }

    /**
     * Page and size are sent as decimal text; for example, page 2 with pageSize 20 becomes "2" and
     * "20". The user id goes under the key "id", and the map carries companyId but no projectId.
     */
    public void getData(int page,int pageSize ) {
        Map params = new HashMap<>();
        params.put("id", SPUtils.getUserId());
        params.put("page", page+"");
        params.put("companyId", "139");
        params.put("pageSize", pageSize+"");
        addDisposable(apiServer.selectAccountById(params),
                new BaseObserver<BillingDetailsBean>(baseView) {
                    @Override
                    protected void onSuccess(BillingDetailsBean bean, BaseModel<BillingDetailsBean> baseModel) {
                            baseView.onGetSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }



}
