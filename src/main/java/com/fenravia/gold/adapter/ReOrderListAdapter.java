/*
 * Renders repurchase orders: header fields such as order number, recovery name, estimated weight,
 * postage, deposit type and creation time, then a status label and up to three buttons chosen by
 * orderStatus. Each button forwards the row's position at click time and its bean to one
 * OnOrderItemClickListener method, and the host carries out the action. Because rows are recycled,
 * every branch that shows the button bar also sets the visibility of all three buttons and the
 * text and listener of each one it shows.
 */
package com.fenravia.gold.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReOrderListAdapter extends BaseQuickAdapter<ReOrderListBean.ListBean, BaseViewHolder> {
    private OnOrderItemClickListener onOrderItemClickListener;
    /**
     * One formatter is shared by all rows, so it is used only from convert, which runs on the UI
     * thread; the pattern gives e.g. "2000.01.02 03:04:05" in the device's default time zone.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private int size;

    /**
     * Stores the count and rebinds every row through notifyDataSetChanged.
     */
    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    public ReOrderListAdapter(@Nullable List<ReOrderListBean.ListBean> data) {
        super(R.layout.item_repurchase_order_list, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final ReOrderListBean.ListBean item) {
        // Prefixes the repurchase order number with the "order number" label and a full-width
        // colon.
        helper.setText(R.id.tvOrderNum, String.format("订单编号：%s", item.getRepurchaseOrderNo()));
        helper.setText(R.id.tvType, item.getRecoveryName());
        helper.setText(R.id.tvWeight, item.getEstimatedGoldWeight() + "g");
        helper.setText(R.id.tvPostalFee, item.getPostagePrice() + "元");
        // Deposit type 0 shows "sell for cash"; any other value shows "free custody".
        helper.setText(R.id.tvDepositType, item.getDepositGoldType() == 0 ? "卖出换钱" : "免费保管");
        helper.setText(R.id.tvPrice, "¥ " + item.getPostagePrice());
        // createTime is taken as seconds: multiplying by 1000 gives the milliseconds that Date
        // expects, so 60 becomes 60000 ms.
        helper.setText(R.id.tvTime, simpleDateFormat.format(new Date(item.getCreateTime() * 1000)));

        //"orderStatus": "1:待审核(回购订单状态)，2:待取货，3:运输中，4:入库中，5:待确认,6:已关闭,7:已取消,8:退货中,9:已退货,10:已完成,11:同意退货,12:拒绝退货 13:交易成功，14:财务复核，15:待确认",
        int orderStatus = item.getOrderStatus();
        int payStatus = item.getPayStatus();

        // These views keep text, visibility and listeners from the row's previous binding, which
        // is why each branch below resets what it shows.
        Button btnStatusRight = helper.getView(R.id.btnStatusRight);
        Button btnStatusLeft = helper.getView(R.id.btnStatusLeft);
        Button btnDelete = helper.getView(R.id.btnDelete);
        LinearLayout linearLayout = helper.getView(R.id.llButton);
        TextView textView = helper.getView(R.id.tvStatus);
        // Awaiting review: only the left button is shown, as "cancel order".
        if (orderStatus == 1) {
            //待审核:取消订单

            linearLayout.setVisibility(View.VISIBLE);
            btnStatusRight.setVisibility(View.GONE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusLeft.setText(R.string.cancel_order);
            textView.setText(R.string.To_be_verified);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        // getAdapterPosition is read at click time and can be
                        // RecyclerView.NO_POSITION (-1) while a layout update is pending.
                        onOrderItemClickListener.onCancelOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 2) {
            //待取货: 取消订单  查看信息

            linearLayout.setVisibility(View.VISIBLE);
            // Awaiting pickup: left cancels the order, right opens the order information.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusLeft.setText(R.string.cancel_order);
            btnStatusRight.setText(R.string.view_the_information);
            textView.setText(R.string.To_be_picked_up);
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
                        onOrderItemClickListener.onViewInformation(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 3) {
            //运输中  申请退货 查看物流
            linearLayout.setVisibility(View.VISIBLE);
            // In transit: the right button applies for a return and the left one views logistics,
            // the reverse of the order in the comment above.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusRight.setText(R.string.Application_for_return);
            btnStatusLeft.setText(R.string.View_Logistics);
            textView.setText(R.string.in_transit);

            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onApplicationForReturn(helper.getAdapterPosition(), item);
                    }
                }
            });
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onViewLogistics(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 4) {
            //入库中  无
            linearLayout.setVisibility(View.GONE);
            // Only the label changes here; with the whole bar hidden, the stale button states
            // inside it are not seen.
            textView.setText(R.string.In_the_gold);
        } else if (orderStatus == 15) {
            //待确认:确认金额

            linearLayout.setVisibility(View.VISIBLE);
            // Status 15 confirms the amount through the left button, while status 5 below does the
            // same through the right one; both call onConfirmGold and show the same label.
            btnStatusRight.setVisibility(View.GONE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusLeft.setText(R.string.Confirmation_of_gold);
            textView.setText(R.string.to_be_confirmed);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onConfirmGold(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 5) {
            //待确认:确认金额

            linearLayout.setVisibility(View.VISIBLE);
            // Status 5 uses the right button, so the left one is hidden to clear any state left by
            // a recycled row.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

            btnStatusRight.setText(R.string.Confirmation_of_gold);
            textView.setText(R.string.to_be_confirmed);
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onConfirmGold(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 7) {
            //已取消:删除订单

            linearLayout.setVisibility(View.VISIBLE);
            // Cancelled: the left button deletes the order; status 6 below differs only in its
            // label.
            btnStatusRight.setVisibility(View.GONE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusLeft.setText(R.string.delete_order);
            textView.setText(R.string.canceled);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 6) {
            //已关闭:删除订单

            linearLayout.setVisibility(View.VISIBLE);
            // Closed orders share the delete action and button layout of status 7.
            btnStatusRight.setVisibility(View.GONE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusLeft.setText(R.string.delete_order);
            textView.setText(R.string.order_closed);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 8) {
            //退货中  补邮费
            linearLayout.setVisibility(View.VISIBLE);
            // Returning: the right button asks for extra postage and calls
            // onReplenishmentPostageFee, not onReplenishmentFee.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

            btnStatusRight.setText(R.string.Pay_postage);
            textView.setText(R.string.returning);
            btnStatusRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onReplenishmentPostageFee(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 9) {
            //已退货
            //确认收到
            linearLayout.setVisibility(View.VISIBLE);
            // Returned: the right button views logistics and the left one confirms receipt.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnStatusRight.setText(R.string.View_Logistics);
            btnStatusLeft.setText(R.string.Confirm_Receipt);
            textView.setText(R.string.Returned);

            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onViewLogistics(helper.getAdapterPosition(), item);
                    }
                }
            });
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onConfirmReceipt(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 10 || orderStatus == 13) {
            //已退货、已完成   查看订单（订单查看信息）
            linearLayout.setVisibility(View.VISIBLE);
            // Statuses 10 and 13 share the separate delete button plus a right button that opens
            // the order info; only the label differs.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);

            btnStatusRight.setText(R.string.view_order_info);
            // Status 10 shows the returned-goods label; 13 shows the success label.
            textView.setText(orderStatus == 10 ? R.string.Returned_goods : R.string.order_success);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onDeleteOrder(helper.getAdapterPosition(), item);
                    }
                }
            });
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onViewOrderInfo(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 11) {
            //同意退货  无
            linearLayout.setVisibility(View.GONE);
            // Return agreed: the bar is hidden and no action is offered.
            textView.setText(R.string.Agree_to_return);
        } else if (orderStatus == 14) {
            //财务复核  查看金料结果
            linearLayout.setVisibility(View.VISIBLE);
            // Financial review: the only action is viewing the gold result.
            btnStatusRight.setVisibility(View.VISIBLE);
            btnStatusLeft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

            btnStatusRight.setText(R.string.view_gold_bar_result);
            textView.setText(R.string.Financial_review);
            btnStatusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onViewGoldResult(helper.getAdapterPosition(), item);
                    }
                }
            });
        } else if (orderStatus == 12) {
            //隐藏按钮
            linearLayout.setVisibility(View.VISIBLE);
            // The bar is made visible and then hidden on the next line, so in the end status 12
            // shows only the label.
            textView.setText(R.string.Application_for_return);
            linearLayout.setVisibility(View.GONE);
        } else {
            // Any other status, such as 0 or a value above 15, gets an empty label and a single
            // delete button.
            textView.setText("");
            linearLayout.setVisibility(View.VISIBLE);
            btnStatusRight.setVisibility(View.GONE);
            btnStatusLeft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);

            btnStatusLeft.setText(R.string.delete_order);
            btnStatusLeft.setOnClickListener(new View.OnClickListener() {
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
     * Each method receives the adapter position read at click time and the row's bean; which
     * statuses reach which method is set by the branches in convert.
     */
    public interface OnOrderItemClickListener {
        void onCancelOrder(int posotion, ReOrderListBean.ListBean item);

        void onViewInformation(int posotion, ReOrderListBean.ListBean item);

        void onApplicationForReturn(int posotion, ReOrderListBean.ListBean item);

        void onViewLogistics(int posotion, ReOrderListBean.ListBean item);

        void onConfirmGold(int posotion, ReOrderListBean.ListBean item);

        void onReplenishmentFee(int posotion, ReOrderListBean.ListBean item);

        void onViewGoldResult(int posotion, ReOrderListBean.ListBean item);

        void onDeleteOrder(int posotion, ReOrderListBean.ListBean item);

        void onViewOrderInfo(int posotion, ReOrderListBean.ListBean item);

        void onConfirmReceipt(int posotion, ReOrderListBean.ListBean item);

        void onReplenishmentPostageFee(int posotion, ReOrderListBean.ListBean item);
    }
}
