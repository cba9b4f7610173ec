/*
 * Shows a form for adding or editing one address, pre-filled from the Address passed in the intent
 * under the key "address". The address manager sends an Address with every field empty for a new
 * entry and the tapped row's Address for an edit, so the same screen serves both. Only the back
 * view has a listener here.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.Address;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 添加修改地址
 */
public class business_center_My_Order_addaddress extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    //地址添加区域
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.cb_isit)
    private CheckBox cb_isit;
    @ViewInject(R.id.tv_save)
    private TextView tv_save;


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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_my_order_addaddress);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.address_detail));
        //判断是添加还是修改
        Intent intent = getIntent();
        // Both launch paths in the address manager put an Address under this key, so the extra is
        // expected on every launch.
        Address address =(Address) intent.getSerializableExtra("address");

        // A field equal to the empty string is skipped, and its input is left as the layout
        // defines it. The add path's all-empty Address therefore leaves all four inputs untouched,
        // while an edited row fills all four.
        if(!"".equals(address.getName()))
            et_name.setText(address.getName());
        if(!"".equals(address.getAddress()))
            et_address.setText(address.getAddress());
        if(!"".equals(address.getPhone()))
            et_phone.setText(address.getPhone());
        if(!"".equals(address.getEmailcode()))
            et_code.setText(address.getEmailcode());

        Mivatro_utls utls = new Mivatro_utls();
        utls.initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_find_back://返回
                finish();
            break;
        }
    }
}
