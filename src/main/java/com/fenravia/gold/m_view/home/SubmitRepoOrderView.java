package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddRepoOrderBean;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.RepurchaseInfoBean;

/**
 * Callbacks for submitting a repurchase order. They deliver sub-member and bank card checks,
 * repurchase info, the default address, the postage fee, the created order, and failures.
 */
public interface SubmitRepoOrderView extends BaseView {
    void onFailure(String msg);

    /**
     * Named onCheckingSubMember here, while the gold bar views use isCheckingSubMember for the
     * same bean type.
     */
    void onCheckingSubMember(CheckingSubMemberBean subMemberBean);

    void onAddRepurchaseOrderSuccess(AddRepoOrderBean orderBean);

    void isBankCardChecking(CheckBankCardBean cardBean);

    void onGetRepurchaseInfoSuccess(RepurchaseInfoBean infoBean);

    void onGetDefaultAddress(AddAddressBean addressBean);

    void obtainPostFeeSuccess(ObtainPostFeeBean feeBean);
}
