package com.fenravia.gold.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Limits an EditText to a non-negative decimal with at most integerDigits digits before the point
 * and decimalDigits after it, e.g. (10, 2) accepts "1234.56" and refuses a third decimal.
 * <p>
 * The check runs as an InputFilter installed on the EditText by the constructor, so a refused
 * change never reaches the field: other watchers on the same field (which call
 * Double.parseDouble on every non-empty text) only ever see parseable text. A point typed first
 * becomes "0.". Replacing the whole text (setText) with too many decimals keeps the allowed
 * ones. Any other text that would not fit is refused and the field keeps its text.
 * Add the watcher with addTextChangedListener as usual; it needs nothing more after a change.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private final Pattern pattern;
    private final int decimalDigits;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.decimalDigits = decimalDigits;
        // At least one integer digit, then optionally a point and up to decimalDigits digits.
        pattern = Pattern.compile("^\\d{1," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?$");
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new DecimalFilter();
        editText.setFilters(filters);
    }

    private boolean isValid(CharSequence text) {
        return text.length() == 0 || pattern.matcher(text).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Drops the decimals beyond decimalDigits of a plain "digits.digits" text; any other text is
     * returned unchanged.
     */
    private String cutDecimals(String text) {
        if (!text.matches("^\\d+\\.\\d+$")) {
            return text;
        }
        int point = text.indexOf('.');
        return text.substring(0, Math.min(text.length(), point + 1 + decimalDigits));
    }

    private class DecimalFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence inserted = source.subSequence(start, end);
            String result = dest.subSequence(0, dstart).toString() + inserted + dest.subSequence(dend, dest.length());
            if (isValid(result)) {
                // Accept the change unchanged.
                return null;
            }
            // A point at the very start is completed to "0.".
            if (result.startsWith(".") && dstart == 0 && isValid("0" + result)) {
                return "0" + inserted;
            }
            // A whole new text, e.g. setText("5.125") with 2 decimals, is cut to "5.12".
            if (dstart == 0 && dend == dest.length()) {
                String cut = cutDecimals(result);
                if (isValid(cut)) {
                    return cut;
                }
            }
            // Refuse the change: the replaced part of dest stays as it was.
            return dest.subSequence(dstart, dend);
        }
    }
}
