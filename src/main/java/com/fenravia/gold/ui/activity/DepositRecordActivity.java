/*
 * Shows a paged list of deposit records under a header holding two weight totals, loaded through
 * the presenter, which answers through onGetDataSuccess or onFailure. The fields page, totalPage
 * and isRefreshing are shared by the pull-to-refresh listener, the delayed load-more task and the
 * success callback. The listeners choose which page to ask for and whether old rows are dropped.
 * The callback fills the rows, then stores totalPage and moves page forward. A failure leaves page
 * unchanged, so the next load asks for the same page again.
 */
package com.fenravia.gold.ui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.DepositRecordAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.m_presenter.me.DepositRecordPresenter;
import com.fenravia.gold.m_view.me.DepositRecordView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 定存记录
 */

public class DepositRecordActivity extends BaseActivity<DepositRecordPresenter>
        implements DepositRecordView {

    @BindView(R.id.recyclerView)                RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)               SwipeRefreshLayout refreshLayout;
    private TextView                tvDepositGoldWeight;
    private TextView                tvDepositBarWeight;

    /**
     * Next page to request. It starts at 1, pull-to-refresh resets it to 1, and it moves forward
     * only after a successful response.
     */
    private int                     page      = 1;
    private int                     pageSize  = 10;
    /**
     * Page count from the last response. It stays 0 until the first response arrives, so a
     * load-more before then ends loading, because 1 <= 0 is false.
     */
    private int                     totalPage;
    private List<DepositRecordBean.ListBean> mData;
    private DepositRecordAdapter    adapter;
    /**
     * Read by onGetDataSuccess to decide whether existing rows are dropped before the new page is
     * added.
     */
    private boolean                 isRefreshing;

    @Override
    protected DepositRecordPresenter createPresenter() {
        return new DepositRecordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("定存记录");

        mData = new ArrayList<>();
        adapter = new DepositRecordAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The header is inflated with the RecyclerView as parent for its layout params, but it is
        // not attached (false); the adapter attaches it through addHeaderView.
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.layout_deposit_head, recyclerView, false);
        tvDepositGoldWeight = headView.findViewById(R.id.tvDepositGoldWeight);
        tvDepositBarWeight = headView.findViewById(R.id.tvDepositBarWeight);
        adapter.addHeaderView(headView);

        // 请求列表数据
        refreshLayout.setRefreshing(true);
        // The first load leaves isRefreshing false, so its rows are appended to the still-empty
        // list.
        presenter.getData(page, pageSize);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                pageSize = 10;
                isRefreshing = true;
                presenter.getData(page, pageSize);
            }
        });
        // 上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 500 ms on the main thread, then compares page with the totalPage stored
                // from the last response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a refresh succeeds, page is 2, so this clears the flag and later
                        // pages are appended. The flag stays true only while page is still 1, for
                        // example after a failed first load.
                        isRefreshing = page == 1;
                        // Example: with totalPage 3, page is 4 after three successful loads, so 4
                        // <= 3 fails and the adapter shows its end-of-list state.
                        if (page <= totalPage) {
                            presenter.getData(page, pageSize);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, recyclerView);
    }

    @Override
    public void onGetDataSuccess(DepositRecordBean bean) {
        // head
        tvDepositGoldWeight.setText(bean.getDepositSafekeepingWeight());
        // The header text is set before any row handling, so it updates on both a refresh and an
        // append.
        tvDepositBarWeight.setText(bean.getDepositGoldBullionWeight());
        // body
        if (isRefreshing) {
            // The old rows are cleared only when refreshing. In
            // every other case the response is appended.
            mData.clear();
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        mData.addAll(bean.getList());
        // The adapter gets the new row count before notifyDataSetChanged redraws every row.
        adapter.setSize(mData.size());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        totalPage = bean.getTotalPage();
        // Moves past the page just shown. For example, after page 1 arrives, the next request asks
        // for page 2.
        page++;
    }

    @Override
    public void onFailure(String error) {
        // Stops both the refresh and the load-more indicators, while page and totalPage keep their
        // values.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_record;
    }
}
