/*
 * Sends an SMS verification code to a phone and submits bank card details, either as a new binding
 * or as a change to an existing one. Each request body is built by CommUtils.getRequestBody from a
 * string map. The two card methods fill the same fields and take the user id from SPUtils. They
 * differ only in the endpoint, the added isModify flag and the success callback.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.me.ShortMessageVerifiedView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class ShortMessageVerifiedPresenter extends BasePresenter<ShortMessageVerifiedView> {
    public ShortMessageVerifiedPresenter(ShortMessageVerifiedView baseView) {
        super(baseView);
    }

    public void sendMessage(String usrMobile){
        // The phone number goes under the key "mobiles", and the request carries the fixed
        // "minProgram" string and type "5".
        Map<String,String> map = new HashMap<>();
        map.put("mobiles",usrMobile);
        map.put("type","5");
        addDisposable(apiServer.postRegCaptcha("minProgram", CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onSendShortMessageSuccess(data);
            }

            // Failure goes to onSendCodeFailure, not the shared onFailure, so the view can handle
            // a failed code send on its own.
            @Override
            protected void onError(String errorMsg) {
                baseView.onSendCodeFailure(errorMsg);
            }
        });
    }

    /**
     * 绑定银行卡
     * @param subMerchantPhone
     * @param subMerchantIdCard
     * @param subMerchantBankNo
     * @param subMerchantName
     * @param openBank
     * @param userName
     * @param cardType
     * @param code
     */
    public void bindCard(String subMerchantPhone, String subMerchantIdCard,
                         String subMerchantBankNo, String subMerchantName,
                         String openBank, String userName, String cardType, String code){
        // All eight caller strings are put in unchanged, and userId is read from SPUtils at call
        // time. The fixed companyId and projectId are added last; the order of put calls has no
        // effect on a HashMap.
        Map<String,String> map = new HashMap<>();
        map.put("userId", SPUtils.getUserId());
        map.put("subMerchantPhone",subMerchantPhone);
        map.put("subMerchantIdCard",subMerchantIdCard);
        map.put("subMerchantBankNo",subMerchantBankNo);
        map.put("subMerchantName",subMerchantName);
        map.put("openBank",openBank);
        map.put("userName",userName);
        map.put("cardType",cardType);
        map.put("code",code);
        map.put("companyId", "139");
        map.put("projectId", "202");
        addDisposable(apiServer.submitChantBindCard(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onBindCardSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 修改银行卡
     * @param subMerchantPhone
     * @param subMerchantIdCard
     * @param subMerchantBankNo
     * @param subMerchantName
     * @param openBank
     * @param userName
     * @param cardType
     * @param code
     */
    public void updateBankCard(String subMerchantPhone, String subMerchantIdCard,
                               String subMerchantBankNo, String subMerchantName,
                               String openBank, String userName, String cardType, String code){
        Map<String,String> map = new HashMap<>();
        map.put("userId", SPUtils.getUserId());
        map.put("subMerchantPhone",subMerchantPhone);
        map.put("subMerchantIdCard",subMerchantIdCard);
        map.put("subMerchantBankNo",subMerchantBankNo);
        map.put("subMerchantName",subMerchantName);
        map.put("openBank",openBank);
        map.put("userName",userName);
        map.put("cardType",cardType);
        map.put("code",code);
        map.put("companyId", "139");
        map.put("projectId", "202");
        // The isModify value "1" is the only field that bindCard does not send; otherwise the body
        // matches bindCard's field for field.
        map.put("isModify", "1");
        // The server's string reply goes to onUpdateCardSuccess, so the view can tell an update
        // apart from a new binding.
        addDisposable(apiServer.updateBindCard(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String data, BaseModel<String> stringBaseModel) {
                baseView.onUpdateCardSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
