/*
 * Sends the money and gold operations that follow entry of a payment password: checking the
 * password, depositing gold by weight or as bars, selling gold or bars, extracting bars, paying by
 * bound card, withdrawing, converting gold into bars and inspecting a repurchase order, plus
 * listing bound cards. Each method builds a request body, either from a map or from a bean
 * serialized with Gson, and passes it through CommUtils.getRequestBody. It then subscribes a
 * BaseObserver through addDisposable. Results go to a per-operation VerifyPaymentPwdView callback,
 * and errors go to onFailure except in the five-argument paymentCardPay, which uses
 * onPaymentFailure. The methods share no state, and each call makes exactly one request.
 */
package com.fenravia.gold.m_presenter.me;

import android.util.ArrayMap;
import android.util.Log;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.m_model.GoldBarTransformBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SellGoldBarBean;
import com.fenravia.gold.m_model.SubExtractBarBean;
import com.fenravia.gold.m_model.SubmitGoldBarDepositBean;
import com.fenravia.gold.m_model.SubmitSellGoldBarBean;
import com.fenravia.gold.m_view.me.VerifyPaymentPwdView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyPaymentPasswordPresenter extends BasePresenter<VerifyPaymentPwdView> {
    public VerifyPaymentPasswordPresenter(VerifyPaymentPwdView baseView) {
        super(baseView);
    }

    //    验证支付密码
    public void checkPwd(String password) {
        // Only the password passed through CommUtils.md5Decode32 is sent, never the raw input; the
        // server's reply string goes to onGetPasswordResultSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");
        params.put("password", CommUtils.md5Decode32(password));
        addDisposable(apiServer.checkPaymentPassword(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                baseView.onGetPasswordResultSuccess(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    //    黄金存入
    public void submitGoldDeposit(double weight, String interestRateId) {
        Map<String, Object> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");
        // The same depositGoldOrGoldBar endpoint receives type "1" here and "2" from
        // submitGoldBar, and both report through onSubmitDepositSuccess.
        params.put("type", "1");
        // weight + "" uses Double.toString, so 2.5 is sent as "2.5", 10 as "10.0", and a weight
        // below 0.001 such as 0.0005 as "5.0E-4" in exponent form.
        params.put("goldWeight", weight + "");
        params.put("interestRateId", interestRateId);

        addDisposable(apiServer.depositGoldOrGoldBar(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String record, BaseModel<String> baseModel) {
                baseView.onSubmitDepositSuccess(record);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    //    黄金条存入
    public void submitGoldBar(List<SubmitGoldBarDepositBean.GoldBars> list, String rateId) {
        // The bars are sent as a bean serialized to JSON rather than as a map, because the body
        // nests a list of GoldBars. The ids and type "2" are positional constructor arguments, so
        // their order must match SubmitGoldBarDepositBean.
        SubmitGoldBarDepositBean params = new SubmitGoldBarDepositBean("139", "202", "2", rateId, list);
        String json = new Gson().toJson(params);
        Log.e("czj", "submitGoldBar: " + json);
        addDisposable(apiServer.depositGoldOrGoldBar(CommUtils.getRequestBody(json)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String record, BaseModel<String> baseModel) {
                baseView.onSubmitDepositSuccess(record);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    //黄金条出售
    public void submitSellGoldBarOrder(ArrayList<SellGoldBarBean.BarList> list, String password) {
        // The constructor order here is user id, company, project, password, list, while
        // SubExtractBarBean below takes company and project first; keep each call matched to its
        // own constructor.
        SellGoldBarBean params = new SellGoldBarBean(SPUtils.getUserId(), "139", "202", CommUtils.md5Decode32(password), list);
        String json = new Gson().toJson(params);
        addDisposable(apiServer.subGoldBarOrder(CommUtils.getRequestBody(json)), new BaseObserver<SubmitSellGoldBarBean>(baseView) {
            @Override
            protected void onSuccess(SubmitSellGoldBarBean submitSellGoldBarBean, BaseModel<SubmitSellGoldBarBean> baseModel) {
                baseView.onSellGoldBarSuccess(submitSellGoldBarBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    //    金条提取
    public void subExtractBar(ArrayList<SubExtractBarBean.BarList> list, String password, String extractId) {
        // extractId is sent alongside the bar list. The result shares the SubmitSellGoldBarBean
        // type with the sell calls but is reported through onGoldBarGetSuccess.
        SubExtractBarBean params = new SubExtractBarBean("139", "202", SPUtils.getUserId(), CommUtils.md5Decode32(password), extractId, list);
        String json = new Gson().toJson(params);
        addDisposable(apiServer.subExtractBar(CommUtils.getRequestBody(json)), new BaseObserver<SubmitSellGoldBarBean>(baseView) {
            @Override
            protected void onSuccess(SubmitSellGoldBarBean submitSellGoldBarBean, BaseModel<SubmitSellGoldBarBean> baseModel) {
                baseView.onGoldBarGetSuccess(submitSellGoldBarBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    //    黄金出售
    public void sellOutGold(String weight, String password) {
        // weight is already text, so it is sent exactly as the caller formatted it; the password
        // again goes through md5Decode32.
        Map<String, Object> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");
        params.put("weight", weight);
        params.put("password", CommUtils.md5Decode32(password));
        params.put("userId", SPUtils.getUserId());

        addDisposable(apiServer.sellOutGold(CommUtils.getRequestBody(params)), new BaseObserver<SubmitSellGoldBarBean>(baseView) {
            @Override
            protected void onSuccess(SubmitSellGoldBarBean submitSellGoldBarBean, BaseModel<SubmitSellGoldBarBean> baseModel) {
                baseView.onSellOutGoldSuccess(submitSellGoldBarBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * @param orderId   订单id
     * @param orderNo   支付单号
     * @param signingId 绑卡id
     */
    public void paymentCardPay(String orderId, String orderNo, String signingId, int orderType, String password, String serialNumber) {
        // This overload adds serialNumber under payFigure and routes errors to the generic
        // onFailure; orderType is turned into text, so 3 is sent as "3".
        Map<String, Object> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");

        params.put("orderId", orderId);
        params.put("signingId", signingId);
        params.put("orderNo", orderNo);
        params.put("orderType", orderType + "");
        params.put("password", CommUtils.md5Decode32(password));
        params.put("payFigure", serialNumber);

        addDisposable(apiServer.paymentCardPay(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                baseView.onPaymentSuccess(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });

    }

    /**
     * @param orderId   订单id
     * @param orderNo   支付单号
     * @param signingId 绑卡id
     */
    public void paymentCardPay(String orderId, String orderNo, String signingId, int orderType, String password) {
        // Builds the same body as the six-argument overload without payFigure; failures go to
        // onPaymentFailure instead of onFailure, which gives the view a payment-specific failure
        // callback.
        Map<String, Object> params = new HashMap<>();
        params.put(Contacts.COMPANY_ID, "139");
        params.put(Contacts.PROJECT_ID, "202");

        params.put("orderId", orderId);
        params.put("signingId", signingId);
        params.put("orderNo", orderNo);
        params.put("orderType", orderType + "");
        params.put("password", CommUtils.md5Decode32(password));
        addDisposable(apiServer.paymentCardPay(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String record, BaseModel<String> baseModel) {
                baseView.onPaymentSuccess(record);
            }

            @Override
            protected void onError(String msg) {
                baseView.onPaymentFailure(msg);
            }
        });

    }

    //查询所有绑定银行卡
    public void querySigBankCard() {
        // Only the two fixed ids are sent, as a String map passed straight to querySigning rather
        // than a request body; the list of bound cards goes to onAllSigBankCardSuccess.
        Map<String, String> map = new HashMap<>();
        map.put(Contacts.COMPANY_ID, "139");
        map.put(Contacts.PROJECT_ID, "202");
        addDisposable(apiServer.querySigning(map), new BaseObserver<List<QuerySigningBean>>(baseView) {
            @Override
            protected void onSuccess(List<QuerySigningBean> allSigBankResult, BaseModel<List<QuerySigningBean>> baseModel) {
                baseView.onAllSigBankCardSuccess(allSigBankResult);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 申请 提现
     */
    public void applyWithdraw(String amount, int withdrawMethod) {
        // Only amount and withdrawMethod are sent, with no company, project or user id;
        // withdrawMethod becomes text, so 1 is sent as "1".
        Map<String, Object> params = new ArrayMap<>();
        params.put("amount", amount);
        params.put("withdrawMethod", withdrawMethod + "");
        addDisposable(apiServer.withdrawApply(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                baseView.onWithdrawApplySuccess(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 金转金条
     */
    public void goldBarTransform(List<GoldBarExtractListBean> list) {
        GoldBarTransformBean goldBarTransformBean = new GoldBarTransformBean();
        goldBarTransformBean.setCompanyId("139");
        goldBarTransformBean.setProjectId("202");
        List<GoldBarTransformBean.GoldBars> goldBars = new ArrayList<>();
        // Copies each GoldBarExtractListBean's bar number and buy count into a GoldBars entry,
        // keeping the input order. An empty list yields an empty goldBars array, and a null list
        // throws before any request is made.
        for (int i = 0; i < list.size(); i++) {
            GoldBarTransformBean.GoldBars bars = new GoldBarTransformBean.GoldBars();
            bars.setGoldBarNo(list.get(i).getGoldBarNO());
            bars.setNumber(list.get(i).getBuyNum());
            goldBars.add(bars);
        }
        goldBarTransformBean.setGoldBars(goldBars);
        // Serialized with Gson so that the nested goldBars list keeps its structure in the JSON
        // body.
        String json = new Gson().toJson(goldBarTransformBean);
        Log.e("czj", "goldBarTransform: "+ json);
        addDisposable(apiServer.goldBarConversion(CommUtils.getRequestBody(json)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String transfromSuccess, BaseModel<String> baseModel) {
                baseView.onGoldBarTransformSuccess(transfromSuccess);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 黄金检品
     */
    public void inspectionGold(String orderId) {
        // orderId is sent under the key repurchaseOrderId; literal keys are used here instead of
        // the Contacts constants used elsewhere in this class.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("repurchaseOrderId", orderId);
        addDisposable(apiServer.reInspectionGold(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                baseView.onInspectionGold(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
