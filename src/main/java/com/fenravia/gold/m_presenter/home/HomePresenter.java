/*
 * Loads the data shown on the home screen: whether a safety password is set, banners, page
 * configuration, recommendations, gold gains and news. Each method is a separate request, and none
 * depends on the result of another. Where needed, a method builds a parameter map, then submits
 * the apiServer call with a BaseObserver through addDisposable and forwards the payload to a
 * HomeView callback on success. Failures mostly reach HomeView.onFailure.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.HomeConfigBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.HomeNewsBean;
import com.fenravia.gold.m_model.HomePageRecommendListBean;
import com.fenravia.gold.m_view.home.HomeView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView baseView) {
        super(baseView);
    }

    /**
     * 是否设置过安全密码
     */
    public void isSetPwd() {
        // The request takes no parameters, and the Boolean result is handed straight to
        // onIsSetSafePwd.
        addDisposable(apiServer.getIsSetSafePassword(),
                new BaseObserver<Boolean>(baseView) {
                    @Override
                    protected void onSuccess(Boolean bean, BaseModel<Boolean> baseModel) {
                        baseView.onIsSetSafePwd(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 首页banner图
     */
    public void getHomeBanner() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        // classify is fixed at "2" for the home banner, alongside the fixed company and project
        // ids used throughout.
        hashMap.put("classify", "2");
        addDisposable(apiServer.getHomeBanner(hashMap),
                new BaseObserver<HomeBannerBean>(baseView) {
                    @Override
                    protected void onSuccess(HomeBannerBean bean, BaseModel<HomeBannerBean> baseModel) {
                        baseView.onHomeBannerSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 获取首页配置数据
     */
    public void getHomeConfigData() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        addDisposable(apiServer.getHomePageConfig(hashMap),
                new BaseObserver<HomeConfigBean>(baseView) {
                    @Override
                    protected void onSuccess(HomeConfigBean bean, BaseModel<HomeConfigBean> baseModel) {
                        // A null configuration is dropped instead of forwarded, so
                        // onHomePageConfigSuccess never receives null. In that case this method
                        // calls neither the success nor the failure callback.
                        if (bean != null) {
                            baseView.onHomePageConfigSuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 首页推荐
     */
    public void getHomeRecommend() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        // Recommendations are requested with only the company and project ids; no user id is sent.
        addDisposable(apiServer.getHomeRecommend(hashMap),
                new BaseObserver<List<HomePageRecommendListBean>>(baseView) {
                    @Override
                    protected void onSuccess(List<HomePageRecommendListBean> bean, BaseModel<List<HomePageRecommendListBean>> baseModel) {
                        baseView.onHomePageRecommend(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 获取首页收益
     */
    public void getHomeGain() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        // This is the only home request that sends a user id, read from SPUtils when the call is
        // built.
        hashMap.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getHomeGoldGain(hashMap),
                new BaseObserver<HomeGoldGainBean>(baseView) {
                    @Override
                    protected void onSuccess(HomeGoldGainBean bean, BaseModel<HomeGoldGainBean> baseModel) {
                        baseView.onHomeGainSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 首页资讯
     */
    public void getHomeNews() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyId", "139");
        hashMap.put("projectId", "202");
        // The news list comes from the getInfoThree endpoint and is forwarded whole to onHomeNews.
        addDisposable(apiServer.getInfoThree(hashMap),
                new BaseObserver<List<HomeNewsBean>>(baseView) {
                    @Override
                    protected void onSuccess(List<HomeNewsBean> bean, BaseModel<List<HomeNewsBean>> baseModel) {
                        baseView.onHomeNews(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
