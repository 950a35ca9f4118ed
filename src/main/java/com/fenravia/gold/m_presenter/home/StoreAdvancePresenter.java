/*
 * Presenter bound to a StoreAdvanceView, which the constructor passes to BasePresenter so it is
 * held as baseView.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.home.StoreAdvanceView;

public class StoreAdvancePresenter extends BasePresenter<StoreAdvanceView> {
    public StoreAdvancePresenter(StoreAdvanceView view) {
        super(view);
    }

    public void putStoreAdvance() {

    }
}
