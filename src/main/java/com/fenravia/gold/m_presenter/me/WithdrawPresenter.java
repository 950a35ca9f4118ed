/*
 * Loads what the withdraw screen needs: the merchant withdraw settings, the list of bound bank
 * cards, whether the user's sub-member application is under review, and whether a card binding is
 * awaiting approval. Each method is an independent request whose BaseObserver passes the decoded
 * result to a matching WithdrawView callback. Failures from getPageData go to onNetFailure and all
 * others go to onFailure, so the view can tell a failed page load from a failed check. The last
 * three requests repeat those in VerifyPaymentPasswordPresenter and VerifiedDataPresenter with the
 * same parameters.
 */
package com.fenravia.gold.m_presenter.me;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.WithdrawSettingBean;
import com.fenravia.gold.m_view.me.WithdrawView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {
    public WithdrawPresenter(WithdrawView baseView) {
        super(baseView);
    }

    /**
     * 加载页面数据
     */
    public void getPageData() {
        // The two fixed ids are passed positionally, "202" then "139", so their order must match
        // the parameter order of getMerchantWithdrawSetting.
        addDisposable(apiServer.getMerchantWithdrawSetting("202", "139"),
                new BaseObserver<List<WithdrawSettingBean>>(baseView) {
                    @Override
                    protected void onSuccess( List<WithdrawSettingBean> list, BaseModel<List<WithdrawSettingBean>> baseModel) {
                        baseView.onGetPageDataSuccess(list);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onNetFailure(msg);
                    }
                });

    }

    //查询所有绑定银行卡
    public void querySigBankCard() {
        // Only the two fixed ids are sent; the card list goes to onAllSigBankCardSuccess.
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
     * 判断用户是否正在审核中
     */
    public void checkingSubMember() {
        Map<String, String> params = new ArrayMap<>();
        params.put("projectId", "202");
        params.put("companyId", "139");
        // The user id is read from SPUtils on each call and sent alongside the literal projectId
        // and companyId keys.
        params.put(Contacts.USER_ID, SPUtils.getUserId());
        addDisposable(apiServer.checkingSubMember(params), new BaseObserver<CheckingSubMemberBean>(baseView) {
            @Override
            protected void onSuccess(CheckingSubMemberBean checkingSubMemberBean, BaseModel<CheckingSubMemberBean> baseModel) {
                baseView.isCheckingSubMember(checkingSubMemberBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    // 判断绑卡是否正在审批
    public void isBankCardCheck() {
        // Unlike checkingSubMember above, the keys here come from Contacts and no user id is sent.
        Map<String, String> params = new ArrayMap<>();
        params.put(Contacts.PROJECT_ID, "202");
        params.put(Contacts.COMPANY_ID, "139");
        addDisposable(apiServer.getCheckingInfo(params), new BaseObserver<CheckBankCardBean>(baseView) {
            @Override
            protected void onSuccess(CheckBankCardBean checkBankCardBean, BaseModel<CheckBankCardBean> baseModel) {
                baseView.isBankCardChecking(checkBankCardBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });

    }
}
