/*
 * Shows a sample detail screen with a WebView that loads a fixed page, a back button that finishes
 * the activity, and a menu button that opens a drop-down popup of report and share actions.
 * onCreate runs initView, initListener and initdata in that order, because the listeners and the
 * WebView both need the views that initView injects. While the popup is open the whole window is
 * dimmed, and its dismiss listener restores full opacity. The report entry opens activity_report
 * and closes the popup; each share entry passes fixed text, link and image values to Share_Utils
 * and leaves the popup open.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;

public class business_center_brand_video_sample_other_detail extends Activity implements View.OnClickListener
{
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    private Context context;
    @ViewInject(R.id.iv_showmenu)
    private ImageView iv_showmenu;
    @ViewInject(R.id.wv_showcontext)
    private WebView wv_showcontext;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    private Share_Utils share_utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it sets the content view and fills the annotated fields, which
        // stay null until then.
        initView();//初始化控件
        initListener();//初始化监听事件
        initdata();//初始化数据
        // Registers this activity with the shared SysApplication instance once setup has finished.
        SysApplication.getInstance().addActivity(this);//添加当前的activity
    }

    //初始化数据
    private void initdata()
    {
        WebSettings webSettings = wv_showcontext.getSettings();
        // JavaScript is off by default in a WebView; turning it on lets the loaded page run its
        // scripts.
        webSettings.setJavaScriptEnabled(true);
        wv_showcontext.loadUrl("http://www.baidu.com");
    }

    //初始化监听事件
    private void initListener()
    {
        iv_find_back.setOnClickListener(this);
        iv_showmenu.setOnClickListener(this);
    }

    //初始化控件
    private void initView()
    {
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sample_detail_show);
        context=this;
        // Fills every @ViewInject field from the layout just set; calling it before setContentView
        // would find no views.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.show_video_sample));
        // Kept as a field because the share listeners created later in showmenu use it after
        // initView has returned.
        share_utils=new Share_Utils();
        Mivatro_utls mivatro_utls=new Mivatro_utls();
        mivatro_utls.initSystemBar(this);

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()){
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.iv_showmenu:
                Toast.makeText(context,"click",Toast.LENGTH_SHORT).show();
                showmenu(iv_showmenu);
                break;
        }


    }

    //显示菜单的pop对话框
    private void showmenu(ImageView iv)
    {
        View MyView=View.inflate(context, R.layout.dialog_sample_menu_layout, null);
        // A new popup is built on every menu tap; the true flag makes it focusable so it receives
        // touches and the back key.
        final PopupWindow pw=new PopupWindow(MyView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                true);
        // Setting a background drawable lets a touch outside the popup dismiss it, which then runs
        // the dismiss listener below.
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        pw.setFocusable(true);
        pw.showAsDropDown(iv);

        //改变背景的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window behind the popup until onDismiss sets it
        // back to 1.
        lp.alpha=0.7f;
        getWindow().setAttributes(lp);

        //当让弹窗消失时，将透明度改回来
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });


        //添加控件的监听事件
        TextView tv_report = (TextView) MyView.findViewById(R.id.tv_report);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnet=new Intent(context,activity_report.class);
                startActivity(intnet);
                // Only the report entry dismisses the popup; the share entries below leave it
                // open.
                pw.dismiss();
            }
        });

        TextView tv_chatquanshare = (TextView) MyView.findViewById(R.id.tv_chatquanshare);
        tv_chatquanshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share entry hands the same fixed sample values to a different Share_Utils
                // method; the Sina entry takes a shorter argument list.
                share_utils.WechatMomentsShare(context,"来自微信朋友圈的文本","http://www.baidu.com","这个是正文","https://www.baidu.com/img/bd_logo1.png","发布分享的网站名称","发布分享网站的地址");
            }
        });

        TextView tv_chat = (TextView) MyView.findViewById(R.id.tv_chat);
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_utils.WhatShare(context,"来自微信朋友的文本","http://www.baidu.com","这个是正文","https://www.baidu.com/img/bd_logo1.png","发布分享的网站名称","发布分享网站的地址");
            }
        });

        TextView tv_sinaweibo = (TextView) MyView.findViewById(R.id.tv_sinaweibo);
        tv_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_utils.SinaShare(context,"发布分享网站的地址","");
            }
        });

        TextView tv_zone_share = (TextView) MyView.findViewById(R.id.tv_zone_share);
        tv_zone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_utils.ZoneShare(context,"来自zone的文本","http://www.baidu.com","这个是正文","https://www.baidu.com/img/bd_logo1.png","发布分享的网站名称","发布分享网站的地址");
            }
        });

        TextView tv_qq_share = (TextView) MyView.findViewById(R.id.tv_qq_share);
        tv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_utils.QqShare(context,"来自qq的文本","http://www.baidu.com","这个是正文","https://www.baidu.com/img/bd_logo1.png","发布分享的网站名称","发布分享网站的地址");
            }
        });


    }
}
