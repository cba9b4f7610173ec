/*
 * Circle detail screen with two swipeable tabs backed by the club_a and club_b fragments, labelled
 * from the titles array through a PagerSlidingTabStrip. onCreate sets up the layout, pager and
 * tabs and picks the bar title from the Title intent extra. It then wires the back arrow and the
 * add button, which opens the community add screen. The inner MyAdapter creates each fragment once
 * and keeps it in the activity fields, so later requests for the same position return that
 * instance.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.club_a;
import com.mivatro.wordshow_app.fragment.club_b;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

/**
 * 圈子详情
 * 分为两个Fragment
 */
public class community_club_detail extends FragmentActivity implements View.OnClickListener {
    //绑定标题
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    //绑定返回键
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    //绑定添加
    @ViewInject(R.id.tv_add)
    private TextView tv_add;

    //绑定ViewPager
    @ViewInject(R.id.pager)
    private ViewPager pager;
    //绑定PagerSlidingTabStrip
    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;
    //标题的几个文本:推荐，最新
    private String[] titles = {"推荐", "最新"};

    /**
     * Created lazily by MyAdapter.getItem and then reused; null until that tab is first requested.
     */
    private club_a clubAFragment;
    private club_b clubBFragment;
    private String titletext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initListener, because injection fills the view fields that the
        // listener setup uses.
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        //执行点击监听事件
        iv_find_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);

    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_community_club_detail);
        //初始化视图类
        ViewUtils.inject(this);
        //适配器初始化
        pager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));
        // The strip is attached after the pager has its adapter, so its tabs follow MyAdapter over
        // the two titles.
        tabs.setViewPager(pager);
        //根据传入的Title设置标题
        String titleid = getIntent().getStringExtra("Title");
        // Codes "0" to "4", "6" and "7" choose a category title; any other code falls through to
        // the design title.
        if (titleid.equals("0")) {
            // The Title extra must be present, because equals is called on it directly.
            tv_title_bar_Sourse.setText(getString(R.string.show));
        } else if (titleid.equals("1")) {
            tv_title_bar_Sourse.setText(getString(R.string.teacher));
        } else if (titleid.equals("2")) {
            tv_title_bar_Sourse.setText(getString(R.string.tvshow));
        } else if (titleid.equals("3")) {
            tv_title_bar_Sourse.setText(getString(R.string.fun));
        } else if (titleid.equals("4")) {
            tv_title_bar_Sourse.setText(getString(R.string.technology));
        } else if (titleid.equals("6")) {
            tv_title_bar_Sourse.setText(getString(R.string.photography));
        } else if (titleid.equals("7")) {
            tv_title_bar_Sourse.setText(getString(R.string.activity_club));
        } else {
            tv_title_bar_Sourse.setText(getString(R.string.design));

        }


        //初始化：沉浸式状态栏
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);


    }

    /**
     * 成员点击事件的执行(监听点击事件，相关的处理处理)
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_add:
                // Starts the add screen on top and keeps this detail screen open beneath it.
                Intent inntet = new Intent(this,business_center_community_add.class);
                startActivity(inntet);
                break;
        }
    }


    public class MyAdapter extends FragmentPagerAdapter {
        String[] _titles;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            // The titles array is kept as passed; its length sets getCount and its entries become
            // the tab labels.
            _titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //核心--------------------------标题
            return _titles[position];
        }

        @Override
        public int getCount() {
            // With the two titles this gives two pages, position 0 labelled 推荐 and position 1
            // labelled 最新.
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to club_a and club_b; any other position would return null,
            // but getCount limits positions to the number of titles.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // The instance is cached in the activity field, so the pager gets the same
                    // fragment each time position 0 is requested.
                    if (clubAFragment == null) {
                        clubAFragment = new club_a();
                    }
                    fragment = clubAFragment;
                    break;
                case 1:
                    if (clubBFragment == null) {
                        clubBFragment = new club_b();
                    }
                    fragment = clubBFragment;
                    break;
            }
            return fragment;
        }
    }
}
