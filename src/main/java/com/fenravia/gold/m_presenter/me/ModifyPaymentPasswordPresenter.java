/*
 * Changes the payment password. modifyPassword sends the new and old passwords together with the
 * stored user id as a JSON body. It reports the server's result string to onModifySuccess, or the
 * error text to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.me.ModifyPaymentPasswordView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPaymentPasswordPresenter extends BasePresenter<ModifyPaymentPasswordView> {

    public ModifyPaymentPasswordPresenter(ModifyPaymentPasswordView baseView) {
        super(baseView);
    }

    public void modifyPassword(String password,String oldPassword){
        Map<String,String> map = new HashMap<>();
        map.put("companyId","139");
        // The stored user id is sent as roleId, paired with the fixed roleType 2, and no token
        // argument is passed to this call.
        map.put("roleId",SPUtils.getUserId());
        map.put("roleType","2");
        map.put("password",password);
        map.put("oldPassword",oldPassword);
        addDisposable(apiServer.updatePaymentPassword(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String result, BaseModel<String> baseModel) {
                baseView.onModifySuccess(result);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }
}
