/*
 * Presenter for setting the safety password. sendCode requests a verification code for a phone
 * number. setPassword then submits the password, the phone and a code, and also sends the stored
 * user id, the token and fixed ids. Both report success to the view and send failures to
 * onFailure.
 */
package com.fenravia.gold.m_presenter.custom_center;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.custom_center.SetSafePasswordView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class SetSafePasswordPresenter extends BasePresenter<SetSafePasswordView> {

    public SetSafePasswordPresenter(SetSafePasswordView baseView) {
        super(baseView);
    }
    /**
     * 发送验证码
     */
    public void sendCode(String phone) {
        Map<String, String> param = new HashMap<>();
        param.put("mobiles", phone);
        // The type is fixed at "2", and the phone goes out under the key "mobiles".
        param.put("type", "2");
        addDisposable(apiServer.postRegCaptcha("minProgram", CommUtils.getRequestBody(param)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> data) {
                // The string returned by the server is ignored. The view is only told that sending
                // succeeded.
                baseView.onSendCodeSuccess();
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
    /**
     * 设置密码
     */
    public void setPassword(String password,String phone,String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("roleId", SPUtils.getUserId());//这个是userid
        params.put("roleType", "2");
        params.put("password", password);
        params.put("phone", phone);
        // The sign parameter is sent under the key "code".
        params.put("code", sign);
        // Fixed at "1" on every call, so this method cannot send any other status.
        params.put("setPasswordStatus", "1");
        // The token and the "minProgram" string are passed as separate arguments. The parameter
        // map is sent as the request body.
        addDisposable(apiServer.setPassword(SPUtils.getToken(), "minProgram", CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> data) {
                baseView.onSetSuccess(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
