/*
 * Shows a paged, pull-to-refresh list of repurchase orders, always requested with status 1, and
 * handles the actions offered on each row. initView wires the adapter to mData and asks the
 * presenter for page 1. The presenter answers through onGetListDataSuccess, onFailure and
 * onSuccess, and those callbacks share page, totalPage and isRefresh to decide whether rows are
 * replaced or appended. Paying a fee takes three steps in order: a fee handler stores the price
 * and order ids, the bank-card query reply opens PaymentDialog with that price, and onPayNow
 * passes the same stored values to the password screen.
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

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ReOrderListAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.fenravia.gold.m_presenter.me.RepurchaseOrderPresenter;
import com.fenravia.gold.m_view.me.RepurchaseOrderView;
import com.fenravia.gold.ui.activity.GoldOrderInfoActivity;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;
import com.fenravia.gold.ui.activity.PackageInfoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter results, row-button taps from the adapter and the payment popup's pay button all call
 * back into this one object, so they share its fields.
 */
public class RepurchaseReCheckFragment extends BaseFragment<RepurchaseOrderPresenter>
        implements RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener, ReOrderListAdapter.OnOrderItemClickListener,
        PaymentDialog.OnPaymentClickListener {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so rows are changed here in place and the adapter is then
     * notified.
     */
    private List<ReOrderListBean.ListBean> mData;
    private ReOrderListAdapter adapter;
    /**
     * Sent as the status argument of every list request made from initView and its listeners.
     */
    private final int orderStatus = 1;
    /**
     * Read by onGetListDataSuccess to choose between replacing the rows and appending to them.
     */
    private boolean isRefresh;
    /**
     * Stays 0 until the first successful response, then holds that response's page count.
     */
    private int totalPage;
    /**
     * Written only when a delete is confirmed, and read when the delete result (code 2) arrives.
     */
    private int mClickPos = 0;
    /**
     * The next page to request, not the last one loaded, because it is incremented after each
     * successful load.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * The fee handlers store these three values because the payment popup opens later, in the
     * asynchronous bank-card callback, and onPayNow reads them again.
     */
    private String payPrice;
    private PaymentDialog paymentDialog;
    private String orderId;
    private String orderNo;

    public static RepurchaseReCheckFragment newInstance() {
        return new RepurchaseReCheckFragment();
    }

    @Override
    protected RepurchaseOrderPresenter createPresenter() {
        return new RepurchaseOrderPresenter(this);
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // On this first request isRefresh is false, but mData is empty, so appending gives the
        // same result as replacing.
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                pageSize = 10;
                // The list clears only when this response arrives, so old rows stay on screen
                // while the request runs.
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This has to be recomputed because a refresh leaves isRefresh true; after page 1
                // has loaded, page is 2, so the flag turns false and the next page is appended.
                isRefresh = page == 1;
                // Example: with totalPage 3, pages 2 and 3 are fetched, page then becomes 4, and
                // the next request ends loading instead.
                if (page <= totalPage) {
                    presenter.getDataList(orderStatus, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Undoes the 0.5 dimming applied when the popup opens, whether it closes through onPayNow
        // or any other way.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repurchase_order_list;
    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // The list is cleared only on a refresh; otherwise new rows are
        // appended.
        if (isRefresh){
            mData.clear();
        }
        mData.addAll(bean.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        totalPage = bean.getTotalPage();
        // Incremented only on success, so the next load-more asks for the following page.
        page++;
    }

    @Override
    public void onSuccess(int code, String msg) {
        hideLoading();
        // Codes 1, 3, 4 and 5 reload the list from page 1. Any other code only hides the loading
        // indicator.
        switch (code){
            case 1:
            case 3:
            case 4:
            case 5:
                refresh();
                break;
            case 2:
                // The row is removed locally before the reload; mClickPos must still point at the
                // deleted row.
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                adapter.notifyItemRangeChanged(0, mData.size());
                // The server's pages have shifted by one, so the list reloads from page 1.
                refresh();
                break;
        }
    }

    private void refresh() {
        page = 1;
        pageSize = 10;
        isRefresh = true;
        // Passes the literal 1, which is the same value as orderStatus.
        presenter.getDataList(1, page, pageSize);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        showToast(error);
        refreshLayout.setRefreshing(false);
        // page is left unchanged on failure, so a retried load-more asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> bean) {
        hideLoading();
        // If the list is null or empty, the loading indicator is hidden and no popup opens.
        if (bean != null && !bean.isEmpty()) {
            // Only the last entry of the returned list is used for the card label.
            String bankCard = bean.get(bean.size() - 1).getBankCard();
            String bankName = bean.get(bean.size() - 1).getBankName();
            // The label is the bank name plus the last four characters; for example, a card ending
            // in 4567 gives "name 4567". A card shorter than four characters leaves the label
            // unchanged.
            if (bankCard.length() >= 4) {
                String s = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + s);
            }
            if (null != paymentDialog) {
                backgroundAlpha(0.5f);
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0, 0);
            }
        }
    }

    @Override
    public void onCancelOrder(int position, ReOrderListBean.ListBean item) {
        // The dialog's Yes button starts the server call. The result comes back through onSuccess
        // or onFailure.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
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
                        // When this succeeds, the list reloads through onSuccess.
                        presenter.cancelOrder(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDeleteOrder(final int position, ReOrderListBean.ListBean item) {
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
                    public void onClick(View v) {
                        // mClickPos is set here, not when the dialog opens, so choosing No keeps
                        // the earlier value.
                        mClickPos = position;
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteOrder(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onViewInformation(final int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        // Every screen opened from a row receives the order under the "orderId" key.
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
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
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onViewLogistics(final int position, ReOrderListBean.ListBean bean) {
        startActivity(
                new Intent(getActivity(), LogisticsDetailActivity.class)
                        .putExtra("orderId", bean.getRepurchaseOrderId())
        );
    }

    @Override
    public void onConfirmGold(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        intent.putExtra("orderInfo", true);
        startActivity(intent);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        // The request code is not checked in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads after any started activity returns, whatever the request or result
        // code.
        refresh();
    }

    @Override
    public void onConfirmReceipt(final int position, ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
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
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onReplenishmentPostageFee(int position, ReOrderListBean.ListBean item) {
        // Turned into text by concatenation, so the popup and the payment screen get the value
        // exactly as that getter returns it.
        payPrice = item.getPostagePrice() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        // No payment popup opens here; it opens only when onAllSigBankCardSuccess receives at
        // least one card.
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean item) {
        // Same flow as the postage fee, but the amount is the handling charge.
        payPrice = item.getHandlingChargeAmount() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onViewOrderInfo(final int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        intent.putExtra("orderNo", bean.getRepurchaseOrderNo());
        intent.putExtra("orderInfo", true);
        startActivity(intent);
    }

    @Override
    public void onPayNow() {
        // Closing the popup also fires the dismiss listener, which restores the background alpha.
        paymentDialog.dismiss();
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        // Besides fixed type and payType codes, the screen gets the order and price stored by the
        // most recent fee handler.
        intent.putExtra("type", 1);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("payType", 22);
        startActivity(intent);
    }
}
