/*
 * Read-only page for the flower balance. The count comes from the member object stored under
 * "MEM_DATA" and is shown in the label, and the purchase button only shows a toast. Nothing here
 * changes the balance or contacts the server.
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
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;

/**
 * 购买鲜花：展示剩余鲜花（与成花中心、打赏页同取 "MEM_DATA" 中的 coins）；应用内不提供支付，点击购买只提示暂不支持在线支付。
 */
public class business_center_member_center_buy extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_yu_e)
    private TextView tv_yu_e;
    @ViewInject(R.id.tv_folwers_pay)
    private TextView tv_folwers_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_member_center_buy_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.buy_flow));
        new Mivatro_utls().initSystemBar(this);
        // readObj gives null when nothing is stored, and the label then shows 0. A stored object
        // must have a non-null MemberVo, or getCoins cannot be reached.
        MemberInfoAction_32 memData = (MemberInfoAction_32) Sp_Utils.readObj(this, "MEM_DATA");//未登录时没有
        // A member with 15 coins sees "(剩余15朵花)".
        tv_yu_e.setText("(剩余" + (memData == null ? "0" : memData.getMemberVo().getCoins()) + "朵花)");
        iv_find_back.setOnClickListener(this);
        tv_folwers_pay.setOnClickListener(this);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_folwers_pay:
                // 没有支付通道
                Ts_Utils.ToastShort(getString(R.string.pay_not_available), 1);
                break;
        }
    }
}
