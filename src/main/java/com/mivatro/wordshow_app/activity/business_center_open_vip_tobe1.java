/*
 * VIP purchase page that makes no purchase: the back icon finishes the activity and the pay button
 * shows the pay_not_available toast. No network call or stored state is touched, so repeated taps
 * only repeat the toast.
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
import com.mivatro.wordshow_app.utils.Ts_Utils;

/**
 * 开通VIP（购买页）：应用内不提供支付，点击开通只提示暂不支持在线支付，不会开通VIP。
 */
public class business_center_open_vip_tobe1 extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_vip_pay)
    private TextView tv_vip_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_open_vip_tobe1_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.open_vip));
        new Mivatro_utls().initSystemBar(this);
        iv_find_back.setOnClickListener(this);
        tv_vip_pay.setOnClickListener(this);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_vip_pay:
                // 没有支付通道
                Ts_Utils.ToastShort(getString(R.string.pay_not_available), 1);
                break;
        }
    }
}
