/*
 * Stand-in for arron PasswordView (EoniJJ/PasswordView, not served by any registry here): only
 * the members this app calls.
 */
package com.arron.passwordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-cell numeric password entry. Touching it brings up the numeric keyboard; digits fill the
 * cells (each drawn as "*") and delete clears the last one.
 */
public class PasswordView extends View {

    private static final int PASSWORD_LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cipherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int passwordSize;
    private final int passwordPadding;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordSize = dp(40);
        passwordPadding = dp(8);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(0xFFCCCCCC);
        cipherPaint.setColor(0xFF333333);
        cipherPaint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The digits typed so far ("" when none).
     */
    public String getPassword() {
        return password.toString();
    }

    /**
     * Side of one cell, in px.
     */
    public void setPasswordSize(int passwordSize) {
        this.passwordSize = passwordSize;
        requestLayout();
        invalidate();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void add(char digit) {
        if (password.length() < PASSWORD_LENGTH) {
            password.append(digit);
            invalidate();
        }
    }

    private void delete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = PASSWORD_LENGTH * passwordSize + (PASSWORD_LENGTH - 1) * passwordPadding
                + getPaddingLeft() + getPaddingRight();
        int height = passwordSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells shrink when the view is narrower than six full cells.
        int available = getWidth() - getPaddingLeft() - getPaddingRight() - (PASSWORD_LENGTH - 1) * passwordPadding;
        float size = Math.min(passwordSize, available / (float) PASSWORD_LENGTH);
        float half = borderPaint.getStrokeWidth() / 2;
        cipherPaint.setTextSize(size / 2f);
        Paint.FontMetrics metrics = cipherPaint.getFontMetrics();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float left = getPaddingLeft() + i * (size + passwordPadding);
            float top = getPaddingTop();
            canvas.drawRect(left + half, top + half, left + size - half, top + size - half, borderPaint);
            if (i < password.length()) {
                float baseline = top + size / 2f - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText("*", left + size / 2f, baseline + size / 8f, cipherPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        add(text.charAt(i));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength; i++) {
                    delete();
                }
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            add((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
