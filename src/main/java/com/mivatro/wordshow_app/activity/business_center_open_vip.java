/*
 * Lists what VIP membership gives and leads either to the VIP signup screen or to a dialog saying
 * VIP cannot be opened. initView sets the context and injects the views. initListener attaches a
 * tap handler and a long-press handler to the open button. initdata builds eight vip entries plus
 * a text header for the list, and back finishes the screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_vip;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.vip;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/***
 * vip 权限表的类
 */
public class business_center_open_vip extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.tv_open_open)
    private TextView tv_open_open;

    @ViewInject(R.id.lv_open_context)
    private MyListView lv_open_context;

    /**
     * Assigned in initView and used by initdata, the click handler and the dialog, so initView has
     * to run before the other setup steps.
     */
    private Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        // Entries appear in the order they are added: the vip_1 to vip_3 entries, then the visitor
        // entry with a literal title, then vip_4 to vip_7; the variable names do not follow that
        // order.
        List<vip> listdata = new ArrayList<>();
        vip item01 = new vip();
        // Each entry pairs a title with two image resources, a large picture and a top icon, for
        // listview_adapter_for_vip to render.
        item01.setTitle(getString(R.string.vip_1));
        item01.setBigpic(R.mipmap.vip_1);
        item01.setToppic(R.mipmap.vip_top_1);
        listdata.add(item01);

        vip item02 = new vip();
        item02.setTitle(getString(R.string.vip_2));;
        item02.setBigpic(R.mipmap.vip_2);
        item02.setToppic(R.mipmap.vip_top_2);
        listdata.add(item02);


        vip item03 = new vip();
        item03.setTitle(getString(R.string.vip_3));;
        item03.setBigpic(R.mipmap.vip_3);
        item03.setToppic(R.mipmap.vip_top_3);
        listdata.add(item03);


        vip item07 = new vip();
        item07.setTitle("VIP用户可以查看每天到访的访客详细情况以及访客用户信息");;
        item07.setBigpic(R.mipmap.vip_8_bg);
        item07.setToppic(R.mipmap.vip_8_icon);
        listdata.add(item07);


        vip item04 = new vip();
        item04.setTitle(getString(R.string.vip_4));;
        item04.setBigpic(R.mipmap.vip_4);
        item04.setToppic(R.mipmap.vip_top_4);
        listdata.add(item04);


        vip item05 = new vip();
        item05.setTitle(getString(R.string.vip_5));;
        item05.setBigpic(R.mipmap.vip_5);
        item05.setToppic(R.mipmap.vip_top_5);
        listdata.add(item05);

        vip item06= new vip();
        item06.setTitle(getString(R.string.vip_6));;
        item06.setBigpic(R.mipmap.vip_6);
        item06.setToppic(R.mipmap.vip_top_6);
        listdata.add(item06);


        vip item20= new vip();
        item20.setTitle(getString(R.string.vip_7));;
        item20.setBigpic(R.mipmap.vip_7);
        item20.setToppic(R.mipmap.vip_top_7);
        listdata.add(item20);


        // Built with the activity context, which is set by this point because initView ran first.
        TextView textView = new TextView(context);
        textView.setText(getString(R.string.vIp_7));
        textView.setTextSize(15);
        textView.setPadding(15,10,15,10);
        textView.setTextColor(Color.BLACK);
        // Added before setAdapter, since older ListView versions reject addHeaderView after an
        // adapter is set; the header takes position 0, ahead of the eight entries.
        lv_open_context.addHeaderView(textView);

        lv_open_context.setAdapter(new listview_adapter_for_vip(listdata,context));
    }


    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_open_open.setOnClickListener(this);

        tv_open_open.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogShow(context);
                return false;
            }
        });


    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_open_vip_layout);
        ViewUtils.inject(this);
        context=this;
        tv_title_bar_Sourse.setText(getString(R.string.open_vip));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        // The open button starts the first signup step screen, and back finishes this activity.
        switch (v.getId()){
            case R.id.tv_open_open:
                Intent intent=new Intent(context,business_center_open_vip_tobe1.class);
                startActivity(intent);
                break;
            case R.id.iv_find_back:
                finish();
                break;
        }
    }

    /**
     * 无法开通VIP的提示对话框
     */
    public void DialogShow(Context context){
        // A plain Dialog with its title bar removed; the inflated layout's title, message and
        // button texts are all overwritten with the VIP strings below.
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view=View.inflate(context, R.layout.dialog_subscription_success_dialog,null);


        TextView tv_dialog_title=(TextView)view.findViewById(R.id.tv_dialog_title);
        // Looked up inside the inflated dialog view, not the activity, so the tv_tip id resolves
        // to the dialog's own text view.
        TextView tv_dialog_content=(TextView)view.findViewById(R.id.tv_tip);
        tv_dialog_title.setText(getString(R.string.can_not_be_vip));
        tv_dialog_content.setText(getString(R.string.tip_for_vip));


        dialog.setContentView(view);
        Window wd=dialog.getWindow();
        WindowManager.LayoutParams lp=wd.getAttributes();

        // Width and height are raw pixel values, so the dialog's physical size varies with screen
        // density; they take effect through setAttributes before show.
        lp.width=500;
        lp.height=350;
        wd.setAttributes(lp);
        dialog.show();

        TextView tv_dialog_submit=(TextView)view.findViewById(R.id.tv_dialog_submit);
        tv_dialog_submit.setText(getString(R.string.close));
        // This button dismisses the dialog; the dialog also keeps its default cancel on the back
        // key.
        tv_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }
}
