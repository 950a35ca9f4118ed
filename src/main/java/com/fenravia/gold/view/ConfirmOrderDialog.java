/*
 * Shows a modal confirmation dialog with a title, a message, two text buttons and a close icon.
 * Callers fill the texts through setters that ignore empty input, so the layout's own text stays
 * in place. Each click dismisses the dialog first. Only the two text buttons then notify the
 * optional listener; the close icon just dismisses.
 */
package com.fenravia.gold.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravia.gold.R;

public class ConfirmOrderDialog extends Dialog implements View.OnClickListener {

    private TextView tvTipTitle;
    private TextView tvTip;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * May stay null; button clicks then only dismiss the dialog.
     */
    private OnDialogItemClickListener onDialogItemClickListener;

    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public ConfirmOrderDialog(Context context) {
        // Uses R.style.Dialog as the default theme.
        this(context, R.style.Dialog);
    }

    public ConfirmOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The view is inflated without a parent and then attached with explicit params, so the
        // dialog uses full width and a content-sized height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_order, null);
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside the dialog does not dismiss it, so a choice must come from the close
        // icon or a button.
        setCanceledOnTouchOutside(false);
        tvTipTitle = (TextView) contentView.findViewById(R.id.tvTipTitle);
        tvTip = (TextView) contentView.findViewById(R.id.tvTip);
        tvLeft = (TextView) contentView.findViewById(R.id.tvLeft);
        tvRight = (TextView) contentView.findViewById(R.id.tvRight);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * A null or empty title keeps the current text, so this and the setters below cannot clear a
     * field.
     */
    public void setTipTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTipTitle.setText(title);
        }
    }

    public void setTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }

    public void setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
    }

    public void setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
    }

    @Override
    public void onClick(View view) {
        // Any view other than the three wired in the constructor falls through with no effect.
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
            }
            break;
            case R.id.tvLeft: {
                // Dismiss is requested before the callback, so the listener runs as the dialog is
                // closing and may open another one.
                dismiss();
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onLeftClick();
                }
            }
            break;
            case R.id.tvRight: {
                dismiss();
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onRightClick();
                }
            }
            break;
        }
    }

    public interface OnDialogItemClickListener {
        /**
         * 点击左边LeftText
         */
        void onLeftClick();

        /**
         * 点击右边RightText
         */
        void onRightClick();
    }
}
