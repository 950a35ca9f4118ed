/*
 * Backs the valuation screen. getAmount sends a gold weight and a recovery-type ID and passes the
 * quoted ValuationAmountBean to the view. getProtocolRule fetches the calculation-rule text
 * through the same protocol endpoint and type constant that OldGoldRepoPresenter uses. Both calls
 * go through addDisposable with an observer that reports to the OldGoldValuationView.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.ValuationAmountBean;
import com.fenravia.gold.m_view.home.OldGoldValuationView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class OldGoldValuationPresenter extends BasePresenter<OldGoldValuationView> {
    public OldGoldValuationPresenter(OldGoldValuationView view) {
        super(view);
    }


    /**
     * weight and id go into the map unchanged, with no parsing or range check here; id is sent
     * under the key recoveryId. An error reported through BaseObserver reaches the view through
     * onFailure.
     */
    public void getAmount(String weight, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("goldWeight", weight);
        params.put("recoveryId", id);
        params.put("projectId", "202");
        params.put("companyId", "139");
        addDisposable(apiServer.getValuationAmount(params), new BaseObserver<ValuationAmountBean>(baseView) {
            @Override
            protected void onSuccess(ValuationAmountBean o, BaseModel<ValuationAmountBean> baseModel) {
                baseView.onGetValuationAmountSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    public void getProtocolRule() {
        Map<String, String> params = new HashMap<>();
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

}
