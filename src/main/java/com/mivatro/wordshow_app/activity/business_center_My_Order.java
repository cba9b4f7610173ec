/*
 * Shows the user's orders as three swipeable pages, each a fragment, with a row of three radio
 * buttons kept in step with the current page. onCreate runs initView, initListener and initdata in
 * that order, because listeners can only be attached once the views are inflated and injected; the
 * pager gets its adapter last. A radio change moves the pager, and a page change checks the
 * matching button, so either control drives the other. The header's back view closes the screen
 * and its add view opens the address manager.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_fragment;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.business_order_fragment_a;
import com.mivatro.wordshow_app.fragment.business_order_fragment_b;
import com.mivatro.wordshow_app.fragment.business_order_fragment_c;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */
public class business_center_My_Order extends FragmentActivity implements View.OnClickListener{
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;//返回区域
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;//添加区域



    //订单内容
    @ViewInject(R.id.rg_order_all)
    private RadioGroup rg_order_all;
    @ViewInject(R.id.rb_order_1)
    private RadioButton rb_order_1;
    @ViewInject(R.id.rb_order_2)
    private RadioButton rb_order_2;
    @ViewInject(R.id.rb_order_3)
    private RadioButton rb_order_3;
    //订单过程状态
    @ViewInject(R.id.vp_order_container)
    private ViewPager vp_order_container;
    /**
     * Pages in pager order: index 0 is fragment A, 1 is B and 2 is C. The radio mapping in
     * initListener relies on this order.
     */
    private List<Fragment> fragmentList;
    private business_order_fragment_a orderFragmentA;
    private business_order_fragment_b orderFragmentB;
    private business_order_fragment_c orderFragmentC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initdata();

        //将当前activity添加到SysApplication集合中
        SysApplication.getInstance().addActivity(this);
    }

    //初始化数据
    private void initdata() {
        fragmentList = new ArrayList<>();
        orderFragmentA = new business_order_fragment_a();
        orderFragmentB = new business_order_fragment_b();
        orderFragmentC = new business_order_fragment_c();
        fragmentList.add(orderFragmentA);
        fragmentList.add(orderFragmentB);
        fragmentList.add(orderFragmentC);

        vp_order_container.setAdapter(new viewpager_adapter_for_fragment(getSupportFragmentManager(),fragmentList));
    }

    //初始化监听
    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);

        //设置单选按钮的点击监听
        rg_order_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the first two buttons falls to page 2. When the pager is
                // already on the target page, setCurrentItem reports no new selection, which stops
                // the two listeners from calling each other in a loop.
                if(checkedId == R.id.rb_order_1 ){
                    vp_order_container.setCurrentItem(0);//视图改变
                }else if(checkedId == R.id.rb_order_2){
                    vp_order_container.setCurrentItem(1);//视图改变
                }else{
                    vp_order_container.setCurrentItem(2);//视图改变
                }
            }
        });
        //当切换界面时改变单选按钮的状态
        vp_order_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the first button, 1 to the second, and any other position to
                // the third. Checking a button that is already checked does not fire the change
                // listener again.
                if(position == 0){
                    rg_order_all.check(R.id.rb_order_1);//触发切换
                }else if(position == 1){
                    rg_order_all.check(R.id.rb_order_2);//触发切换
                }else{
                    rg_order_all.check(R.id.rb_order_3);//触发切换
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化视图
    private void initView() {
        // Must run before setContentView, since a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_my_order_layout);

        // Fills the @ViewInject fields from the layout just set. Every later call that touches
        // those fields depends on this having run first.
        ViewUtils.inject(this);
        tv_include_title.setText(getString(R.string.My_Order));//设置标题
        tv_include_add.setText(getString(R.string.address));
        // Runs before the change listener exists, so it only marks the first button and does not
        // move the pager, which starts on page 0 anyway.
        rg_order_all.check(R.id.rb_order_1);//设置中default

        Mivatro_utls utls = new Mivatro_utls();
        utls.initSystemBar(this);//改变系统栏颜色
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_include_back://返回
                finish();
            break;
            case R.id.tv_include_add:
                Intent intent = new Intent(this, business_center_My_Order_addressManager.class);
                startActivity(intent);
            break;
        }
    }

}
