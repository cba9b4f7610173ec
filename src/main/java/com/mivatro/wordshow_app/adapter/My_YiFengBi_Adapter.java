/*
 * Shows a grid of checkboxes, one per string, and keeps one checked at a time: checking a box
 * unchecks the previously checked one, tracked in cb_pre. Checking the box whose text equals the
 * other_flow string opens a dialog in which a count is raised or lowered and then submitted; any
 * other box shows a toast with its text. The dialog only reports the chosen count in a toast.
 */
package com.mivatro.wordshow_app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.wordshow_app.R;

public class My_YiFengBi_Adapter extends BaseAdapter {
    private Context context;
    private String[] str;
    /**
     * The most recently checked box, shared by all rows so that a new check can clear it.
     */
    private CheckBox cb_pre;
    public My_YiFengBi_Adapter(Context context,String[] str){
        this.context = context;
        this.str = str;
    }
    @Override
    public int getCount() {
        return str.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBoxCache cache = null;
        View MyView = convertView;
        if(MyView == null){
            MyView = View.inflate(context, R.layout.yifeng_gridview_flow_item,null);
            cache = new CheckBoxCache();
            cache.cb_flow_item = (CheckBox) MyView.findViewById(R.id.cb_flow_item);
            MyView.setTag(cache);
        }else{
            cache = (CheckBoxCache)MyView.getTag();
        }
        cache.cb_flow_item.setText(str[position]);
        final int index = position;
        final CheckBoxCache cache1 = cache;
        // The listener is replaced on every bind so a recycled checkbox reports the index of the
        // row it now shows.
        cache.cb_flow_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking does nothing; toggling cb_pre below fires this listener for that box
                // with the unchecked state, which stops here.
                if(cache1.cb_flow_item.isChecked()){
                    if(str[index].equals(context.getString(R.string.other_flow))){
                        ShowDialog(cache1.cb_flow_item);
                    }else{
                        Toast.makeText(context,"送出"+str[index],Toast.LENGTH_SHORT).show();
                    }
                    // Clearing is skipped when the same box is checked again, so only a different
                    // box that is still checked gets toggled.
                    if(cb_pre!=null && cb_pre!=cache1.cb_flow_item) {
                        if (cb_pre.isChecked()) {
                            cb_pre.toggle();
                        }
                    }
                    cb_pre = cache1.cb_flow_item;
                }
            }
        });
        return MyView;
    }
    public static class CheckBoxCache{
        public CheckBox cb_flow_item;
    }
    public void ShowDialog(View view){
        // Builds a new title-less dialog from send_flow_layout on each call.
        final Dialog dialog = new Dialog(context);
        View DialogView = LayoutInflater.from(context).inflate(R.layout.send_flow_layout, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DialogView);
        dialog.show();
        // Size is set to 600 by 350 pixels through the window attributes after show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 600;
        lp.height = 350;
        dialog.getWindow().setAttributes(lp);


        Button bt_dialog_add = (Button) DialogView.findViewById(R.id.bt_dialog_add);
        final EditText et_dialog_write_count = (EditText) DialogView.findViewById(R.id.et_dialog_write_count);
        bt_dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String flow_count_str = et_dialog_write_count.getText()+"";
                // An empty field only shows a toast; otherwise the text is parsed as an int and
                // written back one higher, so 5 becomes 6.
                if(flow_count_str.equals("")&&flow_count_str.length()==0){
                    Toast.makeText(context,"当前未选择",Toast.LENGTH_SHORT).show();
                }else {
                    int flow_count = Integer.parseInt("" + et_dialog_write_count.getText());
                    et_dialog_write_count.setText("" + (flow_count + 1));
                }
            }
        });

        Button bt_dialog_less = (Button) DialogView.findViewById(R.id.bt_dialog_less);
        bt_dialog_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String flow_count_str = et_dialog_write_count.getText()+"";
                // Same empty check as the add button; otherwise the value is written back one
                // lower, so 1 becomes 0.
                if(flow_count_str.equals("")&&flow_count_str.length()==0){
                    Toast.makeText(context,"当前未选择",Toast.LENGTH_SHORT).show();
                }else{
                    int flow_count = Integer.parseInt(""+et_dialog_write_count.getText());
                    et_dialog_write_count.setText(""+(flow_count-1));
                }
            }
        });

        TextView tv_dialog_submit = (TextView)DialogView.findViewById(R.id.tv_dialog_submit);
        tv_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String flow_count_str = et_dialog_write_count.getText()+"";
                // Reports whatever text the field holds, then closes the dialog.
                Toast.makeText(context,"最后选择了送"+flow_count_str+"朵花",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        TextView tv_dialog_cancel = (TextView)DialogView.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
