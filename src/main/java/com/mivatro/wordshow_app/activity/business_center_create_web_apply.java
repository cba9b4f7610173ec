/*
 * Shows a certification form with text fields and checkboxes for honor, action, time and place,
 * and a submit button that only simulates sending. Tapping submit turns the button gray with the
 * applying text. A background thread then waits 2.5 seconds and turns it green with the sent text.
 * None of the field values are read or sent.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.graphics.Color;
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
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class business_center_create_web_apply extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.iv_business_pic)
    private ImageView iv_business_pic;
    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;
    @ViewInject(R.id.tv_business_job)
    private TextView tv_business_job;
    @ViewInject(R.id.et_honor)
    private EditText et_honor;
    @ViewInject(R.id.et_action)
    private EditText et_action;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.et_place)
    private EditText et_place;
    @ViewInject(R.id.cb_honor)
    private TextView cb_honor;
    @ViewInject(R.id.cb_action)
    private CheckBox cb_action;
    @ViewInject(R.id.cb_time)
    private CheckBox cb_time;
    @ViewInject(R.id.cb_place)
    private CheckBox cb_place;
    @ViewInject(R.id.iv_cei_pic)
    private ImageView iv_cei_pic;
    @ViewInject(R.id.tv_cei_upload)
    private TextView tv_cei_upload;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because the views are null until ViewUtils.inject.
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }


    private void initListener() {

        iv_find_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    private void initView() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_certification_add_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.Micro_enterprise_network));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                applying(tv_submit);
                break;
            case R.id.iv_find_back:
                finish();
                break;
        }
    }


    /**
     * The pending state is shown at once on the UI thread, and the wait is handed to a separate
     * thread so the screen stays responsive.
     */
    private void applying(final TextView tv) {
        tv.setBackgroundResource(R.mipmap.submit_bt_bg_gray);
        tv.setText(getString(R.string.is_apply));
        tv.setTextColor(Color.BLACK);
        // The button keeps its click listener, so each tap starts another thread and shows the
        // gray state again.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // If the sleep is interrupted, the button stays in its gray pending state.
                    sleep(2500);
                    // View changes have to happen on the UI thread, so the final state is posted
                    // back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv.setBackgroundResource(R.mipmap.green_bg);
                            tv.setText(getString(R.string.send_apply));
                            tv.setTextColor(Color.WHITE);
                        }
                    });


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
