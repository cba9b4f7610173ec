/*
 * Prompt dialog built from dialog_layout that offers the login screen: the cancel button closes
 * it, and the confirm button closes it and starts Login_Activity from the stored context. It keeps
 * no listener, so the caller only constructs it and calls showDialog.
 */
package com.mivatro.wordshow_app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;

/**
 * 登陆对话框
 */
public class LoginDialog {
    private Context context;
    private Button countersignButton,abrogateButton;
    private Dialog dialog;
    private RelativeLayout layout;
    public LoginDialog(Context context){
        this.context=context;
        initView();
    }
    private void initView(){
        layout=(RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_layout, null);
        dialog=new AlertDialog.Builder(context).create();
        countersignButton=(Button)layout.findViewById(R.id.bt_countersign);
        abrogateButton=(Button)layout.findViewById(R.id.bt_abrogate);

        abrogateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        countersignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent=new Intent(context, Login_Activity.class);
                context.startActivity(intent);
            }
        });
    }
    public void showDialog(){
        // Same order as in DeleteDialog: the custom layout is set on the window after show,
        // replacing the layout the AlertDialog installs when it is first shown.
        dialog.show();
        dialog.getWindow().setContentView(layout);
    }
}
