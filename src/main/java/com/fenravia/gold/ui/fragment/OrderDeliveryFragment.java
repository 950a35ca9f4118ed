/*
 * Shows one type of custom order as a paged list and runs order actions on it: cancel, delete,
 * refund, cancel refund and confirm receipt, each behind a confirmation dialog. Every list request
 * goes through presenter.getOrderListData(TYPE, page, pageSize), from the first load,
 * pull-to-refresh, load-more, action results and returns from the detail screen. Results come back
 * in getOrderListSuccess, which clears or appends rows based on isRefresh and then advances page.
 * The fields page, totalPage, isRefresh and mClickPos carry state between these callbacks. The
 * "type" argument from newInstance must be set before initView reads it.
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

/**
 * 定制订单列表Fragment
 */

public class OrderDeliveryFragment extends BaseFragment<OrderPresenter> implements OrderView, OrderListAdapter.OnOrderItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * page is the next page to request, starting at 1 and advanced only after a successful load;
     * pageSize is fixed at 10 rows per request.
     */
    private int page = 1,pageSize = 10;
    /**
     * Rows handed to the adapter when it is built; every load and every action edits this list and
     * then notifies the adapter.
     */
    private List<OrderListBean.ListBean> mData;
    private OrderListAdapter adapter;
    /**
     * Page count from the last successful response; it stays 0 until the first load succeeds.
     */
    private int totalPage;
    /**
     * Order type read from the arguments and sent with every list request.
     */
    private String TYPE;
    /**
     * When true, the next successful load replaces the rows instead of appending to them.
     */
    private boolean isRefresh;
    /**
     * Row position saved when the cancel or delete dialog opens; onSuccess actions 0 and 1 use it
     * to patch or remove that row.
     */
    private int mClickPos;
    /**
     * Result codes that onActivityResult compares against the resultCode returned from the detail
     * screen.
     */
    public static int ORDER_DELETE = 100001;
    public static int ORDER_CANCEL = 100002;
    public static int ORDER_CONFIRM = 100003;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * The type is stored under the key "type", and initView reads it back from getArguments(), so
     * the fragment should be created through this method.
     */
    public static OrderDeliveryFragment newInstance(String type){
        OrderDeliveryFragment fragment = new OrderDeliveryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mData = new ArrayList<>();
        adapter = new OrderListAdapter(mContext, mData);
        adapter.setOnOrderItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The empty view appears whenever mData holds no rows.
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(this);

        TYPE = getArguments().getString("type");
        // First load of page 1. isRefresh is still false here, but mData is empty, so appending
        // gives the same result as replacing.
        showLoading();
        presenter.getOrderListData(TYPE,page,pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 and sets isRefresh, so the success
                // callback drops the old rows.
                page = 1;
                isRefresh = true;
                presenter.getOrderListData(TYPE,page,pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Recomputed on each load-more so that a flag left true by an earlier refresh does
                // not clear the list. After a refresh, page is already 2, so this sets it to false
                // and page 2 is appended.
                isRefresh = page == 1;
                // With totalPage 3, pages 1 to 3 are fetched and page then becomes 4, so the next
                // request ends paging. A load-more before any success finds totalPage 0 and also
                // ends paging.
                if (page <= totalPage) {
                    presenter.getOrderListData(TYPE, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    @Override
    public void getOrderListSuccess(OrderListBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);//取消刷新
        // The list is replaced only when isRefresh is set. In every
        // other case the new page is appended to the rows already shown.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(bean.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        // totalPage is taken from every response, and page moves on only here, so a failed load
        // asks for the same page again.
        totalPage = bean.getTotalPage();
        page++;
    }

    /**
     * Required by OrderView; this list does nothing with the result.
     */
    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> querySigningBeans) {

    }

    /**
     * Required by OrderView; this list does nothing with the result.
     */
    @Override
    public void onGetOrderDetailSuccess(CustomOrderDetailBean bean) {

    }

    @Override
    public void onNetFailure(String s) {
        // A list load that fails ends the refresh like any other failure.
        onFailure(s);
    }

    @Override
    public void onFailure(String message) {
        // Clears both progress indicators, shows the message, and marks load-more as failed; page
        // is left as it was.
        refreshLayout.setRefreshing(false);//取消刷新
        hideLoading();
        showToast(message);
        adapter.loadMoreFail();
    }

    /**
     * Actions 0 and 1 patch a single row in place, and action 1 then reloads. Actions 2 to 4 reload
     * from page 1 instead, so they do not depend on mClickPos.
     */
    @Override
    public void onSuccess(int action, String message) {
        hideLoading();
        switch (action) {
            case 0://取消订单
                // Uses the position saved by onCancelOrder when its dialog was opened.
                mData.get(mClickPos).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(mClickPos);
                break;
            case 1://删除订单
                // notifyItemRangeChanged(0, size) rebinds the remaining rows so their positions
                // match the shorter list. For example, removing row 2 of 5 leaves 4 rows, and rows
                // 0 to 3 are rebound.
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
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE,page,pageSize);
                break;
            case 3:
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE,page,pageSize);
                break;
            case 4:
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE,page,pageSize);
                break;
        }
    }

    @Override
    public void onCancelOrder(int position, OrderListBean.ListBean item) {
        // Saved before the dialog opens so that onSuccess action 0 can mark this row cancelled.
        mClickPos = position;
        //取消订单
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showLoading();
                        presenter.cancelCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        // Back and a tap outside the dialog close it just as No does, and no request is sent.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDeleteOrder(int position, OrderListBean.ListBean item) {
        // Saved before the dialog opens so that onSuccess action 1 can remove this row before
        // reloading.
        mClickPos = position;
        //删除订单
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onPaymentImmediate(int position, OrderListBean.ListBean item) {

    }

    @Override
    public void onViewLogistics(int position, OrderListBean.ListBean item) {

    }

    @Override
    public void onApplyRefund(int position, OrderListBean.ListBean item) {
        // Unlike cancel and delete, this does not save a row position.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showLoading();
                        presenter.applyRefund(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onConfirmReceipt(int position, OrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showLoading();
                        presenter.ConfirmCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Opens the detail screen with the order id and the row position under request code 10001. The
     * position comes back in the result so that onActivityResult can patch the same row.
     */
    @Override
    public void onItemView(int position, OrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId",bean.getProductOrderId());
        intent.putExtra("position",position);
        startActivityForResult(intent,10001);
    }

    @Override
    public void onCancelRefund(int position, OrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("是取消退款？");
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showLoading();
                        presenter.cancelRefund(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * A click on the whole row does the same as onItemView, taking the order from mData at the
     * clicked position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId",mData.get(position).getProductOrderId());
        intent.putExtra("position",position);
        startActivityForResult(intent,10001);
    }

    /**
     * requestCode is not checked, so any result that carries data is handled by its resultCode
     * alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data){
            // Falls back to row 0 when the result has no "position" extra.
            int position = data.getIntExtra("position",0);
            if (resultCode == ORDER_DELETE) {
                if (mData.size() > 0) {
                    mData.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            // A cancel only marks the row locally and does not reload.
            if (resultCode == ORDER_CANCEL) {
                mData.get(position).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(position);
            }
            // A confirm only reloads. A delete first removes the row and then also reloads from
            // page 1, since the server's pages have shifted.
            if (resultCode == ORDER_CONFIRM || resultCode == ORDER_DELETE){
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE,page,pageSize);
            }
        }else{
            //刷新：
            page = 1;
            isRefresh = true;
            refreshLayout.setRefreshing(true);
            presenter.getOrderListData(TYPE,page,pageSize);
        }
    }

}
