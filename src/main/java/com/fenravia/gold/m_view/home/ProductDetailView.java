/*
 * Callbacks for a product detail screen. They cover regular and gold bar product details, adding
 * to the cart, the cart list, and poster results.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.GoldBarProductDetailBean;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.ProductPosterBean;
import com.fenravia.gold.m_model.ShoppingCarListBean;

import java.util.List;

public interface ProductDetailView extends BaseView {

    void onGetProductDetailSuccess(ProductDetailBean productBean);

    void onFailure(String msg);

    void onGoldBarProductDetailSuccess(GoldBarProductDetailBean goldBarBean);

    void onAddShoppingCar(String msg);

    void onShoppingCarListSuccess(List<ShoppingCarListBean> carListBeanList);

    void onPosterSuccess(ProductPosterBean posterBean);

    /**
     * Poster failures have their own callback, separate from onFailure, so a poster error can be
     * handled apart from detail loading.
     */
    void onPosterFailure(String msg);
}
