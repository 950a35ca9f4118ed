/*
 * Loads the asset and account summaries for a MyAssetsView. getMyAssetInfo sends fixed company and
 * project values, and getMyAccount adds the stored user id as roleId with roleType 2. Both pass
 * the stored token and the minProgram marker and send their map without JSON conversion. Each
 * forwards the decoded bean to its callback, or the error text to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_view.me.MyAssetsView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MyAssetsPresenter extends BasePresenter<MyAssetsView> {
    public MyAssetsPresenter(MyAssetsView baseView) {
        super(baseView);
    }

    /**
     * 我的资产信息
     */
    public void getMyAssetInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        // This has the same request and callback name as MePresenter.getMyAssetInfo, so both
        // screens receive the same MyAssetsInfoBean type.
        addDisposable(apiServer.getMyAssetsInfo(SPUtils.getToken(), "minProgram", map), new BaseObserver<MyAssetsInfoBean>(baseView) {
            @Override
            protected void onSuccess(MyAssetsInfoBean info, BaseModel<MyAssetsInfoBean> response) {
                baseView.onGetMyAssetInfo(info);

            }

            @Override
            protected void onError(String errMsg) {
                baseView.onFailure(errMsg);
            }
        });
    }

    /**
     * 我的账户信息
     */
    public void getMyAccount() {
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("roleId", SPUtils.getUserId());
        map.put("roleType", "2");

        // This matches MyAccountPresenter.getMyAccount, including the parameter keys and the
        // callback name.
        addDisposable(apiServer.getMyAccount(SPUtils.getToken(), "minProgram", map), new BaseObserver<MyAccountBean>(baseView) {
            @Override
            protected void onSuccess(MyAccountBean myAccountBean, BaseModel<MyAccountBean> baseModel) {
                baseView.onGetAccountSuccess(myAccountBean);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }
}
