/*
 * Shows a non-VIP member a summary of today's visitors instead of a list, built from the member
 * data cached under MEM_DATA, and offers a link to the VIP screen. onCreate binds the views and
 * fills the text, then wires the back arrow and the VIP link; no network request is made.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

/**
 * 类描述：'非会员'---今日访客----页面
 */
public class center_visitor_unvip extends Activity {
    //上下文对象
    private Context context;
    //绑定标题栏控件
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    //绑定搜索框
    @ViewInject(R.id.ey_search_ket)
    private EditText ey_search_ket;
    //绑定返回键
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    //绑定显示访客统计的文本
    @ViewInject(R.id.tv_visitor_unvip_showtext)
    private TextView tv_visitor_unvip_showtext;
    //绑定去开通VIP的点击区域
    @ViewInject(R.id.tv_visitor_unvip_tobeVip)
    private TextView tv_visitor_unvip_tobeVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
        //进行全局关闭的时候添加activity对象
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        //监听返回键
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_visitor_unvip_tobeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击了'去开通VIP',那就去到开通VIP的界面
                Intent intent = new Intent(context, business_center_open_vip_tobe1.class);
                startActivity(intent);
                // This page is closed after the VIP screen is started, so going back from there
                // skips this summary.
                finish();
            }
        });
    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_center_fans_visitor_unvip_layout);
        //初始化视图
        ViewUtils.inject(this);
        ey_search_ket.clearFocus();
        tv_title_bar_Sourse.setText(getString(R.string.today_visitor));
        context = this;
        //初始化：沉浸式状态栏
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
        //显示数据
        Sp_Utils sp_utils = new Sp_Utils();
        // Reads the member object stored under the MEM_DATA key; the code expects it to be present
        // and to hold a MemberVo.
        MemberInfoAction_32 MEMDATA = (MemberInfoAction_32) Sp_Utils.readObj(context, "MEM_DATA");
        String name = MEMDATA.getMemberVo().getName();
        String engname=MEMDATA.getMemberVo().getNickName();
        // The visitor count is already a string and is inserted into the text as is.
        String visitorNum =MEMDATA.getMemberVo().getNumVistor();
        LogUtils.e(visitorNum);
        String str2 = "据小演艺统计,今天有<font color=\"#abcdef\">" + visitorNum + "</font>个人来看过你";
        // The name and nickname, joined by a space, come first in the Base_Yellow resource colour,
        // which getColor returns as an int and which is written into the attribute as a decimal
        // number; str2 with the highlighted count follows.
        String str1 = "<font color=\"" + getResources().getColor(R.color.Base_Yellow) + "\" font-size=\"15\">" + name +" "+engname +"</font>";
        // Html.fromHtml turns the font tags into styled spans for the TextView.
        tv_visitor_unvip_showtext.setText(Html.fromHtml(str1 + str2));
    }
}
