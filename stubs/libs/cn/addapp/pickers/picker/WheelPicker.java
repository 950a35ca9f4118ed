/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s confirm-popup / wheel-picker base (not
 * served by any registry here): the dialog shell and the shared setters this app calls.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a top bar (取消, title, 确定) over a row of wheels. 确定 reports the
 * selection ({@link #onSubmit()}) and closes the dialog; 取消 only closes it.
 * <p>
 * Wheel colours, weights, widths and the loop/wheel-mode switches are accepted and ignored: the
 * wheels are platform NumberPickers.
 */
public abstract class WheelPicker {

    protected final Activity activity;

    private CharSequence titleText = "";
    private int titleTextColor = 0xFF333333;
    private int titleTextSize = 14;
    private int cancelTextColor = 0xFF666666;
    private int cancelTextSize = 14;
    private int submitTextColor = 0xFF333333;
    private int submitTextSize = 14;
    private int topBackgroundColor = 0xFFFFFFFF;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int topPadding;

    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the wheels shown under the top bar.
     */
    protected abstract View makeCenterView();

    /**
     * Reports the current selection to the listener.
     */
    protected abstract void onSubmit();

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleText(@StringRes int textRes) {
        this.titleText = activity.getString(textRes);
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * @param titleTextSize sp
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /**
     * @param cancelTextSize sp
     */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    /**
     * @param submitTextSize sp
     */
    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /**
     * @param topHeight dp
     */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /**
     * @param topLineHeight px
     */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    /**
     * @param topPadding dp above the wheels
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setWeightEnable(boolean weightEnable) {
    }

    public void setSelectedTextColor(int selectedTextColor) {
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
    }

    public void setLineColor(int lineColor) {
    }

    /**
     * Builds the dialog from the current settings and shows it.
     */
    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = makeTopText("取消", cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = makeTopText(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = makeTopText("确定", submitTextColor, submitTextSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));

        View center = makeCenterView();
        center.setPadding(0, dp(topPadding), 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView makeTopText(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * A row holding the given wheels side by side with equal widths.
     */
    protected View makeRow(Wheel... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (Wheel wheel : wheels) {
            row.addView(wheel.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /**
     * One column: a NumberPicker showing a list of strings.
     */
    protected class Wheel {
        final NumberPicker view;
        private final List<String> items = new ArrayList<>();
        private Runnable onChange;

        Wheel() {
            view = new NumberPicker(activity);
            view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            view.setWrapSelectorWheel(false);
            view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (onChange != null) {
                        onChange.run();
                    }
                }
            });
        }

        /**
         * Runs after the user turns this wheel (not after {@link #setItems}).
         */
        void setOnChange(Runnable onChange) {
            this.onChange = onChange;
        }

        /**
         * Shows {@code values} and selects {@code selected} (clamped into range).
         */
        void setItems(List<String> values, int selected) {
            items.clear();
            items.addAll(values);
            view.setDisplayedValues(null);
            view.setMinValue(0);
            if (items.isEmpty()) {
                view.setMaxValue(0);
                view.setDisplayedValues(new String[]{""});
                view.setValue(0);
            } else {
                view.setMaxValue(items.size() - 1);
                view.setDisplayedValues(items.toArray(new String[0]));
                view.setValue(Math.max(0, Math.min(selected, items.size() - 1)));
            }
            view.setWrapSelectorWheel(false);
        }

        /**
         * Index of the selected item, or -1 when the wheel is empty.
         */
        int getSelectedIndex() {
            return items.isEmpty() ? -1 : view.getValue();
        }

        String getSelectedItem() {
            return items.isEmpty() ? null : items.get(view.getValue());
        }
    }
}
