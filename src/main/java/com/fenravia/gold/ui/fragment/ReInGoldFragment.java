/*
 * Shows a paged list of repurchase orders with a fixed status and applies the presenter's
 * callbacks to that list. The fields page, pageSize, isRefresh and totalPage are shared by
 * pull-to-refresh, load-more and onGetListDataSuccess: each request sets isRefresh, a successful
 * response clears the rows only when it is set, and the page counter moves forward. Row buttons
 * open confirmation dialogs that call a presenter action, open a detail screen, or start a fee
 * payment. A fee payment stores the price and order ids, asks the presenter for the signed bank
 * cards, shows the payment dialog, and then hands those values to the payment password screen.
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
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.PackageInfoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReInGoldFragment extends BaseFragment<RepurchaseOrderPresenter> implements RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener, ReOrderListAdapter.OnOrderItemClickListener, PaymentDialog.OnPaymentClickListener {
    /**
     * Rows shown by the adapter. They are cleared on a refresh, appended to on each loaded page,
     * and shortened by one row on a successful delete.
     */
    private List<ReOrderListBean.ListBean> mData;
    private ReOrderListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private boolean isRefresh;
    /**
     * A fixed status filter sent with every list request from this screen.
     */
    private final int orderStatus = 4;
    /**
     * The position of the row whose delete was confirmed. onSuccess code 2 reads it to remove that
     * row.
     */
    private int mClickPos = 0;
    /**
     * page is the next page to request; it starts at 1 and goes up after each successful load.
     * totalPage comes from the last response and stays 0 until one arrives.
     */
    private int page=1,pageSize=10,totalPage;
    private PaymentDialog paymentDialog;
    /**
     * Set by the two fee handlers and read later by onAllSigBankCardSuccess and onPayNow, so they
     * always describe the row tapped last.
     */
    private String payPrice, orderId, orderNo;


    public static ReInGoldFragment newInstance() {
        return new ReInGoldFragment();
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
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());//设置空布局
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first load is requested with isRefresh false, but mData is still empty, so appending
        // the response has the same effect as replacing the rows.
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 and setting isRefresh makes the response replace the rows
                // instead of being added after them.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more results are appended to the rows already shown; page 1 replaces them.
                isRefresh = page == 1;
                // Example: with totalPage 3, after pages 1 and 2 have loaded, page is 3 and is
                // requested. After page 3 loads, page is 4, so the adapter is told there is
                // nothing more to load.
                if (page <= totalPage) {
                    presenter.getDataList(orderStatus, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Undoes the 0.5 dimming applied when the payment dialog is shown.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean reOrderListBean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // Rows are cleared only on a refresh. Otherwise the new page
        // is appended to the rows already shown.
        if (isRefresh) mData.clear();
        mData.addAll(reOrderListBean.getList());
        adapter.setSize(mData.size());
        // Ends the current load-more so that the next scroll to the bottom can start another.
        adapter.loadMoreComplete();
        totalPage = reOrderListBean.getTotalPage();
        // page now points at the next page to fetch. For example, after page 1 arrives, page
        // becomes 2.
        page++;

    }

    @Override
    public void onSuccess(int code, String msg) {
        hideLoading();
        // Only code 2 uses mClickPos, which only the delete dialog sets. Codes 1, 3, 4 and 5 just
        // reload the list. Any other code does nothing beyond hiding the loader.
        switch (code) {
            case 1:
            case 3:
            case 4:
            case 5:
                refresh();
                break;
            case 2:
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                // The rows after the removed one have moved up by one position, so every remaining
                // row is rebound.
                adapter.notifyItemRangeChanged(0, mData.size());
                // The server's pages have shifted by one, so the list reloads from page 1.
                refresh();
                break;
        }
    }

    /**
     * The same reset as pull-to-refresh. It also shows the spinner itself, because here the reload
     * is started by code rather than by a swipe.
     */
    private void refresh(){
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
        // page is not advanced on failure, so a retried load-more asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> bean) {
        hideLoading();
        // With no signed card, the loader is hidden and no payment dialog opens.
        if(null == bean || bean.isEmpty()) return;
        // The last card in the returned list is the one shown.
        String bankCard = bean.get(bean.size()-1).getBankCard();
        String bankName = bean.get(bean.size() - 1).getBankName();
        // Example: for a card ending in 1234, the dialog shows the bank name, a space, then 1234.
        // A card number shorter than 4 characters leaves the dialog's card name unchanged.
        if(bankCard.length()>=4){
            String last4 = bankCard.substring(bankCard.length() - 4, bankCard.length());
            paymentDialog.setBankCardName(bankName + " " + last4);
        }
        if (paymentDialog != null) {
            // Dims the window behind the dialog; the dismiss listener set in initView restores it.
            backgroundAlpha(0.5f);
            paymentDialog.setPayPrice(payPrice);
            paymentDialog.showPopupWindow(refreshLayout, 0, 0);
        }
    }

    @Override
    public void onCancelOrder(int position, ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View root, Dialog dialog) {
                TextView textView = (TextView) root.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_cancel_the_order));
                root.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                root.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The loader shown here is hidden by whichever view callback handles the
                        // result.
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
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View root, Dialog dialog) {
                TextView textView = (TextView) root.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_delete_the_order));
                root.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                root.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is saved before the request, so that onSuccess code 2
                        // removes this same row.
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
    public void onViewInformation(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View root, Dialog dialog) {
                TextView textView = (TextView) root.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_apply_return));
                root.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                root.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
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
    public void onViewLogistics(int position, ReOrderListBean.ListBean item) {
        startActivity(new Intent(getActivity(), LogisticsDetailActivity.class).putExtra("orderId", item.getRepurchaseOrderId()));

    }

    @Override
    public void onConfirmGold(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        // The order-detail screen is opened with the orderInfo flag set to true, as in
        // onViewOrderInfo, which also passes the order number.
        intent.putExtra("orderInfo", true);
        startActivity(intent);


    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        // The request code is not checked in onActivityResult, so any result that comes back
        // triggers a reload.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for every returned result. A resultCode of -1 (Activity.RESULT_OK)
        // also opens the repurchase order list screen.
        refresh();
        if (-1 == resultCode) {
            startActivity(new Intent(getActivity(), MyRepurchaseOrderActivity.class));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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
    public void onConfirmReceipt(int position, ReOrderListBean.ListBean item) {//确认收货
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View root, Dialog dialog) {
                TextView textView = (TextView) root.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_confirm_the_receipt));
                root.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                root.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        // Like the other confirmations, the action runs only after Yes is tapped.
                        // No and tapping outside only close the dialog.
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
    public void onReplenishmentPostageFee(int position, ReOrderListBean.ListBean item) {
        // The postage price is stored as text for the payment dialog and the payment screen. The
        // dialog itself appears only after the bank card query reaches onAllSigBankCardSuccess.
        payPrice = item.getPostagePrice() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean item) {
        // The same flow as the postage fee, but paying the handling charge amount.
        payPrice = item.getHandlingChargeAmount() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onPayNow() {
        // The dialog is dismissed first, which runs the dismiss listener and restores the window
        // alpha before the next screen opens.
        paymentDialog.dismiss();
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        // type and payType are fixed values on this path. orderId, orderNo and payPrice come from
        // the row last passed to a fee handler.
        intent.putExtra("type", 1);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("payType", 22);
        startActivity(intent);
    }
}
