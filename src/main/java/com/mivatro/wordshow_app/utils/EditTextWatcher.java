/*
 * Caps an editable text at a fixed number of characters after each edit and mirrors the length
 * into a counter view.
 */
package com.mivatro.wordshow_app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 输入框字数限制：超过最大字数的部分删掉，并在计数控件上显示“当前字数/最大字数”
 */
public class EditTextWatcher implements TextWatcher {
    private TextView tv_count;
    private int max;

    public EditTextWatcher(TextView tv_count, int max) {
        this.tv_count = tv_count;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > max) {
            // Deleting from index max to the end trims the text: with max 10 and 13 characters,
            // characters 0 to 9 stay. The delete re-enters afterTextChanged, where the length now
            // equals max, so only the counter is updated.
            s.delete(max, s.length());
        }
        tv_count.setText(s.length() + "/" + max);
    }
}
