/*
 * Requests news, home gold gain, line chart, asset and gold bar price data through the inherited
 * apiServer and hands each result to the QuotesView given to the constructor. Each public method
 * builds its request and passes the observable, with a BaseObserver, to addDisposable. The
 * observer forwards onSuccess to one matching view callback. In four of the five methods it also
 * forwards onError to baseView.onFailure. The methods share no state beyond the inherited baseView
 * and apiServer, so they can be called in any order and independently of each other.
 */
package com.fenravia.gold.m_presenter.quotes;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.GoldMarketInfoBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.LineDiagramBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.NewsListBean;
import com.fenravia.gold.m_view.quotes.QuotesView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotesPresenter extends BasePresenter<QuotesView> {

    /**
     * Hands the view to BasePresenter; every callback below reaches it through the inherited
     * baseView.
     */
    public QuotesPresenter(QuotesView baseView) {
        super(baseView);
    }

    /**   获取新闻列表
     */
    public void getNewsList() {
        // The same companyId and projectId literals are repeated in four methods, so changing
        // either value means editing each of them.
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        params.put("categoryId", "");
        // BaseObserver is given the view as well as the callbacks. onSuccess receives the
        // unwrapped bean plus the BaseModel envelope, and only the bean is passed on to the view.
        addDisposable(apiServer.getNewsList(params), new BaseObserver<NewsListBean>(baseView) {
            @Override
            protected void onSuccess(NewsListBean newsListBean, BaseModel<NewsListBean> baseModel) {
                baseView.onGetNewsList(newsListBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**  获取首页黄金收益
     */
    public void getHomeGain() {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        // The user id is read from SPUtils on every call, so the request carries whatever user is
        // stored at that moment.
        params.put("userId", SPUtils.getUserId());
        addDisposable(apiServer.getHomeGoldGain(params), new BaseObserver<HomeGoldGainBean>(baseView) {
            @Override
            protected void onSuccess(HomeGoldGainBean homeGoldGainBean, BaseModel<HomeGoldGainBean> baseModel) {
                baseView.onHomeGainSuccess(homeGoldGainBean);
            }

            @Override
            protected void onError(String msg) {
            }
        });
    }

    /**   金价汇总折线图
     */
    public void getLineDiagram() {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        addDisposable(apiServer.getbrokenLineDiagram(params), new BaseObserver<LineDiagramBean>(baseView) {
            @Override
            protected void onSuccess(LineDiagramBean lineDiagramBean, BaseModel<LineDiagramBean> baseModel) {
                baseView.onLineDiagram(lineDiagramBean);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    /**   获取我的资产
     */
    public void getMyAssetInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "139");
        params.put("projectId", "202");
        // The token from SPUtils is read at call time and sent as its own argument next to the
        // fixed literal and the map, not as a map entry.
        addDisposable(apiServer.getMyAssetsInfo(SPUtils.getToken(), "minProgram", params),
                new BaseObserver<MyAssetsInfoBean>(baseView) {
                    @Override
                    protected void onSuccess(MyAssetsInfoBean assetsInfoBean, BaseModel<MyAssetsInfoBean> baseModel) {
                        baseView.onGetMyAssetInfo(assetsInfoBean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**    获取金条价格
     */
    public void getMarketGoldBarPrice() {
        // Takes a single string id instead of a params map; the resulting list goes to the view as
        // received.
        addDisposable(apiServer.getGoldMarketInfo("202"), new BaseObserver<List<GoldMarketInfoBean>>(baseView) {
            @Override
            protected void onSuccess(List<GoldMarketInfoBean> goldMarketInfoBeans, BaseModel<List<GoldMarketInfoBean>> baseModel) {
                baseView.onGoldBarPriceListSuccess(goldMarketInfoBeans);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

}
