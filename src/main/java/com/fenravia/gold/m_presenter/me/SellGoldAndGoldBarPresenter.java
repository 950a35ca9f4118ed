/*
 * Loads three independent pieces of data for a sell-gold screen: trade hint text, a protocol
 * document by type, and deposit and profit rates. Each method sends a string map through
 * addDisposable and passes the decoded bean to its own view callback. All three route failures to
 * onFailure. The presenter keeps no state between calls.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_view.me.SellGoldAndGoldBarView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class SellGoldAndGoldBarPresenter extends BasePresenter<SellGoldAndGoldBarView> {
    public SellGoldAndGoldBarPresenter(SellGoldAndGoldBarView baseView) {
        super(baseView);
    }

    /**
     * 交易提示语
     */
    public void getHomeGain(){
        // Besides the fixed companyId and projectId, this request adds the user id, read from
        // SPUtils at the moment of the call.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("companyId", "139");
        paramsMap.put("projectId", "202");
        paramsMap.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getHomeGoldGain(paramsMap), new BaseObserver<HomeGoldGainBean>(baseView) {
            @Override
            protected void onSuccess(HomeGoldGainBean data, BaseModel<HomeGoldGainBean> stringBaseModel) {
                baseView.onHomeGainSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 获取协议信息
     */
    public void getProtocol(String type) {
        // Only the caller's type is sent; no companyId or projectId goes with this request.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        addDisposable(apiServer.getProtocol(map), new BaseObserver<ProtocolBean>(baseView) {
            @Override
            protected void onSuccess(ProtocolBean data, BaseModel<ProtocolBean> stringBaseModel) {
                baseView.onProtocolSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 获取保证金和利润率
     */
    public void getDeposit(){
        Map<String,String> paramsMap = new HashMap<>();
        // Sends the same fixed values as getHomeGain, but keyed through Contacts constants and
        // without a user id.
        paramsMap.put(Contacts.COMPANY_ID, "139");
        paramsMap.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.getDepositRate(paramsMap), new BaseObserver<DepositRateBean>(baseView) {
            @Override
            protected void onSuccess(DepositRateBean data, BaseModel<DepositRateBean> stringBaseModel) {
                baseView.onGetDepositSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
