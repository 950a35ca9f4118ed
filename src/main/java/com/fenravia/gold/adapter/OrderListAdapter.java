/*
 * Lists orders, each row showing its number, paid price, a nested list of its products, and a
 * status label with up to two action buttons. The label and buttons are chosen from refundStatus
 * when orderStatus is 1 and a refund status is present; otherwise they come from orderStatus
 * through setNormal. Every button tap and product tap is passed to OnOrderItemClickListener with
 * the row position and the order, and the host performs the action. setSize must be given the list
 * length so that the last row hides its divider.
 */
package com.fenravia.gold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.OrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    /**
     * This Context is used for the nested product adapter and its layout manager.
     */
    private Context mContext;

    /**
     * The number of orders, used only to hide the divider on the last row; it stays 0 until
     * setSize is called, so until then every row shows its divider.
     */
    private int size;

    /**
     * Rebinds every row, so the row that used to be last gets its divider back when the list
     * grows.
     */
    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public OrderListAdapter(Context mContext, @Nullable List<OrderListBean.ListBean> data) {
        super(R.layout.item_order_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final OrderListBean.ListBean item) {
        // Example: with size 3, rows 0 and 1 show the line and row 2 hides it; setVisible keeps
        // the hidden line's space.
        helper.setVisible(R.id.line, helper.getAdapterPosition() != size - 1);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // The products are copied into a new list, so the nested adapter does not hold the bean's
        // own list. getProducts() must not return null, because addAll(null) throws.
        List<OrderListBean.ListBean.ProductsBean> goodsBeanList = new ArrayList<>();
        goodsBeanList.addAll(item.getProducts());
        // A new nested adapter and layout manager are made on every bind, so a recycled row shows
        // only the current order's products.
        OrderListItemAdapter orderListItemAdapter = new OrderListItemAdapter(mContext, goodsBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(orderListItemAdapter);
        // A tap on any product reports the whole order through onItemView, using the outer row
        // position; the nested product position is not passed on.
        orderListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOrderItemClickListener != null) {
                    onOrderItemClickListener.onItemView(helper.getAdapterPosition(), item);
                }
            }
        });
        helper.setText(R.id.tvOrderNo, "订单编号：" + item.getProductOrderNo());
        helper.setText(R.id.tvTotalPrice, "¥ " + item.getPayPrice());
        LinearLayout llPay = (LinearLayout) helper.getView(R.id.llPay);
        TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);
        Button btnStatusLeft = (Button) helper.getView(R.id.btnStatusLeft);
        Button btnStatusRight = (Button) helper.getView(R.id.btnStatusRight);
        // orderStatus is compared with the literal 1 here and with the Contacts constants in
        // setNormal.
        int orderStatus = item.getOrderStatus();
        String refundStatus = item.getRefundStatus();
        // Refund states override the display only when orderStatus is exactly 1. For any other
        // status, or when refundStatus is null or empty, the plain order status decides through
        // setNormal.
        if (orderStatus == 1 && !TextUtils.isEmpty(refundStatus)) {
            // A switch on a String matches with equals, so refundStatus must be exactly "0" to "4"
            // to hit a case; " 2" or "02" would not match.
            switch (refundStatus) {
                // Refund failed: the left button is hidden and the right one offers delete through
                // onDeleteOrder.
                case "2":
                    tvStatus.setText("退款失败");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.delete_order);
                    btnStatusRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onOrderItemClickListener != null) {
                                onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                            }
                        }
                    });
                    break;
                // Refund succeeded: the same button layout as a failed refund, with delete only.
                case "1":
                    tvStatus.setText("退款成功");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.delete_order);
                    btnStatusRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onOrderItemClickListener != null) {
                                onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                            }
                        }
                    });
                    break;
                // Refund in progress: the right button cancels the refund through onCancelRefund
                // instead of deleting.
                case "0":
                    tvStatus.setText("退款中");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.cancel_refund);
                    btnStatusRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onOrderItemClickListener != null) {
                                onOrderItemClickListener.onCancelRefund(helper.getAdapterPosition(), item);
                            }
                        }
                    });
                    break;
                // Processing: the right button again offers delete through onDeleteOrder.
                case "4":
                    tvStatus.setText("处理中");
                    btnStatusLeft.setVisibility(View.GONE);
                    btnStatusRight.setVisibility(View.VISIBLE);
                    btnStatusRight.setText(R.string.delete_order);
                    btnStatusRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onOrderItemClickListener != null) {
                                onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                            }
                        }
                    });
                    break;
                // Refund status "3" is shown as if no refund applied, using the order status.
                case "3":
                    setNormal(orderStatus, tvStatus, btnStatusLeft, btnStatusRight, helper, item);
                    break;
                default:
                    break;
            }
        } else {
            setNormal(orderStatus, tvStatus, btnStatusLeft, btnStatusRight, helper, item);
        }
    }

    /**
     * Maps orderStatus against the Contacts constants, checked in the order written. Each matching
     * branch sets the label, the visibility of both buttons and the listeners of the visible
     * buttons, replacing what a recycled row held.
     */
    private void setNormal(int orderStatus, TextView tvStatus, Button btnStatusLeft, Button btnStatusRight,
                           final BaseViewHolder helper, final OrderListBean.ListBean item) {
        // Unpaid: the left button cancels through onCancelOrder and the right button pays through
        // onPaymentImmediate.
        if (orderStatus == Contacts.UNPAYMENT) {
            tvStatus.setText("待付款");
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setText(R.string.cancel_order);
            btnStatusRight.setText(R.string.payment_immediate);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onCancelOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onPaymentImmediate(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == Contacts.DELIVERY) {
            // Awaiting delivery: both buttons are hidden, so the row offers no action.
            tvStatus.setText("待发货");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setVisibility(View.GONE);
        } else if (orderStatus == Contacts.RECEIPT) {
            // Awaiting receipt: the left button reports onViewLogistics and the right button
            // reports onConfirmReceipt.
            tvStatus.setText("待收货");
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setText(R.string.View_Logistics);
            btnStatusRight.setText(R.string.Confirm_Receipt);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onViewLogistics(helper.getAdapterPosition(), item);
                    }
                }
            });
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onConfirmReceipt(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == Contacts.RECEIVED || orderStatus == Contacts.COMPLETE) {
            // RECEIVED and COMPLETE share one branch; only the label differs, and both offer
            // delete.
            tvStatus.setText(orderStatus == Contacts.RECEIVED ? "已收货" : "已完成");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusRight.setText(R.string.delete_order);
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == Contacts.CANCEL) {
            // Cancelled: only the right button is shown, and it offers delete.
            tvStatus.setText("取消订单");
            btnStatusLeft.setVisibility(View.GONE);
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusRight.setText(R.string.delete_order);
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
        }
    }

    /**
     * While this is null, every button and product tap is ignored, since each handler checks it
     * first.
     */
    private OnOrderItemClickListener onOrderItemClickListener;

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    /**
     * Positions passed here come from getAdapterPosition at tap time, which is
     * RecyclerView.NO_POSITION (-1) if the row is being removed or the layout is being
     * recalculated, so implementations should check for it before indexing data.
     */
    public interface OnOrderItemClickListener {
        void onApplyRefund(int position, OrderListBean.ListBean item);

        void onCancelOrder(int position, OrderListBean.ListBean item);

        void onPaymentImmediate(int position, OrderListBean.ListBean item);

        void onCancelRefund(int position, OrderListBean.ListBean item);

        void onViewLogistics(int position, OrderListBean.ListBean item);

        void onConfirmReceipt(int position, OrderListBean.ListBean item);

        void onItemView(int position, OrderListBean.ListBean item);

        void onDeleteOrder(int position, OrderListBean.ListBean item);
    }
}
