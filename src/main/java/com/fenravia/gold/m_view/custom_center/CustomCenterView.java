/*
 * Callbacks for a custom center screen that receive second-level categories, the left list, banner
 * data, a product list, or a failure message.
 */
package com.fenravia.gold.m_view.custom_center;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CustomLeftListBean;
import com.fenravia.gold.m_model.CustomSecondCategoryBean;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;

import java.util.List;

public interface CustomCenterView extends BaseView {
    void onGetCustomDataSuccess(List<CustomSecondCategoryBean> classBeanList);

    void onFailure(String msg);

    void onHomeBannerSuccess(HomeBannerBean bannerBean);

    /**
     * Despite the get prefix, this is a void callback that receives the list; it is not a getter.
     */
    void getProductList(CustomProductListBean productListBean);

    void onGetLeftListBean(List<CustomLeftListBean> beanList);
}
