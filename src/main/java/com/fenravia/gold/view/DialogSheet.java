/*
 * Builds a bottom action sheet: a list of colored text rows, an optional title and a cancel
 * button. The constructor only captures the default display. Builder() must run next, because the
 * setters and show() use the views and Dialog it creates. addSheetItem() only records entries.
 * show() turns the recorded entries into rows with separators and then displays the dialog.
 * Tapping a row passes its 1-based position to that row's listener and closes the sheet.
 */
package com.fenravia.gold.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenravia.gold.R;

import java.util.ArrayList;

public class DialogSheet {
    private Context mContext;
    private Dialog mDialog;
    private LinearLayout llContainer;
    private ScrollView sLayout_content;
    /**
     * Set by setTitle. It decides which rounded background the item area gets when rows are built.
     */
    private boolean showTitle = false;
    /**
     * Created on the first addSheetItem call. Stays null when no item is added.
     */
    private ArrayList<SheetItem> sheetItemList;
    /**
     * Used for the sheet's minimum width and for the height cap when there are many items.
     */
    private final Display defaultDisplay;
    private TextView tvDialogSheetTitle;
    private TextView tvCancle;
    private View line;

    public DialogSheet(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        defaultDisplay = windowManager.getDefaultDisplay();
    }

    @SuppressWarnings("deprecation")
    public DialogSheet Builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wl_dialog_sheet, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(defaultDisplay.getWidth());

        // 获取自定义Dialog布局中的控件
        tvDialogSheetTitle = (TextView) view.findViewById(R.id.tvDialogSheetTitle);
        llContainer = (LinearLayout) view.findViewById(R.id.llContainer);
        tvCancle = (TextView) view.findViewById(R.id.tvCancel);
        line = (View) view.findViewById(R.id.line);

        // 得到放置内容界面的ScrollView
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        // 取消按钮关闭Dialog
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.WLDialogSheetStyle);
        mDialog.setContentView(view);
        // 获取window
        Window dialogWindow = mDialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the sheet to the bottom corner of the
        // screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // 设置弹出动画
        dialogWindow.setWindowAnimations(R.style.WLDialogAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;// 设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * A non-empty title shows the title view and its divider. Otherwise their visibility is left
     * as it is.
     */
    public DialogSheet setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            showTitle = true;
            tvDialogSheetTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvDialogSheetTitle.setText(title);
        }
        return this;
    }

    public DialogSheet setCancelable(boolean isCancle) {
        // Like the next setter, this acts on the Dialog from Builder(), so it must be called after
        // it.
        mDialog.setCancelable(isCancle);
        return this;
    }

    public DialogSheet setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem              条目名称
     * @param color                条目字体颜色，设置null则默认蓝色
     * @param onSheetItemClickListener 条目点击事件
     * @return 当前DialogSheet
     */
    public DialogSheet addSheetItem(String strItem, SheetItemColor color,
                                    OnSheetItemClickListener onSheetItemClickListener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<DialogSheet.SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, onSheetItemClickListener));
        return this;
    }

    /**
     * 设置条目布局
     */
    private void setSheetItem() {
        // With no items no rows are added; show() still displays the title and the cancel button.
        if (sheetItemList == null || sheetItemList.isEmpty()) {
            return;
        }
        int size = sheetItemList.size();
        // 条目较多时限制高度为屏幕一半
        if (size >= 7) {
            LayoutParams params = (LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = defaultDisplay.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }
        // 循环添加条目
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            String strItem = sheetItem.name;
            final SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            TextView textView = new TextView(mContext);
            textView.setText(strItem);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);

            View lineView = new View(mContext);
            lineView.setBackgroundColor(mContext.getResources().getColor(R.color.color_line));

            // This is set again on each pass, but the result depends only on showTitle, so
            // setTitle must come before show() to take effect.
            if (showTitle) {
                sLayout_content.setBackgroundResource(R.drawable.shape_left_bottom_right_bottom_radius_4_white);
            } else {
                sLayout_content.setBackgroundResource(R.drawable.shape_radius_4_282828);
            }
            // 字体颜色
            if (color == null) {
                // A null color falls back to Blue.
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }
            // 高度
            float scale = mContext.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels and rounds. At density 2.0, 45 * 2 + 0.5 = 90.5 gives 90
            // px; the divider is (int)(0.5 * 2 + 0.5) = 1 px.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            // 分割线
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) (0.5 * scale + 0.5f));

            // These margins are raw pixels, not scaled by density.
            paramsLine.leftMargin = 4;
            paramsLine.rightMargin = 4;
            lineView.setLayoutParams(paramsLine);

            // 点击事件
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row's listener runs before the dialog is dismissed.
                    listener.onClick(index);
                    mDialog.dismiss();
                }
            });

            llContainer.addView(textView);
            // A separator is added after each row except the last.
            if (i != size) {
                llContainer.addView(lineView);
            }
        }

    }

    /**
     * 显示对话框
     */
    public void show() {
        // Rows are created from the recorded list right before showing.
        setSheetItem();
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int position);
    }

    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        public SheetItem(String name, SheetItemColor color,
                         OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each constant holds a hex string that Color.parseColor reads when rows are built.
         */
        Blue("#037BFF"), ThemeColor("#E48A16"), White("#ffffff");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes the color string on the shared enum constant, so it affects every later use of
         * that constant.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
