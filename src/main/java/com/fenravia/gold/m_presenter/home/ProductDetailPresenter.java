/*
 * Loads and acts on a product detail page. It fetches ordinary or gold-bar product details, adds
 * items to the shopping cart, reads the cart list for a product type and fetches a share poster.
 * Each method builds its request, registers it through addDisposable and routes success to its own
 * view callback. Poster failures go to onPosterFailure; the other four methods use onFailure.
 * Every request except the gold-bar detail carries the fixed company and project IDs. The detail,
 * cart-add and cart-list requests also carry the user ID read from SPUtils at call time.
 */
package com.fenravia.gold.m_presenter.home;

import android.text.TextUtils;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.GoldBarProductDetailBean;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.ProductPosterBean;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_view.home.ProductDetailView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {
    public ProductDetailPresenter(ProductDetailView view) {
        super(view);
    }

    //获取商品详情
    public void getProductDetail(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("userId", SPUtils.getUserId());
        params.put("productId", productId);
        addDisposable(apiServer.getProductDetail(params), new BaseObserver<ProductDetailBean>(baseView) {
            @Override
            protected void onSuccess(ProductDetailBean o, BaseModel<ProductDetailBean> baseModel) {
                baseView.onGetProductDetailSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * The gold-bar detail endpoint takes the product ID directly as its only argument, with no
     * company, project or user parameters.
     */
    public void getGoldBarProductDetial(String productId) {
        addDisposable(apiServer.getGoldBarProductDetail(productId), new BaseObserver<GoldBarProductDetailBean>(baseView) {
            @Override
            protected void onSuccess(GoldBarProductDetailBean o, BaseModel<GoldBarProductDetailBean> baseModel) {
                baseView.onGoldBarProductDetailSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Builds a map and converts it with CommUtils.getRequestBody before posting. buyingNum and
     * productType are turned into strings with + "", so for example buyingNum 3 is sent as "3".
     */
    public void addShoppingCar(int buyingNum, String productId, int productType, String productTpExtendId) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("userId", SPUtils.getUserId());
        params.put("buyingNum", buyingNum + "");
        params.put("productId", productId);
        params.put("productType", productType + "");
        // productTpExtendId is added only when productType is 0; for any other type the argument
        // is ignored and may be null. For example, productType 1 sends six fields and productType
        // 0 sends seven.
        if (productType == 0) {
            params.put("productTpExtendId", productTpExtendId);
        }

        addDisposable(apiServer.addShoppingCar(CommUtils.getRequestBody(params)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> baseModel) {
                baseView.onAddShoppingCar(s);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * category fills the productType field, the same key that addShoppingCar uses for the product
     * type.
     */
    public void getShoppingList(int category) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("userId", SPUtils.getUserId());
        params.put("productType", category + "");
        addDisposable(apiServer.getShoppingCarData(params), new BaseObserver<List<ShoppingCarListBean>>(baseView) {
            @Override
            protected void onSuccess(List<ShoppingCarListBean> o, BaseModel<List<ShoppingCarListBean>> baseModel) {
                baseView.onShoppingCarListSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    public void getPoster(String productTpExtendId) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        // TextUtils.isEmpty is true for both null and "", so a missing extend ID is always sent as
        // an empty string and the map never holds a null value here.
        params.put("productTpExtendId", TextUtils.isEmpty(productTpExtendId) ? "" : productTpExtendId);
        // This endpoint takes the token from SPUtils as a separate argument; no user ID goes into
        // the map.
        addDisposable(apiServer.getProductPoster(SPUtils.getToken(), params), new BaseObserver<ProductPosterBean>(baseView) {
            @Override
            protected void onSuccess(ProductPosterBean o, BaseModel<ProductPosterBean> baseModel) {
                baseView.onPosterSuccess(o);
            }

            @Override
            protected void onError(String errorMsg) {
                // Poster errors have their own callback, so the view can tell them apart from
                // detail or cart failures reported through onFailure.
                baseView.onPosterFailure(errorMsg);
            }
        });
    }

}
