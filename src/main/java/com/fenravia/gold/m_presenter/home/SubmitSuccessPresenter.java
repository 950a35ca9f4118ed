/*
 * Binds SubmitSuccessView to BasePresenter without adding any requests; only inherited presenter
 * behaviour is available.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.home.SubmitSuccessView;

public class SubmitSuccessPresenter extends BasePresenter<SubmitSuccessView> {

    public SubmitSuccessPresenter(SubmitSuccessView baseView) {
        super(baseView);
    }
}
