/*
 * Callback contract for a product confirmation screen. A presenter reports page data, order
 * submission, bank card and signing checks, postage, safe-password status and asset info through
 * these methods.
 */
package com.fenravia.gold.m_view.custom_center;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.ConfirmProductBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitCustomOrderResultBean;

import java.util.List;

public interface ConfirmProductView extends BaseView {
    void onGetDataSuccess(ConfirmProductBean pageBean);

    void onPostOrderSuccess(SubmitCustomOrderResultBean orderBean);

    void onNetFailure(String msg);

    void onFailure(String msg);

    void isBankCardChecking(CheckBankCardBean cardBean);

    void obtainPostFeeSuccess(ObtainPostFeeBean feeBean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> signingBeanList);

    /**
     * Takes a boxed Boolean, so an implementation that unboxes it must check for null first or
     * face a NullPointerException.
     */
    void onIsSetSafePwd(Boolean isHas);

    void onGetMyAssetInfo(MyAssetsInfoBean assetsInfoBean);
}
