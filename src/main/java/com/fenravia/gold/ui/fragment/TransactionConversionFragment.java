/*
 * Shows a paged, pull-to-refresh list of transaction records for the trading type given in the
 * arguments. The isGold argument chooses between the presenter's getData and getBarData, and both
 * receive the same int type. Load-more and refresh requests share page, isRefresh and totalPage
 * with the onGetDataSuccess and onFailure callbacks. Tapping a row opens TradeGoldDetailActivity
 * for gold lists and TradeDetailActivity otherwise, passing the record's type, order number and an
 * id.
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

public class TransactionConversionFragment extends BaseFragment<TransactionRecordPresenter> implements TransactionRecordView {
    /**
     * initView overwrites this with the "type" argument, which becomes 0 if the key is missing.
     */
    private int tradingType = 3;
    private int totalPage;
    /**
     * Next page to request. onGetDataSuccess resets it after a refresh and increments it after
     * every reply.
     */
    private int page = 1;
    private List<TransactionRecordListBean.ListBean> mData;
    /**
     * Set by refresh and cleared by load-more. It tells the success handler whether to replace or
     * append.
     */
    private boolean isRefresh;
    private TransactionRecordAdapter adapter;
    private boolean isGold;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected TransactionRecordPresenter createPresenter() {
        return new TransactionRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    public static TransactionConversionFragment newInstance(int type, boolean isGold) {
        TransactionConversionFragment transactionAllFragment = new TransactionConversionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isGold", isGold);
        transactionAllFragment.setArguments(bundle);
        return transactionAllFragment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The spinner shows before the first request and is hidden by either callback.
        refreshLayout.setRefreshing(true);
        tradingType = getArguments().getInt("type");
        isGold = getArguments().getBoolean("isGold");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the flag is set here. Page 1 is asked for explicitly, and page itself is
                // reset when the reply arrives.
                isRefresh = true;
                if (isGold)
                    presenter.getData(tradingType, 1);
                else
                    presenter.getBarData(tradingType, 1);
            }
        });
        mData = new ArrayList<>();
        adapter = new TransactionRecordAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        if (isGold)
            presenter.getData(tradingType, page);
        else
            presenter.getBarData(tradingType, page);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more reply is appended even if an earlier refresh left the flag set.
                isRefresh = false;
                // Worked example: after the first reply page is 2. With totalPage 1 the check 2 <=
                // 1 fails, so the adapter shows the end of the list.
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
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The same isGold flag picks the detail screen.
                Intent intent = new Intent(getActivity(), isGold ? TradeGoldDetailActivity.class : TradeDetailActivity.class);
                intent.putExtra("type", mData.get(position).getTradingType());
                intent.putExtra("orderNo", mData.get(position).getOrderNo());
                // Falls back to goldBillsId when the record has no orderId.
                intent.putExtra("orderId", TextUtils.isEmpty(mData.get(position).getOrderId()) ? mData.get(position).getGoldBillsId() : mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetDataSuccess(TransactionRecordListBean listBeans) {
        refreshLayout.setRefreshing(false);
        // Rows are replaced only after a refresh. Otherwise the
        // page is appended.
        if (isRefresh) {
            mData.clear();
            // Resetting before the increment below means a refresh reply always leaves page at 2.
            page = 1;
        }
        mData.addAll(listBeans.getList());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        //页码加一
        page++;
        // Taken from every reply, so a changed count on the server moves the load-more bound.
        totalPage = listBeans.getTotalPage();
    }

    @Override
    public void onFailure(String msg) {
        refreshLayout.setRefreshing(false);
        showToast(msg);
        // page stays where it was, so the failed page is requested again on the next load-more.
        adapter.loadMoreFail();
    }
}
