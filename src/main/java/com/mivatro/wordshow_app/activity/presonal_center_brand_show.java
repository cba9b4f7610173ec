/*
 * Shows another member's profile, loaded from the server, as either a business or a personal
 * layout. onCreate binds the views, reads both member ids, records the visit and posts a profile
 * request. On success that request fills the shared views through InItCommadUI, then the business
 * or personal block chosen by memberType; InItCommadUI also starts the certificate, sample-case
 * and video-case requests. Only profile request handlers go into ListHttpHandler: onPause cancels
 * them, and onResume resends the profile request when no reply was parsed and the newest one was
 * cancelled. Clicks toggle follow, open sample or video lists, start a private chat or login, or
 * close the screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.ImageCheckBoxAdapter_Show;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberCertificationPager;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.entity.MemberInfo_Case;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

/**
 * The activity is its own OnClickListener, so every view registered in initListener is dispatched
 * through the single switch in onClick by view id.
 */
public class presonal_center_brand_show extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_brand_to_more_Sample)
    private ImageView iv_brand_to_more_Sample;
    @ViewInject(R.id.iv_brand_to_more_Video)
    private ImageView iv_brand_to_more_Video;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.iv_Attend)
    private ImageView iv_Attend;
    /**
     * The personal layout uses iv_person_pic and the business layout uses iv_business_pic; only
     * the block for the loaded member type is made visible.
     */
    @ViewInject(R.id.iv_person_pic)
    private RoundImageView iv_person_pic;
    @ViewInject(R.id.iv_business_pic)
    private RoundImageView iv_business_pic;
    //企业或者个人VIP标志
    @ViewInject(R.id.iv_personal_vip)
    private ImageView iv_personal_vip;
    @ViewInject(R.id.iv_business_vip)
    private ImageView iv_business_vip;


    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;
    @ViewInject(R.id.tv_business_fenlei)
    private TextView tv_business_fenlei;
    @ViewInject(R.id.tv_business_attion_num)
    private TextView tv_business_attion_num;
    @ViewInject(R.id.tv_business_fans_num)
    private TextView tv_business_fans_num;
    @ViewInject(R.id.tv_business_visitorcount)
    private TextView tv_business_visitorcount;
    @ViewInject(R.id.tv_show_register_time)
    private TextView tv_show_register_time;
    @ViewInject(R.id.tv_show_qianming)
    private TextView tv_show_qianming;
    //个人
    @ViewInject(R.id.tv_personal_name)
    private TextView tv_personal_name;
    @ViewInject(R.id.tv_age_sex)
    private TextView tv_age_sex;
    @ViewInject(R.id.tv_personal_job)
    private TextView tv_personal_job;
    @ViewInject(R.id.tv_personal_icon)
    private TextView tv_personal_icon;
    @ViewInject(R.id.tv_personal_tell)
    private TextView tv_personal_tell;
    @ViewInject(R.id.tv_personal_xingzuo)
    private TextView tv_personal_xingzuo;
    @ViewInject(R.id.tv_personal_attion_num)
    private TextView tv_personal_attion_num;
    @ViewInject(R.id.tv_personal_fans_num)
    private TextView tv_personal_fans_num;
    @ViewInject(R.id.tv_personal_id)
    private TextView tv_personal_id;
    /**
     * The annotation binds to tv_personal_area below; the comment line between them does not break
     * that.
     */
    @ViewInject(R.id.tv_personal_area)

    //个人  基本信息
    private TextView tv_personal_area;
    @ViewInject(R.id.tv_personal_time)
    private TextView tv_personal_time;
    @ViewInject(R.id.tv_show_hobby)
    private TextView tv_show_hobby;
    @ViewInject(R.id.tv_personal_job_icon)
    private TextView tv_personal_job_icon;
    @ViewInject(R.id.tv_personal_job_text)
    private TextView tv_personal_job_text;
    @ViewInject(R.id.tv_personal_phone)
    private TextView tv_personal_phone;
    @ViewInject(R.id.tv_personal_weixin)
    private TextView tv_personal_weixin;
    @ViewInject(R.id.tv_personal_email)
    private TextView tv_personal_email;
    @ViewInject(R.id.tv_personal_qq)
    private TextView tv_personal_qq;
    //企业  挨肩简介id
    @ViewInject(R.id.tv_business_show_id)
    private TextView tv_business_show_id;
    //企业  挨肩简介原创
    @ViewInject(R.id.tv_business_show_ori)
    private TextView tv_business_show_ori;
    //企业  挨肩简介简介
    @ViewInject(R.id.tv_business_show_jianjie)
    private TextView tv_business_show_jianjie;
    //企业  挨肩简介的 手机号码
    @ViewInject(R.id.tv_business_show_phonenumber)
    private TextView tv_business_show_phonenumber;
    //企业  挨肩简介的 微信
    @ViewInject(R.id.tv_business_show_weixin)
    private TextView tv_business_show_weixin;
    //企业  挨肩简介的 邮箱
    @ViewInject(R.id.tv_business_show_email)
    private TextView tv_business_show_email;
    //企业  挨肩简介的 QQ
    @ViewInject(R.id.tv_business_show_qq)
    private TextView tv_business_show_qq;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    //样片显示
    @ViewInject(R.id.tv_sample_numphoto)
    private TextView tv_sample_numphoto;
    @ViewInject(R.id.tv_sample_title)
    private TextView tv_sample_title;
    //活动样片里面的介绍
    @ViewInject(R.id.tv_sample_context)
    private TextView tv_sample_context;
    /**
     * Shows the first photo of the first sample case that InitSample loads.
     */
    @ViewInject(R.id.gv_sample_showpic)
    private ImageView gv_sample_showpic;


    /**
     * Runs last in onCreate, after injection; run earlier, it would call setOnClickListener on
     * null fields. rl_morevideo, rl_togetmore and tv_show_other_base_data_to_chat are declared
     * further down but are bound in the same injection pass.
     */
    private void initListener() {
        iv_brand_to_more_Video.setOnClickListener(this);
        iv_brand_to_more_Sample.setOnClickListener(this);
        iv_find_back.setOnClickListener(this);
        //个人首页的点击 更多活动样片
        rl_morevideo.setOnClickListener(this);
        rl_togetmore.setOnClickListener(this);
        //关注
        iv_Attend.setOnClickListener(this);
        //私聊
        tv_show_other_base_data_to_chat.setOnClickListener(this);
    }

    //行业联系人
    @ViewInject(R.id.rl_hangye_contacts)
    private RelativeLayout rl_hangye_contacts;
    //企业和个人的模块
    @ViewInject(R.id.rl_business_all)
    private RelativeLayout rl_business_all;
    @ViewInject(R.id.rl_personal_all)
    private RelativeLayout rl_personal_all;

    /**
     * Loads the profile of the member being viewed; onCreate calls it once, and onResume calls it
     * again after a cancelled load that never finished.
     */
    public void initData() {
        Initdata(MEMBERVISITORID);
    }


    @ViewInject(R.id.ll_personal_base_data)
    private LinearLayout ll_personal_base_data;
    @ViewInject(R.id.ll_business_base_data)
    private LinearLayout ll_business_base_data;
    // 点击更多活动样片
    @ViewInject(R.id.rl_togetmore)
    private RelativeLayout rl_togetmore;
    @ViewInject(R.id.rl_morevideo)
    private RelativeLayout rl_morevideo;
    //私信
    @ViewInject(R.id.tv_show_other_base_data_to_chat)
    private TextView tv_show_other_base_data_to_chat;
    /**
     * Grid of album photos filled by InItCommadUI; tapping a cell opens ShowPictureActivity at
     * that index.
     */
    @ViewInject(R.id.gv_big_pic)
    private MyGridView gv_big_pic;
    // 资质展示
    @ViewInject(R.id.iv_ShowRenZheng_Pic)
    private ImageView iv_ShowRenZheng_Pic;
    @ViewInject(R.id.tv_ShowRenZheng_context)
    private TextView tv_ShowRenZheng_context;
    /**
     * Must run first in onCreate: it sets the layout, binds the views and fills context, murl,
     * both ids and the token that initData and the click handlers read.
     */
    public void initView() {
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_brand_layout);
        ViewUtils.inject(this);
        context = this;
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();
        // One BitmapUtils serves every image load on this screen, with the same mipmap used as
        // both the loading image and the failure image.
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        // The application object is cast to Url, and every endpoint here is built as getBASEURL()
        // plus one of its path getters.
        murl = (Url) getApplicationContext();
        //拿到Handler的集合
        ListHttpHandler = new ArrayList<>();
        //我的ID    传递过来的值ID
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        MEMBERVISITORID = getIntent().getStringExtra("MEMBERID");
        ACCTOKEN = sp_utils.GetUserInfoFromSp(context, "accessToken");
        new Mivatro_utls().initSystemBar(this);
        //添加访问者 企业和个人界面公用
        ly_xutls.AddMemberVisitor(MEMBERID, ACCTOKEN, MEMBERVISITORID, murl, context);
        //拿到屏幕的像素点
        mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData needs the ids and murl set by initView, and initListener needs
        // the injected views. The activity is then passed to SysApplication.addActivity.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * The body fields cross over: memberId gets the viewed member passed in, and memberVisitorId
     * gets the signed-in MEMBERID. Each call builds a new dialog and appends its handler to
     * ListHttpHandler.
     */
    private void Initdata(String memberID) {
        String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberID);
        requestParams.addBodyParameter("memberVisitorId", MEMBERID);
        // The dialog is built on the activity context because a Dialog needs an activity window.
        // It is not cancelable, so it blocks the screen from onStart until success, failure or
        // cancellation dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_loading_layout);
        HttpHandler httpHandler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply is stored before the code check, so a non-zero code also makes
                // memberInfoAction_32 non-null, and onResume will not resend after such a reply.
                memberInfoAction_32 = new Gson().fromJson(responseInfo.result, MemberInfoAction_32.class);
                if (memberInfoAction_32.getCode() == 0) {
                    MemberInfoAction_32.MemberVoEntity memberVoEntity = memberInfoAction_32.getMemberVo();
                    //共同调用的
                    InItCommadUI(memberVoEntity);
                    if (BUSINESS_MEMBER.equals(memberVoEntity.getMemberType())) {
                        InItBusinessUI(memberVoEntity);
                    } else if (PERSONAL_MEMBER.equals(memberVoEntity.getMemberType())) {
                        InitPersonalUI(memberVoEntity);
                    }
                } else {
                    // With a non-zero code, only the server's msg is shown and no view is filled.
                    Toast.makeText(context, memberInfoAction_32.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed on both branches, after the views are filled.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart fires before each attempt goes out, so the dialog also appears for a
                // resend from onResume.
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure text from xUtils is shown as it is; memberInfoAction_32 stays null,
                // so the chat tap stays inactive.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            // Cancelled by onPause: the dialog goes, and onResume sends the request again.
            @Override
            public void onCancelled() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // onPause cancels every stored handler, and onResume checks the last entry, which is
        // always the newest profile request.
        ListHttpHandler.add(httpHandler);
    }

    /**
     * Null until the first profile reply is parsed; onResume and the chat tap both treat null as
     * not loaded.
     */
    private MemberInfoAction_32 memberInfoAction_32;

    /**
     * Shows the personal header, the personal base data and the industry-contacts block, hides the
     * business blocks, then fills the visible views from the entity.
     */
    private void InitPersonalUI(MemberInfoAction_32.MemberVoEntity memberVoEntity) {
        rl_business_all.setVisibility(View.GONE);
        rl_hangye_contacts.setVisibility(View.VISIBLE);
        rl_personal_all.setVisibility(View.VISIBLE);
        ll_business_base_data.setVisibility(View.GONE);
        ll_personal_base_data.setVisibility(View.VISIBLE);
        //个人的界面显示
        //头像 名称 是否vip 性别 年龄 岗位 关注 粉丝 卡号 地区 岗位符号 日期 等各种信息
        bitmapUtils.display(iv_person_pic, murl.getPICBASEURL() + memberVoEntity.getHeadPhoto());
        // Name and nickname are joined with two spaces, so "A" and "B" give "A  B".
        tv_personal_name.setText(memberVoEntity.getName() + "  " + memberVoEntity.getNickName());
        // Only the exact string "1" shows the VIP badge; any other value, null included, hides it.
        if ("1".equals(memberVoEntity.getVipStatus())) {
            //是vip
            iv_personal_vip.setVisibility(View.VISIBLE);
        } else {
            iv_personal_vip.setVisibility(View.GONE);
        }
        LogUtils.e("my sex is " + memberVoEntity.getSex());
        // Sex "1" selects the women icon, and every other value, null included, selects the men
        // icon.
        if (IS_A_GIRL.equals(memberVoEntity.getSex())) {
            //女生
            tv_age_sex.setBackgroundResource(R.mipmap.women_center_icon);
        } else {
            tv_age_sex.setBackgroundResource(R.mipmap.man_center_icon);
        }
        // An empty age string is shown as "0".
        tv_age_sex.setText(memberVoEntity.getAge().isEmpty() ? "0" : memberVoEntity.getAge());
        tv_personal_job.setText(memberVoEntity.getJob());
        // Each count sits above its label on a second line; 12 followers show as 12, a newline,
        // then the Attention string.
        tv_personal_attion_num.setText(memberVoEntity.getNumFocus() + "\n" + context.getString(R.string.Attention));
        tv_personal_fans_num.setText(memberVoEntity.getNumFans() + "\n" + context.getString(R.string.fans));
        tv_personal_id.setText(memberVoEntity.getCardNo());
        tv_personal_xingzuo.setText(memberVoEntity.getConstellation());
        //地区
        tv_personal_area.setText(memberVoEntity.getAear());
        String s = memberVoEntity.getJob();
        // If the job text does not end with the R.string.shi text, the icon text becomes
        // R.string.qi; otherwise it keeps whatever the layout sets.
        if (!s.endsWith(context.getString(R.string.shi))) {
            tv_personal_job_icon.setText(R.string.qi);
        }
        tv_personal_job_text.setText(memberVoEntity.getJob());
        tv_personal_time.setText(memberVoEntity.getBirthDate());
        tv_show_hobby.setText(memberVoEntity.getHobby());
        //行业联系人的获取和接收信息
        //手机和微信号 邮箱和QQ
        tv_personal_phone.setText(memberVoEntity.getMobile());
        tv_personal_weixin.setText(memberVoEntity.getWechatContact());
        tv_personal_email.setText(memberVoEntity.getEmailContact());
        tv_personal_qq.setText(memberVoEntity.getQqContact());
    }

    /**
     * Mirror of InitPersonalUI: hides the personal and industry-contacts blocks and shows the
     * business header and business base data.
     */
    private void InItBusinessUI(MemberInfoAction_32.MemberVoEntity memberVoEntity) {
        rl_personal_all.setVisibility(View.GONE);
        rl_hangye_contacts.setVisibility(View.GONE);
        rl_business_all.setVisibility(View.VISIBLE);
        ll_business_base_data.setVisibility(View.VISIBLE);
        ll_personal_base_data.setVisibility(View.GONE);

        // The avatar is made square at a quarter of the screen width less 80, in integer pixels;
        // on a 1080 px wide screen that is (1080 - 80) / 4 = 250 px.
        iv_business_pic.getLayoutParams().width = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] - 80) / 4;
        iv_business_pic.getLayoutParams().height = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] - 80) / 4;
        bitmapUtils.display(iv_business_pic, murl.getPICBASEURL() + memberVoEntity.getHeadPhoto());
        if ("1".equals(memberVoEntity.getVipStatus())) {
            //是vip
            iv_business_vip.setVisibility(View.VISIBLE);
        } else {
            iv_business_vip.setVisibility(View.GONE);
        }
        tv_business_name.setText(memberVoEntity.getName());
        // getJob() fills both tv_business_fenlei and tv_business_show_ori.
        tv_business_fenlei.setText(memberVoEntity.getJob());
        tv_business_attion_num.setText(memberVoEntity.getNumFocus() + "\n" + context.getString(R.string.Attention));
        tv_business_fans_num.setText(memberVoEntity.getNumFans() + "\n" + context.getString(R.string.fans));
        tv_business_show_id.setText(memberVoEntity.getCardNo());
        tv_business_show_ori.setText(memberVoEntity.getJob());
        tv_business_show_jianjie.setText(memberVoEntity.getIntro());
        tv_business_show_phonenumber.setText(memberVoEntity.getMobile());
        tv_business_show_weixin.setText(memberVoEntity.getWechatContact());
        tv_business_show_email.setText(memberVoEntity.getEmailContact());
        tv_business_show_qq.setText(memberVoEntity.getQqContact());

    }
    /**
     * Holds profile request handlers in send order; the side requests started from InItCommadUI
     * are never added, so onPause does not cancel them.
     */
    private List<HttpHandler> ListHttpHandler;
    private BitmapUtils bitmapUtils;
    private Context context;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Sp_Utils sp_utils;
    private String MEMBERID;
    private String MEMBERVISITORID;
    private String ACCTOKEN;

    //个人，企业，vip静态变量
    //企业
    private static final String BUSINESS_MEMBER = "1";
    //个人
    private static final String PERSONAL_MEMBER = "2";
    private static final String IS_A_COMMAND_PERSONA = "2";
    private static final String IS_VERY_IMPORT_PERSONAL = "1";
    //女
    private static final String IS_A_GIRL = "1";
    //分页参数
    private static final String PAGE_NO = "1";
    private static final String PAGER_SIZE = "1";
    //屏幕宽度
    private int mwidth;

    /**
     * Resends only when no reply has been parsed and the newest profile handler is cancelled,
     * which is what onPause does to an unfinished load. On the first resume after onCreate that
     * request is still live, so nothing is sent twice. The list is not empty here, because
     * Initdata always adds one handler during onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (memberInfoAction_32 == null && ListHttpHandler.get(ListHttpHandler.size() - 1).isCancelled()) {
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A profile request cancelled here before it loaded is sent again by onResume.
        for (HttpHandler httpHandler : ListHttpHandler) {
            if (httpHandler != null) {
                httpHandler.cancel();
            }
        }
    }

    /**
     * Fills the views both layouts share, then starts the sample, video and certificate requests;
     * it runs on every successful profile reply, so a resend repeats all of them.
     */
    private void InItCommadUI(MemberInfoAction_32.MemberVoEntity memberVoEntity) {
        //个人和企业共用的界面
        tv_title_bar_Sourse.setText(memberVoEntity.getName());
        // ListStr collects full URLs for the grid adapter, and mStrList collects the same paths
        // without the base URL for ShowPictureActivity. Both are appended together, so grid
        // position i matches mStrList index i. With only photos 2 and 5 set, each list has two
        // entries, and a tap at position 1 opens photo 5.
        final LinkedList ListStr = new LinkedList();
        final List mStrList = new ArrayList();
        // Each of the eight album slots is skipped when it holds the empty string.
        if (!"".equals(memberVoEntity.getAlbumPhoto1())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto1());
            mStrList.add(memberVoEntity.getAlbumPhoto1());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto2())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto2());
            mStrList.add(memberVoEntity.getAlbumPhoto2());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto3())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto3());
            mStrList.add(memberVoEntity.getAlbumPhoto3());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto4())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto4());
            mStrList.add(memberVoEntity.getAlbumPhoto4());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto5())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto5());
            mStrList.add(memberVoEntity.getAlbumPhoto5());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto6())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto6());
            mStrList.add(memberVoEntity.getAlbumPhoto6());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto7())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto7());
            mStrList.add(memberVoEntity.getAlbumPhoto7());
        }
        if (!"".equals(memberVoEntity.getAlbumPhoto8())) {
            ListStr.add(murl.getPICBASEURL() + memberVoEntity.getAlbumPhoto8());
            mStrList.add(memberVoEntity.getAlbumPhoto8());
        }
        gv_big_pic.setAdapter(new ImageCheckBoxAdapter_Show(this, ListStr));
        gv_big_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putExtra("position", position);
                // The relative paths go to ShowPictureActivity as one JSON array string under
                // "imageUrl", with the tapped index under "position".
                JSONArray jsonArray = new JSONArray(mStrList);
                String jsonString = jsonArray.toString();
                intent.putExtra("imageUrl", jsonString);
                startActivity(intent);
            }
        });
        //浏览量
        tv_business_visitorcount.setText(Html.fromHtml("<font>浏览量</font>" + "\t" + "<font color=\"#E8A000\">" + memberVoEntity.getNumVistor() + "</font>"));
        //根据  关注状态设置 关注状态
        if (memberVoEntity.getIsAttent().equals("0")) {
            // 未关注
            LogUtils.e("没有关注");
            iv_Attend.setImageResource(R.mipmap.attention);
        } else if (memberVoEntity.getIsAttent().equals("1")) {
            // 已经关注
            LogUtils.e("已经关注");
            iv_Attend.setImageResource(R.mipmap.attentioned);
        }
        tv_show_register_time.setText(memberVoEntity.getRegisterTime());
        tv_show_qianming.setText(memberVoEntity.getSignature());
        //个人的活动样片展示
        InitSample();
        InitVideoSample();
        //个人资质展示
        InitGeRenRenZheng();
    }

    /**
     * Asks for the first certification of the viewed member and shows its image and activity text.
     * A non-zero code, an empty list or a failure leaves the section as laid out, with no message.
     */
    private void InitGeRenRenZheng() {
        String url = murl.getBASEURL() + murl.getMEMBERCERTIFICATIONPAGER();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERVISITORID);
        requestParams.addBodyParameter("pageNo", PAGE_NO);
        requestParams.addBodyParameter("pageSize", PAGER_SIZE);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MemberCertificationPager memberCertificationPager = new Gson().fromJson(responseInfo.result, MemberCertificationPager.class);
                if (memberCertificationPager.getCode() == 0 && memberCertificationPager.getCertVoList().size() != 0) {
                    // The element is cast to MemberCertificationVo; only the first entry is used,
                    // which with pageSize 1 is the only one.
                    MemberCertificationPager.MemberCertificationVo memberCertificationVo = (MemberCertificationPager.MemberCertificationVo) memberCertificationPager.getCertVoList().get(0);
                    if (memberCertificationVo != null) {
                        bitmapUtils.display(iv_ShowRenZheng_Pic, murl.getPICBASEURL() + memberCertificationVo.getCertificationUrl());
                        tv_ShowRenZheng_context.setText(memberCertificationVo.getActivity());
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Posts a request for page 1, size 1, of the video case list with MEMBERID, the signed-in
     * user; the callbacks here change no view.
     */
    private void InitVideoSample() {
        String url1 = murl.getBASEURL() + murl.getMEMBERVIDEOCASELIST();
        RequestParams params1 = new RequestParams();
        params1.addBodyParameter("memberId", MEMBERID);
        params1.addBodyParameter("pageNo", "1");
        params1.addBodyParameter("pageSize", "1");
        // This call uses a fresh Ly_Xutls rather than the shared ly_xutls field.
        Ly_Xutls ly_xuduan = new Ly_Xutls();
        ly_xuduan.loadData(HttpRequest.HttpMethod.POST, url1, params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    //活动样片
    private void InitSample() {
        // Loads the first sample case of the viewed member and fills its cover, title, text and
        // photo count; a failure shows the xUtils message as a toast.
        String url = murl.getBASEURL() + murl.getGETMEMBERCASEPAGER();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERVISITORID);
        requestParams.addBodyParameter("pageNo", PAGE_NO);
        requestParams.addBodyParameter("pageSize", PAGER_SIZE);
        Ly_Xutls ly_xuduan = new Ly_Xutls();
        ly_xuduan.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                //样片 展示页面的  活动样片显示
                MemberInfo_Case memberInfo_case = new Gson().fromJson(responseInfo.result, MemberInfo_Case.class);
                List<MemberInfo_Case.CaseVoListEntity> listEntities = memberInfo_case.getCaseVoList();
                // A non-zero code, an empty list or a null first entry leaves every sample view
                // untouched.
                if (memberInfo_case.getCode() == 0 && listEntities.size() != 0 && listEntities.get(0) != null) {
                    MemberInfo_Case.CaseVoListEntity caseVoListEntity = listEntities.get(0);
                    // Collects up to five photo URLs in slot order, but only the first is
                    // displayed.
                    List<String> ListStr = new ArrayList<>();
                    if (caseVoListEntity.getPhoto1Url() != null) {
                        ListStr.add(murl.getPICBASEURL() + caseVoListEntity.getPhoto1Url());
                    }
                    if (caseVoListEntity.getPhoto2Url() != null) {
                        ListStr.add(murl.getPICBASEURL() + caseVoListEntity.getPhoto2Url());
                    }
                    if (caseVoListEntity.getPhoto3Url() != null) {
                        ListStr.add(murl.getPICBASEURL() + caseVoListEntity.getPhoto3Url());
                    }
                    if (caseVoListEntity.getPhoto4Url() != null) {
                        ListStr.add(murl.getPICBASEURL() + caseVoListEntity.getPhoto4Url());
                    }
                    if (caseVoListEntity.getPhoto5Url() != null) {
                        ListStr.add(murl.getPICBASEURL() + caseVoListEntity.getPhoto5Url());
                    }
                    // Null photo URLs are skipped, so the first non-null one becomes the cover. A
                    // case without photos keeps the placeholder.
                    if (!ListStr.isEmpty()) {
                        bitmapUtils.display(gv_sample_showpic, ListStr.get(0));
                    }
                    tv_sample_title.setText(caseVoListEntity.getTitle());
                    tv_sample_context.setText(caseVoListEntity.getcontent());
                    // The photo count is wrapped as 共N张, so 6 gives 共6张.
                    tv_sample_numphoto.setText("共" + caseVoListEntity.getNumPhoto() + "张");
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id not listed in the switch does nothing.
        switch (v.getId()) {
            //关注
            case R.id.iv_Attend:
                // The helper receives the viewer id, the viewed id, the token and iv_Attend
                // itself.
                ly_xutls.AtttionOrNoAtttionSomeMemBer(context, murl, MEMBERID, MEMBERVISITORID, ACCTOKEN, iv_Attend);
                break;
            //个人首页的点击 进入更多样片展示
            case R.id.rl_togetmore:
                // rl_togetmore and iv_brand_to_more_Sample open the same sample list for the
                // viewed member, under the extra key "Memberid", which is spelled differently from
                // the "MEMBERID" key this activity reads.
                Intent intent1 = new Intent(context, personal_center_sample_show_other.class);
                intent1.putExtra("Memberid", MEMBERVISITORID);
                startActivity(intent1);
                break;
            case R.id.iv_brand_to_more_Sample:
                Intent intent = new Intent(context, personal_center_sample_show_other.class);
                intent.putExtra("Memberid", MEMBERVISITORID);
                startActivity(intent);
                break;
            //个人首页的点击 更多活动样片
            case R.id.rl_morevideo:
                // rl_morevideo and iv_brand_to_more_Video both open the video list for the viewed
                // member, under the same "Memberid" key.
                Intent videointent1 = new Intent(context, business_center_video_sample_show_other.class);
                videointent1.putExtra("Memberid", MEMBERVISITORID);
                startActivity(videointent1);
                break;
            case R.id.iv_brand_to_more_Video:
                //进入个人活动样片展示
                Intent videointent = new Intent(context, business_center_video_sample_show_other.class);
                videointent.putExtra("Memberid", MEMBERVISITORID);
                startActivity(videointent);
                break;
            //私信
            case R.id.tv_show_other_base_data_to_chat:
                // The presence of "MEM_DATA" in preferences is the signed-in test; without it, the
                // tap opens Login_Activity.
                if (sp_utils.HasThisDataOrNot(context, "MEM_DATA")) {
                    //这个时候代表着已经登陆
                    if (MEMBERVISITORID.equals(MEMBERID)) {
                        Toast.makeText(context, "不要和自己悄悄话",Toast.LENGTH_SHORT).show();
                    } else if (memberInfoAction_32 != null && memberInfoAction_32.getMemberVo() != null) {
                        Intent CharIntent = new Intent(context, PrivateLetterActivity.class);
                        // This relies on memberInfoAction_32, which is assigned only in the
                        // profile request's onSuccess; until a profile has loaded the tap does nothing.
                        CharIntent.putExtra("othersId", memberInfoAction_32.getMemberVo().getMemberId());
                        // The chat screen receives the other member's id, login name, a title of
                        // name plus nickname, and the raw head photo path without the base URL.
                        CharIntent.putExtra("othersName", memberInfoAction_32.getMemberVo().getLoginName());
                        CharIntent.putExtra("title", memberInfoAction_32.getMemberVo().getName() + " " + memberInfoAction_32.getMemberVo().getNickName());
                        CharIntent.putExtra("othersHead", memberInfoAction_32.getMemberVo().getHeadPhoto());
                        startActivity(CharIntent);
                    }
                } else {
                    //没有登陆
                    Intent LoginIntent = new Intent(context, Login_Activity.class);
                    startActivity(LoginIntent);
                }
                break;
            case R.id.iv_find_back:
                // Back closes only this screen.
                finish();
                break;
        }
    }
}
