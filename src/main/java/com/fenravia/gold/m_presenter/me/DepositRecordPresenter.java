/*
 * Loads one page of deposit records. It passes the DepositRecordBean to
 * DepositRecordView.onGetDataSuccess, or the error message to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.m_view.me.DepositRecordView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class DepositRecordPresenter extends BasePresenter<DepositRecordView> {

    public DepositRecordPresenter(DepositRecordView baseView) {
        super(baseView);
    }

    /**
     * Page and size go as decimal text; for example, page 1 and pageSize 10 become "1" and "10".
     * No user id or token is added, only the fixed company and project ids.
     */
    public void getData(int page, int pageSize) {
        Map params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("page", page+"");
        params.put("pageSize", pageSize+"");
        addDisposable(apiServer.getDepositRecord(params),
                new BaseObserver<DepositRecordBean>(baseView) {
                    @Override
                    protected void onSuccess(DepositRecordBean bean, BaseModel<DepositRecordBean> baseModel) {
                        baseView.onGetDataSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
