/*
 * Handles phone binding in two requests. sendCode posts a number to the postRegCaptcha endpoint,
 * and appBindPhone sends a number together with a code and uuid supplied by the caller. Both wrap
 * their map in a RequestBody with CommUtils and pass "minProgram" but no token. Success goes to
 * onSendCodeSuccess or onBindPhoneNumSuccess, and errors go to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.BindPhoneBean;
import com.fenravia.gold.m_view.me.BindPhoneNumView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BindPhoneNumPresenter extends BasePresenter<BindPhoneNumView> {

    public BindPhoneNumPresenter(BindPhoneNumView baseView) {
        super(baseView);
    }

    /**
     * The mobile, code and uuid are passed through unchanged. Nothing here checks that they are
     * non-empty or that sendCode was called first.
     */
    public void appBindPhone(String mobile, String code, String uuid) {
        Map parameterMap = new HashMap<>();
        parameterMap.put("mobile", mobile);
        parameterMap.put("code", code);
        parameterMap.put("uuid", uuid);
        parameterMap.put(Contacts.COMPANY_ID, "139");
        parameterMap.put(Contacts.PROJECT_ID, "202");
        RequestBody requestBody = CommUtils.getRequestBody(parameterMap);
        addDisposable(apiServer.appBindPhone("minProgram", requestBody),
                new BaseObserver<BindPhoneBean>(baseView) {
                    @Override
                    protected void onSuccess(BindPhoneBean bean, BaseModel<BindPhoneBean> baseModel) {
                        baseView.onBindPhoneNumSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * The key is "mobiles" and type is the literal "3". Unlike appBindPhone, no company or project
     * id is sent, and the String reply is not passed to the view.
     */
    public void sendCode(String mobiles) {
        Map parameterMap = new HashMap<>();
        parameterMap.put("mobiles", mobiles);
        parameterMap.put("type", "3");
        RequestBody requestBody = CommUtils.getRequestBody(parameterMap);
        addDisposable(apiServer.postRegCaptcha("minProgram", requestBody),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onSendCodeSuccess();
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
