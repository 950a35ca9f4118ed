/*
 * Presenter for the custom shopping cart. It updates an item's quantity, deletes an item and loads
 * the cart list for a product type, and each result goes back to one view callback. Every request
 * is registered with addDisposable, and any failure goes to onFailure. The presenter does not
 * reload the list after an update or a delete, so refreshing is up to whatever handles the
 * callbacks.
 */
package com.fenravia.gold.m_presenter.custom_center;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_view.custom_center.CustomShoppingCarView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomShoppingCarPresenter extends BasePresenter<CustomShoppingCarView> {

    public CustomShoppingCarPresenter(CustomShoppingCarView baseView) {
        super(baseView);
    }

    /**
     * 更新购物车数量
     */
    public void updateShoppingCar(String shoppingCarId, int count) {
        Map map = new HashMap();
        map.put("shoppingCarId", shoppingCarId);
        // The count is sent as text with no bounds check. For example, 3 becomes "3", and 0 or a
        // negative number is passed on as given.
        map.put("num", "" + count);
        // The map is sent as the request body. getShoppingList, by contrast, passes its map
        // straight to apiServer.
        addDisposable(apiServer.updateShoppingCarNum(CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> data) {
                //更新数据
                baseView.onUpdateShoppingCarNumber(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 删除购物车某一个
     */
    public void deleteItem(String shoppingCarId) {
        // The cart id is passed directly as an argument, not wrapped in a map or a body.
        addDisposable(apiServer.deleteShoppingCar(shoppingCarId), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String s, BaseModel<String> data) {
                baseView.onDeleteSuccess(s);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingList(int customType) {
        Map params = new HashMap();
        params.put("companyId", "139");
        params.put("projectId", "202");
        // The user id is read from SPUtils when the call is made, so it reflects whoever is stored
        // at that moment.
        params.put("userId", SPUtils.getUserId());
        // customType is converted to text for the productType key. For example, 1 becomes "1".
        params.put("productType", "" + customType);
        addDisposable(apiServer.getShoppingCarData(params), new BaseObserver<List<ShoppingCarListBean>>(baseView) {
            @Override
            protected void onSuccess(List<ShoppingCarListBean> shoppingCarListBeans, BaseModel<List<ShoppingCarListBean>> data) {
                baseView.onShoppingCarListSuccess(shoppingCarListBeans);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
