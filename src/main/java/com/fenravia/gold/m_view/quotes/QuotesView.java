package com.fenravia.gold.m_view.quotes;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.GoldMarketInfoBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.LineDiagramBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.NewsListBean;

import java.util.List;

/**
 * Callbacks of the quotes screen. Each request of QuotesPresenter answers through one of them;
 * every failure except the gold gain one arrives in onFailure.
 */
public interface QuotesView extends BaseView {
    void onFailure(String msg);

    void onHomeGainSuccess(HomeGoldGainBean data);

    void onLineDiagram(LineDiagramBean data);

    void onGetNewsList(NewsListBean data);

    void onGetMyAssetInfo(MyAssetsInfoBean data);

    void onGoldBarPriceListSuccess(List<GoldMarketInfoBean> list);
}
