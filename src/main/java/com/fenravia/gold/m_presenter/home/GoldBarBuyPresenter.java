/*
 * Sends the gold-bar purchase screen's network requests and passes each outcome to GoldBarBuyView.
 * Every method builds a map of string parameters and hands the matching apiServer call, with a
 * BaseObserver, to addDisposable. The observer's onSuccess forwards the parsed payload to a view
 * callback, and its onError passes the message to onFailure. The list query sends its map
 * directly, while the two cart calls first wrap the map with CommUtils.getRequestBody. The methods
 * keep no fields of their own beyond the view and apiServer taken from BasePresenter.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.BuyingGoldBarListBean;
import com.fenravia.gold.m_view.home.GoldBarBuyView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class GoldBarBuyPresenter extends BasePresenter<GoldBarBuyView> {
    public GoldBarBuyPresenter(GoldBarBuyView baseView) {
        super(baseView);
    }

    /**
     * 获取购金条列表
     */
    public void getGoldBarList() {
        // companyId and projectId are fixed literals repeated across these presenters. userId is
        // read from SPUtils when the request is built, so it is whatever user is stored at that
        // moment.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getBarSettingList(hashMap),
                new BaseObserver<BuyingGoldBarListBean>(baseView) {
                    @Override
                    protected void onSuccess(BuyingGoldBarListBean bean, BaseModel<BuyingGoldBarListBean> baseModel) {
                        baseView.onBuyingGoldBarListSuccess(bean);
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
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        hashMap.put("userId", SPUtils.getUserId());
        // The count is joined to an empty string because the map holds only strings; for example,
        // 3 becomes "3".
        hashMap.put("buyingNum", "" + buyingNum);
        hashMap.put("productId", productId);
        // productType is always sent as "1", whatever productId the caller passes.
        hashMap.put("productType", "1");
        // Unlike the list query, these parameters travel as a request body built by
        // CommUtils.getRequestBody rather than as a plain map.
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
     * 更新购物车数量
     */
    public void updateShoppingCar(String shoppingCarId, int num) {
        Map<String, String> hashMap = new HashMap<>();
        // Only the cart entry id and the new count are sent. No company, project or user id is
        // added here, unlike in addShoppingCar above.
        hashMap.put("shoppingCarId", shoppingCarId);
        hashMap.put("num", num + "");
        addDisposable(apiServer.updateShoppingCarNum(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onUpdateShoppingCarNumber(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
