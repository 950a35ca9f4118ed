/*
 * Lists the user's sell records as a paged, pull-to-refresh RecyclerView fed by
 * TransactionRecordPresenter through the TransactionRecordView callbacks. initView takes the
 * trading type and isGold from the arguments, fires the first request and installs the refresh,
 * load-more and item-click listeners. The counters page and totalPage plus the isRefresh flag tie
 * those listeners to onGetDataSuccess, which decides whether a reply replaces or extends mData.
 * isGold chooses between getData and getBarData and between the two detail activities.
 */
package com.fenravia.gold.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.TransactionRecordAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.fenravia.gold.m_presenter.me.TransactionRecordPresenter;
import com.fenravia.gold.m_view.me.TransactionRecordView;
import com.fenravia.gold.ui.activity.TradeDetailActivity;
import com.fenravia.gold.ui.activity.TradeGoldDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的卖单
 */

public class TransactionSellingFragment extends BaseFragment<TransactionRecordPresenter> implements TransactionRecordView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private List<TransactionRecordListBean.ListBean> mData;
    private TransactionRecordAdapter adapter;
    /**
     * Page to ask for next; pull-to-refresh puts it back to 1 and only a successful reply moves it
     * forward.
     */
    private int page = 1;
    /**
     * The initializer is overwritten in initView by the "type" argument before any request is
     * made.
     */
    private int tradingType = 1;
    /**
     * Stays 0 until a reply arrives, so a load-more triggered earlier calls loadMoreEnd rather
     * than fetching.
     */
    private int totalPage;
    private boolean isRefresh, isGold;

    @Override
    protected TransactionRecordPresenter createPresenter() {
        return new TransactionRecordPresenter(this);
    }

    /**
     * The fragment relies on this factory: initView reads "type" and "isGold" from the bundle set
     * here.
     */
    public static TransactionSellingFragment newInstance(int type, boolean isGold) {
        TransactionSellingFragment fragment = new TransactionSellingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isGold", isGold);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Starts the spinner for the initial load; either reply callback turns it off.
        refreshLayout.setRefreshing(true);
        tradingType = getArguments().getInt("type");
        isGold = getArguments().getBoolean("isGold");
        //刷新事件监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                if (isGold)
                    presenter.getData(tradingType, page);
                else
                    presenter.getBarData(tradingType, page);
            }
        });
        mData = new ArrayList<>();
        adapter = new TransactionRecordAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        // Initial request for page 1; isRefresh is still false, which is harmless because mData is
        // empty.
        if (isGold)
            presenter.getData(tradingType, page);
        else
            presenter.getBarData(tradingType, page);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set from page, so a load-more fired after a refresh reply has arrived no longer
                // clears the list.
                isRefresh = page == 1;
                // Example: totalPage 3 and page 4 after three replies means the request is skipped
                // and loadMoreEnd is shown.
                if (page <= totalPage) {
                    if (isGold)
                        presenter.getData(tradingType, page);
                    else
                        presenter.getBarData(tradingType, page);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), isGold ? TradeGoldDetailActivity.class : TradeDetailActivity.class);
                intent.putExtra("type", mData.get(position).getTradingType());
                intent.putExtra("orderNo", mData.get(position).getOrderNo());
                // An empty or null orderId falls back to the record's goldBillsId, still sent as
                // "orderId".
                intent.putExtra("orderId", TextUtils.isEmpty(mData.get(position).getOrderId()) ? mData.get(position).getGoldBillsId() : mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetDataSuccess(TransactionRecordListBean bean) {
        refreshLayout.setRefreshing(false);
        // A refresh replaces the current rows; any other reply is appended.
        if (isRefresh)
            mData.clear();
        mData.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // The only place page advances, so a failed call is retried with the same page number.
        page++;
        totalPage = bean.getTotalPage();
    }

    @Override
    public void onFailure(String message) {
        refreshLayout.setRefreshing(false);
        showToast(message);
        // Puts the adapter's load-more footer into its failed state; page is left as it was.
        adapter.loadMoreFail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }
}
