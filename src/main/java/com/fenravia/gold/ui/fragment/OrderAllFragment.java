/*
 * Shows one paged list of orders, filtered by the type string given to newInstance, and runs the
 * actions offered on each order row. Each load goes through OrderPresenter.getOrderListData, and
 * the answer comes back in getOrderListSuccess or onFailure. A swipe refresh replaces the list
 * from page 1, while load-more appends the next page. The shared fields page, totalPage and
 * isRefresh must move together for this to work. Row actions ask for confirmation in a dialog and
 * then call the presenter, and onSuccess patches or reloads the list. Paying first queries the
 * signed bank card, then shows the payment dialog, and finally opens password verification.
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
import android.widget.PopupWindow;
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
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's OrderView, as the listener for the row buttons and for row taps, and as
 * the listener for the payment dialog's pay button, so all of these callbacks change the same list
 * state.
 */
public class OrderAllFragment extends BaseFragment<OrderPresenter>
        implements OrderView, OrderListAdapter.OnOrderItemClickListener,
        BaseQuickAdapter.OnItemClickListener, PaymentDialog.OnPaymentClickListener {


    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Total number of pages as reported by the last successful load. It stays 0 until the first
     * success, so a load-more before then finds 1 <= 0 false and just ends.
     */
    private int totalPage;

    /**
     * One-based number of the next page to request. getOrderListSuccess raises it after each
     * successful load, and refresh paths set it back to 1.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Filter sent with every list request. initView reads it from the arguments that newInstance
     * sets.
     */
    private String TYPE;

    private OrderListAdapter adapter;
    private List<OrderListBean.ListBean> mData;
    /**
     * Result codes returned to onActivityResult. There, DELETE removes the row and reloads, CANCEL
     * marks the row cancelled, and CONFIRM reloads.
     */
    public static int ORDER_DELETE = 100001; //删除
    public static int ORDER_CANCEL = 100002;//取消
    public static int ORDER_CONFIRM = 100003;//确认

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Stores the type under "type". initView reads it back with getArguments(), so the fragment
     * has to be built through this method to get its filter.
     */
    public static OrderAllFragment newInstance(String type) {
        OrderAllFragment orderAllFragment = new OrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        orderAllFragment.setArguments(bundle);
        return orderAllFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(View mRootView, @Nullable Bundle savedInstanceState) {

        // mData is the list the fragment edits directly, with adapter notify calls after each
        // change.
        mData = new ArrayList<>();
        adapter = new OrderListAdapter(mContext, mData);
        adapter.setOnOrderItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(this);

        // TYPE must be set before the first getOrderListData call just below.
        TYPE = getArguments().getString("type");

        // The first load shows both the loading view and the swipe spinner, and
        // getOrderListSuccess or onFailure clears both.
        showLoading();
        presenter.getOrderListData(TYPE, page, pageSize);

        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts again from page 1 and sets isRefresh, so the result
                // replaces the list instead of being appended.
                page = 1;
                isRefresh = true;
                presenter.getOrderListData(TYPE, page, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more results are appended; page 1, asked again after a failed refresh, replaces them.
                isRefresh = page == 1;
                // Example: with totalPage 3, three successes bring page to 4, so the next request
                // finds 4 <= 3 false and calls loadMoreEnd instead of requesting more.
                if (page <= totalPage){
                    presenter.getOrderListData(TYPE, page, pageSize);
                }else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        //实例化
        paymentDialog = new PaymentDialog(getActivity());
        // The dialog is created once per view and reused for each payment. onAllSigBankCardSuccess
        // fills it in before each showing.
        paymentDialog.setOnPaymentClickListener(this);
        // onAllSigBankCardSuccess dims the window to 0.5 when it shows the dialog, and however the
        // dialog closes this sets it back to full opacity.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
    }
    /**
     * Set to true by refresh paths and recomputed on each load-more. getOrderListSuccess reads it
     * to decide between replacing and appending.
     */
    private boolean isRefresh;

    @Override
    public void getOrderListSuccess(OrderListBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // The list is replaced only on a refresh; otherwise the page is
        // appended. On the first load isRefresh is still false, but mData starts empty, so the
        // result is the same.
        if (isRefresh){
            mData.clear();
        }

        // Each successful page lands after the rows already shown. Ten rows per page means page 3
        // fills positions 20 to 29.
        mData.addAll(bean.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        // page only advances on success, so a failed load-more asks for the same page again when
        // the user retries.
        totalPage = bean.getTotalPage();
        page++;

    }

    @Override
    public void onFailure(String error) {
        // Ends every kind of loading at once (spinner, loading view and load-more footer), since
        // the caller does not say which request failed.
        refreshLayout.setRefreshing(false);
        hideLoading();
        showToast(error);
        adapter.loadMoreFail();
    }

    /**
     * Set only by onPaymentImmediate and read by onPayNow, so it holds the order of the last pay
     * button pressed.
     */
    private String orderId;
    /**
     * Row index used by onSuccess cases 0 and 1. It stays at the value from the last cancel or
     * delete tap, even if later actions were on other rows.
     */
    private int mClickPos;

    @Override
    public void onCancelOrder(int position, OrderListBean.ListBean item) {
        mClickPos = position;
        // Nothing is sent unless the user taps yes. Tapping no only closes the dialog.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(final View view, final Dialog dialog) {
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
                        presenter.cancelCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        // Back or a tap outside closes the dialog the same way as tapping no, without a request.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDeleteOrder(int position, OrderListBean.ListBean item) {
        mClickPos = position;
        // Works like onCancelOrder but calls deleteCustomOrder, and its success arrives as
        // onSuccess type 1.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(final View view, final Dialog dialog) {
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
                         presenter.deleteCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private PaymentDialog paymentDialog;

    /**
     * Copied from the tapped row in onPaymentImmediate because the bank-card query is
     * asynchronous. Only these stored copies reach the payment dialog and onPayNow.
     */
    private String payPrice;
    private String orderNo;

    @Override
    public void onPaymentImmediate(int position, OrderListBean.ListBean bean) {
        orderId = bean.getProductOrderId();
        orderNo = bean.getProductOrderNo();
        // Concatenating with "" turns the price into the text that setPayPrice later receives.
        payPrice = bean.getPayPrice()  +  "";// 支付金额
        showLoading();
        // The payment dialog opens only after the signed-card list arrives in
        // onAllSigBankCardSuccess.
        presenter.querySigBankCard();
    }

    //申请退款
    @Override
    public void onApplyRefund(int position, OrderListBean.ListBean item) {
        // Same confirm pattern, with applyRefund as the request. It leaves mClickPos unchanged
        // because a refund success reloads the list instead of patching one row.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(final View view, final Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText("是否申请退款？");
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
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //取消退款
    @Override
    public void onCancelRefund(int position, OrderListBean.ListBean item) {
        // Same confirm pattern, with cancelRefund as the request. A success also ends in a reload
        // from page 1.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(final View view, final Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText("是取消退款？");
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
                        presenter.cancelRefund(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onViewLogistics(int position, OrderListBean.ListBean bean) {
        // 点击查看物流
        Intent toLogisticsDetail = new Intent(getActivity(), LogisticsDetailActivity.class);
        toLogisticsDetail.putExtra(Contacts.ORDER_LOGISTICS_NO, bean.getOrderLogisticsNo());
        startActivity(toLogisticsDetail);
    }
    //确认收货
    @Override
    public void onConfirmReceipt(int position, OrderListBean.ListBean item) {
        // Same confirm pattern, with ConfirmCustomOrder as the request. A success reloads the list
        // instead of changing the row.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(final View view, final Dialog dialog) {
                ((TextView) view.findViewById(R.id.tvContent)).setText("是否确认收货？");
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
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onItemView(int position, OrderListBean.ListBean bean) {
        // Opens the detail screen with the row position. The detail screen hands that position
        // back so onActivityResult can find the same row in mData.
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId", bean.getProductOrderId());
        intent.putExtra("orderNo",bean.getProductOrderNo());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Row tap. It sends the same extras as onItemView, but reads them from mData at the tapped
        // position.
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId", mData.get(position).getProductOrderId());
        intent.putExtra("orderNo",mData.get(position).getProductOrderNo());
        intent.putExtra("position", position);
        startActivityForResult(intent, 10001);
    }

    /**
     * The request code is not checked, so results from the detail screen (10001) and from payment
     * verification (1001) are handled together. A result with no Intent reloads from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null ) {
            // With no "position" extra this falls back to row 0.
            int position = data.getIntExtra("position", 0);
            if (resultCode == ORDER_DELETE){//删除
                // When the list is empty the else branch only clears it and redraws. The reload
                // further down then runs as well.
                if (mData.size() > 0) {
                    mData.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(0, mData.size());
                }else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            // The order is marked cancelled in place, and no reload follows.
            if (resultCode == ORDER_CANCEL){//取消订单
                mData.get(position).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(position);
            }

            if (resultCode == ORDER_CONFIRM || resultCode == ORDER_DELETE){//确认收货
                // Confirming receipt or a delete reloads from page 1 instead of patching the row in place.
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
            }
        }else {
            // For a null result the swipe spinner shows the reload instead of the loading view.
            page = 1;
            isRefresh = true;
            refreshLayout.setRefreshing(true);
            presenter.getOrderListData(TYPE, page, pageSize);
        }
    }

    @Override
    public void onNetFailure(String error) {
        // A list load that fails ends the refresh like any other failure.
        onFailure(error);
    }

    @Override
    public void onSuccess(int type, String message) {
        hideLoading();
        // Types 0 and 1 patch the row at mClickPos, which only onCancelOrder and onDeleteOrder
        // set; type 1 then reloads too. Types 2 to 4 reload from page 1 and do not use a position.
        switch (type) {
            case 0: //取消定制订单
                // A cancel updates only the row's status and redraws that row. There is no request
                // to the server.
                mData.get(mClickPos).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(mClickPos);
                break;

            case 1: //删除定制订单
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
            case 4:
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
                break;
        }
    }

    /**
     * Detail data is not used by this list screen, so the callback does nothing.
     */
    @Override
    public void onGetOrderDetailSuccess(CustomOrderDetailBean bean) {

    }

    /**
     * Shows the payment dialog only when at least one signed card comes back. With an empty or
     * null list, the loading view is hidden and nothing opens.
     */
    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {
        hideLoading();
        if (list != null && !list.isEmpty()) {
            // The last entry of the list is the card shown in the dialog.
            String bankCard = list.get(list.size() - 1).getBankCard();
            String bankName = list.get(list.size() - 1).getBankName();
            // Example: for card number 6222000011112222 the tail is "2222", and the label becomes
            // the bank name, a space, then "2222". Numbers shorter than four digits leave the
            // label as it was.
            if (bankCard.length() >= 4) {
                String tail = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + tail);
            }
            // Checking isShowing means a second query that arrives while the dialog is open does
            // not dim the window again or reopen the dialog.
            if (paymentDialog != null && !paymentDialog.isShowing()) {
                backgroundAlpha(0.5F);
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0,0);
            }
        }
    }


    /**
     * Closes the dialog before leaving, and the dismiss listener then restores full brightness.
     * The pay request carries the orderId and orderNo stored by onPaymentImmediate.
     */
    @Override
    public void onPayNow() {
        if (paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        intent.putExtra("type", 10);
        intent.putExtra("payType",21);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        // The result returns through onActivityResult. A result with no Intent reloads the list
        // from page 1.
        startActivityForResult(intent, 1001);
    }
}
