/*
 * Callbacks for changing the trade password; success and failure both carry only a message string.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 交易密码
 */
public interface ModifyPaymentPasswordView extends BaseView {

    void onModifySuccess(String msg);

    void onFailure(String msg);
}
