/*
 * Shows a screen with the activity_report_geturl layout, no system title bar, and a title bar text
 * taken from the how_get_url string. Its back arrow closes the screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class activity_how_to_get_url  extends Activity implements View.OnClickListener{

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: the ViewUtils.inject call inside it fills iv_find_back, which
        // is still null until then.
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
    }

    private void initView() {
        // Android only accepts requestWindowFeature before setContentView, so this line must stay
        // ahead of the next one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_report_geturl);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.how_get_url));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this listener, so any other id falls through and does nothing.
        switch(v.getId()){
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
