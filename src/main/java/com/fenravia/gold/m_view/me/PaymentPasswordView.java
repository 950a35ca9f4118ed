/*
 * Trade-password callbacks: the check result comes as a boxed Boolean, so null is possible,
 * otherwise failure text arrives.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 交易密码
 */
public interface PaymentPasswordView extends BaseView {

    //是否设置了交易密码
    void onIsSetSafePwd(Boolean bean);

    void onFailure(String msg);
}
