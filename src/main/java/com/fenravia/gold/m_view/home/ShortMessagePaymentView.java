/*
 * Callbacks for SMS payment signing: code sent with its result bean, signing succeeded, or
 * failure.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.PaymentSendCodeBean;

public interface ShortMessagePaymentView extends BaseView {
    void onFailure(String msg);

    void onSendSuccess(PaymentSendCodeBean sendCodeBean);

    void onPaymentSigningSuccess(String msg);
}
