/*
 * Shows a payment confirmation popup anchored to the bottom of a parent view, with a bank card
 * name, an amount and a pay button. Setters skip empty values and keep the layout's text. Tapping
 * pay only notifies the optional listener; the popup stays open. The close icon dismisses it.
 * showPopupWindow toggles between showing and dismissing.
 */
package com.fenravia.gold.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.utils.UIUtils;

public class PaymentDialog extends PopupWindow implements View.OnClickListener {

    private final TextView tvBankCardName;
    private final TextView tvPayPrice;
    private OnPaymentClickListener onPaymentClickListener;

    public void setOnPaymentClickListener(OnPaymentClickListener onPaymentClickListener) {
        this.onPaymentClickListener = onPaymentClickListener;
    }

    public PaymentDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_payment, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The width fills the parent and the height is fixed at UIUtils.dp2px(221.0F).
        setHeight(UIUtils.dp2px(221.0F));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //设置动画效果
        setAnimationStyle(R.style.AnimBottom);
        // A transparent background drawable lets a PopupWindow close on outside touches and on
        // back, together with the focusable and outside-touchable flags.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        Button btnPayNow = (Button) view.findViewById(R.id.btnPayNow);
        tvBankCardName = (TextView) view.findViewById(R.id.tvBankCardTypeName);
        tvPayPrice = (TextView) view.findViewById(R.id.tvPayPrice);
        ivClose.setOnClickListener(this);
        btnPayNow.setOnClickListener(this);
    }

    public void setBankCardName(String bankCardName) {
        if (!TextUtils.isEmpty(bankCardName)) {
            tvBankCardName.setText(bankCardName);
        }
    }

    public void setPayPrice(String payPrice) {
        if (!TextUtils.isEmpty(payPrice)) {
            // The symbol is added here, so callers pass the bare amount: "12.50" is shown as
            // "¥12.50".
            tvPayPrice.setText("¥" + payPrice);
        }
    }

    /**
     * Calling this while the popup is showing dismisses it instead; x and y are offsets from the
     * bottom gravity.
     */
    public void showPopupWindow(View parent, int x, int y) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, x, y);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPayNow: {
                if (onPaymentClickListener != null) {
                    // The popup is not dismissed here, so the listener must close it if needed.
                    onPaymentClickListener.onPayNow();
                }
            }
            break;
            case R.id.ivClose: {
                dismiss();
            }
            break;
        }
    }

    public interface OnPaymentClickListener {
        /**
         * 立即支付按钮被点击
         */
        void onPayNow();
    }
}
