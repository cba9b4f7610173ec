/*
 * Shows a reward screen with a six-item grid of amount labels, a buy link and a back button.
 * initView inflates and injects the layout, fills the grid, and wires grid item clicks so that the
 * checkboxes act as a single choice through the shared pre_cb field. initListener then attaches
 * the click handlers that onClick dispatches by id.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.My_YiFengBi_Adapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class community_reward extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_person_pic)
    private ImageView iv_person_pic;
    @ViewInject(R.id.tv_personal_name)
    private TextView tv_personal_name;
    @ViewInject(R.id.tv_yifeng_get_tager_buy)
    private TextView tv_yifeng_get_tager_buy;
    @ViewInject(R.id.iv_yifeng_get_taqger_count)
    private GridView iv_yifeng_get_taqger_count;
    /**
     * The checkbox whose checked state last changed through one of the listeners set in initView;
     * it is null until the first such change.
     */
    private CheckBox pre_cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener uses the views that it injects.
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        tv_yifeng_get_tager_buy.setOnClickListener(this);
        iv_find_back.setOnClickListener(this);

    }


    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_community_reward_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.git_flowers));
        initGridView(iv_yifeng_get_taqger_count);

        // Each item click replaces that item's checkbox listener, so only checkboxes of items
        // clicked at least once take part in the single-choice logic. The tag cast expects the
        // adapter's CheckBoxCache.
        iv_yifeng_get_taqger_count.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final My_YiFengBi_Adapter.CheckBoxCache cache=  (My_YiFengBi_Adapter.CheckBoxCache)view.getTag();

                cache.cb_flow_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Example: A is checked and is pre_cb, and then B gets checked. B's
                        // listener toggles A off, which runs A's listener at once; A is now
                        // unchecked, so that listener only sets pre_cb to A. B's listener then
                        // finishes and sets pre_cb to B. Unchecking a box never toggles another
                        // one.
                        if (cache.cb_flow_item.isChecked()&&pre_cb!=null&& pre_cb.isChecked()){
                            pre_cb.toggle();
                        }
                        pre_cb =cache.cb_flow_item;
                    }
                });
            }
        });
        //----------------------自定义状态栏------------------------
        new Mivatro_utls().initSystemBar(this);

    }
    /**
     * The array order fixes grid positions 0 to 5. The adapter gets this activity and the labels,
     * and position 1, the three_flow label, is marked checked in the grid's choice state.
     */
    public  void initGridView(GridView gv) {
        String[] labels = {getResources().getString(R.string.one_flow), getResources().getString(R.string.three_flow), getResources().getString(R.string.fire_flow), getResources().getString(R.string.ten_flow),getResources().getString(R.string.tween_flow),getResources().getString(R.string.other_flow) };
        gv.setAdapter(new My_YiFengBi_Adapter(this,labels));
        gv.setItemChecked(1,true);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            // The buy label opens business_center_member_center_buy with no extras.
            case R.id.tv_yifeng_get_tager_buy:
                Intent intent = new Intent(this, business_center_member_center_buy.class);
                startActivity(intent);
                break;
        }
    }
}
