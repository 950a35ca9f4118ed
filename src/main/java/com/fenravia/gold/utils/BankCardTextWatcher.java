package com.fenravia.gold.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits separated by single spaces, e.g.
 * "6222 0212 3456 7890 123". Anything but digits is dropped. Readers remove the spaces with
 * replace(" ", "") where they need the bare number.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Set while this watcher rewrites the text, so its own change is not formatted again.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Adds the formatting watcher to the EditText and formats its current text.
     */
    public static void bind(EditText editText) {
        BankCardTextWatcher watcher = new BankCardTextWatcher(editText);
        editText.addTextChangedListener(watcher);
        watcher.afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text);
        if (formatted.equals(text)) {
            return;
        }
        // The cursor keeps its place among the digits: count the digits before it, then find the
        // position after the same number of digits in the formatted text.
        int cursor = editText.getSelectionEnd();
        int digitsBefore = 0;
        for (int i = 0; i < Math.min(cursor, text.length()); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digitsBefore++;
            }
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int position = 0;
        int digits = 0;
        while (position < formatted.length() && digits < digitsBefore) {
            if (Character.isDigit(formatted.charAt(position))) {
                digits++;
            }
            position++;
        }
        editText.setSelection(Math.min(position, editText.getText().length()));
    }

    private static String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }
}
