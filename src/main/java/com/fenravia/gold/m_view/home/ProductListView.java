/*
 * Callback through which a view receives a product list bean.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ProductListBean;

public interface ProductListView extends BaseView {
    void onGetProductListSuccess(ProductListBean productListBean);
}
