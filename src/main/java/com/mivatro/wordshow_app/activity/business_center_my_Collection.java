/*
 * Collection screen with two fragment pages in a ViewPager and a two-button RadioGroup acting as
 * tabs. Swiping checks the matching button, and tapping a button moves the pager, so both controls
 * stay on the same page. initView checks the first button, initListener links the buttons to the
 * pager, and initData sets the adapter and the page listener.
 */
package com.mivatro.wordshow_app.activity;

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
import com.mivatro.wordshow_app.fragment.business_collection_fragment_a;
import com.mivatro.wordshow_app.fragment.business_collection_fragment_b;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class business_center_my_Collection extends FragmentActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back ;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse ;

    @ViewInject(R.id.vp_collection_container)
    private  ViewPager vp_collection_container;

    @ViewInject(R.id.rg_collection_menu)
    private RadioGroup rg_collection_menu;

    @ViewInject(R.id.rb_collection_1)
    private RadioButton rb_collection_1;

    @ViewInject(R.id.rb_collection_2)
    private RadioButton rb_collection_2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        // Runs after initListener, so the pager gets its adapter only after the radio listener
        // exists; no button change happens between the two calls.
        initData();
        SysApplication.getInstance().addActivity(this);
    }



    private void initData() {
        // The order of adding fixes the page indices: page 0 is fragment_a and page 1 is
        // fragment_b, matching the index mapping in both listeners.
        List<Fragment> fragments = new ArrayList<>();
        business_collection_fragment_a f1 = new business_collection_fragment_a();
        fragments.add(f1);
        business_collection_fragment_b f2 = new business_collection_fragment_b();
        fragments.add(f2);

        vp_collection_container.setAdapter(new viewpager_adapter_for_fragment(getSupportFragmentManager(), fragments));
        // setOnPageChangeListener replaces any listener set before rather than adding another.
        vp_collection_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the second button, which covers page 1, the
                // only other page.
                if(position == 0){
                    // Checking an already checked button fires no change callback, and selecting
                    // the current page fires no onPageSelected, so the two listeners do not keep
                    // calling each other.
                    rg_collection_menu.check(R.id.rb_collection_1);
                }else{
                    rg_collection_menu.check(R.id.rb_collection_2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        rg_collection_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first button moves the pager to page 1.
                if(checkedId == R.id.rb_collection_1){
                    vp_collection_container.setCurrentItem(0);
                }else{
                    vp_collection_container.setCurrentItem(1);
                }
            }
        });
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_my_collect);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.My_collection));
        // Runs before initListener attaches the checked-change listener, so this initial check
        // does not call setCurrentItem on a pager that has no adapter yet.
        rg_collection_menu.check(R.id.rb_collection_1);
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
