/*
 * Shows a paged billing-detail list in a RecyclerView, with pull-to-refresh and load-more. The
 * page field holds the next page to request. onGetSuccess appends each response, stores totalPage
 * and advances page. The isRefreshing flag, set by the swipe and cleared by load-more, decides
 * whether old rows are dropped first. A failure stops both the refresh spinner and load-more.
 */
package com.fenravia.gold.ui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.BillingDetailAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.BillingDetailsBean;
import com.fenravia.gold.m_presenter.me.BillingDetailPresenter;
import com.fenravia.gold.m_view.me.BillingDetailsView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
public class BillingDetailActivity extends BaseActivity<BillingDetailPresenter> implements BillingDetailsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<BillingDetailsBean.ListBean> mData;
    private BillingDetailAdapter adapter;
    /**
     * Next page number to request; it starts at 1 and goes up by one after each successful
     * response.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * True after a pull-to-refresh and false after a load-more; onGetSuccess reads it to pick
     * replace or append.
     */
    private boolean isRefreshing;
    /**
     * Stays 0 until the first response, so a load-more fired before that ends loading at once.
     */
    private int totalPage;

    @Override
    protected BillingDetailPresenter createPresenter() {
        return new BillingDetailPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("账单明细");
        mData = new ArrayList<>();
        adapter = new BillingDetailAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        // The first request shows the swipe spinner so onGetSuccess can hide it through the
        // isRefreshing check.
        presenter.getData(page, pageSize);
        View header= LayoutInflater.from(this).inflate(R.layout.layout_bill_head,recyclerView,false);
        adapter.addHeaderView(header);
        adapter.setEmptyView(getEmptyView());

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageSize = 10;
                isRefreshing = true;
                // A refresh always asks for page 1; onGetSuccess then resets page to 1 and
                // increments it to 2.
                presenter.getData(1, pageSize);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshing = false;
                        // With totalPage 3, pages 1 to 3 are fetched; after the third response
                        // page is 4, so the next request ends loading instead.
                        if (page<=totalPage) {
                            presenter.getData(page, pageSize);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500L);
            }
        }, recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_detail;
    }

    @Override
    public void onGetSuccess(BillingDetailsBean data) {
        // Old rows are dropped only for a refresh. Otherwise new
        // rows are appended.
        if (isRefreshing) {
            mData.clear();
            // Reset here and incremented below, so the next load-more asks for page 2.
            page = 1;
        }
        if (refreshLayout!=null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        mData.addAll(data.getList());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        totalPage=data.getTotalPage();
        // Advanced only on success, so after a failure the next load-more asks for the same page
        // again.
        page++;

    }

    @Override
    public void onFailure(String error) {
        refreshLayout.setRefreshing(false);
        // Marks load-more as failed so the adapter can offer a retry for the same page.
        adapter.loadMoreFail();
    }
}
