/*
 * Callbacks for the home screen: page config, recommended items, banner, gold gain, the news list,
 * safe-password status, and a failure message.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.HomeConfigBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.HomeNewsBean;
import com.fenravia.gold.m_model.HomePageRecommendListBean;

import java.util.List;

public interface HomeView extends BaseView {
    void onHomePageConfigSuccess(HomeConfigBean configBean);

    void onHomePageRecommend(List<HomePageRecommendListBean> listBeanList);

    void onHomeBannerSuccess(HomeBannerBean bannerBean);

    void onHomeGainSuccess(HomeGoldGainBean goldGainBean);

    void onHomeNews(List<HomeNewsBean> newsBean);

    void onFailure(String msg);

    /**
     * Takes a boxed Boolean, so check it for null before unboxing.
     */
    void onIsSetSafePwd(Boolean isHas);
}
