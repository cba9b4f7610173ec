/*
 * Shows a grid of nine fixed web template thumbnails. Tapping any thumbnail opens
 * business_center_show_web, and the create button opens business_center_create_web_create. Neither
 * intent carries data, so every grid item leads to the same screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index_temp;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class business_center_create_web extends Activity implements View.OnClickListener {


    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.gv_web_context)
    private GridView gv_web_context;


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview runs first because it injects the views and sets context, both of which
        // initdata uses.
        initview();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {

        // Drawable ids in display order, handed to the grid adapter along with the context.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.mipmap.wev_1);
        integerList.add(R.mipmap.web_2);
        integerList.add(R.mipmap.web_3);
        integerList.add(R.mipmap.web_4);
        integerList.add(R.mipmap.web_5);
        integerList.add(R.mipmap.web_6);
        integerList.add(R.mipmap.web_7);
        integerList.add(R.mipmap.web_8);
        integerList.add(R.mipmap.web_9);

        gv_web_context.setAdapter(new gridview_adapter_for_index_temp(integerList, context));
        gv_web_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, business_center_show_web.class);
                startActivity(intent);
            }
        });
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);
    }

    /**
     * The title bar is removed before setContentView, and the shared header is relabelled for this
     * screen.
     */
    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_web_layout);
        ViewUtils.inject(this);
        context = this;
        tv_include_title.setText(getString(R.string.web));
        tv_include_add.setText(getString(R.string.create));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_add:
                Intent intent = new Intent(context, business_center_create_web_create.class);
                startActivity(intent);
                break;
        }
    }
}
