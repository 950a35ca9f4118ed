/*
 * Shows one paged list of orders, filtered by an order type, and runs per-order actions through an
 * OrderPresenter that reports back to this fragment as its OrderView. initView reads the "type"
 * argument and asks for page 1. Pull-to-refresh and load-more set page and isRefresh before asking
 * again, and getOrderListSuccess then either replaces or appends rows and advances page. Cancel,
 * delete, refund and confirm-receipt each ask for confirmation in a dialog before calling the
 * presenter; cancel and delete also store the tapped row in mClickPos so onSuccess can patch that
 * row. Results from the order detail screen come back through onActivityResult, which either
 * patches the list or reloads it from page 1.
 */
package com.fenravia.gold.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.OrderListAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_presenter.me.OrderPresenter;
import com.fenravia.gold.m_view.me.OrderView;
import com.fenravia.gold.ui.activity.CustomOrderDetailActivity;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;
import com.fenravia.gold.view.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderReceiptFragment extends BaseFragment<OrderPresenter>
        implements OrderView,
        OrderListAdapter.OnOrderItemClickListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Chooses what the next list result does: true replaces the shown rows, false appends to them.
     * Refresh paths set it, and load-more recomputes it from page.
     */
    private boolean isRefresh;
    /**
     * Next page to request, counted from 1. It goes up after every successful list load, so once
     * page 1 has arrived it holds 2.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Page count from the last list response. For example, with totalPage 3, page becomes 4 once
     * the third page arrives, and the next load-more request ends the list instead of calling the
     * presenter.
     */
    private int totalPage;
    /**
     * Row index saved by onCancelOrder and onDeleteOrder and read in onSuccess. Refund and
     * confirm-receipt do not update it.
     */
    private int mClickPos;
    private List<OrderListBean.ListBean> mData;
    private OrderListAdapter adapter;
    /**
     * Order-type filter taken from the "type" argument and passed unchanged with every list
     * request.
     */
    private String TYPE;
    /**
     * Result codes matched against resultCode in onActivityResult: delete removes the row and
     * reloads, cancel marks the row as canceled, and confirm reloads.
     */
    public static int ORDER_DELETE        = 100001;
    public static int ORDER_CANCEL        = 100002;
    public static int ORDER_CONFIRM       = 100003;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * initView reads "type" back through getArguments(), so the fragment has to be built here for
     * that argument to exist.
     */
    public static OrderReceiptFragment newInstance(String type) {
        OrderReceiptFragment fragment = new OrderReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mData = new ArrayList<>();
        adapter = new OrderListAdapter(mContext, mData);
        adapter.setOnOrderItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(this);
        TYPE = getArguments().getString("type");
        // The first load shows both the loading indicator and the swipe spinner;
        // getOrderListSuccess and onFailure each clear both.
        showLoading();
        presenter.getOrderListData(TYPE, page, pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1 and flags the result to replace the rows that are
                // already shown.
                page = 1;
                isRefresh = true;
                presenter.getOrderListData(TYPE, page, pageSize);
            }
        });

        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Clearing isRefresh makes the result append to the current rows; page 1 replaces them.
                isRefresh = page == 1;
                if (page > totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    presenter.getOrderListData(TYPE, page, pageSize);
                }
            }
        }, recyclerView);
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> querySigningBeans) {

    }

    @Override
    public void getOrderListSuccess(OrderListBean data) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // Old rows are dropped only on a refresh. Load-more results are appended to what is
        // already shown.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(data.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        totalPage = data.getTotalPage();
        // Goes up after both refresh and append results, so the next load-more request asks for
        // the page that follows.
        page++;
    }

    @Override
    public void onCancelOrder(int position, OrderListBean.ListBean item) {
        this.mClickPos = position;
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(R.string.Whether_to_cancel_the_order);

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        // showLoading stays on until onSuccess or onFailure calls hideLoading.
                        presenter.cancelCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onDeleteOrder(int position, OrderListBean.ListBean item) {
        this.mClickPos = position;
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(getString(R.string.Whether_to_delete_the_order));

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onApplyRefund(int position, OrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("是否申请退款？");

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.applyRefund(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onPaymentImmediate(int position, OrderListBean.ListBean item) {

    }

    @Override
    public void onViewLogistics(int position, OrderListBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
        // Passes the order's logistics number to the logistics screen under the shared Contacts
        // key.
        intent.putExtra(Contacts.ORDER_LOGISTICS_NO, listBean.getOrderLogisticsNo());
        startActivity(intent);
    }

    @Override
    public void onConfirmReceipt(int position, OrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("是否确认收货？");

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.ConfirmCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onCancelRefund(int position, OrderListBean.ListBean item) {

    }

    @Override
    public void onItemView(int position, OrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId", item.getProductOrderId());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        // The adapter passes only the position, so the order id is read from mData at that index.
        intent.putExtra("orderId", mData.get(position).getProductOrderId());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int position = data.getIntExtra("position", 0);
            if (resultCode == ORDER_DELETE) {
                if (mData.size() > 0) {
                    mData.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the rows that remain after the removal notice.
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            if (resultCode == ORDER_CANCEL) {
                mData.get(position).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(position);
            }
            // A delete both removes the row locally and reloads from page 1, so the page numbering
            // follows the server again.
            if (resultCode == ORDER_CONFIRM || resultCode == ORDER_DELETE) {
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
            }
        } else {
            page = 1;
            isRefresh = true;
            refreshLayout.setRefreshing(true);
            presenter.getOrderListData(TYPE, page, pageSize);
        }
    }

    @Override
    public void onGetOrderDetailSuccess(CustomOrderDetailBean bean) {

    }

    @Override
    public void onSuccess(int type, String bean) {
        hideLoading();
        switch (type) {
            case 0:
                mData.get(mClickPos).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(mClickPos);
                break;
            case 1:
                if (mData.size() > 0) {
                    mData.remove(mClickPos);
                    adapter.notifyItemRemoved(mClickPos);
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
                // The server's pages have shifted by one, so this goes on to reload from page 1.
            case 2:
            case 3:
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
        }
    }

    @Override
    public void onNetFailure(String data) {
        // A list load that fails ends the refresh like any other failure.
        onFailure(data);
    }

    @Override
    public void onFailure(String msg) {
        refreshLayout.setRefreshing(false);
        hideLoading();
        showToast(msg);
        adapter.loadMoreFail();
    }
}
