/*
 * Presenter for the product detail screen. It loads one product's details and a category's product
 * list, and sends each result to a view callback, with failures going to onFailure. Both requests
 * carry the fixed company and project ids and are registered with addDisposable.
 */
package com.fenravia.gold.m_presenter.custom_center;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.fenravia.gold.m_view.custom_center.ProductDeletedView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductDeletedPresenter extends BasePresenter<ProductDeletedView> {
    public ProductDeletedPresenter(ProductDeletedView baseView) {
        super(baseView);
    }


    /**
     * 获取定制商品详情
     */
    public void getProductDetail(String productId) {
        Map<String, String> param = new HashMap<>();
        param.put("companyId", "139");
        param.put("projectId", "202");
        // The detail request includes the stored user id, which the list request below does not
        // send.
        param.put("userId", SPUtils.getUserId());
        // productId is put into the map as given, so a null becomes a null value in the map, not
        // the text "null".
        param.put("productId", productId);
        addDisposable(apiServer.getProductDetail(param), new BaseObserver<ProductDetailBean>(baseView) {
            @Override
            protected void onSuccess(ProductDetailBean productDetailBean, BaseModel<ProductDetailBean> data) {
                baseView.onGetProductDetailSuccess(productDetailBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 获取定制列表
     */
    public void getProductList(String categoryId) {
        Map params = new HashMap();
        params.put("companyId", "139");
        params.put("projectId", "202");
        // Concatenating with "" turns a null categoryId into the text "null". The request is
        // otherwise identical to CustomCenterPresenter.getProductList.
        params.put("categoryId", categoryId + "");
        addDisposable(apiServer.getCustomProductList(params), new BaseObserver<CustomProductListBean>(baseView) {
            @Override
            protected void onSuccess(CustomProductListBean customProductListBean, BaseModel<CustomProductListBean> data) {
                baseView.getProductList(customProductListBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
