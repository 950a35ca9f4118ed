/*
 * Runs the gold-bar checkout. It confirms a set of bars to get order details, loads protocol text,
 * checks sub-member status and the signed bank card, lists the signed cards, quotes postage for an
 * address and submits the purchase. The two order calls serialise a bean to JSON with Gson and
 * post it as a request body, while the lookups send small parameter maps. Each result goes to its
 * own SubmitGoldBarView callback. No state is kept between calls, so the view decides their order
 * and carries values such as the postage fee into submitOrder.
 */
package com.fenravia.gold.m_presenter.home;

import android.util.ArrayMap;
import android.util.Log;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitBuyGoldBarBean;
import com.fenravia.gold.m_model.SubmitGoldBarBuyBean;
import com.fenravia.gold.m_model.SubmitGoldBarResultBean;
import com.fenravia.gold.m_view.home.SubmitGoldBarView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitGoldBarPresenter extends BasePresenter<SubmitGoldBarView> {
    public SubmitGoldBarPresenter(SubmitGoldBarView view) {
        super(view);
    }

    public void getGoldBarOrderData(List<ConfirmGoldBarOrderInfoBean.barOrderInfo> barOrderInfos) {
        // The constructor takes the project ID first and the company ID second, the reverse of the
        // order the other maps use. The bar list is passed through as given.
        ConfirmGoldBarOrderInfoBean bean = new ConfirmGoldBarOrderInfoBean("202",
                "139", SPUtils.getUserId(), barOrderInfos);
        String s = new Gson().toJson(bean);
        // Logs the JSON body before it is posted.
        Log.e("TAG", "getGoldBarOrderData: " + s);
        addDisposable(apiServer.goldBarConfirmOrder(CommUtils.getRequestBody(s)), new BaseObserver<SubmitGoldBarResultBean>(baseView) {
            @Override
            protected void onSuccess(SubmitGoldBarResultBean o, BaseModel<SubmitGoldBarResultBean> baseModel) {
                baseView.OnGetOrderInfoSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                // Confirmation failures go to onNetFailure rather than onFailure, so the view can
                // handle a failed confirmation apart from the other errors.
                baseView.onNetFailure(errorMsg);
            }
        });

    }


    /**
     * orderPayIsEntrust is used directly as the protocol type, so the caller chooses which text
     * comes back through the value it passes; no constant is fixed here.
     */
    public void getProtocol(String orderPayIsEntrust) {
        Map<String, String> params = new HashMap<>();
        params.put("type", orderPayIsEntrust);
        addDisposable(apiServer.getProtocol(params), new BaseObserver<ProtocolBean>(baseView) {
            @Override
            protected void onSuccess(ProtocolBean o, BaseModel<ProtocolBean> baseModel) {
                baseView.onProtocolSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    public void checkingSubMember() {
        // The user ID key comes from Contacts.USER_ID, while projectId and companyId are literal
        // keys.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("projectId", "202");
        params.put("companyId", "139");
        params.put(Contacts.USER_ID, SPUtils.getUserId());
        addDisposable(apiServer.checkingSubMember(params), new BaseObserver<CheckingSubMemberBean>(baseView) {
            @Override
            protected void onSuccess(CheckingSubMemberBean checkingSubMemberBean, BaseModel<CheckingSubMemberBean> baseModel) {
                baseView.isCheckingSubMember(checkingSubMemberBean);
            }

            @Override
            protected void onError(String errorMsg) {
                // This check reports failures through its own callback,
                // onCheckingSubMemberFailure, instead of the shared onFailure.
                baseView.onCheckingSubMemberFailure(errorMsg);
            }
        });
    }

    /**
     * The map is posted as a request body. The fee is only handed to obtainPostFeeSuccess and not
     * stored here; to include it in the order, the caller passes it to submitOrder as
     * orderPostageCost.
     */
    public void obtainPostFee(String addressId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("projectId","202");
        params.put("companyId","139");
        params.put("addressId",addressId);
        addDisposable(apiServer.obtainPostage(CommUtils.getRequestBody(params)), new BaseObserver<ObtainPostFeeBean>(baseView) {
            @Override
            protected void onSuccess(ObtainPostFeeBean o, BaseModel<ObtainPostFeeBean> baseModel) {
                baseView.obtainPostFeeSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * All amounts arrive as strings and are copied into the bean unchanged. Nothing here
     * recomputes payPrice from showPrice and orderPostageCost, so the server receives exactly the
     * totals the caller computed.
     */
    public void submitOrder(String addressId, String note, String isHosting, String showPrice, String payPrice, String orderPostageCost, List<SubmitGoldBarBuyBean.OrderProductInfo> orderProductInfo) {
        SubmitGoldBarBuyBean bean = new SubmitGoldBarBuyBean();
        bean.setCompanyId("139");
        bean.setProjectId("202");
        bean.setUserId(SPUtils.getUserId());
        bean.setAddressId(addressId);
        bean.setNote(note);
        bean.setIsHosting(isHosting);
        bean.setShowPrice(showPrice);
        bean.setPayPrice(payPrice);
        bean.setOrderPostageCost(orderPostageCost);
        bean.setOrderProductInfo(orderProductInfo);
        // Gson names the JSON fields after SubmitGoldBarBuyBean's fields. A default Gson instance
        // leaves null fields out, so a null note or addressId is omitted from the body rather than
        // sent as null.
        String json = new Gson().toJson(bean);
        Log.e("dev", "submitOrder: " + json);
        addDisposable(apiServer.submitBuyGoldBarOrder(CommUtils.getRequestBody(json)),
                new BaseObserver<SubmitBuyGoldBarBean>(baseView) {
            @Override
            protected void onSuccess(SubmitBuyGoldBarBean o, BaseModel<SubmitBuyGoldBarBean> baseModel) {
                baseView.onSubmitOrderSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     *  校验签约卡信息
     */
    public void isBankCardCheck() {
        // An ArrayMap declared as Map; only project and company IDs are sent, with no user ID,
        // unlike checkingSubMember.
        Map<String, String> params = new ArrayMap<>();
        params.put(Contacts.PROJECT_ID, "202");
        params.put(Contacts.COMPANY_ID, "139");
        addDisposable(apiServer.getCheckingInfo(params), new BaseObserver<CheckBankCardBean>(baseView) {
            @Override
            protected void onSuccess(CheckBankCardBean checkBankCardBean, BaseModel<CheckBankCardBean> baseModel) {
                baseView.isBankCardChecking(checkBankCardBean);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * 查询金条交易所有签约卡信息
     */
    public void querySigBankCard() {
        Map<String, String> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");
        // The signed cards come back as one list, with no paging parameters, and are passed whole
        // to onAllSigBankCardSuccess.
        addDisposable(apiServer.querySigning(params), new BaseObserver<List<QuerySigningBean>>(baseView) {
            @Override
            protected void onSuccess(List<QuerySigningBean> o, BaseModel<List<QuerySigningBean>> baseModel) {
                baseView.onAllSigBankCardSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });

    }

}
