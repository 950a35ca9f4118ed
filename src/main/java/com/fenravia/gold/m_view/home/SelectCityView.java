/*
 * Callbacks for a city picker that deliver the hot city list, or a failure message.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.HotCityListBean;

import java.util.List;

public interface SelectCityView extends BaseView {
    void onHotCitySuccess(List<HotCityListBean> hotCitys);

    void onFailure(String msg);
}
