/*
 * Loads one custom order through OrderPresenter and shows its receiver, products, prices, payment
 * method and status, with two action buttons whose labels and actions depend on the loaded state.
 * initView reads the order id from the intent and requests the detail. onGetOrderDetailSuccess
 * fills the views, works out a two-hour payment countdown from the creation time, and sets
 * orderStatus and refundStatus. The click handlers read those same fields to choose an action.
 * Actions are confirmed in CommonDialog popups and sent to the presenter. Their results come back
 * through onSuccess, which either reloads the detail or finishes with a delete result; payment
 * goes through PaymentDialog and a verification screen started for result.
 */
package com.fenravia.gold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.CustomOrderDetailAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_presenter.me.OrderPresenter;
import com.fenravia.gold.m_view.me.OrderView;
import com.fenravia.gold.ui.fragment.OrderAllFragment;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.PaymentDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 定制订单详情
 */
public class CustomOrderDetailActivity extends BaseActivity<OrderPresenter> implements OrderView, PaymentDialog.OnPaymentClickListener {

    /**
     * Views injected by ButterKnife from the layout returned by getLayoutId; they are usable only
     * after binding, before initView runs.
     */
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.rootView)
    ConstraintLayout rootView;

    @BindView(R.id.tvRemainingTime)
    TextView tvRemainingTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;

    @BindView(R.id.btnStatusLeft)
    Button btnStatusLeft;
    @BindView(R.id.btnStatusRight)
    Button btnStatusRight;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvPostTime)
    TextView tvPostTime;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPostalFee)
    TextView tvPostalFee;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvPayTimeDetail)
    TextView tvPayTimeDetail;
    @BindView(R.id.tvRefundTimeDetail)
    TextView tvRefundTimeDetail;
    @BindView(R.id.tvRefundRemark)
    TextView tvRefundRemark;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.llRefund)
    LinearLayout llRefund;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.text)
    TextView text;
    /**
     * List index received from the caller and handed back unchanged in the ORDER_DELETE result, so
     * the caller can tell which row was deleted.
     */
    private int position;
    /**
     * Key for every presenter request in this screen; it is assigned only in initView from the
     * "orderId" extra.
     */
    private String orderId;
    /**
     * Request code for the payment verification screen; onActivityResult reloads the detail when a
     * result arrives with this code, whatever the result code is.
     */
    private final int PAY_SUCCESS = 1001;
    /**
     * Compared against the Contacts status constants by setNormal and both button handlers; the
     * countdown handler also switches it to CANCEL locally when time runs out.
     */
    private int orderStatus;
    /**
     * String refund code from the response; it is consulted only when orderStatus is DELIVERY, and
     * null or empty means the normal status flow applies.
     */
    private String refundStatus;
    /**
     * Milliseconds left until the order is two hours old; it may be zero or negative when that
     * point has passed, and then no countdown starts.
     */
    private long timeDep;
    private String orderNo;
    private String payPrice;
    /**
     * The message "what" for the one-second countdown tick; all scheduling and removal of ticks
     * uses this value.
     */
    private final int TIME_SUB = 1;
    /**
     * Logistics number from the last loaded detail, passed on to the logistics screen.
     */
    private String orderLogisticsNo;
    /**
     * Created once in initView and reused for every payment attempt; onAllSigBankCardSuccess fills
     * it and onPayNow dismisses it.
     */
    private PaymentDialog paymentDialog;

    /**
     * Countdown loop: each TIME_SUB message subtracts one second and reschedules itself. For
     * example, timeDep 3,723,000 becomes 3,722,000, which gives hour 1, minute 62 − 60 = 2, second
     * 3722 − 3600 − 120 = 2, shown as 01时02分02秒.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_SUB) {
                if (timeDep > 0) {
                    // With a remainder below one second, such as 500, the value turns negative.
                    // Integer division then gives 0 for every part, so 00时00分00秒 is shown and the
                    // next tick takes the expiry branch.
                    timeDep = timeDep - 1000;
                    long hour = timeDep / (1000 * 60 * 60);
                    long minute = timeDep / (1000 * 60) - hour * 60;
                    long second = timeDep / (1000) - hour * 60 * 60 - minute * 60;
                    tvRemainingTime.setText(String.format("剩余：%02d时%02d分%02d秒", hour, minute, second));
                    // Only one tick is pending at a time because each tick queues the next one;
                    // the chain stops when timeDep reaches zero or below, or when TIME_SUB
                    // messages are removed.
                    handler.sendEmptyMessageDelayed(TIME_SUB, 1000);
                } else {
                    // On expiry the screen switches to a cancelled state locally, without asking
                    // the server; a later reload replaces it with the server's status.
                    tvRemainingTime.setVisibility(View.GONE);
                    tvStatus.setText("订单取消");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setText(R.string.delete_order);
                    // Switching orderStatus to CANCEL and clearing refundStatus makes the right
                    // button route to onDeleteOrder.
                    orderStatus = Contacts.CANCEL;
                    refundStatus = null;
                    handler.removeMessages(TIME_SUB);
                }
            }
        }
    };

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_order_detail;
    }

    /**
     * Clears timeDep and the pending ticks before reloading, so no countdown from the previous
     * data keeps running. The reload uses the orderId already held, not extras of the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handler != null) {
            timeDep = 0;
            handler.removeMessages(TIME_SUB);
        }
        // Content stays hidden until onGetOrderDetailSuccess makes it visible again.
        scrollView.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        showLoading();
        presenter.getOrderDetail(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not update views after the activity is gone.
        handler.removeMessages(TIME_SUB);
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // The scroll content and bottom bar stay hidden until the first detail response arrives;
        // ivEnter stays hidden for the whole screen.
        scrollView.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        ivEnter.setVisibility(View.INVISIBLE);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            // The orderNo from the intent is used only until a detail response replaces it with
            // the product order number.
            orderNo = getIntent().getStringExtra("orderNo");
            position = getIntent().getIntExtra("position", 0);
            showLoading();
            presenter.getOrderDetail(orderId);
        }

        // The dismiss listener restores full window alpha, undoing the 0.5 dim applied when the
        // dialog is shown in onAllSigBankCardSuccess.
        paymentDialog = new PaymentDialog(this);
        paymentDialog.setOnPaymentClickListener(this);
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Maps orderStatus to the title and button labels. A status that matches no branch leaves the
     * views as they are, and the left button is only ever hidden here, never shown again.
     */
    private void setNormal() {
        //待支付
        if (orderStatus == Contacts.UNPAYMENT) {
            tvPayTime.setVisibility(View.GONE);
            tvPayTimeDetail.setVisibility(View.GONE);
            tvStatus.setText("待付款");
            btnStatusLeft.setText(R.string.cancel_order);
            btnStatusRight.setText(R.string.payment_immediate);
            // Pending ticks are removed before any new one is queued, so a repeated load does not
            // start a second chain. The countdown starts only when timeDep is positive, meaning
            // the order is less than two hours old.
            handler.removeMessages(TIME_SUB);
            if (timeDep > 0) {
                tvRemainingTime.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(TIME_SUB, 1000);
            }
        }
        //待发货
        else if (orderStatus == Contacts.DELIVERY) {
            tvStatus.setText("待发货");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setText(R.string.apply_refund);
        }
        //待收货
        else if (orderStatus == Contacts.RECEIPT) {
            btnStatusLeft.setText(R.string.View_Logistics);
            btnStatusRight.setText(R.string.Confirm_Receipt);
            tvStatus.setText("待收货");
        }
        //已收货
        else if (orderStatus == Contacts.RECEIVED) {
            tvStatus.setText("已收货");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setText(R.string.delete_order);
        }
        //订单完成
        else if (orderStatus == Contacts.COMPLETE) {
            tvStatus.setText("已完成");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setText(R.string.delete_order);
        }
        //取消订单
        else if (orderStatus == Contacts.CANCEL) {
            tvStatus.setText("取消订单");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setText(R.string.delete_order);
            tvPayTimeDetail.setVisibility(View.GONE);
            tvPayTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOrderListSuccess(OrderListBean response) {

    }

    /**
     * Called by the presenter with a loaded order. It hides the bad-network panel, computes the
     * countdown, sets the status display and fills all detail fields.
     */
    @Override
    public void onGetOrderDetailSuccess(CustomOrderDetailBean response) {
        hideLoading();
        clBadNet.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        String createTime = response.getCreateTime();
        // createTime must match yyyy-MM-dd HH:mm:ss. If parsing fails, the stack trace is printed
        // and timeDep keeps its earlier value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(createTime);
            Calendar calendar = Calendar.getInstance();
            // The current time is read before the calendar is moved to the creation date, so now
            // is the real present. Example: an order created 30 minutes ago ends 2 hours after
            // creation, giving timeDep = 90 minutes = 5,400,000 ms.
            Date now = calendar.getTime();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, 2);
            Date dateEnd = calendar.getTime();
            long timestamp = dateEnd.getTime() - now.getTime();
            timeDep = timestamp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //订单状态
        orderStatus = response.getOrderStatus();
        refundStatus = response.getRefundStatus();
        // Refund codes replace the normal status display only when orderStatus is DELIVERY.
        // Code "3" falls back to setNormal, and any other code leaves the title and buttons
        // untouched. setNormal runs after timeDep is set because it reads it.
        if (orderStatus == Contacts.DELIVERY && !TextUtils.isEmpty(refundStatus)) {
            switch (refundStatus) {
                //退款中
                case "0":
                    tvStatus.setText("退款中");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.cancel_refund);
                    break;
                //退款成功
                case "1":
                    tvStatus.setText("退款成功");
                    tvRefundTime.setVisibility(View.VISIBLE);
                    tvRefundTimeDetail.setVisibility(View.VISIBLE);
                    llRefund.setVisibility(View.VISIBLE);
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.delete_order);
                    break;
                //退款失败
                case "2":
                    tvStatus.setText("退款失败");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.delete_order);
                    break;
                case "3":
                    setNormal();
                    break;
                //处理中
                case "4":
                    tvStatus.setText("处理中");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.delete_order);
                    break;
            }
        } else {
            setNormal();
        }
        // The full address joins province, city, area and street with single spaces.
        tvName.setText(response.getOrderReceiver());
        tvPhone.setText(response.getOrderReceiverPhone());
        tvAddress.setText(response.getProvince() + " " + response.getCity() + " " + response.getArea() + " " + response.getAddress());

        // 订单商品
        CustomOrderDetailAdapter adapter = new CustomOrderDetailAdapter(response.getProducts());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        tvTotalPrice.setText("¥ " + response.getPayPrice());
        // Postage goes through CommUtils.limitDouble2 before display, while both price fields show
        // payPrice unchanged.
        tvPostalFee.setText("¥ " + CommUtils.limitDouble2(response.getOrderPostageCost(), 1));
        tvOrderNo.setText(response.getProductOrderNo());
        tvPostTime.setText(response.getCreateTime());
        tvPrice.setText("¥ " + response.getPayPrice());
        // Kept for the payment path: payPrice feeds the PaymentDialog amount and orderNo is sent
        // to the verification screen.
        payPrice = response.getPayPrice();
        orderNo = response.getProductOrderNo();
        int payMethod = response.getPayMethod();
        // Codes 1 to 5 each select a payment label; any other value leaves tvPayWay with its
        // previous text.
        switch (payMethod) {
            case 1:
                tvPayWay.setText("微信支付");
                break;
            case 2:
                tvPayWay.setText("支付宝支付");
                break;
            case 3:
                tvPayWay.setText("银联支付");
                break;
            case 4:
                tvPayWay.setText("线下支付");
                break;
            case 5:
                tvPayWay.setText("钱包支付");
                break;
        }
        tvOrderType.setText("普通订单");

        // Missing times and the missing refund reason are shown as empty text. An empty refund
        // amount still shows the ¥ sign alone.
        tvPayTimeDetail.setText(!TextUtils.isEmpty(response.getPayTime()) ? response.getPayTime() : "");
        tvRefundTimeDetail.setText(!TextUtils.isEmpty(response.getFundTime()) ? response.getFundTime() : "");
        tvRefundRemark.setText(!TextUtils.isEmpty(response.getReason()) ? response.getReason() : "");
        tvRefundAmount.setText("¥" + (!TextUtils.isEmpty(response.getRefundAmount()) ? response.getRefundAmount() : ""));
        // May be null if the order has no logistics number; onViewLogistics passes it on as it is.
        orderLogisticsNo = response.getOrderLogisticsNo();
        scrollView.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Only the two network error messages from string resources switch to the bad-network panel
     * with its retry button; any other message is shown as a toast. The message must be non-null,
     * because equals is called on it.
     */
    @Override
    public void onNetFailure(String error) {
        hideLoading();
        if (error.equals(getString(R.string.Internet_problem)) || error.equals(getString(R.string.Link_timed_out))) {
            clBadNet.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        } else {
            showToast(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_SUCCESS) {
            //重新请求数据
            showLoading();
            // Reloads so the status and countdown reflect the payment result from the server.
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed action only hides the loading indicator; the current display and state stay
        // unchanged.
        hideLoading();
    }

    /**
     * Each type code picks what happens after a successful action. Type 1 closes the screen with a
     * delete result, and types 0, 2, 3 and 4 reload the detail so the display matches the server.
     */
    @Override
    public void onSuccess(int type, String operator) {
        switch (type) {
            case 0:
                if (handler != null) {
                    // Zeroing timeDep and removing pending ticks stops the countdown at once; the
                    // reload then recomputes timeDep from createTime.
                    timeDep = 0;
                    handler.removeMessages(TIME_SUB);
                    tvRemainingTime.setVisibility(View.GONE);
                }
                showLoading();
                presenter.getOrderDetail(orderId);
                break;
            case 1:
                hideLoading();
                Intent intent = new Intent();
                // Returns OrderAllFragment.ORDER_DELETE with the position received at start, then
                // closes this screen.
                setResult(OrderAllFragment.ORDER_DELETE, intent.putExtra("position", position));
                finish();
                break;
            case 2:
                showLoading();
                presenter.getOrderDetail(orderId);
                break;
            case 3:
                showLoading();
                presenter.getOrderDetail(orderId);
                break;
            case 4:
                showLoading();
                presenter.getOrderDetail(orderId);
                break;
        }
    }

    /**
     * Answer to querySigBankCard from onPaymentImmediate. A null or empty list only hides loading,
     * and no payment dialog is shown.
     */
    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> response) {
        hideLoading();
        if (!(response == null || response.isEmpty())) {
            // The last entry in the list supplies the card. A card number such as one ending in
            // 1234 is shown as the bank name, a space, then 1234; numbers shorter than four
            // characters leave the dialog's card label unset.
            String bankCard = response.get(response.size() - 1).getBankCard();
            String bankName = response.get(response.size() - 1).getBankName();
            if (bankCard.length() >= 4) {
                String substring = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + substring);
            }

            // The background is dimmed to 0.5 only when the dialog is not already open, so a
            // repeated answer does not stack dims; the dismiss listener set in initView restores
            // it.
            if (paymentDialog != null && !paymentDialog.isShowing()) {
                backgroundAlpha(0.5f);
                paymentDialog.setPayPrice(payPrice);
                paymentDialog.showPopupWindow(rootView, 0, 0);
            }
        }
    }

    @OnClick({R.id.btnStatusLeft, R.id.btnStatusRight, R.id.btnAgain})
    public void onViewClicked(View view) {
        // Each bound button is handled by its view id.
        switch (view.getId()) {
            case R.id.btnAgain:
                clBadNet.setVisibility(View.GONE);
                showLoading();
                // The retry waits one second before requesting again; the Runnable runs on a new
                // Handler tied to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getOrderDetail(orderId);
                    }
                }, 1000);
                break;

            case R.id.btnStatusLeft:
                // The left button acts only for UNPAYMENT (cancel) and RECEIPT (logistics); these
                // match the labels setNormal gives it.
                if (orderStatus == Contacts.UNPAYMENT) {
                    onCancelOrder();
                } else if (orderStatus == Contacts.RECEIPT) {
                    onViewLogistics();
                }
                break;

            case R.id.btnStatusRight:
                // A non-empty refundStatus decides the action only when orderStatus is DELIVERY. Its codes
                // must match the labels set in onGetOrderDetailSuccess: "0" cancels the refund,
                // "1", "2" and "4" delete, and "3" applies for a refund again.
                if (orderStatus != Contacts.DELIVERY || TextUtils.isEmpty(refundStatus)) {
                    //待支付 -立即支付
                    if (orderStatus == Contacts.UNPAYMENT) {
                        // Payment does not open a dialog directly; it first loads the signed bank
                        // cards, and the dialog appears in onAllSigBankCardSuccess.
                        onPaymentImmediate();
                    }
                    //待发货 -申请退款
                    else if (orderStatus == Contacts.DELIVERY) {
                        onApplyRefund();
                    }
                    //待收货 -确认收货
                    else if (orderStatus == Contacts.RECEIPT) {
                        onConfirmReceipt();
                    }
                    //已收货-删除订单
                    else if (orderStatus == Contacts.RECEIVED) {
                        onDeleteOrder();
                    }
                    //订单完成-删除订单
                    else if (orderStatus == Contacts.COMPLETE) {
                        onDeleteOrder();
                    }
                    //取消订单
                    else if (orderStatus == Contacts.CANCEL) {
                        onDeleteOrder();
                    }
                } else {
                    switch (refundStatus) {
                        case "0":
                            cancelRefund();
                            break;
                        case "1":
                        case "2":
                        case "4":
                            onDeleteOrder();
                            break;
                        case "3":
                            onApplyRefund();
                            break;
                    }
                }
                break;
        }
    }

    //取消退款
    public void cancelRefund() {
        // Asks for confirmation before cancelling a refund. Only the yes button calls
        // presenter.cancelRefund, and back or an outside tap just dismisses the dialog.
        CommonDialog dialog = new CommonDialog.Builder(CustomOrderDetailActivity.this) {
            @Override
            public void onViewCreated(View v, final Dialog dialog) {
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                tvContent.setText("是取消退款？");
                View tvNo = v.findViewById(R.id.tvNo);
                View tvYes = v.findViewById(R.id.tvYes);
                tvNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.cancelRefund(orderId);
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 取消定制订单
     */
    public void onCancelOrder() {
        // Same confirmation pattern as cancelRefund; yes sends presenter.cancelCustomOrder for the
        // current orderId, and the outcome returns through onSuccess or onFailure.
        CommonDialog dialog = new CommonDialog.Builder(CustomOrderDetailActivity.this) {
            @Override
            public void onViewCreated(View v, final Dialog dialog2) {
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                tvContent.setText(R.string.Whether_to_cancel_the_order);
                View tvNo = v.findViewById(R.id.tvNo);
                View tvYes = v.findViewById(R.id.tvYes);
                tvNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        showLoading();
                        presenter.cancelCustomOrder(orderId);
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 删除定制订单
     */
    public void onDeleteOrder() {
        // Confirmation before deletion; after yes, the outcome returns through onSuccess, which
        // finishes the screen with the delete result.
        CommonDialog dialog = new CommonDialog.Builder(CustomOrderDetailActivity.this) {
            @Override
            public void onViewCreated(View v, final Dialog dialog2) {
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                tvContent.setText(R.string.Whether_to_delete_the_order);
                View tvNo = v.findViewById(R.id.tvNo);
                View tvYes = v.findViewById(R.id.tvYes);
                tvNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        showLoading();
                        showLoading();
                        presenter.deleteCustomOrder(orderId);
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 立即支付
     */
    public void onPaymentImmediate() {
        // Shows loading while the signed cards are fetched; onAllSigBankCardSuccess hides it.
        showLoading();
        presenter.querySigBankCard();
    }

    /**
     * 申请退款
     */
    public void onApplyRefund() {
        // Reached for DELIVERY orders without a refund code and for refund code "3"; yes sends
        // presenter.applyRefund.
        CommonDialog dialog = new CommonDialog.Builder(CustomOrderDetailActivity.this) {

            @Override
            public void onViewCreated(View v, final Dialog dialog) {
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                tvContent.setText("是否申请退款？");
                View tvNo = v.findViewById(R.id.tvNo);
                View tvYes = v.findViewById(R.id.tvYes);
                tvNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.applyRefund(orderId);
                    }
                });
            }

        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 查看物流
     */
    public void onViewLogistics() {
        // Opens the logistics screen with the number from the last detail load, under the
        // Contacts.ORDER_LOGISTICS_NO key.
        Intent intent = new Intent(this, LogisticsDetailActivity.class);
        intent.putExtra(Contacts.ORDER_LOGISTICS_NO, orderLogisticsNo);
        startActivity(intent);
    }

    /**
     * 确认收货
     */
    public void onConfirmReceipt() {
        // Confirmation before confirming receipt; yes sends presenter.ConfirmCustomOrder, and the
        // outcome returns through onSuccess or onFailure.
        CommonDialog dialog = new CommonDialog.Builder(CustomOrderDetailActivity.this) {
            @Override
            public void onViewCreated(View v, final Dialog dialog2) {
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                tvContent.setText("是否确认收货？");
                View tvNo = v.findViewById(R.id.tvNo);
                View tvYes = v.findViewById(R.id.tvYes);
                tvNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        showLoading();
                        showLoading();
                        presenter.ConfirmCustomOrder(orderId);
                    }
                });
            }

        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onPayNow() {
        // PaymentDialog callback. The dialog is closed first, then the verification screen is
        // started for result with PAY_SUCCESS, so returning from it triggers a reload in
        // onActivityResult.
        if (paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        }
        Intent intent = new Intent(this, PaymentPwdVerificationActivity.class);
        // The type and payType extras are fixed numbers sent with every payment from this screen,
        // together with the current orderId and orderNo.
        intent.putExtra("type", 10);
        intent.putExtra("payType", 21);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivityForResult(intent, PAY_SUCCESS);
    }
}
