/*
 * Shows one type of order as a paged, pull-to-refresh list and drives the actions on each order
 * through OrderPresenter, whose results come back through the OrderView callbacks. The type comes
 * from the fragment arguments set by newInstance, and every list request sends it with the page
 * and page size. Paging state (page, totalPage, isRefresh) is shared by the swipe, load-more and
 * result callbacks, so every full reload resets page to 1 and sets isRefresh before asking. Cancel
 * and delete record the tapped row in mClickPos before the presenter is called, because onSuccess
 * reads it later. Paying is a chain: the tapped order is stored, signed bank cards are queried,
 * the payment dialog is shown, and its pay button opens password verification for the stored
 * order.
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
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to three sources: row buttons through OrderListAdapter, whole-row taps through
 * BaseQuickAdapter, and the pay button of PaymentDialog.
 */
public class OrderPrePaymentFragment extends BaseFragment<OrderPresenter> implements OrderView,
        OrderListAdapter.OnOrderItemClickListener, BaseQuickAdapter.OnItemClickListener,PaymentDialog.OnPaymentClickListener{
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderListAdapter adapter;
    private List<OrderListBean.ListBean> mData;
    /**
     * Number of the next page to request: 1 before any load and advanced by one after each
     * successful load, so once pages 1 and 2 have arrived it holds 3.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Page count from the last successful load; it stays 0 until one arrives, and load-more stops
     * once page exceeds it.
     */
    private int totalPage;
    /**
     * Decides whether the next successful load replaces the rows (true) or appends to them
     * (false).
     */
    private boolean isRefresh;
    /**
     * Row of the last cancel or delete tap, read by onSuccess when the server answers.
     */
    private int mClickPos;
    /**
     * Details of the order whose pay button was tapped last, kept for the payment dialog and for
     * onPayNow; payPrice holds that order's price as text.
     */
    private String orderId;
    private String orderNo;
    private String payPrice;
    private String TYPE;
    /**
     * Result codes compared with resultCode in onActivityResult.
     */
    public static int ORDER_DELETE = 100001;
    public static int ORDER_CANCEL = 100002;
    public static int ORDER_CONFIRM = 100003;
    private PaymentDialog paymentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }


    public static OrderPrePaymentFragment newInstance(String type) {

        OrderPrePaymentFragment fragment = new OrderPrePaymentFragment();
        Bundle bundle = new Bundle();
        // initView reads the type back under this same key.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mData = new ArrayList<OrderListBean.ListBean>();
        adapter = new OrderListAdapter(mContext, mData);
        adapter.setOnOrderItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(this);
        TYPE = getArguments().getString("type");
        // The first load runs with isRefresh false, which works because mData is still empty, so
        // appending equals replacing; both the loading view and the swipe spinner show until a
        // callback hides them.
        showLoading();
        presenter.getOrderListData(TYPE, page, pageSize);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe restarts from page 1; the old rows stay until the answer arrives and
                // replaces them.
                page = 1;
                isRefresh = true;
                presenter.getOrderListData(TYPE, page, pageSize);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more appends to the list; page 1, asked again after a failed refresh, replaces it.
                isRefresh = page == 1;
                // Example: with totalPage 3, three successful loads leave page at 4, so 4 <= 3
                // fails and the adapter is told there is nothing more. Before any successful load
                // totalPage is 0, so no request is made here.
                if (page <= totalPage) {
                    presenter.getOrderListData(TYPE, page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        //支付对话框
        paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPaymentClickListener(this);
        // Undoes the dimming applied when the dialog opens, however the dialog is closed.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    @Override
    public void getOrderListSuccess(OrderListBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // On a refresh the old rows are dropped before the returned page is added.
        if (isRefresh) {
            mData.clear();
        }
        mData.addAll(bean.getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        // totalPage is taken from every response, and page then points at the following page: a
        // refresh that loads page 1 leaves it at 2.
        totalPage = bean.getTotalPage();
        page++;
    }

    @Override
    public void onFailure(String message) {
        // page is not advanced, so the next swipe or load-more asks for the same page again;
        // loadMoreFail ends the adapter's pending load-more with an error state.
        refreshLayout.setRefreshing(false);
        hideLoading();
        showToast(message);
        adapter.loadMoreFail();
    }

    @Override
    public void onNetFailure(String message) {
        // A list load that fails ends the refresh like any other failure.
        onFailure(message);
    }

    @Override
    public void onSuccess(int code,String msg) {

        hideLoading();
        // The code selects the follow-up; any code other than 0 to 3 only hides the loading view.
        switch (code){
            //取消订单
            case 0:
                // Re-marks the row in place through mClickPos without asking the server for the
                // list again.
                mData.get(mClickPos).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(mClickPos);
                break;
            //删除订单
            case 1:
                // The size check keeps remove from running on an empty list;
                // notifyItemRangeChanged rebinds every remaining row so rows below the removed one
                // are redrawn at their new positions.
                if (mData.size() > 0) {
                    mData.remove(mClickPos);
                    adapter.notifyItemRemoved(mClickPos);
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
                // The server's pages have shifted by one, so this goes on to reload from page 1.
            // Both codes discard paging state and reload from page 1 instead of patching a single
            // row.
            case 2:
            case 3:
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
                break;
            default:
                break;
        }

    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> bean) {
        hideLoading();
        // A null or empty answer only hides the loading view, so no payment dialog appears.
        if (bean == null || bean.isEmpty()){
            return;
        }
        // Only the last card in the list is offered.
        String bankCard =bean.get(bean.size()-1).getBankCard();
        String bankName =bean.get(bean.size()-1).getBankName();
        // The label is the bank name plus the last four characters of the card number: a
        // 16-character number ending in 4321 gives substring(12, 16) = "4321". A number shorter
        // than four characters leaves the label as it was.
        if (bankCard.length()>=4){
            String cardSuffix = bankCard.substring(bankCard.length()-4,bankCard.length());
            paymentDialog.setBankCardName(bankName+" "+cardSuffix);
        }
        // Opens only if not already showing, dimming the background to half and showing the price
        // stored by onPaymentImmediate.
        if (paymentDialog!=null && !paymentDialog.isShowing()){
            backgroundAlpha(0.5f);
            paymentDialog.setPayPrice(payPrice);
            paymentDialog.showPopupWindow(refreshLayout, 0, 0);
        }
    }

    @Override
    public void onCancelOrder(int pos, final OrderListBean.ListBean item) {
        // Stored now because the presenter is only given the order id; onSuccess finds the row
        // through mClickPos.
        this.mClickPos = pos;

        // Yes dismisses, shows loading and sends the cancel; No, back or a tap outside only closes
        // the dialog.
        CommonDialog dialog1 = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(R.string.Whether_to_cancel_the_order);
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
                        presenter.cancelCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);

        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
    }

    @Override
    public void onDeleteOrder(int pos, final OrderListBean.ListBean item) {
        // Same confirmation flow as cancel; mClickPos lets onSuccess remove the deleted row.
        this.mClickPos = pos;
        CommonDialog dialog1 = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(getString(R.string.Whether_to_delete_the_order));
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
                        presenter.deleteCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);

        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
    }

    @Override
    public void onCancelRefund(int pos, OrderListBean.ListBean item) {
    }

    @Override
    public void onPaymentImmediate(int pos, OrderListBean.ListBean item) {
        // Keeps the order's id, number and price for the later steps; the dialog itself opens only
        // when the bank card query answers in onAllSigBankCardSuccess. Adding "" turns the price
        // into text.
        orderId = item.getProductOrderId();
        orderNo = item.getProductOrderNo();
        payPrice = item.getPayPrice()+"";
        showLoading();
        presenter.querySigBankCard();
    }

    @Override
    public void onViewLogistics(int pos, OrderListBean.ListBean item) {
    }

    @Override
    public void onApplyRefund(int pos, final OrderListBean.ListBean item) {
        // Same confirmation flow as cancel, but mClickPos is not updated here or for receipt
        // confirmation.
        CommonDialog dialog1 = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("是否申请退款？");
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
                        presenter.applyRefund(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);

        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
    }

    @Override
    public void onConfirmReceipt(int pos, final OrderListBean.ListBean item) {
        CommonDialog dialog1 = new CommonDialog.Builder(getActivity()) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("是否确认收货？");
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
                        presenter.ConfirmCustomOrder(item.getProductOrderId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);

        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
    }

    @Override
    public void onItemView(int pos, OrderListBean.ListBean item) {
        // Opens the detail screen with the order id and row position; onActivityResult reads a
        // position extra from the returned data to find the row.
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        intent.putExtra("orderId", item.getProductOrderId());
        intent.putExtra("position", pos);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onGetOrderDetailSuccess(CustomOrderDetailBean bean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        //进入订单详情
        Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
        // A tap on the whole row does what onItemView does, reading the order from mData by
        // position.
        intent.putExtra("orderId", mData.get(pos).getProductOrderId());
        intent.putExtra("position", pos);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so results from the detail screen (10001) and from payment
        // (1001) go through the same branches.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A missing position extra means row 0.
            int pos = data.getIntExtra("position", 0);
            // A deleted order is removed at once, and the check below then also reloads the list
            // from page 1.
            if (resultCode == ORDER_DELETE) {
                if (mData.size() > 0) {
                    mData.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    adapter.notifyItemRangeChanged(0, mData.size());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            // A cancelled order is only re-marked in place; no reload follows.
            if (resultCode == ORDER_CANCEL) {
                mData.get(pos).setOrderStatus(Contacts.CANCEL);
                adapter.notifyItemChanged(pos);
            }
            if (resultCode == ORDER_CONFIRM || resultCode == ORDER_DELETE) {
                page = 1;
                isRefresh = true;
                showLoading();
                presenter.getOrderListData(TYPE, page, pageSize);
            }

        }else {
            // Returning with no data, as when the user backs out of a screen that set no result,
            // reloads page 1 under the swipe spinner rather than the loading view.
            page = 1;
            isRefresh = true;
            refreshLayout.setRefreshing(true);
            presenter.getOrderListData(TYPE, page, pageSize);
        }
    }

    @Override
    public void onPayNow() {
        // Dismissing runs the listener that restores the background.
        if (paymentDialog.isShowing()){
            paymentDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
        // Sends the order id and number stored by onPaymentImmediate; the result comes back to
        // onActivityResult under request code 1001.
        intent.putExtra("type", 10);
        intent.putExtra("payType", 21);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivityForResult(intent, 1001);
    }
}
