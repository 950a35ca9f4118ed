/*
 * Callbacks for setting a safe password: code sent, set succeeded, or failure.
 */
package com.fenravia.gold.m_view.custom_center;

import com.fenravia.gold.base.BaseView;

public interface SetSafePasswordView extends BaseView {
    void onSendCodeSuccess();

    void onSetSuccess(String msg);

    void onFailure(String msg);
}
