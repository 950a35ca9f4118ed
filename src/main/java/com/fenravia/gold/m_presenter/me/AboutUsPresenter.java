/*
 * Fetches the about-us content for the fixed company and project ids. It hands the AboutUsBean to
 * AboutUsView.onAboutSuccess, or the error message to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.AboutUsBean;
import com.fenravia.gold.m_view.me.AboutUsView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    public AboutUsPresenter(AboutUsView baseView) {
        super(baseView);
    }

    /**
     * Takes no arguments and sends no user id or token, so every user gets the same request.
     */
    public void getAboutUsData() {
        Map<String, String> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.getAboutUs(params),
                new BaseObserver<AboutUsBean>(baseView) {
                    @Override
                    protected void onSuccess(AboutUsBean bean, BaseModel<AboutUsBean> baseModel) {
                            baseView.onAboutSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
