/*
 * Shows a detail screen with a list of reviews, a reward entry, a profile picture link and a
 * dropdown menu for reporting and sharing. onCreate builds and injects the layout, fills the list,
 * and then attaches click handlers, and onClick dispatches by view id to start other activities or
 * to finish. The menu popup dims the activity window while it is open and restores it on dismiss.
 * Its items either open the report screen or pass fixed strings to Share_Utils.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.lsitview_adapter_for_pl_detail;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.Review;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;

import java.util.ArrayList;
import java.util.List;

public class community_club_pl_detail extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.et_detail_yourreview)
    private EditText et_detail_yourreview;
    @ViewInject(R.id.tv_club_detail)
    private TextView tv_club_detail;
    @ViewInject(R.id.tv_detail_reward)
    private TextView tv_detail_reward;
    @ViewInject(R.id.iv_showmenu)
    private ImageView iv_showmenu;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.lv_detail_show)
    private ListView lv_detail_show;
    @ViewInject(R.id.iv_person_pic)
    private ImageView iv_person_pic;
    /**
     * Holds this activity itself and is set in initView; it serves as the Context for intents,
     * inflation and share calls.
     */
    private Context context;
    /**
     * Created in initView; the menu handlers use it, so the menu only works once initView has run.
     */
    private Share_Utils share_utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order matters: initData and initListener both use views that only exist after
        // initView injects them.
        initView();
        initData();
        initListener();
        // Registers this activity with the application-wide SysApplication instance once setup is
        // done.
        SysApplication.getInstance().addActivity(this);
    }



    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_club_detail.setOnClickListener(this);
        tv_detail_reward.setOnClickListener(this);
        iv_showmenu.setOnClickListener(this);
        iv_person_pic.setOnClickListener(this);
    }

    /**
     * One Review instance is added seven times, so all seven rows point at the same object and
     * show identical content; the adapter gets this list and the activity as its context.
     */
    private void initData() {
        List<Review> reviewlist = new ArrayList<>();
        Review review = new Review(R.mipmap.pl_1, 125, "最近发现有很多演唱会都在用瑞丰股份公司新推出的那款D-234L的全智能",
                "06-10 09:47");
        reviewlist.add(review);
        reviewlist.add(review);
        reviewlist.add(review);
        reviewlist.add(review);
        reviewlist.add(review);
        reviewlist.add(review);
        reviewlist.add(review);
        lv_detail_show.setAdapter(new lsitview_adapter_for_pl_detail(reviewlist, this));
        lv_detail_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The cast expects the adapter to store a Ly_review_Holder as each row's tag; any
                // other tag type would throw ClassCastException here.
                lsitview_adapter_for_pl_detail.Ly_review_Holder holder = (lsitview_adapter_for_pl_detail.Ly_review_Holder) view.getTag();
                holder.iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        });
    }

    private void initView() {
        // requestWindowFeature must come before setContentView, or the framework throws, so these
        // two lines have to keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_community_club_detail_layout);
        // Injection runs after setContentView so that the @ViewInject ids resolve against this
        // layout.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.Fan_clubs));
        context = this;
        et_detail_yourreview.setWidth(new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]*0);
        share_utils =new Share_Utils();
        //----------------------自定义状态栏------------------------
        new Mivatro_utls().initSystemBar(this);

    }

    /**
     * Picks the action by view id; a registered view whose id has no case here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_person_pic:
                // Opens the personal center screen with a fixed "title" extra, starting it through
                // the stored context, which is this activity.
                Intent personal_intent = new Intent(context, presonal_center_brand_show.class);
                personal_intent.putExtra("title","李明");
                context.startActivity(personal_intent);
                break;
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_detail_reward:
                Intent intent = new Intent(this, community_reward.class);
                startActivity(intent);//跳转打赏

                break;
            case R.id.iv_showmenu:
                showmenu(iv_showmenu);
                break;
        }
    }

    /**
     * Builds a new popup from dialog_sample_menu_layout on each call and anchors it below the
     * given view. The popup is focusable and has a background drawable, so a touch outside it or
     * the back key dismisses it, and that runs the dismiss listener below.
     */
    private void showmenu(ImageView iv) {
        View MyView = View.inflate(context, R.layout.dialog_sample_menu_layout, null);
        final PopupWindow pw = new PopupWindow(MyView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        pw.setFocusable(true);
        pw.showAsDropDown(iv);
        // Dims the whole activity window to 0.7 opacity while the popup is shown, by changing the
        // window's attributes object and setting it back.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Restores full opacity on every way the popup can close, including the report item's
        // explicit dismiss; without this the window would stay dimmed.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = community_club_pl_detail.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                community_club_pl_detail.this.getWindow().setAttributes(lp);

            }
        });
        //----------------------------初始化布局----------------------------
        TextView tv_report = (TextView) MyView.findViewById(R.id.tv_report);
        // Starts activity_report and then dismisses the popup, which also brings the window alpha
        // back to 1.0.
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnet =new Intent(context,activity_report.class);
                startActivity(intnet);
                pw.dismiss();
            }
        });
        // Each share item calls a different Share_Utils method with fixed strings; unlike report,
        // these items leave the popup open.
        TextView tv_chatquanshare = (TextView) MyView.findViewById(R.id.tv_chatquanshare);
        tv_chatquanshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
