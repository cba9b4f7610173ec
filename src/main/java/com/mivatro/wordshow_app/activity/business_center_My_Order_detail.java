/*
 * Shows the detail page for one order: a header with a title and a back view, plus bound views for
 * the order's picture, state, title, text, prices and time. This code sets only the title text, so
 * the other views show what the layout defines. The back view finishes the activity.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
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
 * 我的订单---订单详情
 */
public class business_center_My_Order_detail extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.iv_detail_pic)
    private ImageView iv_detail_pic;
    @ViewInject(R.id.tv_detail_state)
    private TextView tv_detail_state;
    @ViewInject(R.id.tv_detail_title)
    private TextView tv_detail_title;
    @ViewInject(R.id.tv_detail_context)
    private TextView tv_detail_context;
    @ViewInject(R.id.tv_detail_pre_prices)
    private TextView tv_detail_pre_prices;
    @ViewInject(R.id.tv_detail_prices)
    private TextView tv_detail_prices;
    @ViewInject(R.id.tv_detail_time)
    private TextView tv_detail_time;
    @ViewInject(R.id.tv_detail_with_state)
    private TextView tv_detail_with_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initListener because the listener is attached to a field that
        // injection fills.
        super.onCreate(savedInstanceState);
        initView();
        initListener();

        //将当前activity添加到SysApplication集合中
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_my_order_detail);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.order_detail));
        Mivatro_utls utls = new Mivatro_utls();
        utls.initSystemBar(this);//改变系统栏颜色
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back://返回
                finish();
                break;
        }
    }
}
