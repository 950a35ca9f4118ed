/*
 * Shows one type of order as a paged list, with pull-to-refresh, load-more and per-row actions.
 * The order type comes from the "type" argument, and every load goes through the presenter.
 * Results come back through getOrderListSuccess, onSuccess or onFailure. The fields page,
 * totalPage and isRefresh are shared by every load path, and isRefresh must be set before each
 * request to decide whether rows replace or extend mData. Row actions confirm in a dialog, send a
 * request, and edit the row or reload once the presenter answers.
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
import com.fenravia.gold.view.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderCompeletFragment extends BaseFragment<OrderPresenter> implements OrderView, OrderListAdapter.OnOrderItemClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Result codes compared in onActivityResult: delete and cancel edit the row at the returned
     * position, and confirm and delete both reload from page 1.
     */
    public static int ORDER_DELETE = 100001, ORDER_CANCEL = 100002,ORDER_CONFIRM=100003;
    /**
     * Page count from the last successful list load; load-more asks for another page only while
     * page has not passed it.
     */
    private int totalPage;
    /**
     * Tells getOrderListSuccess whether incoming rows replace the list or are appended; the first
     * load in initView relies on its default false.
     */
    private boolean isRefresh;
    private OrderListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so rows are edited in place
     * here and then announced with notify calls.
     */
    private List<OrderListBean.ListBean> mData;
    /**
     * Row position saved by onCancelOrder and onDeleteOrder and read in onSuccess when the server
     * answers, so it must still point at that row by then.
     */
    private int mClickPos;
    /**
     * Sent with every list request; initView overwrites it with the "type" argument before the
     * first load.
     */
    private String TYPE = "3";
    /**
     * page is the next page to request: it starts at 1 and advances after each successful load.
     */
    private int page = 1, pageSize = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * initView reads "type" back through getArguments(), so the fragment needs these arguments to
     * start.
     */
    public static OrderCompeletFragment newInstance(String type) {
        OrderCompeletFragment f = new OrderCompeletFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The list and adapter are built before any request goes out, because the presenter
        // callbacks write into both.
        mData = new ArrayList<>();
        adapter = new OrderListAdapter(mContext, mData);
        adapter.setOnOrderItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(this);
        TYPE = getArguments().getString("type");

        // The first load asks for page 1 with isRefresh still false, so rows are appended to the
        // empty list and page then becomes 2.
        showLoading();
        presenter.getOrderListData(TYPE, page, pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A pull asks for page 1 without resetting page; getOrderListSuccess sets page to
                // 1 on refresh before advancing it.
                presenter.getOrderListData(TYPE, 1, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                // Example: with totalPage 3, loads of pages 1 to 3 leave page at 4, so the next
                // request ends load-more without a call to the server.
                if (page <= totalPage) {
                    presenter.getOrderListData(TYPE, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {

    }

    @Override
    public void getOrderListSuccess(OrderListBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // The list is replaced only on a refresh. In every other
        // case the returned rows are appended to what is already shown.
        if (isRefresh) {
            mData.clear();
            page = 1;
        }
        mData.addAll(bean.getList());
        // setSize is given the new row count after every change to mData, here and in both delete
        // paths.
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        {
            // page advances after every successful load, refresh included. A successful refresh
            // sets page to 1 and then leaves it at 2, ready for load-more.
            totalPage = bean.getTotalPage();
            page++;
        }
    }

    @Override
    public void onNetFailure(String message) {
        // A list load that fails ends the refresh like any other failure.
        onFailure(message);
    }

    @Override
    public void onFailure(String message) {
        // Any failure, from a list load or from an order action, stops both progress indicators
        // and marks the load-more footer as failed.
        refreshLayout.setRefreshing(false);
        hideLoading();
        showToast(message);
        adapter.loadMoreFail();
    }

    @Override
    public void onSuccess(int code, String message) {
        hideLoading();
        // 0 and 1 update a single row in place, and 1 then reloads. 2 and 3 reload the list from page one, and any
        // other code only hides the loading view.
        switch (code) {
            case 0:  //取消订单
                // Relies on mClickPos saved by onCancelOrder; the row is marked cancelled without
                // a reload.
                mData.get(mClickPos).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(mClickPos);
                break;
            case 1:  //删除订单
                if (mData.size() > 0) {
                    mData.remove(mClickPos);
                    adapter.notifyItemRemoved(mClickPos);
                    // Rebinding every remaining row refreshes the positions the rows hold, which
                    // shift down by one after the removal.
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.setSize(mData.size());
                // The server's pages have shifted by one, so this goes on to reload from page 1.
            case 2:
            case 3:
                // Reached from 2 or 3, or from 1 by fall-through, this loads page 1 as a refresh,
                // so the reply replaces mData and leaves page at 2.
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetOrderDetailSuccess(CustomOrderDetailBean bean) {

    }

    @Override
    public void onPaymentImmediate(int position, OrderListBean.ListBean bean) {
    }

    @Override
    public void onCancelOrder(int position, OrderListBean.ListBean bean) {
        mClickPos = position;
        // The request is sent only when tvYes is tapped; tvNo, the back key or a touch outside
        // just close the dialog.
        CommonDialog cd = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.Whether_to_cancel_the_order);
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
                        // The reply arrives in onSuccess or onFailure; the row is changed there,
                        // not here.
                        presenter.cancelCustomOrder(bean.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        cd.setCancelable(true);
        cd.setCanceledOnTouchOutside(true);
        cd.show();
    }

    @Override
    public void onDeleteOrder(int position, OrderListBean.ListBean bean) {
        // Saved before the dialog opens so onSuccess can find the row once the delete is answered.
        mClickPos = position;
        CommonDialog cd = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText(getString(R.string.Whether_to_delete_the_order));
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
                        presenter.deleteCustomOrder(bean.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        cd.setCancelable(true);
        cd.setCanceledOnTouchOutside(true);
        cd.show();
    }

    @Override
    public void onApplyRefund(int position, OrderListBean.ListBean bean) {
        // Same confirm-then-request flow as cancel, but no row position is saved; the reply is
        // handled by onSuccess or onFailure.
        CommonDialog cd = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText("是否申请退款？");
                (view.findViewById(R.id.tvNo)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                (view.findViewById(R.id.tvYes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.applyRefund(bean.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        cd.setCancelable(true);
        cd.setCanceledOnTouchOutside(true);
        cd.show();
    }

    @Override
    public void onCancelRefund(int position, OrderListBean.ListBean bean) {

    }

    @Override
    public void onViewLogistics(int position, OrderListBean.ListBean bean) {

    }

    @Override
    public void onConfirmReceipt(int position, OrderListBean.ListBean bean) {
        // Confirm-then-request as in the other actions; no row position is saved, and the reply
        // goes through onSuccess or onFailure.
        CommonDialog cd = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText("是否确认收货？");
                (view.findViewById(R.id.tvNo)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                (view.findViewById(R.id.tvYes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.ConfirmCustomOrder(bean.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        cd.setCancelable(true);
        cd.setCanceledOnTouchOutside(true);
        cd.show();
    }

    @Override
    public void onItemView(int position, OrderListBean.ListBean bean) {
        // The order id and row position go to the detail screen; the position comes back in the
        // result so that row can be edited.
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId", bean.getProductOrderId());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the order from mData at the tapped position, so mData and the adapter must stay in
        // step.
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId", mData.get(position).getProductOrderId());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Without a "position" extra this falls back to row 0.
            int position = data.getIntExtra("position", 0);
            // A result with data acts only on the three ORDER_ codes; any other code does nothing.
            if (resultCode == ORDER_DELETE) {
                if (mData.size() > 0) {
                    mData.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.setSize(mData.size());
            }
            if (resultCode == ORDER_CANCEL) {
                mData.get(position).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(position);
            }
            // A delete removes the row locally above and then also reloads page 1, whose reply
            // replaces the list; a cancel only updates its row.
            if (resultCode == ORDER_CONFIRM || resultCode == ORDER_DELETE) {
                page = 1;
                isRefresh = true;
            showLoading();
            presenter.getOrderListData(TYPE, page, pageSize);
            }
        } else {
            // Returning without data reloads page 1 as a refresh, shown with the swipe spinner
            // instead of the loading view.
            page = 1;
            isRefresh = true;
            refreshLayout.setRefreshing(true);
            presenter.getOrderListData(TYPE, page, pageSize);
        }
    }
}
