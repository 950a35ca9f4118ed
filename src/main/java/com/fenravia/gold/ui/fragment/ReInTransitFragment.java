/*
 * Shows a paged list of repurchase orders, always requested with status 3, and lets the user act
 * on each order. initView builds the adapter over mData, asks the presenter for page 1, and wires
 * swipe-to-refresh and load-more. Both report back through onGetListDataSuccess or onFailure, and
 * these share page, totalPage and isRefresh to decide whether rows are replaced or appended. Row
 * actions either open another screen with the order id, or confirm in a dialog and call the
 * presenter, whose onSuccess reloads the list. Fee top-ups store the price and order ids, query
 * signed bank cards, show the payment dialog, and onPayNow passes the stored values to the
 * password screen.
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

public class ReInTransitFragment extends BaseFragment<RepurchaseOrderPresenter> implements RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener
        , ReOrderListAdapter.OnOrderItemClickListener, PaymentDialog.OnPaymentClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ReOrderListAdapter adapter;
    private PaymentDialog paymentDialog;
    private List<ReOrderListBean.ListBean> mData;
    /**
     * Passed unchanged on every list request, so this fragment only ever lists orders of this one
     * status.
     */
    private final int orderStatus = 3;
    /**
     * Written only when a delete is confirmed and read only in onSuccess type 2; a cancelled
     * delete dialog leaves the previous value.
     */
    private int mClickPos = 0;
    /**
     * Together with orderId and orderNo, set by the two fee handlers and read later by onPayNow,
     * so they always describe the most recently tapped fee row.
     */
    private String payPrice;//价格
    private String orderId;
    private String orderNo;
    /**
     * True makes the next successful list response replace the rows instead of appending; set by
     * refresh paths and recomputed on each load-more.
     */
    private boolean isRefresh;
    //当前页数
    private int page = 1;
    //每页条数
    private int pageSize = 10;
    // 总页数
    private int totalPage;

    public static ReInTransitFragment newInstance() {
        return new ReInTransitFragment();
    }

    @Override
    protected RepurchaseOrderPresenter createPresenter() {
        return new RepurchaseOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repurchase_order_list;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The adapter holds this same list, so later clear and addAll calls on mData change what
        // it shows.
        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first request leaves isRefresh false, which is harmless because mData is still empty
        // and appending equals replacing.
        presenter.getDataList(orderStatus, page, pageSize);
        // A request started from code does not show the spinner by itself; success and failure
        // both turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe resets to the first page and flags a replace so stale rows are dropped
                // when page 1 arrives.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more response must be appended, so the refresh flag is cleared before
                // asking for the next page; page 1, asked again after a failed refresh, replaces.
                isRefresh = page == 1;
                // page already points at the next page to fetch; with totalPage 3, the load after
                // page 3 sets page to 4, so the next request ends loading instead.
                if (page <= totalPage) {
                    presenter.getDataList(orderStatus, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        // Created once and reused for every fee payment; only price and card label change between
        // uses.
        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied just before the dialog is shown.
                backgroundAlpha(1.0f);
            }
        });
    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean reOrderListBean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // Old rows are dropped only when a refresh succeeds. Any other
        // result, including a first load or a load-more page, is appended to what is already
        // shown.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(reOrderListBean.getList());
        // Called after the list has its new contents, so the adapter receives the current total
        // row count.
        adapter.setSize(mData.size());
        // Ends the load-more spinner so a further page can be requested.
        adapter.loadMoreComplete();
        // totalPage is taken from every response, so it follows the server if the total changes;
        // page advances only on success, e.g. 1 becomes 2 after the first load.
        totalPage = reOrderListBean.getTotalPage();
        page++;
    }

    @Override
    public void onSuccess(int type, String result) {
        hideLoading();
        // Every action result except type 2 needs no local edit and just reloads from page 1.
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
                refresh();
                break;
            case 2:
                // mClickPos is the row whose delete was confirmed. A successful delete removes
                // that row locally and then reloads the list, since the server's pages have
                // shifted by one.
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                // Rebinds the remaining rows so their stored positions match their new indexes
                // before the reload arrives.
                adapter.notifyItemRangeChanged(0, mData.size());
                refresh();
                break;
        }
    }

    /**
     * Same reset as a swipe, but also shows the spinner because no gesture started it.
     */
    private void refresh() {
        page = 1;
        pageSize = 10;
        isRefresh = true;
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
        refreshLayout.setRefreshing(false);
        // Marks load-more as failed so the user can retry; page was not advanced, so the retry
        // asks for the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {
        hideLoading();
        // With a null or empty list only the loading indicator is hidden and no payment dialog
        // opens.
        if (list != null && !list.isEmpty()) {
            // The last card in the returned list is the one shown in the dialog.
            String bankCard = list.get(list.size() - 1).getBankCard();
            String name = list.get(list.size() - 1).getBankName();
            if (bankCard.length() >= 4) {
                // Keeps the last four characters, e.g. "6222000012345678" gives "5678"; a shorter
                // number leaves the card label unchanged but the dialog still opens.
                String cardNo = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(name + " " + cardNo);
            }
            if (paymentDialog != null) {
                // Dims the window while the dialog is open; its dismiss listener restores full
                // opacity.
                backgroundAlpha(0.5f);
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0, 0);
            }
        }
    }

    @Override
    public void onCancelOrder(int position, final ReOrderListBean.ListBean item) {
        // The dialog content comes from an anonymous Builder whose onViewCreated fills the text
        // and wires both buttons.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(ReInTransitFragment.this.getString(R.string.Whether_to_cancel_the_order));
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
                        // The result comes back through onSuccess or onFailure, which hide the
                        // loading shown just above.
                        presenter.cancelOrder(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        // The dialog can be closed by back or an outside touch, which sends no request.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDeleteOrder(final int position, final ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(ReInTransitFragment.this.getString(R.string.Whether_to_delete_the_order));
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the request so onSuccess knows which row to remove once
                        // the delete succeeds.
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
    public void onViewInformation(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        // Detail screens in this fragment receive the order under the extra key "orderId".
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, final ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(ReInTransitFragment.this.getString(R.string.Whether_to_apply_return));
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
                        // Like the other confirmed actions, success reloads the list from page 1
                        // through onSuccess.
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
    public void onViewLogistics(int position, ReOrderListBean.ListBean item) {
        startActivity(new Intent(getActivity(), LogisticsDetailActivity.class)
                .putExtra("orderId", item.getRepurchaseOrderId()));
    }

    @Override
    public void onConfirmGold(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        // The same activity opens here and from onViewOrderInfo, which also passes the order
        // number.
        intent.putExtra("orderInfo", true);
        startActivity(intent);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        // Started for a result; onActivityResult does not check the request code, so any returning
        // screen triggers it.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever the result, and RESULT_OK also opens the repurchase order
        // screen.
        refresh();
        if (Activity.RESULT_OK == resultCode) {
            startActivity(new Intent(getActivity(), MyRepurchaseOrderActivity.class));
        }
    }

    @Override
    public void onConfirmReceipt(int position, final ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(ReInTransitFragment.this.getString(R.string.Whether_to_confirm_the_receipt));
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
                        // Sent only after the user taps Yes; No or an outside touch just closes
                        // the dialog.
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
        // The postage price is turned into a string by concatenation; the bank card query that
        // follows opens the payment dialog on success.
        payPrice = item.getPostagePrice() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean item) {
        // Shares the same fields and flow as the postage handler, differing only in which amount
        // is charged.
        payPrice = item.getHandlingChargeAmount() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onViewOrderInfo(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        intent.putExtra("orderNo", item.getRepurchaseOrderNo());
        intent.putExtra("orderInfo", true);
        startActivity(intent);
    }

    @Override
    public void onPayNow() {
        // The dialog is closed first, and its dismiss listener restores the window alpha before
        // the next screen starts.
        paymentDialog.dismiss();
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        // type 1 and payType 22 are fixed for every payment started here; order and price come
        // from the last fee handler that ran.
        intent.putExtra("type", 1);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("payType", 22);
        startActivity(intent);
    }
}
