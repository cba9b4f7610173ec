/*
 * Shows a dialog for choosing how many flowers to give and shares the chosen number through the
 * static RewardActivity.flowersNum. The field starts the edit box and receives the value on
 * confirm, and getFlowNum reads it back. The member's coin balance comes from the "MEM_DATA"
 * object that Ly_Xutls caches after loading member info. Construct the dialog first, which wires
 * up the views, then call showDialog.
 */
package com.mivatro.wordshow_app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.RewardActivity;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;

public class RewardDialog {

    private Context context;
    private AlertDialog dialog;

    private RelativeLayout layout;
    private Button confirmButton;
    private Button cancelButton;
    private EditText numEditText;
    private TextView flowersTextView;
    private TextView reduceTextView;
    private TextView addTextView;
    private Sp_Utils sp_utils;

    public RewardDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.reward_dialog_layout, null);
        // The AlertDialog is created empty; the inflated layout is put into its window only in
        // showDialog, after show().
        dialog = new AlertDialog.Builder(context).create();
        confirmButton = (Button) layout.findViewById(R.id.bt_confirm);
        cancelButton = (Button) layout.findViewById(R.id.bt_cancel);
        numEditText = (EditText) layout.findViewById(R.id.et_num);
        // The box starts with the last confirmed amount, so reopening the dialog keeps the
        // previous choice.
        numEditText.setText(RewardActivity.flowersNum + "");
        reduceTextView = (TextView) layout.findViewById(R.id.tv_reduce);
        addTextView = (TextView) layout.findViewById(R.id.tv_add);
        flowersTextView = (TextView) layout.findViewById(R.id.tv_flower_num);
        sp_utils = new Sp_Utils();

        // If no member data is cached, or it lacks memberVo or coins, the balance shows as 0.
        MemberInfoAction_32 memberInfoAction_32 = (MemberInfoAction_32) sp_utils.readObj(context, "MEM_DATA");
        if (memberInfoAction_32 != null && memberInfoAction_32.getMemberVo() != null && memberInfoAction_32.getMemberVo().getCoins() != null) {
            flowersTextView.setText(memberInfoAction_32.getMemberVo().getCoins() + "朵");
        } else {
            flowersTextView.setText(0 + "朵");
        }

        //让开始编辑处于焦点，防止无法弹出软键盘问题
        numEditText.setFocusable(true);
        numEditText.setFocusableInTouchMode(true);
        numEditText.requestFocus();
        numEditText.findFocus();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numEditText.getText().length() > 0 && numEditText.getText() != null) {
                    // Integer.parseInt throws on text that is not a valid int, for example more
                    // than ten digits, so the box must hold a plain whole number.
                    RewardActivity.flowersNum = Integer.parseInt(numEditText.getText().toString());
                    // The chosen amount is kept only in the static field; cancel() closes the
                    // dialog without another callback.
                    dialog.cancel();
                } else {
                    Toast.makeText(context,"请输入正确的数量",Toast.LENGTH_SHORT).show();
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        reduceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or "0" becomes "0", so pressing minus at zero stays at zero; "3"
                // becomes "2".
                if (numEditText.getText() != null && numEditText.getText().toString().length() > 0 && !numEditText.getText().toString().equals("0")) {
                    numEditText.setText((Integer.parseInt(numEditText.getText().toString()) - 1) + "");
                }else {
                    numEditText.setText(0+"");
                }
            }
        });

        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numEditText.getText() != null && numEditText.getText().toString().length() > 0) {
                    // "5" becomes "6"; empty text becomes "0" rather than 1.
                    numEditText.setText((Integer.parseInt(numEditText.getText().toString()) + 1) + "");
                }else {
                    numEditText.setText(0+"");
                }
            }
        });
    }

    public void showDialog() {

        dialog.show();
        // The content view is set after show() so that it replaces the layout AlertDialog builds
        // for itself when it is shown.
        dialog.getWindow().setContentView(layout);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own layout has no text field; clearing
        // it lets the soft keyboard open for the amount box.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    public void cancelDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
    /**
     * 获取赠送的数量
     * @return
     */
    public int getFlowNum(){
        // Returns the last confirmed amount, or the value the activity held before, not what is
        // typed in the box now.
        return RewardActivity.flowersNum;
    }
    /**
     * 获取留言内容
     * @return
     */
    public String getContent(){
        return null;
    }
}
