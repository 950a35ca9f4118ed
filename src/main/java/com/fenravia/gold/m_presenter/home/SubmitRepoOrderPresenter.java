/*
 * Builds request parameters for a repurchase order screen and sends them through the inherited
 * apiServer. Each reply goes to one callback on SubmitRepoOrderView. Every public method follows
 * the same path. It fills a map with the fixed companyId "139" and projectId "202", plus call
 * arguments or values read from SPUtils. It passes that map, or a RequestBody made from it, to one
 * apiServer call and registers the result with an inline BaseObserver through addDisposable. A
 * success passes the decoded bean to a view method named for that request, and every error message
 * goes to baseView.onFailure. The class keeps no fields of its own, so the methods can be called
 * in any order, and results come back only through the view.
 */
package com.fenravia.gold.m_presenter.home;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddRepoOrderBean;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.RepurchaseInfoBean;
import com.fenravia.gold.m_view.home.SubmitRepoOrderView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SubmitRepoOrderPresenter extends BasePresenter<SubmitRepoOrderView> {

    /**
     * The view passed here is held by BasePresenter as baseView and receives every success and
     * failure callback below.
     */
    public SubmitRepoOrderPresenter(SubmitRepoOrderView baseView) {
        super(baseView);
    }

    /**
     * Submits the order. No argument is checked, trimmed or converted before it is put in the map,
     * so whatever the caller passes is what goes into the body.
     */
    public void addRepoOrder(String recoveryId,String totalGrams,String goldPrice,int depositGoldType,String shippingProvince,
                             String shippingCity,String shippingArea,String shippingAddress,
                             String shippingPhone,String shippingName,String expectationHomeTime,
                             String postAge) {
        Map map = new HashMap<>();
        map.put("recoveryId", recoveryId);
        map.put("totalGrams", totalGrams);
        map.put("goldPrice", goldPrice);
        // The map carries only strings, so the int is turned into its decimal text; for example,
        // depositGoldType 1 becomes "1".
        map.put("depositGoldType", depositGoldType+"");
        // orderSource is always the literal "0" for orders sent from this method, whatever the
        // caller passes.
        map.put("orderSource", "0");
        map.put("shippingProvince", shippingProvince);
        map.put("shippingCity", shippingCity);
        map.put("shippingArea", shippingArea);
        map.put("shippingAddress", shippingAddress);
        map.put("shippingPhone", shippingPhone);
        map.put("shippingName", shippingName);
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("expectationHomeTime", expectationHomeTime);
        map.put("postAge", postAge);
        // Unlike getInformation, which passes its map directly, this call converts the map to an
        // OkHttp RequestBody with CommUtils.getRequestBody before sending.
        RequestBody requestBody = CommUtils.getRequestBody(map);
        // The value from SPUtils.getToken() and the literal "minProgram" go as separate arguments
        // ahead of the body. On success, the view gets the AddRepoOrderBean.
        addDisposable(apiServer.addRepurchaseOrder(SPUtils.getToken(), "minProgram", requestBody),
                new BaseObserver<AddRepoOrderBean>(baseView) {
                    @Override
                    protected void onSuccess(AddRepoOrderBean bean, BaseModel<AddRepoOrderBean> baseModel) {
                        baseView.onAddRepurchaseOrderSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * Asks for the default address using the stored user id. No token argument is passed to this
     * endpoint, unlike addRepoOrder and getInformation.
     */
    public void getDefaultAddress() {
        // android.util.ArrayMap is Android's compact Map implementation; for put and lookup it
        // behaves like the HashMap used in addRepoOrder.
        Map<String, String> map = new ArrayMap<>();
        map.put("projectId", "202");
        map.put("companyId", "139");
        map.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getDefaultAddress(map),
                new BaseObserver<AddAddressBean>(baseView) {
                    @Override
                    protected void onSuccess(AddAddressBean bean, BaseModel<AddAddressBean> baseModel) {
                        baseView.onGetDefaultAddress(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * Sends the recovery id, weight, deposit type and the four sender address parts as a plain
     * map, together with the token and "minProgram". The RepurchaseInfoBean reply goes to
     * onGetRepurchaseInfoSuccess.
     */
    public void getInformation(String recoveryId, String goldWeight,
                               int depositGoldType, String senderAddress, String senderProvince,
                               String senderCity, String senderArea) {
        Map map = new ArrayMap<>();
        map.put("projectId", "202");
        map.put("companyId", "139");
        map.put("recoveryId", recoveryId);
        map.put("goldWeight", goldWeight);
        // The deposit type is converted to decimal text the same way as in addRepoOrder; for
        // example, 2 becomes "2".
        map.put("depositGoldType", depositGoldType+"");
        map.put("userId",SPUtils.getUserId());
        map.put("senderAddress", senderAddress);
        map.put("senderProvince", senderProvince);
        map.put("senderCity", senderCity);
        map.put("senderArea", senderArea);
        addDisposable(apiServer.getRepurchaseInfo(SPUtils.getToken(), "minProgram", map),
                new BaseObserver<RepurchaseInfoBean>(baseView) {
                    @Override
                    protected void onSuccess(RepurchaseInfoBean bean, BaseModel<RepurchaseInfoBean> baseModel) {
                            baseView.onGetRepurchaseInfoSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * The user id key comes from Contacts.USER_ID, while projectId and companyId stay literal
     * strings here.
     */
    public void checkingSubMember() {
        Map<String, String> map = new ArrayMap<>();
        map.put("projectId", "202");
        map.put("companyId", "139");
        map.put(Contacts.USER_ID, SPUtils.getUserId());
        addDisposable(apiServer.checkingSubMember(map),
                new BaseObserver<CheckingSubMemberBean>(baseView) {
                    @Override
                    protected void onSuccess(CheckingSubMemberBean bean, BaseModel<CheckingSubMemberBean> baseModel) {
                        baseView.onCheckingSubMember(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * Sends only the fixed company and project ids, keyed by the Contacts constants, with no user
     * id or token. The CheckBankCardBean reply goes to isBankCardChecking.
     */
    public void isBankCardCheck() {
        Map<String, String> parameterMap = new ArrayMap<>();
        parameterMap.put(Contacts.PROJECT_ID, "202");
        parameterMap.put(Contacts.COMPANY_ID, "139");
        addDisposable(apiServer.getCheckingInfo(parameterMap),
                new BaseObserver<CheckBankCardBean>(baseView) {
                    @Override
                    protected void onSuccess(CheckBankCardBean bean, BaseModel<CheckBankCardBean> baseModel) {
                        baseView.isBankCardChecking(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });

    }

    /**
     * Looks up postage for one saved address id. The map becomes a RequestBody as in addRepoOrder,
     * and the ObtainPostFeeBean reply goes to obtainPostFeeSuccess.
     */
    public void obtainPostFee(String addressId) {
        Map map = new ArrayMap<>();
        map.put("projectId", "202");
        map.put("companyId", "139");
        map.put("addressId", addressId);
        RequestBody requestBody = CommUtils.getRequestBody(map);
        addDisposable(apiServer.obtainPostage(requestBody),
                new BaseObserver<ObtainPostFeeBean>(baseView) {
                    @Override
                    protected void onSuccess(ObtainPostFeeBean bean, BaseModel<ObtainPostFeeBean> baseModel) {
                        baseView.obtainPostFeeSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
