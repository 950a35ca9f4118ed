/*
 * Gathers account state for a MyAccountView through four separate requests. They check whether a
 * security password is set, load the account summary, check sub-member status and load
 * sub-merchant info. Each request builds its own map from fixed company and project values and the
 * user id stored in SPUtils. Each forwards its decoded result to its own view callback and any
 * error to onFailure. No state is shared between the methods, so they can be called in any order.
 */
package com.fenravia.gold.m_presenter.me;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.m_view.me.MyAccountView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MyAccountPresenter extends BasePresenter<MyAccountView> {
    public MyAccountPresenter(MyAccountView baseView) {
        super(baseView);
    }

    public void isSetPwd() {
        // The request takes no parameters, and the Boolean result is passed straight to
        // onIsSetSafePwd.
        addDisposable(apiServer.getIsSetSafePassword(), new BaseObserver<Boolean>(baseView) {
            @Override
            protected void onSuccess(Boolean isSetPwd, BaseModel<Boolean> baseModel) {
                baseView.onIsSetSafePwd(isSetPwd);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    /**
     * 我的账户信息
     */
    public void getMyAccount() {
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        // These roleId and roleType values match what ModifyPaymentPasswordPresenter sends, and
        // both come from the same stored user id.
        map.put("roleId", SPUtils.getUserId());
        map.put("roleType", "2");

        addDisposable(apiServer.getMyAccount(SPUtils.getToken(), "minProgram", map), new BaseObserver<MyAccountBean>(baseView) {
            @Override
            protected void onSuccess(MyAccountBean myAccountBean, BaseModel<MyAccountBean> baseModel) {
                baseView.onGetAccountSuccess(myAccountBean);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }


    public void checkingSubMember(){
        // An ArrayMap is used here where the other methods use HashMap; both are Maps, and the
        // request receives the same three entries either way.
        Map<String, String> map = new ArrayMap<>();
        map.put("projectId", "202");
        map.put("companyId", "139");
        // The user id key comes from Contacts.USER_ID, whereas getMyAccount uses the literal key
        // roleId, and both carry the same SPUtils value.
        map.put(Contacts.USER_ID, SPUtils.getUserId());
        addDisposable(apiServer.checkingSubMember(map), new BaseObserver<CheckingSubMemberBean>(baseView) {
            @Override
            protected void onSuccess(CheckingSubMemberBean submerInfoBean, BaseModel<CheckingSubMemberBean> baseModel) {
                baseView.isCheckingSubMember(submerInfoBean);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onFailure(errMsg);
            }
        });
    }


    public void getInfo(){
        Map<String, String> map = new ArrayMap<>();
        map.put("projectId", "202");
        map.put("companyId", "139");
        map.put(Contacts.USER_ID, SPUtils.getUserId());
        // This sends the same three parameters as checkingSubMember, but a different request, and
        // the result goes to onMyInfoSuccess.
        addDisposable(apiServer.getSubmerChantIfo(map), new BaseObserver<SubmerInfoBean>(baseView) {
            @Override
            protected void onSuccess(SubmerInfoBean submerInfoBean, BaseModel<SubmerInfoBean> baseModel) {
                baseView.onMyInfoSuccess(submerInfoBean);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onFailure(errMsg);
            }
        });
    }
}
