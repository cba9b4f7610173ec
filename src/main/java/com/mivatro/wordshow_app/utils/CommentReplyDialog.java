/*
 * Wraps an AlertDialog holding a reply text box and two buttons, with the layout built once in the
 * constructor and reused by each showDialog. The confirm button runs the caller's listener and
 * does not close the dialog itself, so the caller closes it through cancelDialog when done; the
 * cancel button just cancels.
 */
package com.mivatro.wordshow_app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivatro.wordshow_app.R;

/**
 * 评论回复对话框
 */
public class CommentReplyDialog {
    private Context context;
    private Button countersignButton, abrogateButton;
    private AlertDialog dialog;
    private LinearLayout layout;
    private EditText contentEditText;
    private View.OnClickListener listener;

    public CommentReplyDialog(Context context,View.OnClickListener listener) {
        this.context = context;
        this.listener=listener;
        initView();
    }

    private void initView() {
        layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.replydialog_layout, null);
        dialog = new AlertDialog.Builder(context).create();
        countersignButton = (Button) layout
                .findViewById(R.id.bt_countersign);
        abrogateButton = (Button) layout
                .findViewById(R.id.bt_abrogate);
        contentEditText=(EditText)layout.findViewById(R.id.et_content);
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        // Focus is requested at build time so the text box is the focused view when the dialog
        // appears.
        contentEditText.requestFocus();
        contentEditText.findFocus();
        countersignButton.setOnClickListener(listener);
        abrogateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    public void showDialog() {
        // The view is attached before show, which an AlertDialog needs in order to use it as its
        // custom view.
        dialog.setView(layout);
        dialog.show();
    }
    public void cancelDialog(){
        if(dialog.isShowing()){
            dialog.cancel();
        }
    }

    public String getContent(){
        // Returns null only if the box has no Editable; an empty box gives an empty string.
        if(contentEditText.getText()!=null){
            return contentEditText.getText().toString();
        }else{
            return null;
        }

    }
}
