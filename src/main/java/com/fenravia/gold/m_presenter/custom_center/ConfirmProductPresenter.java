/*
 * Presenter for the product-confirmation screen. Each method builds a request, sends it through
 * apiServer and registers it with addDisposable. A BaseObserver then routes the result back to one
 * callback on the view. Requests carry the same fixed company and project ids, plus the stored
 * user id or token where a call needs them. The methods share no state and enforce no call order.
 * Several can be running at once, and their callbacks arrive in whatever order the responses come
 * back.
 */
package com.fenravia.gold.m_presenter.custom_center;

import android.util.ArrayMap;
import android.util.Log;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.ConfirmProductBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitCustomOrderBean;
import com.fenravia.gold.m_model.SubmitCustomOrderResultBean;
import com.fenravia.gold.m_model.SubmitOrderBean;
import com.fenravia.gold.m_view.custom_center.ConfirmProductView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmProductPresenter extends BasePresenter<ConfirmProductView> {

    public ConfirmProductPresenter(ConfirmProductView confirmProductView) {
        super(confirmProductView);
    }

    public void getConfirmProductData(List<SubmitOrderBean.orderProduce> param) {
        // Wraps the product list together with the same two fixed ids that the other requests send
        // and the user id read from SPUtils.
        SubmitOrderBean bean = new SubmitOrderBean("139","202",SPUtils.getUserId());
        bean.setOrderProduce(param);
        Gson gson = new Gson();
        // Gson serializes the whole bean, including the product list set on the line above, into a
        // JSON string. CommUtils.getRequestBody then turns that string into the POST body.
        String value = gson.toJson(bean);
        Log.e("devlog", "getConfirmProductData: " + value);
        addDisposable(apiServer.postProductOrder(CommUtils.getRequestBody(value)), new BaseObserver<ConfirmProductBean>(baseView) {
            @Override
            protected void onSuccess(ConfirmProductBean confirmProductBean, BaseModel<ConfirmProductBean> data) {
                baseView.onGetDataSuccess(confirmProductBean);
            }

            @Override
            protected void onError(String msg) {
                // Only this request reports errors through onNetFailure, while every other method
                // uses onFailure. This lets the view treat a failed order load differently.
                baseView.onNetFailure(msg);
            }
        });
    }

    /**
     * 是否设置安全密码
     */
    public void isSetPwd() {
        // Takes no parameters, and the server's answer is passed to the view as a Boolean.
        addDisposable(apiServer.getIsSetSafePassword(), new BaseObserver<Boolean>(baseView) {
            @Override
            protected void onSuccess(Boolean aBoolean, BaseModel<Boolean> data) {
                baseView.onIsSetSafePwd(aBoolean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
    /**
     * 是否在检查银行卡
     */
    public void isBankCardCheck() {
        // Keys come from Contacts constants here, while other methods use literal key strings. Any
        // change to the ids must be made in both places.
        Map<String,String> params = new ArrayMap<>();
        params.put(Contacts.PROJECT_ID,"202");
        params.put(Contacts.COMPANY_ID,"139");
        addDisposable(apiServer.getCheckingInfo(params), new BaseObserver<CheckBankCardBean>(baseView) {

            @Override
            protected void onSuccess(CheckBankCardBean checkBankCardBean, BaseModel<CheckBankCardBean> data) {
                baseView.isBankCardChecking(checkBankCardBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
    /**
     * 获取我的资产信息
     */
    public void getMyAssetInfo() {
        //我的资产信息需要传递的参数
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        String token = SPUtils.getToken();
        // The token and the fixed "minProgram" string are passed as separate arguments, outside
        // the parameter map.
        addDisposable(apiServer.getMyAssetsInfo(token, "minProgram", params), new BaseObserver<MyAssetsInfoBean>(baseView) {
            @Override
            protected void onSuccess(MyAssetsInfoBean myAssetsInfoBean, BaseModel<MyAssetsInfoBean> data) {
                baseView.onGetMyAssetInfo(myAssetsInfoBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
    /**
     * 获取邮费
     */
    public void obtainPostFee(String addressId) {
        // The raw Map is sent as the request body, unlike isBankCardCheck, whose map is handed to
        // apiServer directly. The addressId is passed through as given, even if it is null.
        Map params = new ArrayMap();
        params.put("projectId", "202");
        params.put("companyId", "139");
        params.put("addressId", addressId);
        addDisposable(apiServer.obtainPostage(CommUtils.getRequestBody(params)), new BaseObserver<ObtainPostFeeBean>(baseView) {
            @Override
            protected void onSuccess(ObtainPostFeeBean postFeeBean, BaseModel<ObtainPostFeeBean> data) {
                baseView.obtainPostFeeSuccess(postFeeBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
    /**
     * 签约银行卡
     */
    public void querySigBankCard() {
        Map<String,String> values = new HashMap<>();
        values.put(Contacts.COMPANY_ID,"139");
        values.put(Contacts.PROJECT_ID,"202");
        // The success callback receives the whole list unchanged, and it may be empty.
        addDisposable(apiServer.querySigning(values), new BaseObserver<List<QuerySigningBean>>(baseView) {

            @Override
            protected void onSuccess(List<QuerySigningBean> querySigningBean, BaseModel<List<QuerySigningBean>> data) {
                baseView.onAllSigBankCardSuccess(querySigningBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
    /**
     * 提交定制订单
     */
    public void postCustomOrder(SubmitCustomOrderBean bean) {
        // The bean supplied by the caller is serialized as it is, with no fixed ids added. It must
        // therefore already hold everything the submit call needs.
        Gson gson = new Gson();
        String value = gson.toJson(bean);
        Log.e("devlog", "postOrder: " + value);
        addDisposable(apiServer.submitOrder(CommUtils.getRequestBody(value)), new BaseObserver<SubmitCustomOrderResultBean>(baseView) {
            @Override
            protected void onSuccess(SubmitCustomOrderResultBean submitCustomOrderBean, BaseModel<SubmitCustomOrderResultBean> data) {
                baseView.onPostOrderSuccess(submitCustomOrderBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
