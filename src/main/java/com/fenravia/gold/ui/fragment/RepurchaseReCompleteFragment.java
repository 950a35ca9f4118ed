/*
 * Shows a paged, pull-to-refresh list of repurchase orders filtered by one fixed status, and turns
 * each row action into a confirmation dialog, a screen launch or a fee payment. List requests go
 * through the presenter, which answers in onGetListDataSuccess or onFailure. The swipe listener,
 * the load-more listener, refresh() and those callbacks share page, isRefresh and totalPage.
 * Actions that change an order ask for confirmation first, then call the presenter, and its
 * onSuccess reloads from page 1. A fee payment stores the price and order ids, queries signed bank
 * cards, shows the payment dialog when they arrive, and hands the stored values to onPayNow.
 */
package com.fenravia.gold.ui.fragment;

import android.app.Activity;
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

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ReOrderListAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.fenravia.gold.m_presenter.me.RepurchaseOrderPresenter;
import com.fenravia.gold.m_view.me.RepurchaseOrderView;
import com.fenravia.gold.ui.activity.GoldOrderInfoActivity;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.PackageInfoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for row buttons and the payment dialog;
 * onItemClick is implemented but left empty.
 */
public class RepurchaseReCompleteFragment extends BaseFragment<RepurchaseOrderPresenter>  implements RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener, ReOrderListAdapter.OnOrderItemClickListener, PaymentDialog.OnPaymentClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Status filter sent unchanged with every getDataList call; because it is final, this fragment
     * only ever lists one status.
     */
    private final int orderStatus = 13;
    /**
     * Backing list shared with the adapter by reference, so clearing or appending here changes
     * what the adapter shows once it is notified.
     */
    private List<ReOrderListBean.ListBean> mData;

    /**
     * Row of the order being deleted, set just before deleteOrder is sent and read in onSuccess
     * case 2.
     */
    private int mClickPos = 0;
    /**
     * Next page to request, counted from 1; it only advances when a page arrives, so after a
     * failed request the same page is asked for again.
     */
    private int page = 1;
    /**
     * Whether the next successful page replaces the list instead of being appended to it.
     */
    private boolean isRefresh;
    private int pageSize = 10;
    /**
     * Page count from the last response; it starts at 0, so load-more before any page arrives
     * gives 1 > 0 and calls loadMoreEnd.
     */
    private int totalPage;
    private ReOrderListAdapter adapter;
    /**
     * Amount and order ids of the fee chosen in onReplenishmentPostageFee or onReplenishmentFee,
     * kept until the bank card query returns and onPayNow sends them on.
     */
    private String payPrice;
    private String orderId;
    private String orderNo;
    /**
     * Created once in initView and reused for every fee payment.
     */
    private PaymentDialog paymentDialog;

    public static RepurchaseReCompleteFragment newInstance() {
        return new RepurchaseReCompleteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repurchase_order_list;
    }

    @Override
    protected RepurchaseOrderPresenter createPresenter() {
        return new RepurchaseOrderPresenter(this);
    }

    @Override
    protected void initView(View view, @Nullable Bundle bundle) {
        // mData must exist before the adapter wraps it.
        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first request goes out with isRefresh still false, which gives the right result only
        // because mData is empty at this point.
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the response replaces the list instead of being appended;
                // pageSize is also put back to 10.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is still 1 when a reload did not complete, so that response replaces the list.
                isRefresh = page == 1;
                // Example with 3 pages: after pages 1 and 2, page is 3 and a third request goes
                // out; after that page becomes 4, 4 > 3, and loadMoreEnd stops further requests.
                if (page <= totalPage) {
                    presenter.getDataList(orderStatus, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Restores full window opacity when the dialog closes, undoing the 0.5 dim set before it
        // is shown.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean bean) {
        hideLoading();
        // Stops the spinner too, whether the request came from a swipe, refresh() or load-more.
        refreshLayout.setRefreshing(false);
        // Old rows are cleared only on a refresh. Otherwise the new
        // page is added after the current rows.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(bean.getList());
        // Passes the merged row count, e.g. 10 after a refresh returning one full page, then 20
        // after the next page is appended.
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        // totalPage follows each response, so the load-more bound tracks the server's current
        // count; page then points at the next page to fetch.
        totalPage = bean.getTotalPage();
        page++;
    }

    @Override
    public void onSuccess(int code, String message) {
        hideLoading();
        // Each handled code ends in a reload from page 1; any other code only hides the loading
        // indicator.
        switch (code) {
            case 1:
                refresh();
                break;
            case 2: // 删除订单
                // Removes the row recorded in mClickPos so it disappears at once, before the
                // reload arrives; the range change rebinds the rows that shifted up.
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                adapter.notifyItemRangeChanged(0, mData.size());
                // The server's pages have shifted by one, so the list reloads from page 1.
                refresh();
                break;
            case 3:
                refresh();
                break;
            case 4:
                refresh();
                break;
            case 5:
                refresh();
                break;

        }
    }

    /**
     * Same reset as the swipe listener, plus showing the spinner, because this path is started by
     * code rather than by a swipe.
     */
    private void refresh() {
        page = 1;
        pageSize = 10;
        isRefresh = true;
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String s) {
        hideLoading();
        showToast(s);
        refreshLayout.setRefreshing(false);
        // Marks load-more as failed so it can be retried; page was not advanced, so the retry asks
        // for the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {
        hideLoading();
        // With no signed card, no dialog is shown and only the loading indicator is hidden.
        if (list != null && !list.isEmpty()) {
            // The last card in the list is the one offered for payment.
            String bankCard = list.get(list.size() - 1).getBankCard();
            String bankName = list.get(list.size() - 1).getBankName();
            // Example: a 16-digit card number gives substring(12, 16), its last four digits, shown
            // after the bank name and a space; shorter numbers leave the dialog's label unchanged.
            if (bankCard.length() >= 4) {
                String s = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + s);
            }

            if (paymentDialog != null) {
                // Dims the window to half opacity; the dismiss listener set in initView restores
                // it.
                backgroundAlpha(0.5f);
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0, 0);
            }
        }
    }

    @Override
    public void onCancelOrder(int position, ReOrderListBean.ListBean item) {
        // No only closes the dialog; Yes closes it, shows the loading indicator and sends the
        // cancel request, whose result arrives in onSuccess or onFailure.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(getString(R.string.Whether_to_cancel_the_order));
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
                        presenter.cancelOrder(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onDeleteOrder(int position, ReOrderListBean.ListBean item) {
        // Unlike the other confirmations, Yes records position in mClickPos before the request,
        // because onSuccess case 2 removes that row locally.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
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
                        mClickPos = position;
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteOrder(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onViewInformation(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, ReOrderListBean.ListBean item) {
        // Same confirm pattern as cancel: Yes sends a refund application for this order and waits
        // for onSuccess or onFailure.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(getString(R.string.Whether_to_apply_return));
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
                        presenter.applyRefund(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onViewLogistics(int position, ReOrderListBean.ListBean bean) {
        startActivity(new Intent(getActivity(), LogisticsDetailActivity.class).putExtra("orderId", bean.getRepurchaseOrderId()));
    }

    @Override
    public void onConfirmGold(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        intent.putExtra("orderInfo", true);
        // Request code 1001 is shared with onViewGoldResult, and onActivityResult does not check
        // it.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list after any returned activity, whatever the request code or result, then
        // opens MyRepurchaseOrderActivity only when the result is RESULT_OK.
        refresh();
        if (Activity.RESULT_OK == resultCode) {
            startActivity(new Intent(getActivity(), MyRepurchaseOrderActivity.class));
        }
    }

    @Override
    public void onConfirmReceipt(int position, ReOrderListBean.ListBean item) {
        // Same confirm pattern: Yes sends confirmGoods for this order and the list reloads through
        // onSuccess.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(getString(R.string.Whether_to_confirm_the_receipt));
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
                        presenter.confirmGoods(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    @Override
    public void onReplenishmentPostageFee(int position, ReOrderListBean.ListBean bean) {
        // The postage price becomes text through string concatenation; that text is shown in the
        // payment dialog and later sent to payment verification.
        payPrice = "" + bean.getPostagePrice();
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();
        showLoading();
        // The payment dialog opens only once the card query answers in onAllSigBankCardSuccess.
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean bean) {
        // Same flow as the postage fee, but the amount comes from the handling charge.
        payPrice = "" + bean.getHandlingChargeAmount();
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onViewOrderInfo(int position, ReOrderListBean.ListBean bean) {
        // Same screen as onConfirmGold, but it also passes the order number and is started without
        // a request code, so returning does not reload the list.
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        intent.putExtra("orderNo", bean.getRepurchaseOrderNo());
        intent.putExtra("orderInfo", true);
        startActivity(intent);
    }

    /**
     * Required by BaseQuickAdapter.OnItemClickListener; initView never registers this listener
     * with the adapter, so nothing calls it from there.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onPayNow() {
        // Closing the dialog also fires the dismiss listener, which restores opacity; the stored
        // order values then go to the verification screen with fixed type and payType codes.
        paymentDialog.dismiss();
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("payType", 22);
        startActivity(intent);
    }
}
