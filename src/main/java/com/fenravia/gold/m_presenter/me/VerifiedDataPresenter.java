/*
 * Runs three independent status checks for the verification screen: whether a payment password is
 * set, whether the user's sub-member application is under review, and whether a card binding is
 * awaiting approval. Each method builds its request and hands it, with a BaseObserver, to
 * addDisposable. The observer's onSuccess passes the decoded result to a matching
 * VerificationDataView callback, and every error goes to onFailure. No state is kept between
 * calls, so they can be issued in any order.
 */
package com.fenravia.gold.m_presenter.me;

import android.util.ArrayMap;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_view.me.VerificationDataView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.Map;

public class VerifiedDataPresenter extends BasePresenter<VerificationDataView> {
    public VerifiedDataPresenter(VerificationDataView baseView) {
        super(baseView);
    }
    //是否设置支付密码
    public void isSetPwd() {
        addDisposable(apiServer.getIsSetSafePassword(), new BaseObserver<Boolean>(baseView) {
            @Override
            protected void onSuccess(Boolean falg, BaseModel<Boolean> baseModel) {
                baseView.onIsSetSafePwd(falg);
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
        // The user id is read from SPUtils on every call, so a change of stored user takes effect
        // on the next check; projectId and companyId use literal keys here.
        Map<String, String> params = new ArrayMap<>();
        params.put("projectId", "202");
        params.put("companyId", "139");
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
        // Unlike checkingSubMember, the keys come from Contacts constants and no user id is added,
        // so only the two fixed ids are sent.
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
