/*
 * Holds only its view through BasePresenter and sends no requests of its own.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.me.VerifyPasswordView;

public class VerifyPasswordPresenter extends BasePresenter<VerifyPasswordView> {
    public VerifyPasswordPresenter(VerifyPasswordView baseView) {
        super(baseView);
    }
}
