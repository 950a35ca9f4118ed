/*
 * Presenter bound to a StoreView, which the constructor passes to BasePresenter to be held as
 * baseView.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.home.StoreView;

public class StorePresenter extends BasePresenter<StoreView> {
    public StorePresenter(StoreView view) {
        super(view);
    }

    public void getStoreList(int pageIndex, int pageSize) {

    }
}
