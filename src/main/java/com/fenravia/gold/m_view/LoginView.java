/*
 * Callbacks a login screen implements to hear that a code was sent, that login succeeded with user
 * data, or that login failed.
 */
package com.fenravia.gold.m_view;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.BaseUserInfoBean;

public interface LoginView extends BaseView {

    void onSendCodeSuccess();

    void onLoginSuccess(BaseUserInfoBean infoBean);

    void onLoginFailure(String msg);

}
