/*
 * Shows the steps and conditions for creating a business micro-site, and opens the application
 * form from its apply button. onCreate builds a title-less window and fills the injected view
 * fields. It then wires the back and apply click targets and renders the HTML tip list. The screen
 * also registers itself with the app-wide SysApplication instance.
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
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 创建微网站首页类
 */
public class business_center_create_web_create extends Activity implements View.OnClickListener {
    /**
     * Set to this activity in initView and used as the Intent source in onClick.
     */
    private Context context;

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.tv_create_apply)
    private TextView tv_create_apply;

    @ViewInject(R.id.tv_tip)
    private TextView tv_tip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it injects the view fields that initListener and initdata
        // dereference.
        initView();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        String tips="<h5>1,&nbsp;申请成为VIP用户方有资格创建企业微网</h5>\n" +
                "<h5>2,&nbsp;创建微网需要填写申请资料，为保障所有用户的利益安全，务必需要审核</h5>\n" +
                "<h5>3,&nbsp;填写好的企业资料需要提交到官方审核</h5>\n" +
                "<h5>4,&nbsp;我们会在24小时内给您提交的资料进行审核并回复</h5>\n" +
                "<h5>5,&nbsp;审核通过会给你发送官方通知，请注意查收</h5>";
        // Html.fromHtml puts each h5 block on its own line and ignores the "\n" as whitespace,
        // while &nbsp; keeps a space after each number.
        tv_tip.setText(Html.fromHtml(tips));
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_create_apply.setOnClickListener(this);
    }

    private void initView() {
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_web_create_layout);
        // Fills the @ViewInject fields from the layout just set, so it has to follow
        // setContentView.
        ViewUtils.inject(this);
        context=this;
        tv_title_bar_Sourse.setText(getString(R.string.create_process));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        // Apply opens the form screen on top of this one, and back closes only this screen; any
        // other id does nothing.
        switch (v.getId()){
            case R.id.tv_create_apply:
                Intent intent=new Intent(context,business_center_create_web_apply.class);
                startActivity(intent);
                break;
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
