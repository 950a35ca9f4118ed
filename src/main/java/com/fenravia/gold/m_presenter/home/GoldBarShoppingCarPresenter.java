/*
 * Manages the gold-bar shopping cart from the client side: loading its entries, adding a product,
 * clearing the cart and deleting one entry. Each method prepares its parameters and passes the
 * apiServer call and a BaseObserver to addDisposable. On success it calls the matching
 * GoldBarShoppingCarView method with the server's payload, and every error goes to onFailure. The
 * list query sends a plain map, the add and clear calls send a body built by
 * CommUtils.getRequestBody, and the delete call passes only the entry id. This class does not
 * reload the list after a change, so any refresh has to be requested through getShoppingList.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_view.home.GoldBarShoppingCarView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldBarShoppingCarPresenter extends BasePresenter<GoldBarShoppingCarView> {
    public GoldBarShoppingCarPresenter(GoldBarShoppingCarView baseView) {
        super(baseView);
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingList(int productType) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        // Unlike add and clear, which fix productType to "1", this query takes the type from the
        // caller; for example, 1 becomes "1".
        hashMap.put("productType", productType + "");
        addDisposable(apiServer.getShoppingCarData(hashMap),
                new BaseObserver<List<ShoppingCarListBean>>(baseView) {
                    @Override
                    protected void onSuccess(List<ShoppingCarListBean> bean, BaseModel<List<ShoppingCarListBean>> baseModel) {
                        baseView.onShoppingCarListSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 加入购物车
     */
    public void addShoppingCar(int buyingNum, String productId) {
        // Uses the same parameters and endpoint as GoldBarBuyPresenter.addShoppingCar; success is
        // reported through this view's onAddShoppingCarSuccess.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        hashMap.put("buyingNum", "" + buyingNum);
        hashMap.put("productId", productId);
        hashMap.put("productType", "1");
        addDisposable(apiServer.addShoppingCar(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onAddShoppingCarSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 清空购物车
     */
    public void clearShoppingCar() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        // Clearing is scoped by the fixed productType "1" together with the stored user id; no
        // product ids are listed.
        hashMap.put("productType", "1");
        addDisposable(apiServer.clearShoppingCar(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onClearCarSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 删除购物车中的item
     */
    public void deleteItem(String shoppingCarId) {
        // The entry id is passed straight to the apiServer method, with no map or body. No
        // company, project or user id goes with it.
        addDisposable(apiServer.deleteShoppingCar(shoppingCarId),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onDeleteSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
