/*
 * Binds a comment screen's layout and sets its title from a string resource. Tapping the back
 * arrow closes the screen. Tapping the business picture opens MainActivity, passes 5 to
 * MainActivity's static ChangertheRadioButton, and then closes this screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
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
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 我的评论页面
 */
public class activity_message_center_review extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_business_pic)
    private ImageView iv_business_pic; //商家头像
    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name; //商家名称
    @ViewInject(R.id.tv_context)
    private TextView tv_context; //评论内容
    @ViewInject(R.id.tv_date)
    private TextView tv_date; //评论时间
    @ViewInject(R.id.tv_job)
    private TextView tv_job; //对应的产品展示
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back; //头部返回
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        iv_find_back.setOnClickListener(this);
        iv_business_pic.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_message_my_community_layout);
        // Fills the annotated view fields; the next line depends on tv_title_bar_Sourse no longer
        // being null.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.My_community));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.iv_business_pic:
                //替换掉fragment
                Intent intnet = new Intent(this, MainActivity.class);
                startActivity(intnet);
                // startActivity only queues the launch, so this static call runs straight away,
                // before MainActivity handles the new intent.
                MainActivity.ChangertheRadioButton(5);
                // Finishing removes this screen, so pressing Back in MainActivity does not return
                // here.
                finish();
                break;
        }
    }
}
