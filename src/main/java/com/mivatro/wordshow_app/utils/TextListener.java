/*
 * Watches an EditText as its text changes and shows toasts: one whenever the text contains an
 * emoji, and one when the length reaches exactly MAX_LENGTH characters.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;

/**
 * 监听text 长度
 */
public class TextListener implements TextWatcher {

    private Context context;
    private EditText editText;
    /**
     * This value only triggers the notice; this watcher never shortens the text.
     */
    private int MAX_LENGTH = 140;
    public TextListener(Context context, EditText editText){
        this.context = context;
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //含有表情等非法字符时提示
        if(EmojiFilterUtil.containsEmoji(charSequence.toString())){

            Toast.makeText(context,"含有非法字符", Toast.LENGTH_SHORT).show();
        }
        Editable editable = editText.getText();
        int len = editable.length();
        // The check is for equality, not >=. A paste that jumps from 139 to 141 characters shows
        // nothing, and deleting back down to 140 shows the toast again.
        if(len==MAX_LENGTH){
            Toast.makeText(context,"当前已满最大评价数："+MAX_LENGTH, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        LogUtils.e("afterTextChanged"+editable.getFilters());
    }
}
