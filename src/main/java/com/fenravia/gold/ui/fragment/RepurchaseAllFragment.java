/*
 * Shows the user's repurchase orders, always requesting status -1, in a paged list with
 * pull-to-refresh and load-more, and handles the action buttons on each row. Every list request
 * goes through presenter.getDataList, and its answer arrives in onGetListDataSuccess. There, the
 * shared fields page, totalPage and isRefresh decide whether rows are replaced or appended. Row
 * actions that change an order first ask for confirmation in a CommonDialog, then call the
 * presenter; onSuccess then reloads the list. Fee payments take three steps: a fee button stores
 * the order fields, a bank-card query shows PaymentDialog, and onPayNow sends those stored fields
 * to the password screen.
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
 * 复购管理，全部
 */
public class RepurchaseAllFragment extends BaseFragment<RepurchaseOrderPresenter> implements RepurchaseOrderView, ReOrderListAdapter.OnOrderItemClickListener, PaymentDialog.OnPaymentClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Sent as the status argument of every list request; it never changes.
     */
    private final int orderStatus = -1; //全部

    //分页
    private int page = 1;
    /**
     * Only ever reset to 10, so every page holds ten rows.
     */
    private int pageSize = 10;
    /**
     * Taken from each successful response. It stays 0 until the first success, so a load-more
     * before then finds page 1 > 0 and just ends loading.
     */
    private int totalPage;
    /**
     * Read in onGetListDataSuccess to decide whether the existing rows are cleared before the new
     * page is added.
     */
    private boolean isRefresh; //下拉刷新

    private ReOrderListAdapter adapter;
    /**
     * The adapter keeps this same list instance, so it is changed in place and never reassigned.
     */
    private List<ReOrderListBean.ListBean> mData;

    /**
     * Written only when a delete is confirmed, and read when the delete succeeds (type 2) to
     * remove that row.
     */
    private int mClickPos = 0; //点击的position

    /**
     * These three fields are filled by a fee button and read later in onPayNow. They keep their
     * values across the bank-card query in between.
     */
    private String orderId;
    private String orderNo;
    private String payPrice; //支付金额

    private PaymentDialog paymentDialog;

    public static RepurchaseAllFragment newInstance() {
        return new RepurchaseAllFragment();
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
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {

        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        //第一次进入页面界面
        presenter.getDataList(orderStatus,page,pageSize);
        // The first load is not started by a swipe, so the spinner is switched on by hand here.
        refreshLayout.setRefreshing(true);

        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Back to page 1 with isRefresh set, so the response replaces the list instead of
                // adding to it.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus,page,pageSize);
            }
        });

        //上拉加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After any success, page is at least 2, so this is normally false and rows are
                // appended. It is true only while page is still 1, for example after a failed
                // first load.
                isRefresh = page == 1;
                if (page <= totalPage) { //只有当前页小于等于总页数的时候才回去请求网络数据
                    // Example: totalPage 3 and page 2 after the first load. Requests go out for
                    // pages 2 and 3; after that, page is 4, which is past 3, so loadMoreEnd is
                    // called.
                    presenter.getDataList(orderStatus,page, pageSize);
                } else {
                    //数据全部加载完毕
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        //支付Dialog
        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Undoes the background dimming that is applied when the payment dialog opens.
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
        refreshLayout.setRefreshing(false);
        // Old rows are dropped only on a refresh. Otherwise the new page is
        // appended to what is already shown.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(bean.getList());
        // Tells the adapter the new row count after the list has been changed in place.
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        totalPage = bean.getTotalPage();
        // Moves forward after every success, refresh included. So after a refresh page is 2, and
        // the next load-more asks for the second page.
        page += 1;
    }

    @Override
    public void onSuccess(int type, String message) {
        hideLoading();
        // Types 1, 3, 4 and 5 only reload the list. Any other type only hides the loading
        // indicator.
        switch (type){
            case 1:
            case 3:
            case 4:
            case 5:
                refresh();
                break;
            case 2: //删除订单
                // mClickPos is set only when a delete is confirmed. This removes that row locally
                // before the reload.
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                adapter.notifyItemRangeChanged(0, mData.size());
                // The server's pages have shifted by one, so the list reloads from page 1.
                refresh();
                break;
        }
    }

    /**
     * Shared by onSuccess and onActivityResult. It resets the paging state the same way onRefresh
     * does, but also shows the spinner itself.
     */
    private void refresh(){
        page = 1;
        pageSize = 10;
        isRefresh = true;
        presenter.getDataList(orderStatus,page,pageSize);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String s) {
        hideLoading();
        showToast(s);
        refreshLayout.setRefreshing(false);
        // page did not advance, so retrying load-more asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {
        hideLoading();
        // An empty or null list hides the loading indicator without ever showing the payment
        // dialog.
        if (list != null && !list.isEmpty()) {
            // The last card in the list supplies both the card number and the bank name.
            String bankCard = list.get(list.size() - 1).getBankCard();
            String bankName = list.get(list.size() - 1).getBankName();
            String bankCardLast = "";
            // The label is set only when the card number has at least four characters; otherwise
            // the dialog keeps whatever label it had before.
            if (bankCard.length() >= 4) {
                bankCardLast = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + bankCardLast);
            }

            if (paymentDialog != null) {
                // This dimming is undone by the dismiss listener set in initView.
                backgroundAlpha(0.5f); //背景变暗
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0, 0);
            }
        }
    }

    @Override
    public void onCancelOrder(int position, final ReOrderListBean.ListBean item) {
        // Cancelling stores no position, because a success reloads the whole list instead of
        // removing one row.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {

                TextView textView = (TextView) view.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_cancel_the_order));

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

                TextView textView = (TextView) view.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_delete_the_order));

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored only when "Yes" is pressed, so closing the dialog with "No"
                        // leaves mClickPos unchanged.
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
    public void onApplicationForReturn(int position, final ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {

                TextView textView = (TextView) view.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_apply_return));

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

    /**
     * Request code for the gold-confirmation screen. onActivityResult does not check it.
     */
    private final int CONFIRM_GOLD = 1002;

    @Override
    public void onConfirmGold(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        intent.putExtra("orderNo", bean.getRepurchaseOrderNo());
        // false here; onViewOrderInfo opens the same screen with true.
        intent.putExtra("orderInfo", false);
        startActivityForResult(intent, CONFIRM_GOLD);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        // The request code is passed only to get a result callback; like every code, it leads to
        // the same reload.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any screen opened for a result returns, whatever requestCode or resultCode
        // it comes back with.
        refresh();
    }

    @Override
    public void onConfirmReceipt(final int position, final ReOrderListBean.ListBean item) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {

                TextView textView = (TextView) view.findViewById(R.id.tvContent);
                textView.setText(getString(R.string.Whether_to_confirm_the_receipt));

                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // The postage price becomes the amount to pay, stored as a string for PaymentDialog and
        // onPayNow.
        payPrice = bean.getPostagePrice() + "";
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();

        showLoading();
        // The payment dialog opens only when this query succeeds, in onAllSigBankCardSuccess.
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean bean) {
        // Same flow as the postage fee, but the amount is the handling charge.
        payPrice = bean.getHandlingChargeAmount() + "";
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();

        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onViewOrderInfo(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", bean.getRepurchaseOrderId());
        intent.putExtra("orderNo", bean.getRepurchaseOrderNo());
        // true here, unlike the false in onConfirmGold. The screen is opened without asking for a
        // result, so returning from it does not reload the list.
        intent.putExtra("orderInfo", true);
        startActivity(intent);
    }

    @Override
    public void onPayNow() {
        // Dismissing also fires the dismiss listener, which restores the full background alpha.
        paymentDialog.dismiss();

        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        intent.putExtra("type", 1);
        // Sends the order fields stored by the most recent fee button press.
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("payType", 22);
        // Started without a request code, so returning from payment does not trigger the reload in
        // onActivityResult.
        startActivity(intent);
    }
}
