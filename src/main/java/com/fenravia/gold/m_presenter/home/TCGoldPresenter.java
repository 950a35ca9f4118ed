/*
 * Loads data for a gold home view: a protocol bean chosen by type, the asset summary, gold bar
 * info and home gain figures. Each method fills a HashMap, calls one apiServer endpoint, and
 * registers an inline BaseObserver with addDisposable. That observer delivers the bean to a
 * matching TCGoldView callback. The methods share no state besides the inherited baseView and
 * apiServer, so they can be called independently. Because each request completes on its own,
 * replies may reach the view in any order.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_view.home.TCGoldView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class TCGoldPresenter extends BasePresenter<TCGoldView> {

    public TCGoldPresenter(TCGoldView baseView) {
        super(baseView);
    }

    /**
     * The type string is passed through unchanged and is the only parameter; no company, project
     * or user id is sent.
     */
    public void getProtocol(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getProtocol(map),
                new BaseObserver<ProtocolBean>(baseView) {
                    @Override
                    protected void onSuccess(ProtocolBean bean, BaseModel<ProtocolBean> baseModel) {
                        // The ProtocolBean is forwarded as decoded, with no checks made here.
                        baseView.onProtocolSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * This is the only method here that sends the stored token and "minProgram" as extra
     * arguments; its map holds just the company and project ids.
     */
    public void getMyAssetInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        addDisposable(apiServer.getMyAssetsInfo(SPUtils.getToken(), "minProgram", map),
                new BaseObserver<MyAssetsInfoBean>(baseView) {
                    @Override
                    protected void onSuccess(MyAssetsInfoBean bean, BaseModel<MyAssetsInfoBean> baseModel) {
                        baseView.onGetMyAssetInfo(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * Identifies the user through SPUtils.getUserId in the map rather than through a token
     * argument.
     */
    public void getMyBarInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getMyGoldBarInfo(map),
                new BaseObserver<MyGoldBarBean>(baseView) {
                    @Override
                    protected void onSuccess(MyGoldBarBean bean, BaseModel<MyGoldBarBean> baseModel) {
                        baseView.onGetMyGoldBarInfoSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * Sends the same three parameters as getMyBarInfo but to a different endpoint, and a success
     * reaches onHomeGainSuccess.
     */
    public void getHomeGain() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getHomeGoldGain(map),
                new BaseObserver<HomeGoldGainBean>(baseView) {
                    @Override
                    protected void onSuccess(HomeGoldGainBean bean, BaseModel<HomeGoldGainBean> baseModel) {
                        baseView.onHomeGainSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
    }
}
