/*
 * Trade-password verification callbacks shared by many actions: payment, withdrawal, selling gold,
 * bar buyback, bar conversion, pickup and deposit each report success through their own method.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitSellGoldBarBean;

import java.util.List;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 验证交易密码
 */
public interface VerifyPaymentPwdView extends BaseView {

    void onGetPasswordResultSuccess(String msg);

    void onPaymentSuccess(String msg);

    void onWithdrawApplySuccess(String msg);

    //卖金
    void onSellOutGoldSuccess(SubmitSellGoldBarBean bean);

    //回购金条
    void onSellGoldBarSuccess(SubmitSellGoldBarBean bean);

    //金条转金
    void onGoldBarTransformSuccess(String msg);

    void onInspectionGold(String msg);//需要验金

    //提货获取验证码
    void onGoldBarGetSuccess(SubmitSellGoldBarBean bean);

    void onAllSigBankCardSuccess(List<QuerySigningBean> bean);

    void onSubmitDepositSuccess(String msg);

    /**
     * Payment failures come separately from the general onFailure, so the two can be handled
     * differently.
     */
    void onPaymentFailure(String msg);

    void onFailure(String msg);
}
