/*
 * A title-less confirm dialog that shows a prompt. Confirm closes it and passes the prompt to the
 * listener; cancel only closes it.
 */
package com.mivatro.wordshow_app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;

/**
 * 确认对话框：显示提示语，点确定时把提示语交给OnCustomDialogListener，点取消只关闭。
 */
public class MyDialog extends Dialog {
    public interface OnCustomDialogListener {
        void back(String name);
    }

    public MyDialog(Context context, final String prompt, final OnCustomDialogListener customDialogListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain the title, submit and cancel ids, or the lookups below return
        // null and the constructor throws.
        setContentView(R.layout.dialog_submit_cancel_layout);
        TextView tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(prompt);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog with this one already gone.
                dismiss();
                // The listener must not be null. It receives the prompt text, not any user input.
                customDialogListener.back(prompt);
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
