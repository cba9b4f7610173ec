/*
 * Fragment that shows the signed-in member's profile summary (avatar, name, VIP badge and the
 * focus, fan and visitor counts) and sends taps on its entries to other screens. onCreateView
 * injects the views, sets up helpers and wires one shared click listener. Each onResume posts the
 * stored memberId to the member-info endpoint, and a reply with code 0 is cached under "MEM_DATA"
 * and drawn. Each request handler goes into HttpXutilsList so onPause can cancel it. The visitor
 * entry uses the last parsed reply to pick a screen, and the message-center icon gets a badge from
 * Url.getInstance().allCount.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.activity_temp_building;
import com.mivatro.wordshow_app.activity.business_center_Certification;
import com.mivatro.wordshow_app.activity.business_center_community;
import com.mivatro.wordshow_app.activity.business_center_edit;
import com.mivatro.wordshow_app.activity.business_center_member_center;
import com.mivatro.wordshow_app.activity.business_center_open_vip;
import com.mivatro.wordshow_app.activity.business_center_setting;
import com.mivatro.wordshow_app.activity.center_addfriends;
import com.mivatro.wordshow_app.activity.center_atttion;
import com.mivatro.wordshow_app.activity.center_fans;
import com.mivatro.wordshow_app.activity.center_visitor;
import com.mivatro.wordshow_app.activity.center_visitor_unvip;
import com.mivatro.wordshow_app.activity.personal_center_my_qr_code;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.PointUtilsSecond;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class business_center extends Fragment implements View.OnClickListener {
    /**
     * Avatar, filled by InitBaseDataUI through bitmapUtils with the shared placeholder image.
     */
    @ViewInject(R.id.iv_business_pic)
    private RoundImageView iv_business_pic;

    /**
     * Badge made VISIBLE only when vipStatus is "1"; otherwise INVISIBLE, so it keeps its layout
     * space.
     */
    @ViewInject(R.id.iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW)
    private ImageView iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW;

    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.rl_business_myqrcode)
    private RelativeLayout rl_business_myqrcode;

    @ViewInject(R.id.tv_business_addfriends)
    private TextView tv_business_addfriends;

    @ViewInject(R.id.iv_business_more)
    private ImageView iv_business_more;

    @ViewInject(R.id.tv_business_My_Community)
    private TextView tv_business_My_Community;

    @ViewInject(R.id.tv_business_My_Collection)
    private TextView tv_business_My_Collection;

    @ViewInject(R.id.tv_business_My_Order)
    private TextView tv_business_My_Order;

    @ViewInject(R.id.tv_business_Certification)
    private TextView tv_business_Certification;

    @ViewInject(R.id.tv_business_web)
    private TextView tv_business_web;

    @ViewInject(R.id.tv_business_online)
    private TextView tv_business_online;

    @ViewInject(R.id.tv_business_Member)
    private TextView tv_business_Member;

    @ViewInject(R.id.tv_business_vip)
    private TextView tv_business_vip;

    @ViewInject(R.id.tv_business_settings)
    private TextView tv_business_settings;

    /**
     * The three count views are filled from the member reply and are also click targets; each
     * shares a switch case with the ll_ row around it.
     */
    @ViewInject(R.id.tv_fans)
    private TextView tv_fans;

    @ViewInject(R.id.tv_visitor)
    private TextView tv_visitor;

    @ViewInject(R.id.tv_atttion)
    private TextView tv_atttion;

    @ViewInject(R.id.ll_fans)
    private LinearLayout ll_fans;

    @ViewInject(R.id.ll_visitor)
    private LinearLayout ll_visitor;

    @ViewInject(R.id.ll_atttion)
    private LinearLayout ll_atttion;

    @ViewInject(R.id.rl_business_apply_vip)
    private RelativeLayout rl_business_apply_vip;

    /**
     * Also the anchor view that setPoint draws the unread badge on.
     */
    @ViewInject(R.id.iv_business_message_center)
    private ImageView messageCenterImageView;
    private Context context;
    private BitmapUtils bitmapUtils;
    /**
     * Last parsed member-info reply, replaced on every successful HTTP response whatever its code;
     * the visitor click reads it.
     */
    private MemberInfoAction_32 memberInfoAction_32;
    private Sp_Utils sp_utils;
    private PointUtilsSecond pointUtilsSecond;
    /**
     * Handlers for requests this fragment started; one is added on every resume and onPause
     * cancels each non-null one.
     */
    private List<HttpHandler> HttpXutilsList;
    /**
     * The Application object cast to Url, which supplies the base and endpoint URLs.
     */
    private Url murl;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_business_center_layout, container, false);
        // Kept for the request callbacks and toasts that run later.
        context = getActivity();
        // initView must come first: injection fills the fields that initListener dereferences.
        initView(view);
        initListener();
        return view;
    }

    //每次fragment Resume时重新刷新一次会员信息
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so sp_utils and murl are already set when the request
        // is built.
        initdata();
    }

    private void initdata() {
        getMemBerBaseinfo(context, sp_utils, murl);
    }

    private void initListener() {
        iv_business_more.setOnClickListener(this);
        rl_business_myqrcode.setOnClickListener(this);
        tv_business_My_Community.setOnClickListener(this);
        tv_business_My_Collection.setOnClickListener(this);
        tv_business_My_Order.setOnClickListener(this);
        tv_business_Certification.setOnClickListener(this);
        tv_business_web.setOnClickListener(this);
        tv_business_online.setOnClickListener(this);
        tv_business_Member.setOnClickListener(this);
        tv_business_vip.setOnClickListener(this);
        tv_business_settings.setOnClickListener(this);
        tv_atttion.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        tv_visitor.setOnClickListener(this);
        tv_business_addfriends.setOnClickListener(this);
        ll_atttion.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_visitor.setOnClickListener(this);
        rl_business_apply_vip.setOnClickListener(this);
        messageCenterImageView.setOnClickListener(this);
    }

    public void initView(View view) {
        // Fills every @ViewInject field from the inflated view; no field may be used before this.
        ViewUtils.inject(this, view);
        tv_title_bar_Sourse.setText(getString(R.string.Mine));
        sp_utils = new Sp_Utils();
        // The application context must be a Url subclass, or this cast throws ClassCastException.
        murl = (Url) getActivity().getApplicationContext();
        HttpXutilsList = new ArrayList<>();
        bitmapUtils = new BitmapUtils(context);
        // Same placeholder for loading and for failed loads.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            mainActivity = new MainActivity();
            // Called only at view creation, so the badge shows the allCount of that moment and is
            // not redrawn on resume.
            setPoint(getActivity());

    }

    @Override
    public void onClick(View v) {
        // Several entries open activity_temp_building. The ll_/tv_ pairs fall through to one case,
        // so the row and its count open the same screen.
        switch (v.getId()) {
            case R.id.iv_business_more:
                Intent intent = new Intent(getActivity(), business_center_edit.class);
                startActivity(intent);
                break;
            case R.id.tv_business_addfriends:
                Intent addintent = new Intent(getActivity(), center_addfriends.class);
                startActivity(addintent);
                break;
            case R.id.rl_business_myqrcode:
                Intent intent1 = new Intent(getActivity(), personal_center_my_qr_code.class);
                startActivity(intent1);
                break;
            case R.id.tv_business_My_Community:
                Intent intent2 = new Intent(getActivity(), business_center_community.class);
                startActivity(intent2);
                break;
            case R.id.tv_business_My_Collection:
                Intent BuildingIntnet = new Intent(getActivity(), activity_temp_building.class);
                startActivity(BuildingIntnet);
                break;
            case R.id.tv_business_My_Order:
                Intent BuildingIntnet1 = new Intent(getActivity(), activity_temp_building.class);
                startActivity(BuildingIntnet1);
                break;
            case R.id.tv_business_Certification:
                Intent intent5 = new Intent(getActivity(), business_center_Certification.class);
                // The "Sourse" extra carries the title text for the certification screen.
                intent5.putExtra("Sourse", getString(R.string.Enterprise_Certification));
                startActivity(intent5);
                break;
            case R.id.tv_business_web:
                Intent BuildingIntnet2 = new Intent(getActivity(), activity_temp_building.class);
                startActivity(BuildingIntnet2);
                break;
            case R.id.tv_business_online:
                Intent BuildingIntnet3 = new Intent(getActivity(), activity_temp_building.class);
                startActivity(BuildingIntnet3);
                break;
            case R.id.tv_business_Member:
                Intent intent8 = new Intent(getActivity(), business_center_member_center.class);
                startActivity(intent8);
                break;
            case R.id.rl_business_apply_vip:
                Intent vipintent = new Intent(getActivity(), business_center_open_vip.class);
                startActivity(vipintent);
                break;
            case R.id.tv_business_vip:
                Intent intent9 = new Intent(getActivity(), business_center_open_vip.class);
                startActivity(intent9);
                break;
            case R.id.tv_business_settings:
                Intent intent10 = new Intent(getActivity(), business_center_setting.class);
                startActivity(intent10);
                break;
            case R.id.ll_atttion:
            case R.id.tv_atttion:
                Intent atttionintent = new Intent(getActivity(), center_atttion.class);
                startActivity(atttionintent);
                break;
            case R.id.ll_fans:
            case R.id.tv_fans:
                Intent intent11 = new Intent(getActivity(), center_fans.class);
                startActivity(intent11);
                break;
            case R.id.ll_visitor:
            case R.id.tv_visitor:
                // If "MEM_DATA" is cached, vipStatus "1" opens center_visitor and any other value
                // opens center_visitor_unvip. With no cache the login screen opens and the host
                // activity finishes. The status comes from the memberInfoAction_32 field, not from
                // the cached copy.
                if (sp_utils.HasThisDataOrNot(context, "MEM_DATA")) {
                    if (memberInfoAction_32.getMemberVo().getVipStatus().equals("1")) {
                        Intent visitorintent = new Intent(getActivity(), center_visitor.class);
                        startActivity(visitorintent);
                    } else {
                        Intent visitorUnVip = new Intent(getActivity(), center_visitor_unvip.class);
                        startActivity(visitorUnVip);
                    }

                } else {
                   Intent intnet = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intnet);
                    getActivity().finish();
                }


                break;
            case R.id.iv_business_message_center:
                // CheckAccount reports the account state through the listener. Online opens the
                // message center; offline opens login but, unlike the visitor branch, leaves the
                // host activity running.
                new CheckAccount(getActivity(), new CheckListener() {
                    @Override
                    public void online() {
                        Intent message_center = new Intent(getActivity(), activity_message_center.class);
                        startActivity(message_center);
                    }

                    @Override
                    public void offline() {
                        Intent intent = new Intent(getActivity(), Login_Activity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Builds the URL as base plus member-info path and posts memberId as a form field. The
     * returned handler is stored so onPause can cancel an unfinished request.
     */
    private void getMemBerBaseinfo(final Context context, Sp_Utils sp_utils, Url url) {
        String memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        String fulRl = url.getBASEURL() + url.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        HttpHandler httpHandler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, fulRl, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The field is overwritten before the code is checked, so a failed reply also
                // replaces the previous data.
                memberInfoAction_32 = new Gson().fromJson(responseInfo.result, MemberInfoAction_32.class);
                // Code 0 means success: the object is saved under "MEM_DATA" and then drawn. Any
                // other code shows the server's msg in a toast and leaves the views unchanged.
                if (memberInfoAction_32.getCode() == 0) {
                    Sp_Utils sp_utils = new Sp_Utils();
                    sp_utils.saveObj(context, memberInfoAction_32, "MEM_DATA");
                    InitBaseDataUI(memberInfoAction_32);
                } else {
                    Toast.makeText(context, memberInfoAction_32.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // s is the error text xUtils passes with the failure, shown as is.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
        HttpXutilsList.add(httpHandler);
    }

    private void InitBaseDataUI(MemberInfoAction_32 memberInfoAction) {
        MemberInfoAction_32.MemberVoEntity memberVoEntity = memberInfoAction.getMemberVo();
        /**
         * 加载个人头像等基础信息
         */
        bitmapUtils.display(iv_business_pic, murl.getPICBASEURL() + memberVoEntity.getHeadPhoto());
        // A literal string comparison, so only the exact value "1" shows the badge.
        if (memberVoEntity.getVipStatus().equals("1")) {
            iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.VISIBLE);
        } else {
            iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.INVISIBLE);
        }
        tv_business_name.setText(memberVoEntity.getName());

        tv_atttion.setText(memberVoEntity.getNumFocus());
        tv_fans.setText(memberVoEntity.getNumFans());
        tv_visitor.setText(memberVoEntity.getNumVistor());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops responses from arriving while the fragment is paused.
        for (HttpHandler hh : HttpXutilsList) {
            if (hh != null) {
                hh.cancel();
            }
        }
    }
    /**
     * PointUtilsSecond is created once and reused. A zero allCount calls only the one-argument
     * initPoint. Otherwise that call is followed by the three-argument form with 6 and the count.
     */
    public void setPoint(Context context) {
        if(pointUtilsSecond==null){
            pointUtilsSecond = new PointUtilsSecond(context);
        }

        if (Url.getInstance().allCount == 0) {
            pointUtilsSecond.initPoint(messageCenterImageView);
        } else {
            pointUtilsSecond.initPoint(messageCenterImageView);
            pointUtilsSecond.initPoint(messageCenterImageView, 6, Url.getInstance().allCount);
        }
    }
}
