/*
 * Loads one page of the current user's gold bars for a selection screen. getMyBarInfo sends the
 * fixed company and project IDs, the stored user ID and the paging values, then passes the
 * returned MyGoldBarBean to the view or the error text to onFailure.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_view.home.SelectGoldBarView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectGoldBarPresenter extends BasePresenter<SelectGoldBarView> {
    public SelectGoldBarPresenter(SelectGoldBarView view) {
        super(view);
    }

    /**
     * pageNo and pageSize are sent as decimal strings without checks, so the caller owns the page
     * numbering. For example, getMyBarInfo(2, 10) sends page="2" and pageSize="10".
     */
    public void getMyBarInfo(int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("userId", SPUtils.getUserId());
        params.put("page", pageNo + "");
        params.put("pageSize", pageSize + "");

        addDisposable(apiServer.getMyGoldBarInfo(params), new BaseObserver<MyGoldBarBean>(baseView) {
            @Override
            protected void onSuccess(MyGoldBarBean o, BaseModel<MyGoldBarBean> baseModel) {
                baseView.onGetMyGoldBarInfoSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

}
