/*
 * Runs the network calls for extracting physical gold bars: starting the extraction, looking up
 * postage for a chosen address and listing signed bank cards. Each method fills a string map,
 * passes the apiServer request and a BaseObserver to addDisposable, and the observer forwards the
 * result to a GoldBarExtractView callback. Failures of the extraction call go to onNetFailure,
 * while the other two go to onFailure, so the view receives them through different callbacks. The
 * postage request is wrapped in a request body; the other two send their map as is.
 */
package com.fenravia.gold.m_presenter.home;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ExtractBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_view.home.GoldBarExtractView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldBarExtractPresenter extends BasePresenter<GoldBarExtractView> {
    public GoldBarExtractPresenter(GoldBarExtractView baseView) {
        super(baseView);
    }

    /**
     * 提取实物
     */
    public void extractBar() {
        // The extraction request carries only the fixed company and project ids plus the stored
        // user id. No quantity or address is sent with it.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.extractBar(hashMap),
                new BaseObserver<ExtractBean>(baseView) {
                    @Override
                    protected void onSuccess(ExtractBean bean, BaseModel<ExtractBean> baseModel) {
                        baseView.onExtractSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // This failure path uses onNetFailure, not the onFailure used by the other
                        // methods in this class.
                        baseView.onNetFailure(errorMsg);
                    }
                });
    }

    /**
     * 获取邮费
     */
    public void obtainPostFee(String addressId) {
        // ArrayMap is Android's memory-compact Map. It is used through the Map interface, so
        // getRequestBody receives it like the HashMap used elsewhere.
        Map<String, String> hashMap = new ArrayMap<>();
        hashMap.put("projectId", "202");
        hashMap.put("companyId", "139");
        hashMap.put("addressId", addressId);
        addDisposable(apiServer.obtainPostage(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<ObtainPostFeeBean>(baseView) {
                    @Override
                    protected void onSuccess(ObtainPostFeeBean bean, BaseModel<ObtainPostFeeBean> baseModel) {
                        baseView.obtainPostFeeSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 查询所有已签约银行卡
     */
    public void querySigBankCard() {
        Map<String, String> hashMap = new HashMap<>();
        // The keys come from Contacts constants instead of the string literals used above, and no
        // user id is added to this query.
        hashMap.put(Contacts.COMPANY_ID, "139");
        hashMap.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.querySigning(hashMap),
                new BaseObserver<List<QuerySigningBean>>(baseView) {
                    @Override
                    protected void onSuccess(List<QuerySigningBean> beans, BaseModel<List<QuerySigningBean>> baseModel) {
                        // The whole list is passed to the view without filtering, so an empty list
                        // reaches the view as it is.
                        baseView.onAllSigBankCardSuccess(beans);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
