/*
 * Shows one paged list of transaction records in a pull-to-refresh RecyclerView, with requests
 * made through TransactionRecordPresenter and replies arriving through the TransactionRecordView
 * callbacks. initView reads the record type and the isGold flag from the arguments, requests page
 * 1 and wires the refresh, load-more and item-click listeners. Those listeners and
 * onGetDataSuccess share page, totalPage and isRefresh: each successful reply advances page,
 * stores the page count and either replaces or extends mData, which the adapter shows directly.
 * isGold picks both the presenter call and the detail screen opened on a tap.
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

public class TransactionDeductionFragment extends BaseFragment<TransactionRecordPresenter> implements TransactionRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Backing list given to the adapter; it is changed in place, so the adapter must be notified
     * after every change.
     */
    private List<TransactionRecordListBean.ListBean> mData;
    private TransactionRecordAdapter adapter;
    /**
     * Next page to request; starts at 1, is reset to 1 by pull-to-refresh and advances only on a
     * successful reply.
     */
    private int page = 1;
    private int type = 5;
    /**
     * Page count from the latest reply; it is 0 until the first reply, so a load-more before then
     * ends the list instead of requesting.
     */
    private int totalPage;
    private boolean isRefresh, isGold;

    @Override
    protected TransactionRecordPresenter createPresenter() {
        return new TransactionRecordPresenter(this);
    }

    /**
     * initView reads both values back from the arguments bundle, which only this factory fills in.
     */
    public static TransactionDeductionFragment newInstance(int type, boolean isGold) {
        TransactionDeductionFragment fragment = new TransactionDeductionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isGold", isGold);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The spinner is shown for the first load too; onGetDataSuccess and onFailure both stop
        // it.
        refreshLayout.setRefreshing(true);
        type = getArguments().getInt("type");
        isGold = getArguments().getBoolean("isGold");
        //刷新事件监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                if (isGold)
                    presenter.getData(type, page);
                else
                    presenter.getBarData(type, page);
            }
        });
        mData = new ArrayList<>();
        adapter = new TransactionRecordAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        // The first request goes out with page 1 and isRefresh false; nothing needs clearing
        // because mData is still empty.
        if (isGold)
            presenter.getData(type, page);
        else
            presenter.getBarData(type, page);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only page 1 counts as a refresh here, so once a refresh reply has advanced page,
                // later replies are appended.
                isRefresh = page == 1;
                // Example: after replies for pages 1 and 2 with totalPage 2, page is 3, so no
                // request is sent and loadMoreEnd marks the list finished.
                if (page <= totalPage) {
                    if (isGold)
                        presenter.getData(type, page);
                    else
                        presenter.getBarData(type, page);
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
                // TextUtils.isEmpty treats null and "" alike, so a record without an orderId sends
                // its goldBillsId under the same key.
                intent.putExtra("orderId", TextUtils.isEmpty(mData.get(position).getOrderId()) ? mData.get(position).getGoldBillsId() : mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetDataSuccess(TransactionRecordListBean bean) {
        refreshLayout.setRefreshing(false);
        // Old rows are dropped only on a refresh; otherwise the page is
        // appended.
        if (isRefresh)
            mData.clear();
        mData.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Advanced only here, so after a failure the next load-more asks for the same page again.
        page++;
        totalPage = bean.getTotalPage();
    }

    @Override
    public void onFailure(String message) {
        refreshLayout.setRefreshing(false);
        showToast(message);
        adapter.loadMoreFail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }
}
