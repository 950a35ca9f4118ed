/*
 * Presenter bound to a StoreDetailView, handed to BasePresenter by the constructor and held there
 * as baseView.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.home.StoreDetailView;

public class StoreDetailPresenter extends BasePresenter<StoreDetailView> {
    public StoreDetailPresenter(StoreDetailView view) {
        super(view);
    }

    public void getStoreDetailData(String storeId) {
    }


}
