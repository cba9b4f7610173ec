/*
 * Shows a brand page built entirely from fixed data: a title, a visitor count whose number is
 * coloured through HTML, and two grids filled with hard-coded drawable ids through the same grid
 * adapter class. Two "more" rows open the picture and video sample listings, and the back icon
 * closes the screen. onCreate runs initView first so that the injected view fields exist before
 * initData and initListener use them.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index_temp;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌秀创作平台
 */
public class business_center_brand_show extends Activity implements View.OnClickListener {
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.tv_business_visitorcount)
    private TextView tv_business_visitorcount;

    @ViewInject(R.id.gv_big_pic)
    private MyGridView gv_big_pic;

    @ViewInject(R.id.gv_brand_show)
    private MyGridView gv_brand_show;

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.rl_togetmore)
    private RelativeLayout rl_togetmore;

    @ViewInject(R.id.rl_morevideo)
    private RelativeLayout rl_morevideo;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        // Registers this screen with the application-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        rl_morevideo.setOnClickListener(this);
        rl_togetmore.setOnClickListener(this);
        iv_find_back.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // Must be called before setContentView; Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_brand_layout);
        //view的初始化
        ViewUtils.inject(this);
        //上下文
        context = business_center_brand_show.this;
        //标题
        tv_title_bar_Sourse.setText("ACME集团");
        //Html设置不同样式的字体
        tv_business_visitorcount.setText(Html.fromHtml("<font>浏览量</font><font color=\"#E8A000\">1560</font>"));
        //头部状态栏颜色
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);

    }

    /**
     * 初始化数据
     */
    public void initData() {
        //创建数据
        List<Integer> list = new ArrayList<>();
        // Eight drawable ids for the large-picture grid; edit_1 appears first and last, so it is
        // shown twice.
        list.add(R.mipmap.edit_1);
        list.add(R.mipmap.edit_2);
        list.add(R.mipmap.edit_3);
        list.add(R.mipmap.edit_4);
        list.add(R.mipmap.edit_5);
        list.add(R.mipmap.edit_6);
        list.add(R.mipmap.edit_7);
        list.add(R.mipmap.edit_1);
        //大图展示的适配器
        gridview_adapter_for_index_temp gridview_adapter_for_index = new gridview_adapter_for_index_temp(list, context);
        // Each grid gets its own adapter instance over its own list.
        gv_big_pic.setAdapter(gridview_adapter_for_index);
        //创建数据
        List<Integer> list1 = new ArrayList<>();
        // Four copies of the same drawable fill the second grid.
        list1.add(R.mipmap.temp_4);
        list1.add(R.mipmap.temp_4);
        list1.add(R.mipmap.temp_4);
        list1.add(R.mipmap.temp_4);
        //更多美码展示的适配器
        gridview_adapter_for_index_temp findPagerMessageGridViewAdaper1 = new gridview_adapter_for_index_temp(list1, context);
        gv_brand_show.setAdapter(findPagerMessageGridViewAdaper1);

    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_togetmore:
                //跳转到图片的其他界面
                Intent intent = new Intent(context, business_center_sample_show_other.class);
                startActivity(intent);
                break;

            case R.id.rl_morevideo:
                //跳转到视频的其他界面
                Intent videointent = new Intent(context, business_center_video_sample_show_other.class);
                startActivity(videointent);
                break;

            case R.id.iv_find_back:
                // Closes only this screen, returning to the previous activity.
                finish();
                break;
        }
    }

}
