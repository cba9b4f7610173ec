/*
 * Shows the feedback screen with its title set and a back button that closes it. Only the back
 * button gets a click listener; the submit view, count view and text field are bound but nothing
 * in this class acts on them.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 意见反馈   business_center_settin_feed_back
 */
public class business_center_settin_feed_back extends Activity implements View.OnClickListener{
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_feedback_submit)
    private TextView tv_feedback_submit;
    @ViewInject(R.id.tv_feedback_count)
    private TextView tv_feedback_count;
    @ViewInject(R.id.et_feedback_context)
    private EditText et_feedback_context;

    /**
     * initView must run before initListener because the injected fields are null until
     * ViewUtils.inject runs. Registering with SysApplication adds this screen to the set closed
     * when the app exits.
     */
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
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_setting_msg_feedback_layout);
        // Binds the @ViewInject fields; it must follow setContentView, and the title can only be
        // set after it.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.reback_advices));
        new Mivatro_utls().initSystemBar(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_find_back:
                finish();
                break;
            default:break;
        }
    }
}
