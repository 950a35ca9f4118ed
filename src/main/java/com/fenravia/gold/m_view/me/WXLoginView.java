/*
 * Login callbacks: the WX step yields a WXLoginResult, the account login a MineUserInfoBean, and
 * login failures are kept apart from general failures.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;

public interface WXLoginView extends BaseView {
    void onLoginSuccess(MineUserInfoBean bean);

    void onWXLoginSuccess(WXLoginResult bean);

    void onLoginFailure(String msg);

    void onFailure(String msg);
}
