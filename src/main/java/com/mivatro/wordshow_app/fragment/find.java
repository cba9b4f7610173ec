/*
 * Builds the discover tab: a title bar, a badge on the top-left image and a set of entries that
 * each open another screen. onCreateView runs initView, which injects the annotated views, sets
 * the title and draws the badge, and then initListener, which makes this fragment the click
 * listener for ten views. onClick switches on the view id. The top-left image goes through an
 * account check that opens either the message center or the login screen, four entries open the
 * same placeholder activity, and the rest open their own screens.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.CaptureActivity;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.activity_community_10_19;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.activity_temp_building;
import com.mivatro.wordshow_app.activity.find_Cooperation;
import com.mivatro.wordshow_app.activity.find_view_advertosing;
import com.mivatro.wordshow_app.activity.find_view_plan;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.PointUtilsSecond;

/**
 * 发现
 */
public class find extends Fragment implements View.OnClickListener {
    /**
     * Clicked for the account check, and also the view that setPoint draws the badge on.
     */
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_detaction_contacts)
    private TextView tv_detaction_contacts;//寻找联系人
    @ViewInject(R.id.tv_detaction_saoyisao)
    private TextView tv_detaction_saoyisao;//扫一扫
    @ViewInject(R.id.tv_detaction_hot_books)
    private TextView tv_detaction_hot_books;//热门图书馆
    @ViewInject(R.id.rl_to_community)
    private RelativeLayout rl_to_community;//跳转至社群
    @ViewInject(R.id.tv_detaction_dashang)
    private TextView tv_detaction_dashang;//赏
    @ViewInject(R.id.tv_detaction_cooperation)
    private TextView tv_detaction_cooperation;//策划学习机会
    @ViewInject(R.id.tv_detaction_Advertising)
    private TextView tv_detaction_Advertising;//广告播放
    @ViewInject(R.id.tv_detaction_Video_Production)
    private TextView tv_detaction_Video_Production;//服务策划制作
    @ViewInject(R.id.tv_detaction_Exhibition_visits)
    private TextView tv_detaction_Exhibition_visits;//品展、访
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_showMessage)
    private ImageView iv_showMessage;
    /**
     * Created on the first setPoint call and reused by later calls, so the context given on that
     * first call stays in use.
     */
    private PointUtilsSecond pointUtilsSecond;


    /**
     * Set from getActivity() in initView; onClick uses it for some intents and getActivity() for
     * others.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_layout, container, false);
        // initView must come first: it runs the injection, and initListener would otherwise call
        // setOnClickListener on null fields.
        initView(view);
        initListener();
        return view;
    }


    /**
     * tv_title_bar_Sourse and iv_showMessage get no listener, so clicks on them never reach
     * onClick.
     */
    private void initListener() {
        rl_to_community.setOnClickListener(this);
        tv_detaction_saoyisao.setOnClickListener(this);
        tv_detaction_hot_books.setOnClickListener(this);
        tv_detaction_dashang.setOnClickListener(this);
        iv_find_back.setOnClickListener(this);
        tv_detaction_cooperation.setOnClickListener(this);
        tv_detaction_Advertising.setOnClickListener(this);
        tv_detaction_Video_Production.setOnClickListener(this);
        tv_detaction_Exhibition_visits.setOnClickListener(this);
        tv_detaction_contacts.setOnClickListener(this);
    }


    public void initView(View view) {
        ViewUtils.inject(this, view);
        context = getActivity();
        tv_title_bar_Sourse.setText(getString(R.string.find));
        setPoint(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                //已登录时打开 activity_message_center,否则跳转登录
                new CheckAccount(getActivity(), new CheckListener() {
                    @Override
                    public void online() {
                        Intent message_center = new Intent(context, activity_message_center.class);
                        startActivity(message_center);
                    }

                    @Override
                    public void offline() {
                        Intent intent = new Intent(getActivity(), Login_Activity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.rl_to_community:
                //跳转至Community类Activity
                Intent community = new Intent(getActivity(), activity_community_10_19.class);
                startActivity(community);
                break;
            case R.id.tv_detaction_contacts:
                //联系人入口,暂跳转至建设中界面
                Intent BuildingIntnet2 = new Intent(context, activity_temp_building.class);
                startActivity(BuildingIntnet2);
                break;
            case R.id.tv_detaction_saoyisao:
                //打开一个二维码扫描页面
                Intent qr_code = new Intent(getActivity(), CaptureActivity.class);
                startActivity(qr_code);
                break;
            // Like the contacts entry, this opens the placeholder activity_temp_building.
            case R.id.tv_detaction_hot_books:
                Intent BuildingIntnet = new Intent(context, activity_temp_building.class);
                startActivity(BuildingIntnet);
                break;
            // Falls through into the dashang case, so both ids open activity_temp_building.
            case R.id.tv_detaction_Exhibition_visits:
            case R.id.tv_detaction_dashang:
                Intent BuildingIntnet1 = new Intent(context, activity_temp_building.class);
                startActivity(BuildingIntnet1);
                break;
            case R.id.tv_detaction_Advertising:
                //广告播放 跳转到对应的界面
                Intent intnet = new Intent(getActivity(), find_view_advertosing.class);
                startActivity(intnet);
                break;
            case R.id.tv_detaction_cooperation:
                //策划学习机会
                Intent cooperation = new Intent(getActivity(), find_Cooperation.class);
                startActivity(cooperation);
                break;
            case R.id.tv_detaction_Video_Production:
                //服务策划制作
                Intent find_view_plan = new Intent(getActivity(), find_view_plan.class);
                startActivity(find_view_plan);
                break;
        }
    }


    /**
     * 设置红点提示
     */
    public void setPoint(Context context) {
        // Because creation is lazy, the context passed on the first call is the one kept for every
        // later call.
        if (pointUtilsSecond == null) {
            pointUtilsSecond = new PointUtilsSecond(context);
        }
        // Both branches call the single-argument initPoint first; a nonzero count then adds the
        // three-argument call, e.g. allCount 3 gives initPoint(iv_find_back) followed by
        // initPoint(iv_find_back, 6, 3).
        if (Url.getInstance().allCount == 0) {
            pointUtilsSecond.initPoint(iv_find_back);
        }else {
            pointUtilsSecond.initPoint(iv_find_back);
            pointUtilsSecond.initPoint(iv_find_back,6,Url.getInstance().allCount);
        }
    }

}
