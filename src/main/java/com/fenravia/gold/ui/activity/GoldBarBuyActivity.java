/*
 * Lists gold bars for sale, each row with a cart count. A header shows the current buy price and
 * its change, and a footer shows the cart's total count, price and weight. The list loads through
 * the presenter's getGoldBarList at start, on pull-to-refresh, and when the cart, detail or order
 * screens return. onBuyingGoldBarListSuccess replaces every row and recomputes the footer. Plus
 * and minus taps queue addShoppingCar calls on a background thread, and onAddShoppingCarSuccess
 * recomputes the footer from the rows. The buy button gathers the rows that have a positive count
 * and passes them to the order screen.
 */
package com.fenravia.gold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.GoldBuyListAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.BuyingGoldBarListBean;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.m_presenter.home.GoldBarBuyPresenter;
import com.fenravia.gold.m_view.home.GoldBarBuyView;
import com.fenravia.gold.utils.AddCartAnimation;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 金条买入
 */

public class GoldBarBuyActivity extends BaseActivity<GoldBarBuyPresenter> implements
        GoldBarBuyView, GoldBuyListAdapter.OnGoldBarItemCLickListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ivCart) ImageView ivCart;
    @BindView(R.id.tvGoldNum) TextView tvGoldNum;
    @BindView(R.id.tvTotalPrice) TextView tvTotalPrice;
    @BindView(R.id.tvTotalWeight) TextView tvTotalWeight;
    @BindView(R.id.tvBuy) TextView tvBuy;
    @BindView(R.id.rootView) RelativeLayout rootView;


    private GoldBuyListAdapter                        adapter;
    private List<BuyingGoldBarListBean.BarInfoBean.ListBean> mData;
    private TextView                                  tvBuyPrice, tvBuyIncrease;
    private ExecutorService                           cacheThreadPool;
    private View                                      emptyView;

    /**
     * Request codes that onActivityResult uses to tell which screen returned.
     */
    private final int SHOPPING_CAR = 1001;
    private final int SUBMIT_ORDER = 1002;
    private final int ADD_CAR      = 1003;

    /**
     * Sum of the cart counts of all rows. It is rebuilt from zero on each recompute.
     */
    private int    totalBuyNum;
    /**
     * The header's price and change text. They come first from the intent extras, and each list
     * response replaces them.
     */
    private String price;
    private String increase;

    @Override
    protected GoldBarBuyPresenter createPresenter() {
        return new GoldBarBuyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goldbar_buy;
    }

    @Override
    protected void initView() {
        setTitle("金条买入");

        // Inflated with no parent, since the adapter attaches it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_gold_bar_buy, null);
        tvBuyPrice = headView.findViewById(R.id.tvBuyPrice);
        tvBuyIncrease = headView.findViewById(R.id.tvBuyIncrease);
        if (getIntent() != null) {
            price = getIntent().getStringExtra("data");
            increase = getIntent().getStringExtra("increase");
            // Missing extras show "0.0" and "0.0%".
            tvBuyPrice.setText(!TextUtils.isEmpty(price) ? price : "0.0");
            tvBuyIncrease.setText(!TextUtils.isEmpty(increase) ? increase : "0.0%");
            // The view is disabled for an empty value or for any text with "-", such as "-1.20%".
            // A value such as "0.50%" enables it.
            if (TextUtils.isEmpty(increase) || increase.contains("-")) {
                tvBuyIncrease.setEnabled(false);
            } else {
                tvBuyIncrease.setEnabled(true);
            }
        }

        // onPlusClick and onSubClick use this single-thread pool, so cart updates are sent in tap order.
        cacheThreadPool = Executors.newSingleThreadExecutor();
        mData = new ArrayList<>();
        adapter = new GoldBuyListAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnGoldBarItemCLickListener(this);
        // Inflated once and reused. It is set only when a response has no rows.
        emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_view_gold_bar, recyclerView, false);

        adapter.addHeaderView(headView);

        // 请求列表数据
        showLoading();
        presenter.getGoldBarList();

        // 下拉
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getGoldBarList();
            }
        });
        // 上拉(只有一页数据,不要上拉)
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Every load-more request ends at once, because all bars arrive in one response.
                adapter.loadMoreEnd();
            }
        }, recyclerView);
        // 跳转详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", mData.get(position).getGoldBarSettingId());
                intent.putExtra("isGold", true);
                intent.putExtra("goldBarNo", mData.get(position).getGoldBarNo());
                // Under ADD_CAR, a RESULT_OK return from the detail screen reloads the list.
                startActivityForResult(intent, ADD_CAR);
            }
        });
    }

    @OnClick({R.id.ivCart, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCart:// 购物车
                // Opening the cart needs a saved token; without one, the login screen opens
                // instead.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivityForResult(new Intent(this, GoldBarShoppingCarActivity.class),
                            SHOPPING_CAR);
                }
                break;
            case R.id.tvBuy:// 提交订单
                ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> selectList = new ArrayList<>();
                // Example: rows with counts 0, 2 and 1 give two entries, carrying 2 and 1. The
                // last constructor argument is always "".
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getShopCarNum() > 0) {
                        ConfirmGoldBarOrderInfoBean.barOrderInfo info = new ConfirmGoldBarOrderInfoBean
                                .barOrderInfo(mData.get(i).getGoldBarSettingId(),
                                mData.get(i).getGoldBarNo(), mData.get(i).getShopCarNum(), "");
                        selectList.add(info);
                    }
                }
                // The selection is checked before the token, so an empty selection shows the toast
                // even when the user is logged out.
                if (selectList.isEmpty()) {
                    showToast("请选择要买入的金条");
                } else {
                    if (TextUtils.isEmpty(SPUtils.getToken())) {
                        startActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(this, SubmitGoldBarActivity.class);
                        intent.putParcelableArrayListExtra("data", selectList);
                        startActivityForResult(intent, SUBMIT_ORDER);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the cart reloads whatever the result code is. The order and detail returns
        // reload only on RESULT_OK.
        if (requestCode == SHOPPING_CAR) {
            showLoading();
            presenter.getGoldBarList();
        }
        if (requestCode == SUBMIT_ORDER && resultCode == Activity.RESULT_OK) {
            showLoading();
            presenter.getGoldBarList();
        }
        if (requestCode == ADD_CAR && resultCode == Activity.RESULT_OK) {
            showLoading();
            presenter.getGoldBarList();
        }
    }

    @Override
    public void onBuyingGoldBarListSuccess(BuyingGoldBarListBean bean) {
        hideLoading();

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // The counter is reset before the loop, so repeated responses do not add up.
        totalBuyNum = 0;
        mData.clear();
        mData.addAll(bean.getBarInfo().getList());
        adapter.setDataSize(mData.size());
        adapter.notifyDataSetChanged();

        double total_money = 0;
        double total_weight = 0;
        // Example: a bar priced 300 with count 2 and one priced 500 with count 1 give count 3 and
        // money 1100. Weights of 10 and 20 give 40. Both sums are formatted by limitDouble2 with
        // 2.
        for (int i = 0; i < mData.size(); i++) {
            totalBuyNum += mData.get(i).getShopCarNum();
            total_money += mData.get(i).getBarPrice() * mData.get(i).getShopCarNum();
            total_weight += mData.get(i).getWeight() * mData.get(i).getShopCarNum();
        }
        tvGoldNum.setText(totalBuyNum + "");
        tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(total_money, 2));
        tvTotalWeight.setText(CommUtils.limitDouble2(total_weight, 2) + "克");

        // 刷新头部数据
        price = bean.getShowPrice();
        increase = bean.getFloatX();
        tvBuyPrice.setText(!TextUtils.isEmpty(price) ? price : "0.0");
        tvBuyIncrease.setText(!TextUtils.isEmpty(increase) ? increase : "0.0%");
        if(TextUtils.isEmpty(increase) || increase.contains("-")) {
            tvBuyIncrease.setEnabled(false);
        } else {
            tvBuyIncrease.setEnabled(true);
        }

        // 无数据时显示空布局
        if (mData.isEmpty()) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        showToast(error);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Count updates need no change on this screen.
     */
    @Override
    public void onUpdateShoppingCarNumber(String msg) {
        // do nothing
    }

    @Override
    public void onAddShoppingCarSuccess(String msg) {
        // Repeats the totals loop from the list response, using the counts already held in mData,
        // with no reload.
        totalBuyNum = 0;
        double total_money = 0;
        double total_weight = 0;
        for (int i = 0; i < mData.size(); i++) {
            totalBuyNum += mData.get(i).getShopCarNum();
            total_money += mData.get(i).getBarPrice() * mData.get(i).getShopCarNum();
            total_weight += mData.get(i).getWeight() * mData.get(i).getShopCarNum();
        }
        tvGoldNum.setText(totalBuyNum + "");
        tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(total_money, 2));
        tvTotalWeight.setText(CommUtils.limitDouble2(total_weight, 2) + "克");
    }

    @Override
    public void onPlusClick(ImageView start, int position, BuyingGoldBarListBean.BarInfoBean.ListBean item) {
        // 加
        if (cacheThreadPool != null) {
            // The row's count is read on the UI thread at tap time and captured, so a later tap
            // cannot change what this queued call sends.
            final int num = item.getShopCarNum();
            cacheThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // 更新购物车
                    presenter.addShoppingCar(num, item.getGoldBarSettingId());
                }
            });
        }
        // 飞入动画
        AddCartAnimation.AddToCart(start, tvGoldNum, this, rootView, 1);
    }

    @Override
    public void onSubClick(int position, BuyingGoldBarListBean.BarInfoBean.ListBean item) {
        // Unlike onPlusClick, this plays no animation.
        final int num = item.getShopCarNum();
        if (cacheThreadPool != null) {
            cacheThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    presenter.addShoppingCar(num, item.getGoldBarSettingId());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool's one thread does not time out, so it ends with the screen once queued updates are sent.
        cacheThreadPool.shutdown();
    }
}
