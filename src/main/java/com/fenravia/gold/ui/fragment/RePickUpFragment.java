/*
 * Shows a paged list of repurchase orders with status 2 and handles the actions on each order.
 * initView builds the adapter and payment dialog, then asks for page 1. RepurchaseOrderPresenter
 * answers through the RepurchaseOrderView callbacks, which replace or append rows and move page
 * forward. Row buttons reach this fragment through ReOrderListAdapter's listener: some ask for
 * confirmation in a CommonDialog and then call the presenter, and others open an activity with the
 * order id. Fee payment runs in order: a fee callback stores payPrice, orderId and orderNo, the
 * bank-card query opens PaymentDialog, and onPayNow passes the stored values on.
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
 * One object receives presenter results, row button events and payment dialog clicks, so all of
 * them share the paging, position and payment fields below.
 */
public class RePickUpFragment extends BaseFragment<RepurchaseOrderPresenter> implements RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener, ReOrderListAdapter.OnOrderItemClickListener, PaymentDialog.OnPaymentClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Every list request sends this fixed status, including refreshes and load-more pages.
     */
    private final int orderStatus = 2;

    private ReOrderListAdapter adapter;
    /**
     * Holds the rows of all loaded pages; it is cleared only when a refresh result arrives.
     */
    private List<ReOrderListBean.ListBean> mData;

    private int mClickPos = 0; //记录点击位置

    private boolean isRefresh; //是否刷新
    /**
     * page is the next page to request: it starts at 1, goes up by one after each successful load
     * and goes back to 1 on refresh, while totalPage comes from the latest response. After pages 1
     * and 2 of 3 have loaded, page is 3.
     */
    private int page = 1, pageSize = 10, totalPage;

    private PaymentDialog paymentDialog;

    private String payPrice;//待支付金额
    private String orderId;
    private String orderNo;

    public RePickUpFragment() {
    }

    public static RePickUpFragment newInstance() {
        return new RePickUpFragment();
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

        // The first load runs with isRefresh still false, but the list is empty, so appending
        // gives the same rows as replacing would.
        presenter.getDataList(orderStatus, page, pageSize);
        // The spinner is shown by hand because this load does not come from a swipe;
        // onGetListDataSuccess or onFailure turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and setting isRefresh makes the result replace all rows instead
                // of adding to them.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more results are appended, except page 1, which replaces the list. Once page passes totalPage (totalPage 3, page 4
                // after the third load), no request is sent and the end is shown.
                isRefresh = page == 1;
                if (page <= totalPage)
                    presenter.getDataList(orderStatus, page, pageSize);
                else
                    adapter.loadMoreEnd();
            }
        }, recyclerView);
        // One dialog is created here and reused for every fee payment.
        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Restores full alpha, undoing the 0.5 dimming applied when the dialog is shown, however
        // the dialog is closed.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // Old rows are cleared only on a refresh. Otherwise the new
        // page is added after the existing rows.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(bean.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        // page goes up only here, on success, so after a failed request the next load-more asks
        // for the same page again.
        totalPage = bean.getTotalPage();
        page++;

    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> resultMsg) {
        hideLoading();
        // With a null or empty card list, no dialog appears and the stored fee is left unused.
        if (resultMsg != null && !resultMsg.isEmpty()) {
            // Only the last card in the list is offered. For a card number ending in 5678, the
            // dialog shows the bank name, a space and 5678.
            String bankcard = resultMsg.get(resultMsg.size() - 1).getBankCard();
            String bankName = resultMsg.get(resultMsg.size() - 1).getBankName();
            if (bankcard.length() >= 4) {
                String card = bankcard.substring(bankcard.length() - 4, bankcard.length());
                paymentDialog.setBankCardName(bankName + " " + card);
            }
            if (paymentDialog != null) {
                backgroundAlpha(0.5f);
                // payPrice was stored by onReplenishmentPostageFee or onReplenishmentFee before
                // the card query was sent.
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0, 0);
            }
        }
    }

    @Override
    public void onSuccess(int code, String message) {
        hideLoading();
        switch (code) {
            case 1:
            case 3:
            case 4:
            case 5:
                refresh();
                break;
            // Only onDeleteOrder's confirm button sets mClickPos, so this case removes the row at
            // that position straight away, before the reload arrives.
            case 2:
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                adapter.notifyItemRangeChanged(0, mData.size());
                // The server's pages have shifted by one, so the list reloads from page 1.
                refresh();
                break;
        }
    }

    /**
     * Used by the result callbacks and onActivityResult. It shows the spinner itself because these
     * reloads do not start from a swipe.
     */
    private void refresh() {
        page = 1;
        pageSize = 10;
        isRefresh = true;
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
        refreshLayout.setRefreshing(false);
        // Ends the load-more footer's loading state. Since page was not advanced, the next
        // load-more asks for the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onCancelOrder(final int position, final ReOrderListBean.ListBean item) {
        // Nothing is sent unless tvYes is tapped. tvNo, the back key or a touch outside only
        // closes the dialog.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tv = (TextView) view.findViewById(R.id.tvContent);
                tv.setText(getString(R.string.Whether_to_cancel_the_order));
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
    public void onDeleteOrder(final int position, final ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tv = (TextView) view.findViewById(R.id.tvContent);
                tv.setText(getString(R.string.Whether_to_delete_the_order));
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is recorded only when the delete is confirmed, so opening
                        // the dialog and then dismissing it leaves mClickPos unchanged.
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
        // The receiving activity gets only the repurchase order id, under the "orderId" key.
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, final ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tv = (TextView) view.findViewById(R.id.tvContent);
                tv.setText(getString(R.string.Whether_to_apply_return));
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
        // Opens the same screen as onViewOrderInfo with orderInfo true, but without orderNo.
        Intent Intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        Intent.putExtra("orderId", bean.getRepurchaseOrderId());
        Intent.putExtra("orderInfo", true);
        startActivity(Intent);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean bean) {
        Intent Intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        Intent.putExtra("orderId", bean.getRepurchaseOrderId());
        // The 1001 request code is not checked on return, because onActivityResult reloads for
        // every result.
        startActivityForResult(Intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whatever requestCode and resultCode are, so the list is fetched
        // again each time a started activity returns a result.
        refresh();
    }

    @Override
    public void onConfirmReceipt(int position, final ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tv = (TextView) view.findViewById(R.id.tvContent);
                tv.setText(getString(R.string.Whether_to_confirm_the_receipt));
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
        // The postage price becomes text through string concatenation. These three fields stay set
        // until another fee tap overwrites them, and onPayNow reads them.
        payPrice = bean.getPostagePrice() + "";
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();
        showLoading();
        // The payment dialog opens only when the card query succeeds with at least one card.
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean bean) {
        // Same flow as the postage fee, but the amount comes from the handling charge.
        payPrice = bean.getHandlingChargeAmount() + "";
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onViewOrderInfo(int position, ReOrderListBean.ListBean bean) {
        Intent Intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        Intent.putExtra("orderId", bean.getRepurchaseOrderId());
        Intent.putExtra("orderNo", bean.getRepurchaseOrderNo());
        Intent.putExtra("orderInfo", true);
        startActivity(Intent);
    }

    @Override
    public void onPayNow() {
        // Dismissing first also runs the dismiss listener, which restores full background alpha
        // before the next screen opens.
        paymentDialog.dismiss();
        // Passes the order fields stored by the last fee callback, together with fixed type and
        // payType values.
        Intent Intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        Intent.putExtra("type", 1);
        Intent.putExtra("orderId", orderId);
        Intent.putExtra("orderNo", orderNo);
        Intent.putExtra("payPrice", payPrice);
        Intent.putExtra("payType", 22);
        startActivity(Intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repurchase_order_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
