/*
 * Shows a paged list of repurchase orders, always requested with status 5, and routes each row
 * action to one of three places: a yes/no dialog that calls the presenter, another activity, or a
 * bank-card query that opens a payment popup. The swipe refresh, the load-more listener and
 * onGetListDataSuccess share the paging state in page, pageSize, totalPage and isRefresh, and each
 * successful load advances page by one. Presenter actions report back through onSuccess with a
 * type code, and most codes just reload from page 1. The fee actions store the price and order ids
 * in fields before the bank-card query, so the popup and onPayNow can use them later.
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

public class RepurchaseReConfirmFragment extends BaseFragment<RepurchaseOrderPresenter> implements RepurchaseOrderView, BaseQuickAdapter.OnItemClickListener, ReOrderListAdapter.OnOrderItemClickListener, PaymentDialog.OnPaymentClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<ReOrderListBean.ListBean> mData;
    private ReOrderListAdapter adapter;
    /**
     * Every getDataList call passes this value, so the list only ever holds orders of this one
     * status.
     */
    private final int orderStatus = 5;
    /**
     * Used as the request code for onViewOrderInfo, but onActivityResult ignores the request code,
     * so this and 1001 are handled the same way.
     */
    private final int CONFIRM_GOLD = 0x3ea;
    /**
     * Set only when the delete dialog is confirmed, and read by onSuccess case 2 to remove that
     * row.
     */
    private int mClickPos = 0;
    /**
     * The next page to request. It starts at 1 and is incremented after every successful load.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first response, so a load-more request before then ends the list at once.
     */
    private int totalPage;
    /**
     * Tells onGetListDataSuccess whether to replace the shown rows or append to them.
     */
    private boolean isRefresh;
    private PaymentDialog paymentDialog;
    /**
     * Written by the two fee handlers and read later by onAllSigBankCardSuccess and onPayNow, so
     * each fee action overwrites the previous one.
     */
    private String payPrice, orderId, orderNo;

    public static RepurchaseReConfirmFragment newInstance() {
        return new RepurchaseReConfirmFragment();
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
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        mData = new ArrayList<>();
        adapter = new ReOrderListAdapter(mData);
        adapter.setOnOrderItemClickListener(this);
        adapter.setEmptyView(getEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Setting the spinner from code does not fire onRefresh, so the first load is requested
        // directly here.
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, and isRefresh makes the response replace
                // the old rows.
                page = 1;
                isRefresh = true;
                pageSize = 10;
                presenter.getDataList(orderStatus, page, pageSize);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only while no load has succeeded yet is the next response treated as a
                // replacement. For example, after page 1 of 3 has loaded, page is 2 and the
                // request appends page 2; once page reaches 4 the list is ended instead.
                isRefresh = page == 1;
                if (page <= totalPage) {
                    presenter.getDataList(orderStatus, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        // The payment popup is created once and reused. Dismissing it restores the window alpha
        // that onAllSigBankCardSuccess dims to 0.5.
        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onGetListDataSuccess(ReOrderListBean repurchaseOrderBean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // Old rows are cleared when the refresh flag is set. Otherwise the received page is
        // appended to what is shown.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(repurchaseOrderBean.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        // totalPage is taken from every response, and the page increment prepares the next
        // load-more request. After page 1 arrives, page becomes 2.
        totalPage = repurchaseOrderBean.getTotalPage();
        page++;
    }

    @Override
    public void onSuccess(int type, String msg) {
        hideLoading();
        // Types 1, 3, 4 and 5 all trigger the same full reload; only type 2 touches the local rows
        // first.
        switch (type) {
            case 1:
                refresh();
                break;
            case 2:
                // The delete succeeded, so the row is removed locally before the reload. Rebinding
                // the remaining rows refreshes the positions they pass to the click callbacks.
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
            default:
                break;
        }
    }

    /**
     * Does the same reset as pull-to-refresh but also shows the spinner itself, because it is
     * called from code rather than by a swipe.
     */
    private void refresh() {
        page = 1;
        pageSize = 10;
        isRefresh = true;
        presenter.getDataList(orderStatus, page, pageSize);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String string) {
        hideLoading();
        showToast(string);
        refreshLayout.setRefreshing(false);
        // A failed load leaves page unchanged, so a retried load-more asks for the same page
        // again.
        adapter.loadMoreFail();
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> querySigningBeans) {
        hideLoading();
        // With no signed card the popup is not shown; the loading indicator has already been
        // hidden.
        if (querySigningBeans == null || querySigningBeans.isEmpty()) return;
        // The last card in the returned list supplies the label.
        String bankCard = querySigningBeans.get(querySigningBeans.size() - 1).getBankCard();
        String bankName = querySigningBeans.get(querySigningBeans.size() - 1).getBankName();
        // For example, card "12345678" becomes "5678" and the label reads bank name, a space, then
        // "5678". A number shorter than 4 characters leaves the dialog's label unset.
        if (bankCard.length() >= 4) {
            bankCard = bankCard.substring(bankCard.length() - 4, bankCard.length());
            paymentDialog.setBankCardName(bankName + " " + bankCard);
        }
        if (paymentDialog != null) {
            // The window is dimmed while the popup shows, and the dismiss listener set in initView
            // brightens it again.
            backgroundAlpha(0.5f);
            paymentDialog.setPayPrice(payPrice);
            paymentDialog.showPopupWindow(refreshLayout, 0, 0);
        }
    }

    @Override
    public void onCancelOrder(final int position, final ReOrderListBean.ListBean item) {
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
        dialog.setCancelable(true); //按返回键是否能取消
        dialog.setCanceledOnTouchOutside(true);//屏幕外点击是否取消
        dialog.show();
    }

    @Override
    public void onDeleteOrder(final int position, final ReOrderListBean.ListBean item) {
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
                        // The position is stored only when the user confirms, so a dismissed
                        // dialog cannot change which row a later delete removes.
                        mClickPos = position;
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteOrder(item.getRepurchaseOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true); //按返回键是否能取消
        dialog.setCanceledOnTouchOutside(true);//屏幕外点击是否取消
        dialog.show();
    }

    @Override
    public void onViewInformation(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        startActivity(intent);
    }

    @Override
    public void onApplicationForReturn(int position, final ReOrderListBean.ListBean item) {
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
        dialog.setCancelable(true); //按返回键是否能取消
        dialog.setCanceledOnTouchOutside(true);//屏幕外点击是否取消
        dialog.show();
    }

    @Override
    public void onViewLogistics(int position, ReOrderListBean.ListBean item) {
        startActivity(new Intent(getActivity(), LogisticsDetailActivity.class).putExtra("orderId", item.getRepurchaseOrderId()));
    }

    @Override
    public void onConfirmGold(int position,ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), GoldOrderInfoActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        intent.putExtra("orderNo", item.getRepurchaseOrderNo());
        intent.putExtra("orderInfo", false);
        // Whatever result comes back, onActivityResult reloads the list.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onViewGoldResult(int position, ReOrderListBean.ListBean item) {
        Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
        intent.putExtra("orderId", item.getRepurchaseOrderId());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result reloads from page 1, whatever the request code. A RESULT_OK also
        // opens MyRepurchaseOrderActivity on top.
        refresh();
        if (Activity.RESULT_OK == resultCode) {
            startActivity(new Intent(getActivity(), MyRepurchaseOrderActivity.class));
        }
    }

    @Override
    public void onConfirmReceipt(int position, final ReOrderListBean.ListBean item) {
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
        dialog.setCancelable(true); //按返回键是否能取消
        dialog.setCanceledOnTouchOutside(true);//屏幕外点击是否取消
        dialog.show();
    }

    @Override
    public void onReplenishmentPostageFee(int position, ReOrderListBean.ListBean item) {
        // The postage is turned into a string by concatenation and kept with the order ids until
        // the user pays.
        payPrice = item.getPostagePrice() + "";
        orderId = item.getRepurchaseOrderId();
        orderNo = item.getRepurchaseOrderNo();
        showLoading();
        // The payment popup opens only once this query succeeds, in onAllSigBankCardSuccess.
        presenter.querySigBankCard();
    }

    @Override
    public void onReplenishmentFee(int position, ReOrderListBean.ListBean item) {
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
        startActivityForResult(intent, CONFIRM_GOLD);
    }

    @Override
    public void onPayNow() {
        // The verification screen is started without a result request, so returning from it does
        // not reach onActivityResult and does not reload the list.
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
