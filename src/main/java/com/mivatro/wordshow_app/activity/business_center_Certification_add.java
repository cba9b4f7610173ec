/*
 * Shows a certification form with a checkbox and text field each for activity, time, place and
 * honor, plus a certificate picture with an upload button and a submit button. onCreate sets the
 * layout, injects the views, sets the title from R.string.Enterprise_Certification, stretches
 * rl_content to a window dimension from Mivatro_utls and registers with SysApplication. Only the
 * back button gets a listener, and it finishes the activity.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class business_center_Certification_add extends Activity implements View.OnClickListener {

    @ViewInject(R.id.rl_content)
    private RelativeLayout rl_content;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.cb_action)
    private CheckBox cb_action;
    @ViewInject(R.id.et_action)
    private EditText et_action;
    @ViewInject(R.id.cb_time)
    private CheckBox cb_time;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.cb_place)
    private CheckBox cb_place;
    @ViewInject(R.id.et_place)
    private EditText et_place;
    @ViewInject(R.id.cb_honor)
    private CheckBox cb_honor;
    @ViewInject(R.id.et_honor)
    private EditText et_honor;
    @ViewInject(R.id.iv_cei_pic)
    private ImageView iv_cei_pic;
    @ViewInject(R.id.tv_cei_upload)
    private TextView tv_cei_upload;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;
    @ViewInject(R.id.tv_business_job)
    private TextView tv_business_job;
    @ViewInject(R.id.iv_business_pic)
    private ImageView iv_business_pic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
    }

    private void InitView() {
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_certification_add_layout);
        // Injection must follow setContentView so the IDs resolve, and precede the title and
        // height steps that use the injected views.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.Enterprise_Certification));
        // After tinting the status bar, rl_content's height is set from index 1 of the array
        // GetWindowsWidthAndHeight returns; changing the layout params directly works because the
        // view has not been laid out yet during onCreate.
        new Mivatro_utls().initSystemBar(this);
        //设置整个布局的高度
        rl_content.getLayoutParams().height = new Mivatro_utls().GetWindowsWidthAndHeight(this)[1];
    }

    @Override
    public void onClick(View v) {
        // Only iv_find_back is registered with this listener, so its case is the one that can run.
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
