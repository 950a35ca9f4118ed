/*
 * Supplies the old-gold buyback screen with its data. Each public method builds a string parameter
 * map and passes the matching apiServer request to addDisposable, together with an anonymous
 * BaseObserver that forwards the typed result to a callback on the OldGoldRepoView. The
 * recovery-type and gold-gain requests send error text to onFailure. The methods share only
 * baseView and apiServer from BasePresenter, so they can be called in any order.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.OldGoldTypeBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_view.home.OldGoldRepoView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldGoldRepoPresenter extends BasePresenter<OldGoldRepoView> {
    public OldGoldRepoPresenter(OldGoldRepoView view) {
        super(view);
    }


    /**
     * Asks for the gold types that can be recovered. Only the fixed companyId and projectId pair
     * is sent, with no user ID.
     */
    public void getOldGoldType() {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        addDisposable(apiServer.getRecoveryData(params), new BaseObserver<List<OldGoldTypeBean>>(baseView) {
            @Override
            protected void onSuccess(List<OldGoldTypeBean> o, BaseModel<List<OldGoldTypeBean>> baseModel) {
                baseView.onGetRepoTypeSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    //获取回购计算协议
    public void getProtocolRule() {
        Map<String, String> params = new HashMap<>();
        // The type constant picks which protocol text the server returns. getProtocolDes calls the
        // same getProtocol endpoint and differs only in passing the instructions constant.
        params.put("type", Contacts.VALUATION_REPURCHASE_CALCULATION_RULE);
        addDisposable(apiServer.getProtocol(params), new BaseObserver<ProtocolBean>(baseView) {
            @Override
            protected void onSuccess(ProtocolBean protocolBean, BaseModel<ProtocolBean> baseModel) {
                baseView.onProtocolRuleSuccess(protocolBean);
            }

            @Override
            protected void onError(String errorMsg) {

            }
        });
    }

    public void getProtocolDes() {
        Map<String, String> params = new HashMap<>();
        params.put("type", Contacts.VALUATION_REPURCHASE_INSTRUCTIONS);
        addDisposable(apiServer.getProtocol(params), new BaseObserver<ProtocolBean>(baseView) {
            @Override
            protected void onSuccess(ProtocolBean protocolBean, BaseModel<ProtocolBean> baseModel) {
                baseView.onProtocolDesSuccess(protocolBean);
            }

            @Override
            protected void onError(String errorMsg) {
            }
        });
    }

    /**
     * Unlike getOldGoldType, this request also carries the user ID. SPUtils.getUserId() is read
     * each time the method runs, so the value stored at call time is what gets sent.
     */
    public void getHomeGain() {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getHomeGoldGain(params), new BaseObserver<HomeGoldGainBean>(baseView) {
            @Override
            protected void onSuccess(HomeGoldGainBean o, BaseModel<HomeGoldGainBean> baseModel) {
                baseView.onHomeGainSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

}
