/*
 * Presenter attached to a ProductListView through BasePresenter, exposing a product list request
 * that takes a page number and page size.
 */
package com.fenravia.gold.adapter;

import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.home.ProductListView;

public class ProductListPresenter extends BasePresenter<ProductListView> {

    public ProductListPresenter(ProductListView mView) {
        super(mView);
    }

    public void getProductListData(int page, int pageSize) {

    }
}
