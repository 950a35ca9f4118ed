/*
 * Fetches the current user's merchant record and passes the SubmerInfoBean to onGetDataSuccess, or
 * the error text to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.m_view.me.VerifiedView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.Map;

public class VerifiedPresenter extends BasePresenter<VerifiedView> {
    public VerifiedPresenter(VerifiedView baseView) {
        super(baseView);
    }

    //获取商户信息
    public void getVerifiedData( ) {
        // Uses the same parameters as the sub-member review check: two fixed ids under literal
        // keys, plus the user id, which is read from SPUtils on every call so it reflects whoever
        // is stored now.
        Map<String, String> params = new ArrayMap<>();
        params.put("projectId", "202");
        params.put("companyId", "139");
        params.put(Contacts.USER_ID, SPUtils.getUserId());
        addDisposable(apiServer.getSubmerChantIfo(params), new BaseObserver<SubmerInfoBean>(baseView) {
            @Override
            protected void onSuccess(SubmerInfoBean submerInfoBean, BaseModel<SubmerInfoBean> baseModel) {
                baseView.onGetDataSuccess(submerInfoBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
