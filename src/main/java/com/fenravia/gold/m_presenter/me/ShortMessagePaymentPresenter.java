/*
 * Handles the two server steps of an SMS-confirmed payment signing: requesting a code, then
 * sending that code back with a signing id and an order number. Both calls post their map as a
 * request body built by CommUtils.getRequestBody and report to a ShortMessagePaymentView. The
 * presenter stores nothing between the two calls, so the caller must carry any values the second
 * call needs.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.PaymentSendCodeBean;
import com.fenravia.gold.m_view.home.ShortMessagePaymentView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

public class ShortMessagePaymentPresenter extends BasePresenter<ShortMessagePaymentView> {
    public ShortMessagePaymentPresenter(ShortMessagePaymentView baseView) {
        super(baseView);
    }

    /**
     * 确认签约，回填验证码(提现下单)
     */
    public void paymentSigning(String signingId, String orderNo, String code) {
        // The three caller strings go into the body as given, beside the fixed companyId and
        // projectId. The server's string reply reaches onPaymentSigningSuccess.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Contacts.COMPANY_ID, "139");
        paramsMap.put(Contacts.PROJECT_ID, "202");
        paramsMap.put("signingId", signingId);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("code", code);
        addDisposable(apiServer.paymentSigning(CommUtils.getRequestBody(paramsMap)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onPaymentSigningSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 支付短信发送验证码 (绑卡)
     */
    public void paymentSendCode(){
        // Only the fixed companyId and projectId are sent; the reply is decoded as a
        // PaymentSendCodeBean for onSendSuccess.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put(Contacts.COMPANY_ID, "139");
        paramsMap.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.paymentSendCode(CommUtils.getRequestBody(paramsMap)), new BaseObserver<PaymentSendCodeBean>(baseView) {
            @Override
            protected void onSuccess(PaymentSendCodeBean data, BaseModel<PaymentSendCodeBean> stringBaseModel) {
                baseView.onSendSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
