/*
 * Fetches the hot-city list for the city picker and hands it to SelectCityView, with errors going
 * to onFailure. The only request parameters are the company and project IDs, keyed through
 * Contacts constants rather than literal strings.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.HotCityListBean;
import com.fenravia.gold.m_view.home.SelectCityView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityPresenter extends BasePresenter<SelectCityView> {
    public SelectCityPresenter(SelectCityView view) {
        super(view);
    }

    public void getHotCity() {
        Map<String, String> params = new HashMap<>();
        // The keys come from Contacts here, while the other presenters write "companyId" and
        // "projectId" as literals. Changing those constants changes what this request sends.
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.getHotCity(params), new BaseObserver<List<HotCityListBean>>(baseView) {
            @Override
            protected void onSuccess(List<HotCityListBean> o, BaseModel<List<HotCityListBean>> baseModel) {
                baseView.onHotCitySuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }


}
