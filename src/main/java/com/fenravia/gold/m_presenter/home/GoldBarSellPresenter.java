/*
 * Supports the gold-bar selling screen with three independent requests: fetching a protocol text
 * by type, checking whether the current user is a sub-member, and loading home-page gain figures.
 * Each builds a parameter map, submits the apiServer call with a BaseObserver through
 * addDisposable, and forwards success to a GoldBarSellView callback. The sub-member check reports
 * failures to its own onCheckingSubMemberFailure, while the other two use the shared onFailure.
 * All three maps are sent directly, without being wrapped in a request body.
 */
package com.fenravia.gold.m_presenter.home;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_view.home.GoldBarSellView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class GoldBarSellPresenter extends BasePresenter<GoldBarSellView> {
    public GoldBarSellPresenter(GoldBarSellView baseView) {
        super(baseView);
    }

    /**
     * 获取协议
     */
    public void getProtocol(String type) {
        Map<String, String> hashMap = new HashMap<>();
        // Only the caller-supplied type is sent; no company, project or user id is attached.
        hashMap.put("type", type);
        addDisposable(apiServer.getProtocol(hashMap),
                new BaseObserver<ProtocolBean>(baseView) {
                    @Override
                    protected void onSuccess(ProtocolBean bean, BaseModel<ProtocolBean> baseModel) {
                        baseView.onProtocolSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 判断是否是子账户
     */
    public void checkingSubMember() {
        // An ArrayMap holds the parameters. The user id key comes from Contacts.USER_ID, while the
        // company and project keys are string literals.
        Map<String, String> hashMap = new ArrayMap<>();
        hashMap.put("projectId", "202");
        hashMap.put("companyId", "139");
        hashMap.put(Contacts.USER_ID, SPUtils.getUserId());
        addDisposable(apiServer.checkingSubMember(hashMap),
                new BaseObserver<CheckingSubMemberBean>(baseView) {
                    @Override
                    protected void onSuccess(CheckingSubMemberBean bean, BaseModel<CheckingSubMemberBean> baseModel) {
                        baseView.isCheckingSubMember(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A separate failure callback lets the view handle a failed sub-member
                        // check apart from other errors.
                        baseView.onCheckingSubMemberFailure(errorMsg);
                    }
                });
    }

    /**
     * 获取首页收益
     */
    public void getHomeGain() {
        // Builds the same parameters and calls the same endpoint as the home screen's gain query;
        // here a failure is passed on to onFailure.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getHomeGoldGain(hashMap),
                new BaseObserver<HomeGoldGainBean>(baseView) {
                    @Override
                    protected void onSuccess(HomeGoldGainBean bean, BaseModel<HomeGoldGainBean> baseModel) {
                        baseView.onHomeGainSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
