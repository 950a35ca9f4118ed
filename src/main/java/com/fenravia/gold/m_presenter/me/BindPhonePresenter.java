/*
 * Ties BindPhoneView to BasePresenter and adds no requests of its own, supplying only the
 * inherited presenter setup.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.me.BindPhoneView;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhonePresenter(BindPhoneView baseView) {
        super(baseView);
    }
}
