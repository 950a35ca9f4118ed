/*
 * Fills the gold quote screen: the current buy and sell price with its change, a sell-price line
 * chart, a table of gold bar prices that folds down to five rows, and an industry news list. Every
 * part is filled by a QuotesPresenter callback. Prices, the chart and bar prices are requested in
 * onResume and then every 30 seconds through a Handler message that re-posts itself and hands the
 * requests to a cached thread pool; onPause removes the pending message. initData creates that
 * pool and the chart manager, and it loads the news, which the poll never reloads. Asset info is
 * requested only while a token is stored, and the held weight it gives goes to the sell screen
 * together with the last sell price.
 */
package com.fenravia.gold.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.GoldPriceListAdapter;
import com.fenravia.gold.adapter.IndustryNewsAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.GoldMarketInfoBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.LineDiagramBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.NewsListBean;
import com.fenravia.gold.m_presenter.quotes.QuotesPresenter;
import com.fenravia.gold.m_view.quotes.QuotesView;
import com.fenravia.gold.ui.activity.GoldBarBuyActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.SellGoldAndGoldBarActivity;
import com.fenravia.gold.utils.LineChartManager;
import com.fenravia.gold.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuotesFragment extends BaseFragment<QuotesPresenter> implements QuotesView {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvSellPrice)
    TextView tvSellPrice;
    @BindView(R.id.tvFloat)
    TextView tvFloat;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.btnBuyGold)
    Button btnBuyGold;
    @BindView(R.id.btnSell)
    Button btnSell;

    private IndustryNewsAdapter newsAdapter;
    private List<NewsListBean.ListBean> newsListBeans;
    @BindView(R.id.tvExpand)
    TextView tvExpand;
    private GoldPriceListAdapter priceListAdapter;
    private List<GoldMarketInfoBean> priceList;
    /**
     * Full gold bar price list from the last response. priceList is what the adapter actually
     * shows: the first five rows, or every row when expanded.
     */
    private List<GoldMarketInfoBean> allPriceData;
    private boolean isExpand;
    @BindView(R.id.rvGoldPrice)
    RecyclerView rvGoldPrice;
    private ExecutorService cacheThreadPool;
    private LineChartManager lineChartManager;
    /**
     * Held weight parsed from asset info; it stays 0 until that callback runs and is passed to the
     * sell screen.
     */
    private double goldWeight;
    /**
     * Last sell price kept as text, set in onHomeGainSuccess and passed to the sell screen.
     */
    private String sellPrice;
    /**
     * GOLD_PRICE is the Handler message code, and GOLD_TIME is the poll delay in milliseconds
     * (30000, that is 30 seconds).
     */
    private final int GOLD_PRICE = 1;
    private final int GOLD_TIME  = 30000;

    public QuotesFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("aaa", "onResume");
        presenter.getHomeGain();
        presenter.getLineDiagram();
        presenter.getMarketGoldBarPrice();
        if (!TextUtils.isEmpty(SPUtils.getToken())) {
            presenter.getMyAssetInfo();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(GOLD_PRICE, GOLD_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeMessages(GOLD_PRICE);
        }
    }

    /**
     * The next message is posted before the requests run, so polls stay 30 seconds apart whatever
     * the requests take. The requests themselves go to the thread pool.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GOLD_PRICE) {
                handler.sendEmptyMessageDelayed(GOLD_PRICE, GOLD_TIME);
                cacheThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getHomeGain();
                        presenter.getLineDiagram();
                        presenter.getMarketGoldBarPrice();
                    }
                });
            }
        }
    };

    public static QuotesFragment newInstance() {
        return new QuotesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes;
    }

    @Override
    protected QuotesPresenter createPresenter() {
        return new QuotesPresenter(this);
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

        setTitle(getString(R.string.Quotes), false);
        // Adds underline and anti-aliasing flags to the expand link's paint.
        tvExpand.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        newsListBeans = new ArrayList<>();
        newsAdapter = new IndustryNewsAdapter(getActivity(), newsListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(newsAdapter);

        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);

        priceList = new ArrayList<>();
        allPriceData = new ArrayList<>();
        priceListAdapter = new GoldPriceListAdapter(priceList);
        rvGoldPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoldPrice.setAdapter(priceListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        presenter.getNewsList();
        cacheThreadPool = Executors.newCachedThreadPool();
        handler.sendEmptyMessageDelayed(GOLD_PRICE, GOLD_TIME);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getNewsList();
                if (!TextUtils.isEmpty(SPUtils.getToken())) {
                    presenter.getMyAssetInfo();
                }
                presenter.getMarketGoldBarPrice();
            }
        });
        lineChartManager = new LineChartManager(mLineChart);
    }

    @OnClick({R.id.btnBuyGold, R.id.btnSell, R.id.tvExpand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuyGold:
                startActivity(GoldBarBuyActivity.class);
                break;
            case R.id.btnSell:
                // Selling needs a stored token; without one the login screen opens instead.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), SellGoldAndGoldBarActivity.class)
                            .putExtra("weight", goldWeight)
                            .putExtra("price", sellPrice));
                }
                break;
            case R.id.tvExpand:
                // Rebuilds priceList from allPriceData. If expanded, it folds back to the first
                // five rows (fewer if the list is shorter); otherwise it shows every row. The
                // label and the flag are swapped afterwards.
                priceList.clear();
                if (isExpand) {
                    tvExpand.setText("展开全部");
                    for (int j = 0; j < allPriceData.size() && j < 5; j++) {
                        priceList.add(allPriceData.get(j));
                    }
                } else {
                    tvExpand.setText("收起");
                    priceList.addAll(allPriceData);
                }
                priceListAdapter.notifyDataSetChanged();
                isExpand = !isExpand;
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean data) {
        refreshLayout.setRefreshing(false);
        tvBuyPrice.setText(data.getBuyPrice() + "");
        tvSellPrice.setText(data.getSellPrice() + "");
        sellPrice = data.getSellPrice() + "";
        tvFloat.setText(data.getFloatPercentage());
        // The change view is disabled for any text that contains a minus sign, such as "-0.35%",
        // and enabled otherwise.
        if (data.getFloatPercentage().contains("-")) {
            tvFloat.setEnabled(false);
        } else {
            tvFloat.setEnabled(true);
        }
    }

    @Override
    public void onLineDiagram(LineDiagramBean data) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        List<LineDiagramBean.SellPriceBean> list = data.getSellPrice();
        if (null != list && !list.isEmpty()) {
            lineChartManager.showLineChart(mLineChart,
                    list,
                    "卖出价",
                    getResources().getColor(R.color.color_F5827E),
                    getMin(list), getMax(list));
            Drawable drawable = getResources().getDrawable(R.drawable.fade_blue);
            lineChartManager.setChartFillDrawable(drawable);
            lineChartManager.setMarkerView(getActivity());
            mLineChart.invalidate();
        }
    }

    private float getMin(List<LineDiagramBean.SellPriceBean> list) {
        // Starts from the first price and skips non-positive values. For example, [380.5, 0,
        // 379.2] gives 379.2, and [0, 380.5, 379.2] also gives 379.2.
        float minValue = Float.parseFloat((list.get(0).getSellPrice() + ""));
        for (int i = 0; i < list.size(); i++) {
            double sellPrice = list.get(i).getSellPrice();
            if (sellPrice > 0 && (minValue <= 0 || sellPrice < minValue)) {
                minValue = Float.parseFloat((sellPrice + ""));
            }
        }
        Log.e("czj", "minValue: "+minValue);
        return Float.parseFloat(minValue + "");
    }

    private float getMax(List<LineDiagramBean.SellPriceBean> list) {
        // Starting from 0, only positive prices can raise the maximum. For example, [379.2, 380.5]
        // gives 380.5, and a list of only non-positive values gives 0.
        float maxValue = 0;
        for (int i = 0; i < list.size(); i++) {
            double sellPrice = list.get(i).getSellPrice();
            if (sellPrice > maxValue) {
                maxValue = Float.parseFloat((sellPrice+""));
            }
        }
        Log.e("czj", "maxValue: "+maxValue);
        return Float.parseFloat(maxValue + "");
    }

    @Override
    public void onGetNewsList(NewsListBean data) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        newsListBeans.clear();
        newsListBeans.addAll(data.getList());
        newsAdapter.setSize(newsListBeans.size());
        newsAdapter.loadMoreComplete();
        newsAdapter.loadMoreEnd();
    }

    @Override
    public void onGetMyAssetInfo(MyAssetsInfoBean data) {
        refreshLayout.setRefreshing(false);
        hideLoading();
        // An empty weight is read as "0". Any other text is handed straight to Double.parseDouble,
        // which throws NumberFormatException on non-numeric text.
        goldWeight = Double.parseDouble(!TextUtils.isEmpty(data.getSafekeepingWeight()) ? data.getSafekeepingWeight() : "0");

    }

    @Override
    public void onGoldBarPriceListSuccess(List<GoldMarketInfoBean> list) {
        priceList.clear();
        allPriceData.clear();
        for (int index = 0; index < list.size(); index++) {
            if (isExpand || index < 5) {
                priceList.add(list.get(index));
            }
        }
        allPriceData.addAll(list);
        // The expand link is shown only when the shown list holds at least five rows, which means
        // the source had at least five.
        int visibility = priceList.size() < 5 ? View.GONE : View.VISIBLE;
        tvExpand.setVisibility(visibility);
        priceListAdapter.notifyDataSetChanged();
    }

}
