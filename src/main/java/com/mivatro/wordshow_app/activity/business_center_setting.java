/*
 * Settings menu in which each row opens its own screen. The password, ring type, ring notice,
 * feedback and about rows just start activities. Clear-cache and exit both open the same confirm
 * dialog through CleanCache, which decides what confirm does by comparing the dialog title with
 * the exit string. Exit closes all registered activities through SysApplication. Any other title
 * logs out of chat and clears the stored user info.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.ChatUtil;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

/**
 * 设置页面
 * 修改密码，清除缓存，设置声音，意见反馈，关于我们
 */
public class business_center_setting extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_setting_modipswd)
    private TextView tv_setting_modipswd;
    @ViewInject(R.id.tv_setting_cleancache)
    private TextView tv_setting_cleancache;
    @ViewInject(R.id.tv_setting_ring_type)
    private TextView tv_setting_ring_type;
    @ViewInject(R.id.tv_setting_ring_no)
    private TextView tv_setting_ring_no;
    @ViewInject(R.id.tv_setting_reback_advices)
    private TextView tv_setting_reback_advices;
    @ViewInject(R.id.tv_setting_about)
    private TextView tv_setting_about;
    @ViewInject(R.id.tv_setting_exit)
    private TextView tv_setting_exit;
    private Context context;
    /**
     * initView runs before initListener because it injects the view fields and sets context, which
     * onClick uses to build intents.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }
    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_setting_modipswd.setOnClickListener(this);
        tv_setting_cleancache.setOnClickListener(this);
        tv_setting_ring_type.setOnClickListener(this);
        tv_setting_reback_advices.setOnClickListener(this);
        tv_setting_about.setOnClickListener(this);
        tv_setting_exit.setOnClickListener(this);
        tv_setting_ring_no.setOnClickListener(this);
    }

    private void initView() {
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_setting);
        // Binds the @ViewInject fields, so the title and listeners can only be set after this
        // call.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.settings));

        context=this;
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_setting_modipswd://修改密码
                Intent intent=new Intent(context,business_center_setting_modipswd.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_cleancache://清除缓存
                CleanCache(getString(R.string.make_sure_to_clean_cache));
                break;
            // Opens the ring-type screen; the ring-no row below opens a different activity for the
            // server order-ring notice.
            case R.id.tv_setting_ring_type:
                Intent intent1=new Intent(context,business_center_setting_ring_type.class);
                startActivity(intent1);
                break;
            case R.id.tv_setting_ring_no://服务器接单铃声提醒设置
                Intent intent_ring_no=new Intent(context,settiings_ring_type.class);
                startActivity(intent_ring_no);
                break;
            case R.id.tv_setting_reback_advices://意见反馈
                Intent intent2=new Intent(context,business_center_settin_feed_back.class);
                startActivity(intent2);

                break;
            case R.id.tv_setting_about:
                Intent intent3=new Intent(context,business_center_setting_about_us.class);
                startActivity(intent3);
                break;
            case R.id.tv_setting_exit:
                // Reuses the confirm dialog with the exit text as its title, and that title is
                // what makes confirm exit the app.
                CleanCache(getString(R.string.mark_sure_to_exit));
                break;
            case R.id.iv_find_back:
                finish();
                break;


            default:break;
        }
    }

    /**
     * Builds a confirm dialog from dialog_submit_cancel_layout with the given title. Cancel only
     * dismisses it. On confirm the action is chosen by comparing titletext with the exit string,
     * so a caller must pass that exact resource text to get exit; any other text logs out of chat
     * and clears stored user info. The settings screen itself stays open after the clear.
     */
    public void CleanCache(final String titletext){
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_submit_cancel_layout);
        TextView tv_dialog_title= (TextView) dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(titletext);
        TextView tv_dialog_submit= (TextView) dialog.findViewById(R.id.tv_dialog_submit);
        TextView tv_dialog_cancel= (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equality on the localized string decides the branch, so changing either resource
                // text without the other changes what confirm does.
                if (getString(R.string.mark_sure_to_exit).equals(titletext)) {
                    dialog.dismiss();
                    // Dismissed first so the dialog is gone before SysApplication closes the
                    // registered activities.
                    SysApplication.getInstance().exit();
                }
                else {
                    //清除缓存，，IM里面有IM退出的方法。
                    ChatUtil.logout();//退出登陆
                    new Sp_Utils().CleanUserInfo(context);//清除本地信息

                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
