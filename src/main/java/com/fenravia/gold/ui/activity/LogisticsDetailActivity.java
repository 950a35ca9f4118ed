/*
 * Shows the courier number and route history for an order in two side-by-side lists. initView
 * reads the order id and logistics number from the intent and asks LogisticsDetailPresenter for
 * details, by order id first and by logistics number only when no id was passed. If both are
 * empty, nothing is requested. The presenter answers through onGetLogisticsSuccess or onFailure,
 * which either fill the shared mData list behind both adapters or switch between the list, empty
 * and bad-network panels. The bad-network panel's retry button repeats the same request after a
 * delay.
 */
package com.fenravia.gold.ui.activity;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.RepurchaseLogisticsAdapter;
import com.fenravia.gold.adapter.citylist.RepurchaseLogisticsLeftAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.fenravia.gold.m_presenter.home.LogisticsDetailPresenter;
import com.fenravia.gold.m_view.home.LogisticsDetailView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailActivity extends BaseActivity<LogisticsDetailPresenter> implements LogisticsDetailView {
    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R.id.rvRight)
    RecyclerView rvRight;
    /**
     * A single list shared by both adapters, so each change to it is followed by notifying both.
     */
    private List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> mData;
    private RepurchaseLogisticsAdapter rightAdapter;
    private RepurchaseLogisticsLeftAdapter leftAdapter;
    private String orderLogisticsNo;
    private String orderNo;
    private String orderId;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.llLogistics)
    LinearLayout llLogistics;
    @BindView(R.id.tvLogisticsNo)
    TextView tvLogisticsNo;

    @Override
    protected LogisticsDetailPresenter createPresenter() {
        return new LogisticsDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @OnClick(R.id.btnAgain)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                clBadNet.setVisibility(View.GONE);
                showLoading();
                // After hiding the bad-network panel, the retry waits 1000 ms. It then uses
                // orderId if present, else the logistics number, as the first request did.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(orderId)) {
                            showLoading();
                            presenter.getLogisticsDetailByOrderId(orderId);
                        } else if (!TextUtils.isEmpty(orderLogisticsNo)) {
                            showLoading();
                            presenter.getLogisticsDetailByOrderNo(orderLogisticsNo);
                        }
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        setTitle("物流详情");
        // mData must exist before the adapters, because both are handed this same list instance.
        mData = new ArrayList<>();
        rightAdapter = new RepurchaseLogisticsAdapter(mData);
        leftAdapter = new RepurchaseLogisticsLeftAdapter(mData);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(leftAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setAdapter(rightAdapter);
        tvEmpty.setText("暂无物流信息");
        // INVISIBLE, not GONE, keeps the empty panel's space in the layout until a response
        // decides between the list and the empty state.
        emptyView.setVisibility(View.INVISIBLE);


        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        orderLogisticsNo = getIntent().getStringExtra(Contacts.ORDER_LOGISTICS_NO);
        // TextUtils.isEmpty treats a missing (null) extra like an empty string, so an intent
        // without orderId falls through to the logistics number.
        if (!TextUtils.isEmpty(orderId)){
            showLoading();
            presenter.getLogisticsDetailByOrderId(orderId);
        } else if (!TextUtils.isEmpty(orderLogisticsNo)){
            showLoading();
            presenter.getLogisticsDetailByOrderNo(orderLogisticsNo);
        }
    }

    @Override
    public void onGetLogisticsSuccess(RepurchaseLogisticsListBean logisticsBean) {
        hideLoading();
        System.out.println(logisticsBean);
        // Cleared first so that a retry replaces the earlier route instead of appending to it.
        mData.clear();
        // A blank courier number shows a single space: null gives "快递单号： ", while "12345" gives
        // "快递单号：12345".
        tvLogisticsNo.setText(String.format("快递单号：%s", !TextUtils.isEmpty(logisticsBean.getCourierNumber()) ? logisticsBean.getCourierNumber() : " "));
        if (logisticsBean.getRouteResponse()!=null){
            // newest route entries come last, so show them in reverse order
            for (int i = (logisticsBean.getRouteResponse().getList().size() - 1); i >= 0; i--) {
                mData.add(logisticsBean.getRouteResponse().getList().get(i));
            }
            // Both adapters get the entry count as well as the shared list; with three entries,
            // each is given 3.
            rightAdapter.setSize(mData.size());
            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();
            leftAdapter.setSize(mData.size());
            // An empty route list hides the list and shows the empty panel, and any entries do the
            // reverse. The bad-network panel is hidden in both cases.
            llLogistics.setVisibility(mData.isEmpty()?View.GONE:View.VISIBLE);
            emptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            clBadNet.setVisibility(View.GONE);
        }else {
            // A missing route object only shows a toast and leaves the panels as they were.
            showToast("暂无数据");
        }

    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        // Only errors equal to the timeout or network-problem strings switch to the bad-network
        // panel with its retry button. Any other text is only toasted, so the current screen
        // stays.
        if (error.equals(getString(R.string.Link_timed_out)) || error.equals(getString(R.string.Internet_problem))) {
            llLogistics.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            clBadNet.setVisibility(View.VISIBLE);
        } else {
            showToast(error);
        }
    }
}
