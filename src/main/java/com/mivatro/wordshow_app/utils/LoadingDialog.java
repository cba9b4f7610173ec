/*
 * A title-less dialog that shows a loading layout and lets callers change its tip text.
 */
package com.mivatro.wordshow_app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;

/**
 * 加载中对话框（提交评论、发布、打赏等请求时显示）
 */
public class LoadingDialog extends Dialog {
    private TextView tv_loading_tip;

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_layout);
        tv_loading_tip = (TextView) findViewById(R.id.tv_loading_tip);
        // Touching outside does not close the dialog, but the back key still cancels it, since
        // cancelable keeps its default.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    //设置提示文字
    public void setTipContent(String tip) {
        // Safe to call before or after show, because the view was looked up in the constructor.
        tv_loading_tip.setText(tip);
    }
}
