/*
 * Member center screen showing a row of flower icons, the remaining flower total, the ways to earn
 * flowers, and a link to buy more. onCreate sets up the title-less window and the injected views,
 * then attaches the back and buy listeners, then fills the data. Back finishes the screen, while
 * the buy button starts the purchase screen on top of it.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

/**
 * 成花中心类
 */
public class business_center_member_center extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.tv_member_buy)
    private TextView tv_member_buy;


    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;


    @ViewInject(R.id.ll_show_myFlowers)
    private LinearLayout ll_show_myFlowers;

    @ViewInject(R.id.tv_show_allcount)
    private TextView tv_show_allcount;


    @ViewInject(R.id.tv_togetinfo)
    private TextView tv_togetinfo;



    @ViewInject(R.id.tv_member_manual)
    private TextView tv_member_manual;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected in initView, so it has to run before initListener and initdata touch
        // any field.
        initView();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    //初始化相关数据
    private void initdata() {
        //展示我的鲜花
        showMyFlowers(ll_show_myFlowers,5);//假数据
        //初始化说明
        String textfortogetinfo="<font color=\"#000000\">(1)&nbsp;每天登录签到，连续签到5天每次赠送5朵花。</font><br/><br/>\n" +
                "<font color=\"#000000\">(2)&nbsp;个人信息里的资料完善达到100%赠送20朵花</font>。<br/><br/>\n" +
                "<font color=\"#000000\">(3)&nbsp;个人粉丝量得到500人赠送20朵花</font>。<br/><br/>\n" +

                "<font color=\"#000000\">(5)&nbsp;开通VIP用户赠送25朵花。</font>";
        // Html.fromHtml turns each font tag into black text and each pair of br tags into a blank
        // line between entries, while the "\n" characters count only as whitespace.
        tv_togetinfo.setText(Html.fromHtml(textfortogetinfo));
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_member_buy.setOnClickListener(this);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_member_center_layout);
        // Must follow setContentView, since it fills the annotated fields from that layout.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.member_center));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_member_buy:
                Intent intent=new Intent(this,business_center_member_center_buy.class);
                startActivity(intent);
                break;
            case R.id.iv_find_back:
                finish();
                break;
        }
    }

    /**
     * 展示我的鲜花
     */
    public void showMyFlowers(LinearLayout ll,int count){
        // Adds one new ImageView per unit of count to whatever the layout already holds, so a
        // second call lengthens the row; zero or a negative count adds nothing. With count 5 the
        // row gets five flower icons.
        for (int i=0;i<count;i++){
            ImageView imageView=new ImageView(this);
            imageView.setImageResource(R.mipmap.flowers);
            // CENTER draws the image at its own size, without scaling, in the middle of each view.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ll.addView(imageView);
        }
        // The remaining total is read from the member data cached under "MEM_DATA" (refreshed after
        // a reward, as the reward screens show it), not from count, so the icons and the number can differ.
        tv_show_allcount.setText("(剩余"+((MemberInfoAction_32) Sp_Utils.readObj(this,"MEM_DATA")).getMemberVo().getCoins()+"朵花)");
    }

}
