/*
 * Loads data for the me screen, meaning the user's profile and an asset summary, each delivered to
 * a MeView. Both methods send their request through apiServer with the minProgram marker. Each
 * forwards the decoded bean to its own view callback and any error text to onFailure. The two
 * methods share no state, so they can be called in either order.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_view.me.MeView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的---获取用户信息
 */

public class MePresenter extends BasePresenter<MeView> {
    public MePresenter(MeView baseView) {
        super(baseView);
    }

    /**
     * 获取我的信息
     */
    public void getUserInfo(String token){
        Map<String,String> map = new HashMap<>();
        map.put("token", token);
        // The token is passed twice: as the first argument and again inside the JSON body built
        // from the map.
        addDisposable(apiServer.getBaseUserInfo(token,"minProgram",CommUtils.getRequestBody(map)), new BaseObserver<MineUserInfoBean>(baseView) {
            @Override
            protected void onSuccess(MineUserInfoBean baseUserInfoBean, BaseModel<MineUserInfoBean> baseModel) {
                baseView.onGetUserInfoSuccess(baseUserInfoBean);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    /**
     * 我的资产信息
     */
    public void getMyAssetInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        // Unlike getUserInfo, this reads the token from SPUtils and hands the map over without
        // CommUtils.getRequestBody. It makes the same request as MyAssetsPresenter.getMyAssetInfo.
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
}
