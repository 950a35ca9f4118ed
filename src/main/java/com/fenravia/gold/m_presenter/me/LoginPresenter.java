/*
 * Drives phone-number login by SMS code for a LoginView. sendCode asks the server to send a code
 * to the phone, and loginByCode then submits that phone together with the code the user typed.
 * Both requests send a JSON body built from a parameter map. Errors from either request go to
 * onLoginFailure, so the callback alone does not show which step failed.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.m_view.LoginView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }


    /**
     * 验证码登录
     */
    public void loginByCode(String phone,String code){
        Map<String, String> mapParameter = new HashMap<>();
        mapParameter.put("phone",phone);
        mapParameter.put("code",code);
        mapParameter.put("companyId","139");
        mapParameter.put("projectId","202");
        // No token is sent with this request, unlike the account requests, and the resulting
        // BaseUserInfoBean goes to onLoginSuccess.
        addDisposable(apiServer.postCodeLogin("minProgram",CommUtils.getRequestBody(mapParameter)), new BaseObserver<BaseUserInfoBean>(baseView) {
            @Override
            protected void onSuccess(BaseUserInfoBean baseUserInfoBean, BaseModel<BaseUserInfoBean> baseModel) {
                baseView.onLoginSuccess(baseUserInfoBean);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onLoginFailure(errMsg);
            }
        });
    }

    /**
     * 发送验证码
     * @param phone
     */
    public void sendCode(String phone) {
        Map<String, String> mapParameter = new HashMap<>();
        // The phone goes under the plural key mobiles, together with the fixed type value 5, and a
        // success only triggers onSendCodeSuccess without passing the returned string.
        mapParameter.put("mobiles",phone);
        mapParameter.put("type","5");
        addDisposable(apiServer.postRegCaptcha("minProgram",CommUtils.getRequestBody(mapParameter)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String codeBean, BaseModel<String> baseModel) {
                baseView.onSendCodeSuccess();
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onLoginFailure(errMsg);
            }
        });
    }
}
