/*
 * Asks the server whether the current user has set a safe password. The Boolean answer goes to the
 * view, or the error message on failure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.me.PaymentPasswordView;
import com.fenravia.gold.net.BaseObserver;

public class PaymentPasswordPresenter extends BasePresenter<PaymentPasswordView> {
    public PaymentPasswordPresenter(PaymentPasswordView baseView) {
        super(baseView);
    }

    public void isSetPwd() {
        // Unlike most requests in this package, this one sends no parameters, not even the fixed
        // companyId and projectId.
        addDisposable(apiServer.getIsSetSafePassword(), new BaseObserver<Boolean>(baseView) {
            @Override
            protected void onSuccess(Boolean data, BaseModel<Boolean> stringBaseModel) {
                baseView.onIsSetSafePwd(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
