/*
 * Shows a list of four built-in video samples and routes taps from it. initView injects the views
 * and sets context, then initData builds the list and the adapter, and then initListener wires the
 * header buttons. The backing list is handed both to the adapter and to the long-press handler.
 * Tapping a row opens the sample detail screen, a long press hands the row to LongClickToDelete,
 * and the right header label opens the add screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_business_video_sample;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.video_sample;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class business_center_video_sample_show extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.lv_video_show)
    private ListView lv_video_show;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private Context context;
    private listview_adapter_for_business_video_sample adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        tv_right.setOnClickListener(this);
        iv_include_back.setOnClickListener(this);
    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_video_sample_layout);
        ViewUtils.inject(this);
        context = this;
        tv_title.setText(getString(R.string.video_sample));
        tv_right.setText(getString(R.string.add));
        new Mivatro_utls().initSystemBar(this);


    }

    public void initData() {
        // Local and final so the long-click listener can capture it; it is the same list object
        // the adapter is constructed with.
        final List<video_sample> list = new ArrayList<>();
        // The four entries differ only in their image; the title, description and date are
        // identical.
        video_sample sampl1 = new video_sample(R.mipmap.video_1_show, "武汉教育电视台ACME灯光秀适当放松的", "武汉教育电视台选用ACME旗下的XP-1500SZ,XP-1500WZ,XP-280Beam等产品，打造震撼的光影视觉", "2015-06-24");
        video_sample sampl2 = new video_sample(R.mipmap.video_2_show, "武汉教育电视台ACME灯光秀适当放松的", "武汉教育电视台选用ACME旗下的XP-1500SZ,XP-1500WZ,XP-280Beam等产品，打造震撼的光影视觉", "2015-06-24");
        video_sample sampl3 = new video_sample(R.mipmap.video_3_show, "武汉教育电视台ACME灯光秀适当放松的", "武汉教育电视台选用ACME旗下的XP-1500SZ,XP-1500WZ,XP-280Beam等产品，打造震撼的光影视觉", "2015-06-24");
        video_sample sampl4 = new video_sample(R.mipmap.video_4_show, "武汉教育电视台ACME灯光秀适当放松的", "武汉教育电视台选用ACME旗下的XP-1500SZ,XP-1500WZ,XP-280Beam等产品，打造震撼的光影视觉", "2015-06-24");
        list.add(sampl1);
        list.add(sampl2);
        list.add(sampl3);
        list.add(sampl4);
        // Assigned before the listeners are set, because the long-click handler reads this field
        // when it fires.
        adapter = new listview_adapter_for_business_video_sample(list, context);
        lv_video_show.setAdapter(adapter);
        lv_video_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No extras are put on the intent, so the detail screen gets no sign of which row
                // was tapped.
                Intent intent = new Intent(context, business_center_brand_video_sample_other_detail.class);
                startActivity(intent);
            }
        });
        lv_video_show.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Passes the activity, adapter, ListView, backing list and tapped position to
                // LongClickToDelete.
                new Mivatro_utls().LongClickToDelete(business_center_video_sample_show.this, adapter, lv_video_show, list, position);
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Started with startActivity and no result callback, so nothing here rebuilds the
                // list when the add screen closes.
                Intent intent = new Intent(context, business_center_video_sample_add.class);
                startActivity(intent);
                break;
            case R.id.iv_include_back:
                finish();
                break;
        }

    }

}
