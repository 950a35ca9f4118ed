/*
 * Looks up bank details for a bank code and hands the resulting BankNameBean to the view's
 * onBankNameSuccess.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.BankNameBean;
import com.fenravia.gold.m_view.me.VerifiedInputInfoView;
import com.fenravia.gold.net.BaseObserver;

public class VerifiedInputInfoPresenter extends BasePresenter<VerifiedInputInfoView> {
    public VerifiedInputInfoPresenter(VerifiedInputInfoView baseView) {
        super(baseView);
    }

    //     通过银行编码地区查询信息
    public void getBankName(String bank_code) {
        // bank_code goes to apiServer.getBankName as is, with no trimming and no empty or null
        // check in this method.
        addDisposable(apiServer.getBankName(bank_code), new BaseObserver<BankNameBean>(baseView) {
            @Override
            protected void onSuccess(BankNameBean bankNameBean, BaseModel<BankNameBean> baseModel) {
                baseView.onBankNameSuccess(bankNameBean);

            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

}
