/*
 * Callbacks that deliver a product detail bean, a custom product list, or a failure message to a
 * view.
 */
package com.fenravia.gold.m_view.custom_center;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;

public interface ProductDeletedView extends BaseView {

    void onGetProductDetailSuccess(ProductDetailBean productBean);

    void onFailure(String msg);

    void getProductList(CustomProductListBean productListBean);
}
