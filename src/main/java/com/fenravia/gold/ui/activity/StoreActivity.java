/*
 * Lists stores in a vertical RecyclerView, filled in initData from a local list that holds one
 * blank StoreBean. Tapping an item opens the store detail screen, and tapping its reserve action
 * opens the reservation screen. Neither tap passes the position or the bean to the screen it
 * opens.
 */
package com.fenravia.gold.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.StoreAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.m_model.StoreBean;
import com.fenravia.gold.m_presenter.home.StorePresenter;
import com.fenravia.gold.m_view.home.StoreView;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity<StorePresenter> implements StoreView, StoreAdapter.OnStoreItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private StoreAdapter storeAdapter;
    private List<StoreBean> mData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("门店");
    }

    @Override
    protected void initData() {
        super.initData();
        mData = new ArrayList<>();
        //模拟数据
        StoreBean storeBean = new StoreBean();
        mData.add(storeBean);


        // The activity registers itself as the click listener before the adapter is attached, so
        // the first rows shown can already dispatch taps.
        storeAdapter = new StoreAdapter(this, mData);
        storeAdapter.setOnStoreItemClickListener(this);
        // A RecyclerView shows nothing without a layout manager, and the linear one stacks rows
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(storeAdapter);
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
    }

    @Override
    public void onListDataSuccess(StoreBean storeBean) {

    }

    /**
     * Position and bean are ignored, so every store opens the same detail screen.
     */
    @Override
    public void onStoreItemClick(int position, StoreBean storeBean) {
        startActivity(StoreDetailActivity.class);
    }

    /**
     * Likewise, every row's reserve action opens the same reservation screen.
     */
    @Override
    public void onStoreAdvanceClick(int position, StoreBean storeBean) {
        startActivity(StoreAdvanceActivity.class);
    }
}
