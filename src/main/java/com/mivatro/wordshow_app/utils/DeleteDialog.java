/*
 * Confirmation dialog for deleting an item, built once from dialog_layout with a default question
 * that setText can replace. The confirm button runs the caller's listener without closing the
 * dialog, so the caller closes it with cancelDialog; the cancel button cancels it directly.
 */
package com.mivatro.wordshow_app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;

/**
 * 删除确认对话框
 */
public class DeleteDialog {
    private Context context;
    private Button countersignButton, abrogateButton;
    private Dialog dialog;
    private RelativeLayout layout;
    private TextView titleTextView, contentTextView;
    private View.OnClickListener listener;

    public DeleteDialog(Context context,View.OnClickListener listener) {
        this.context = context;
        this.listener=listener;
        initView();
    }

    private void initView() {
        layout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_layout, null);
        dialog = new AlertDialog.Builder(context).create();
        countersignButton = (Button) layout
                .findViewById(R.id.bt_countersign);
        abrogateButton = (Button) layout
                .findViewById(R.id.bt_abrogate);
        titleTextView=(TextView)layout.findViewById(R.id.tv_title);
        contentTextView=(TextView)layout.findViewById(R.id.tv_content);
        // Default prompt; setText replaces it, and because the same view is reused the change
        // shows on the current or next display.
        contentTextView.setText("是否删除这条信息？");
        countersignButton.setOnClickListener(listener);
        abrogateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    public void setText(String content){
        contentTextView.setText(content);
    }
    public void showDialog() {
        // show comes first because an AlertDialog installs its own layout when first shown;
        // setting the window's content afterwards makes the custom layout replace it.
        dialog.show();
        dialog.getWindow().setContentView(layout);
    }
    public void cancelDialog(){
        if(dialog.isShowing()){
            dialog.cancel();
        }
    }
}
