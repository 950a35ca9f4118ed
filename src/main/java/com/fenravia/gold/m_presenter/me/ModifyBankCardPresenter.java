/*
 * Looks up the bank name for a card code and passes the resulting BankNameBean to a
 * ModifyBankCardView through onGetBankNameSuccess.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.BankNameBean;
import com.fenravia.gold.m_view.me.ModifyBankCardView;
import com.fenravia.gold.net.BaseObserver;

public class ModifyBankCardPresenter extends BasePresenter<ModifyBankCardView> {
    public ModifyBankCardPresenter(ModifyBankCardView baseView) {
        super(baseView);
    }

    public void getBankName(String code){
        // The code is the only input, so no token, company or project values are sent with this
        // lookup.
        addDisposable(apiServer.getBankName(code), new BaseObserver<BankNameBean>(baseView) {
            @Override
            protected void onSuccess(BankNameBean bankNameBean, BaseModel<BankNameBean> baseModel) {
                baseView.onGetBankNameSuccess(bankNameBean);
            }

            @Override
            protected void onError(String s) {

            }
        });
    }
}
