/*
 * Lists the user's brand entries from two sample Brand objects built in memory and shown through a
 * list adapter. onCreate runs initView, initListener and initdata in that order, and initView sets
 * context, which initdata then hands to the adapter. The header's back view closes the screen and
 * its add view opens the brand application form.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_brandonline;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.Brand;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的品牌
 */
public class business_center_brand_online extends Activity implements View.OnClickListener{
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;

    @ViewInject(R.id.lv_online_context)
    private ListView lv_online_context;
    /**
     * Holds this activity so onClick and initdata can pass it where a Context is needed. It is
     * null until initView runs.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initdata();

        //将当前activity添加到SysApplication集合中
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        List<Brand> brandList = new ArrayList<>();
        // Each sample Brand takes a drawable resource, a name line, an application-time line and a
        // boolean flag. The two samples differ only in image, name and flag.
        Brand brand1 = new Brand(R.mipmap.temp_8_25_1, "示例公司---KS品牌", "申请时间：2015年7月25日", true);
        Brand brand2 = new Brand(R.mipmap.temp_8_25_2, "示例公司---C.V品牌", "申请时间：2015年7月25日", false);
        brandList.add(brand1);
        brandList.add(brand2);
        listview_adapter_for_brandonline adapter_for_brandonline = new listview_adapter_for_brandonline(context, brandList);
        lv_online_context.setAdapter(adapter_for_brandonline);
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_brand_online);
        ViewUtils.inject(this);
        // Assigned before initdata runs, so the adapter is built with this activity rather than
        // null.
        context = this;
        tv_include_title.setText(getString(R.string.Brand_on_line));

        Mivatro_utls utls = new Mivatro_utls();
        utls.initSystemBar(this);//改变系统栏颜色
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_include_back:
                finish();
            break;
            case R.id.tv_include_add:
                Intent intent = new Intent(context, business_center_brand_online_add.class);
                startActivity(intent);
            break;
        }
    }
}
