/*
 * Shows a paged list of repurchase orders for one fixed status, loaded through a presenter that
 * reports back through the view callbacks below. Pull-to-refresh and the adapter's load-more both
 * call getDataList. The shared page, totalPage and isRefresh fields decide whether
 * onGetListDataSuccess replaces or appends rows, and page moves forward after each success. Row
 * actions either open a detail activity with the order id, confirm in a dialog before calling a
 * presenter action, or start payment. The fee handlers store the price and ids and query signed
 * bank cards; the resulting dialog's pay button passes those stored values on to the password
 * screen.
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
import com.fenravia.gold.ui.activity.PackageInfoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's row-action listener and as the payment dialog's
 * listener, so all of these callbacks read and write the same fields of this fragment.
 */
public class ReReviewFragment extends BaseFragment<RepurchaseOrderPresenter> implements
        RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener, ReOrderListAdapter.OnOrderItemClickListener,PaymentDialog.OnPaymentClickListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReOrderListAdapter adapter;
    private List<ReOrderListBean.ListBean> mData;
    /**
     * Passed unchanged to every list request, so this fragment only ever asks for this one status.
     */
    private final int orderStatus = 14;//待审核订单
    /**
     * Read by onGetListDataSuccess: true means mData is cleared before the new page is added.
     * Pull-to-refresh, the reload branches of onSuccess and an OK activity result set it to true;
     * load-more sets it to page == 1.
     */
    private boolean isRefresh;
    /**
     * Set only when a delete is confirmed in onDeleteOrder; onSuccess code 2 removes the row at
     * this index.
     */
    private int mClickPos = 0;
    private PaymentDialog paymentDialog;
    /**
     * payPrice, orderId and orderNo are filled by the two fee handlers and read later by
     * onAllSigBankCardSuccess and onPayNow, so they always describe the fee row tapped last.
     */
    private String payPrice;
    private String orderId;
    private String orderNo;
    /**
     * Next page to request. It starts at 1 and grows by one after each successful load, so after
     * page 1 arrives a load-more asks for page 2.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Copied from each list response; load-more stops once page is greater than this. It stays 0
     * until the first response arrives.
     */
    private int totalPage;

    public static ReReviewFragment newInstance() {
        return new ReReviewFragment();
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
        // The adapter wraps this same list object, so the later clear, addAll and remove calls
        // change the rows it shows.
        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first request goes out with page 1 and isRefresh false; because mData is still
        // empty, appending gives the same rows as replacing.
        presenter.getDataList(orderStatus, page, pageSize);
        //第一次进入显示刷新进度
        refreshLayout.setRefreshing(true);
        //SwipeRefreshLayout 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1 and marks the result to replace the current rows;
                // pageSize is also put back to 10.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });
        //RecyclerView 上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Cleared so the coming result is appended below the rows already shown; page 1 replaces them.
                isRefresh = page == 1;
                // Example: with totalPage 3, three successful loads leave page at 4, so 4 <= 3
                // fails and the else branch closes load-more.
                if (page <= totalPage)
                    presenter.getDataList(orderStatus, page, pageSize);
                else {
                    //没有更多数据，结束上拉加载
                    refreshLayout.setRefreshing(false);
                    // Ends the load in progress, then marks that no more data exists so the footer
                    // stops requesting pages.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
            }
        });

        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Undoes the 0.5 dimming applied just before the dialog is shown.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean bean) {
        hideLoading();
        //隐藏下拉刷新的进度条
        refreshLayout.setRefreshing(false);
        // The list is cleared only on a refresh. Otherwise the new
        // page is appended to the existing rows.
        if (isRefresh)
            mData.clear();
        // bean.getList() is added without a null check, so the response must carry a list, which
        // may be empty.
        mData.addAll(bean.getList());
        // Hands the adapter the new row count after the merge.
        adapter.setSize(mData.size());
        totalPage = bean.getTotalPage();
        // Advances to the following page only after a success, so a failed load asks for the same
        // page again.
        page++;
    }

    @Override
    public void onSuccess(int code, String info) {

        hideLoading();
        // Code 2 drops the row recorded in mClickPos; codes 1, 3, 4 and 5 each reload from page 1
        // with the spinner showing; any other code only hides the loading view.
        switch (code) {
            case 1:
                page = 1;
                pageSize = 10;
                isRefresh = true;
                presenter.getDataList(orderStatus, page, pageSize);
                refreshLayout.setRefreshing(true);
                break;
            case 2:
                // mClickPos was set by the delete dialog's confirm button before deleteOrder was
                // sent.
                mData.remove(mClickPos);
                adapter.notifyItemRemoved(mClickPos);
                // Rebinds the remaining rows so each one picks up its shifted position after the
                // removal.
                adapter.notifyItemRangeChanged(0, mData.size());
                break;
            case 3:
                page = 1;
                pageSize = 10;
                isRefresh = true;
                presenter.getDataList(orderStatus, page, pageSize);
                refreshLayout.setRefreshing(true);
                break;
            case 4:
                page = 1;
                pageSize = 10;
                isRefresh = true;
                presenter.getDataList(orderStatus, page, pageSize);
                refreshLayout.setRefreshing(true);
                break;
            case 5:
                page = 1;
                pageSize = 10;
                isRefresh = true;
                presenter.getDataList(orderStatus, page, pageSize);
                refreshLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
        //隐藏下拉刷新的进度条
        refreshLayout.setRefreshing(false);
        // Marks load-more as failed only if a load-more was running, so a failed refresh or order
        // action leaves the footer alone.
        if (adapter.isLoading())
            adapter.loadMoreFail();
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> data) {
        hideLoading();
        // A null or empty result shows nothing and leaves the dialog closed.
        if (data != null && !data.isEmpty()) {
            // Uses the last card in the list. For a 16-character card number the substring runs
            // from index 12 to 16, so the label becomes the bank name, a space and the last four
            // characters.
            String bankCard = data.get(data.size() - 1).getBankCard();
            String bankName = data.get(data.size() - 1).getBankName();
            // Numbers shorter than four characters leave whatever label the dialog already had.
            if (bankCard.length() >= 4) {
                String lastFourDigits = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + lastFourDigits);
            }
            if (paymentDialog != null) {
                // Dims the background to half before showing; the dismiss listener restores it.
                backgroundAlpha(0.5f);
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(refreshLayout, 0, 0);
            }
        }
    }

    @Override
    public void onCancelOrder(int position, ReOrderListBean.ListBean item) {
        // Confirming sends cancelOrder with the row's order id; unlike delete, mClickPos is not
        // updated here.
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
        // Back or a tap outside closes the dialog without calling the presenter.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDeleteOrder(final int position,ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
                        // Saved before the request so onSuccess code 2 knows which row to drop.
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
    public void onViewInformation(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        // Each detail screen receives the order id under the "orderId" key.
        intent.putExtra("orderId",bean.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onViewLogistics(int position, ReOrderListBean.ListBean bean) {
        startActivity(new Intent(getActivity(),LogisticsDetailActivity.class).putExtra("orderId",bean.getRepurchaseOrderId()));
    }

    @Override
    public void onConfirmGold(int position, ReOrderListBean.ListBean bean) {
        // Builds the same intent as onViewOrderInfo, including the "orderInfo" flag.
        Intent intent = new Intent(getActivity(),GoldOrderInfoActivity.class);
        intent.putExtra("orderId",bean.getRepurchaseOrderId());
        intent.putExtra("orderInfo",true);
        startActivity(intent);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId",bean.getRepurchaseOrderId());
        // onActivityResult does not check this request code, so any OK result returned to this
        // fragment reloads the list.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled return leaves the rows as they are, and pageSize
        // keeps its current value.
        if (Activity.RESULT_OK == resultCode) {
            showLoading();
            // Reloads from page 1 and replaces the rows already shown.
            page = 1;
            isRefresh = true;
            presenter.getDataList(orderStatus, page, pageSize);
        }
    }

    @Override
    public void onConfirmReceipt(int position, ReOrderListBean.ListBean item) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity()) {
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
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onReplenishmentPostageFee(int position, ReOrderListBean.ListBean bean) {
        // The postage price is turned into text by concatenation. It is stored with the ids for
        // the payment dialog and onPayNow, and the bank-card query result opens the dialog.
        payPrice = bean.getPostagePrice() + "";
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard(); // 查询银行卡
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean bean) {
        // Same flow as the postage handler, but it charges the handling-charge amount.
        payPrice = bean.getHandlingChargeAmount() + "";
        orderId = bean.getRepurchaseOrderId();
        orderNo = bean.getRepurchaseOrderNo();
        showLoading();
        presenter.querySigBankCard(); // 查询银行卡
    }

    @Override
    public void onViewOrderInfo(int position, ReOrderListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(),GoldOrderInfoActivity.class);
        intent.putExtra("orderId",bean.getRepurchaseOrderId());
        intent.putExtra("orderInfo",true);
        startActivity(intent);
    }
    // 立即支付
    @Override
    public void onPayNow() {
        // Dismissing also fires the dismiss listener, which restores the background alpha.
        paymentDialog.dismiss();
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        // The password screen receives the price and ids stored by the last fee handler, plus two
        // constant type extras.
        intent.putExtra("type", 1);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("payType", 22);
        startActivity(intent);
    }
}
