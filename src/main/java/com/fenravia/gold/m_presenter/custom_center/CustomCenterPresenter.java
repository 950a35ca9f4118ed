/*
 * Presenter for the custom-product center screen. It loads the banner, the left category list, the
 * second-level categories and the product list. Each method puts the fixed company and project ids
 * into a map, adds its own parameter, sends the request through apiServer and registers it with
 * addDisposable. Success goes to one view callback, and every failure goes to onFailure. No state
 * is kept between calls, so for example getSecondData does not check that getLeftData ran first.
 */
package com.fenravia.gold.m_presenter.custom_center;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.CustomLeftListBean;
import com.fenravia.gold.m_model.CustomSecondCategoryBean;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.fenravia.gold.m_view.custom_center.CustomCenterView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomCenterPresenter extends BasePresenter<CustomCenterView> {
    public CustomCenterPresenter(CustomCenterView baseView) {
        super(baseView);
    }

    /**
     * 获取顶部轮播图
     */
    public void getHomeBanner() {
        Map<String, String> param = new HashMap<>();
        param.put("companyId", "139");
        param.put("projectId", "202");
        // The int 2 is concatenated into the String "2" because the map holds only Strings.
        param.put("classify", "" + 2);
        addDisposable(apiServer.getHomeBanner(param), new BaseObserver<HomeBannerBean>(baseView) {
            @Override
            protected void onSuccess(HomeBannerBean homeBannerBean, BaseModel<HomeBannerBean> data) {
                baseView.onHomeBannerSuccess(homeBannerBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 获取定制左侧列表
     */
    public void getLeftData() {
        Map<String, String> param = new HashMap<>();
        param.put("companyId", "139");
        param.put("projectId", "202");
        addDisposable(apiServer.getCustomLeftListData(param), new BaseObserver<List<CustomLeftListBean>>(baseView) {
            @Override
            protected void onSuccess(List<CustomLeftListBean> activityListBean, BaseModel<List<CustomLeftListBean>> data) {
                baseView.onGetLeftListBean(activityListBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**
     * 获取定制二级列表
     */
    public void getSecondData(String parentId) {
        Map<String, String> param = new HashMap<>();
        param.put("companyId", "139");
        param.put("projectId", "202");
        // Concatenating with "" turns a null parentId into the literal text "null" instead of
        // leaving the value out. For example, getSecondData(null) sends parentId=null as text.
        param.put("parentId", parentId + "");
        addDisposable(apiServer.getComtomSecondCategory(param), new BaseObserver<List<CustomSecondCategoryBean>>(baseView) {
            @Override
            protected void onSuccess(List<CustomSecondCategoryBean> activityListBean, BaseModel<List<CustomSecondCategoryBean>> data) {
                baseView.onGetCustomDataSuccess(activityListBean);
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
        // Behaves the same as parentId: a null categoryId is sent as the String "null".
        params.put("categoryId", categoryId + "");
        addDisposable(apiServer.getCustomProductList(params), new BaseObserver<CustomProductListBean>(baseView) {
            @Override
            protected void onSuccess(CustomProductListBean customProductListBean, BaseModel<CustomProductListBean> data) {
                // Despite its name, getProductList on the view is the success callback that
                // receives the loaded list.
                baseView.getProductList(customProductListBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }
}
