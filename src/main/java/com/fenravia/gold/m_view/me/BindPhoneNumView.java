/*
 * Phone-binding callbacks: binding success delivers a BindPhoneBean, sending the code reports
 * success without data, and failures arrive as text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.BindPhoneBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 绑定手机号
 */
public interface BindPhoneNumView extends BaseView {
    void onBindPhoneNumSuccess(BindPhoneBean bean);

    //发送短信
    void onSendCodeSuccess();

    void onFailure(String msg);
}
