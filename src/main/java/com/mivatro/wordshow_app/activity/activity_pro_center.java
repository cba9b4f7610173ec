/*
 * Shows two tabbed pages, labelled 热门 and 最新, in a ViewPager linked to a PagerSlidingTabStrip,
 * with the bar title taken from the launching intent's child_title extra. MyAdapter serves a
 * pro_sound_a at position 0 and a pro_sound_b at position 1. It creates each fragment on first
 * request and keeps it in an activity field, so later calls return the same instance. The back
 * arrow finishes the activity.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.pro_sound_a;
import com.mivatro.wordshow_app.fragment.pro_sound_b;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

/**
 * 产品中心页面,标签切换
 */
public class activity_pro_center extends FragmentActivity implements View.OnClickListener {
    @ViewInject(R.id.pagers)
    private ViewPager pagers;
    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back; //头部返回
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;//标题
    private Context context;
    private pro_sound_a firstFragment;
    private pro_sound_b secondFragment;

    /**
     * Its length sets the page count, and index i gives tab i's label, so adding a title also
     * needs a matching case in getItem.
     */
    private String[] titles = new String[]{"热门", "最新"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);

    }

    private void initView() {
        // Must run before setContentView, as Android refuses window features once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_pro_sound);
        ViewUtils.inject(this);
        context = this;
        String child_title = getIntent().getStringExtra("child_title");
        tv_title_bar_Sourse.setText(child_title);
        // The adapter is set before setViewPager so that the tab strip can read the page count and
        // titles from it.
        pagers.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));
        tabs.setViewPager(pagers);
        // Values are in pixels: 5 on the left and right, none on the top and bottom.
        tabs.setPadding(5,0,5,0);
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter calls getItem whenever it needs a fragment for a position, and may
     * save and destroy fragments that go off screen.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        String[] _titles;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this._titles = titles;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 or 1; getCount keeps positions within that
            // range while titles has two entries.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    // Creates the fragment only on first use; every later call returns this cached
                    // field.
                    if (firstFragment == null) {
                        firstFragment = new pro_sound_a();
                    }
                    fragment = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        secondFragment = new pro_sound_b();
                    }
                    fragment = secondFragment;
                    break;
            }
            return fragment;
        }
    }
}
