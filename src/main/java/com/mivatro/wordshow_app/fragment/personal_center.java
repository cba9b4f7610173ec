/*
 * Shows the member's profile page in a support-library Fragment and sends taps on its entries to
 * other screens. onCreateView inflates the layout, injects the annotated views, builds helpers and
 * attaches click listeners. Each onResume rereads the stored member id, posts a member-info
 * request and switches between the logged-out and logged-in layouts. A reply with code 0 fills the
 * header through initThePersonDataUI and is saved under the key MEM_DATA, which most click
 * branches check before opening a screen. Taps other than the login prompt do nothing until
 * memberInfoAction_32 holds a parsed reply with a member record and a VIP status.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.activity_temp_building;
import com.mivatro.wordshow_app.activity.business_center_Certification;
import com.mivatro.wordshow_app.activity.business_center_community;
import com.mivatro.wordshow_app.activity.business_center_member_center;
import com.mivatro.wordshow_app.activity.business_center_open_vip;
import com.mivatro.wordshow_app.activity.business_center_setting;
import com.mivatro.wordshow_app.activity.center_addfriends;
import com.mivatro.wordshow_app.activity.center_atttion;
import com.mivatro.wordshow_app.activity.center_fans;
import com.mivatro.wordshow_app.activity.center_visitor;
import com.mivatro.wordshow_app.activity.center_visitor_unvip;
import com.mivatro.wordshow_app.activity.personal_center_edit;
import com.mivatro.wordshow_app.activity.personal_center_my_qr_code;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.PointUtilsSecond;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.RoundImageView;

/**
 * A single onClick serves every registered view and dispatches on the view id, so a new clickable
 * view needs both a listener in initListener and a case in onClick.
 */
public class personal_center extends Fragment implements View.OnClickListener {
    /**
     * Fields marked ViewInject are filled by ViewUtils.inject in initView, so none of them may be
     * touched before onCreateView has run.
     */
    @ViewInject(R.id.Rl_business_vip)
    private RelativeLayout Rl_business_vip;
    @ViewInject(R.id.ll_atttion)
    private LinearLayout ll_atttion;
    @ViewInject(R.id.ll_fans)
    private LinearLayout ll_fans;
    @ViewInject(R.id.ll_visitor)
    private LinearLayout ll_visitor;

    /**
     * Set INVISIBLE in the logged-out layout; once data arrives it is VISIBLE only when vipStatus
     * is "1" and GONE otherwise.
     */
    @ViewInject(R.id.iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW)
    private ImageView iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW;

    @ViewInject(R.id.tv_business_Member)
    private TextView tv_business_Member;

    @ViewInject(R.id.tv_business_settings)
    private TextView tv_business_settings;
    @ViewInject(R.id.tv_business_My_collection)
    private TextView tv_business_My_collection;


    @ViewInject(R.id.tv_business_authentication)
    private TextView tv_business_authentication;
    @ViewInject(R.id.tv_business_My_Collect)
    private TextView tv_business_My_Collect;
    @ViewInject(R.id.tv_business_My_Community)
    private TextView tv_business_My_Community;
    @ViewInject(R.id.rl_business_myqrcode)
    private RelativeLayout rl_business_myqrcode;
    @ViewInject(R.id.tv_business_addfriends)
    private TextView tv_business_addfriends;
    /**
     * Visible only in the logged-out layout, and its click listener is attached only in that
     * branch of onResume.
     */
    @ViewInject(R.id.tv_personal_click_tologin)
    private TextView tv_personal_click_tologin;


    /**
     * Placeholder avatar; onResume shows either this view or iv_person_pic, never both.
     */
    @ViewInject(R.id.iv_person_pic_unlogin)
    private ImageView iv_person_pic_unlogin;
    private Sp_Utils sp_utils;
    @ViewInject(R.id.tv_center_job)
    private TextView tv_center_job;
    @ViewInject(R.id.tv_center_sex_age)
    private TextView tv_center_sex_age;
    @ViewInject(R.id.tv_center_job_icon)
    private TextView tv_center_job_icon;
    /**
     * Its tag holds the head photo path of the last image loaded, starting as PIC_TAG, so
     * initThePersonDataUI can skip reloading an unchanged picture.
     */
    @ViewInject(R.id.iv_person_pic)
    private RoundImageView iv_person_pic;

    @ViewInject(R.id.tv_personal_name)
    private TextView tv_personal_name;
    @ViewInject(R.id.tv_personal_vipdate)
    private TextView tv_personal_vipdate;
    /**
     * The attention, fans and visitor count views show numbers and also open the matching list
     * screens from onClick.
     */
    @ViewInject(R.id.tv_atttion)
    private TextView tv_atttion;
    @ViewInject(R.id.tv_fans)
    private TextView tv_fans;

    @ViewInject(R.id.tv_visitor)
    private TextView tv_visitor;
    private BitmapUtils bitmapUtils;
    /**
     * Static, so every instance of this fragment shares it; onResume refreshes it before each
     * request.
     */
    private static String MEMBERID;
    private Ly_Xutls ly_xutls;
    private HttpHandler httpHandler;
    /**
     * The Application object cast to Url; it supplies the base URLs and the member-info action
     * path.
     */
    private Url murl;
    private static String Sex_women = "1";
    /**
     * Sex code compared with memberVo.getSex(); any other value, null included, gets the women
     * icon.
     */
    private static String SEX_MAN = "2";
    private MainActivity mainActivity;
    /**
     * Initial avatar tag; no head photo path is expected to equal it, so the first reply always
     * loads a picture.
     */
    private static final String PIC_TAG = "Ly";
    @ViewInject(R.id.ll_personal_All)
    private LinearLayout ll_personal_All;
    /**
     * The last parsed reply of any code; onClick reads it as a gate and for the VIP status.
     */
    private MemberInfoAction_32 memberInfoAction_32;
    @ViewInject(R.id.iv_person_edit)
    private ImageView iv_person_edit;
    @ViewInject(R.id.iv_message_center)
    private ImageView messageCenterImageView;
    /**
     * Created lazily in setPoint and reused on later calls.
     */
    private PointUtilsSecond pointUtilsSecond;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_personal_center_layout, container, false);

        // initView must run first, since initListener calls setOnClickListener on the fields it
        // injects.
        initView(view);
        initListener();

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume so that a login or logout made in another activity shows up
        // when the user returns.
        MEMBERID = sp_utils.GetUserInfoFromSp(getActivity(), "memberId");
        // The request goes out before the logged-in check, so it is sent with the string "NULL" as
        // memberId when no member is stored.
        GetMemBerInfo();
        // The string "NULL" from the preferences helper marks the logged-out state and selects the
        // login prompt layout.
        if ("NULL".equals(MEMBERID)) {

            ll_personal_All.setVisibility(View.GONE);
            tv_personal_click_tologin.setVisibility(View.VISIBLE);
            iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.INVISIBLE);


            iv_person_pic_unlogin.setVisibility(View.VISIBLE);
            iv_person_pic.setVisibility(View.GONE);

            // Set here and not in initListener, so the prompt responds only after a resume that
            // found no member.
            tv_personal_click_tologin.setOnClickListener(this);
        } else {

            iv_person_pic.setVisibility(View.VISIBLE);
            iv_person_pic_unlogin.setVisibility(View.GONE);


            ll_personal_All.setVisibility(View.VISIBLE);
            tv_personal_click_tologin.setVisibility(View.GONE);


        }

    }

    /**
     * 拉取用户的信息
     */
    private void GetMemBerInfo() {
        // Full endpoint is the application's base URL followed by the member-info action path.
        String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        // The reply arrives later in a callback, so the layout set below in onResume is in place
        // before the data fills it.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The fragment may be detached by the time the reply comes; without an activity,
                // getString and the preferences write would fail, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }

                // Stored even when the code is not 0, so onClick's gate depends only on whether
                // the parsed object carries a member record and VIP status.
                memberInfoAction_32 = new Gson().fromJson(responseInfo.result, MemberInfoAction_32.class);
                // Code 0 fills the views and saves the object under MEM_DATA, the key later
                // checked by HasThisDataOrNot.
                if (memberInfoAction_32.getCode() == 0) {
                    initThePersonDataUI(memberInfoAction_32);
                    Sp_Utils.saveObj(getActivity(), memberInfoAction_32, "MEM_DATA");
                }else if(memberInfoAction_32.getCode() == 200){
                    new LoginDialog(getActivity()).showDialog();
                }

            }


            @Override
            public void onStart() {
                super.onStart();
            }

            // A failed request changes nothing, so the screen keeps whatever it showed before.
            @Override
            public void onFailure(HttpException e, String s) {

            }

        });

    }

    private void initListener() {


        // Each registered view must have a matching case in onClick; tv_personal_click_tologin is
        // left out because onResume registers it.
        iv_person_edit.setOnClickListener(this);
        rl_business_myqrcode.setOnClickListener(this);
        tv_business_authentication.setOnClickListener(this);
        tv_business_My_Collect.setOnClickListener(this);
        tv_business_My_collection.setOnClickListener(this);
        tv_business_My_Community.setOnClickListener(this);
        tv_business_Member.setOnClickListener(this);
        Rl_business_vip.setOnClickListener(this);
        tv_business_settings.setOnClickListener(this);
        tv_business_addfriends.setOnClickListener(this);
        tv_atttion.setOnClickListener(this);
        tv_fans.setOnClickListener(this);

        tv_visitor.setOnClickListener(this);
        ll_atttion.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_visitor.setOnClickListener(this);
        messageCenterImageView.setOnClickListener(this);

    }

    private void initView(View view) {
        // Binds every ViewInject field to its view in the inflated layout; everything below relies
        // on these fields.
        ViewUtils.inject(this, view);
        // Seeds the tag that initThePersonDataUI compares with the head photo path.
        iv_person_pic.setTag(PIC_TAG);//给ImageView打个标记
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();

        // getActivity() is non-null here because the fragment is attached while onCreateView runs.
        murl = (Url) getActivity().getApplication();
        bitmapUtils = new BitmapUtils(getActivity());
        // The same mipmap is used while loading and when loading fails, so a broken photo URL
        // looks like a pending one.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        mainActivity = new MainActivity();
        // Runs after injection so the message center icon exists when the dot is drawn.
        setPoint(getActivity());

    }





    @Override
    public void onClick(View v) {
        // The login prompt is handled first and by itself, so it works even before any member data
        // has arrived.
        switch (v.getId()) {
            case R.id.tv_personal_click_tologin:
                //跳转登录界面
                Intent LoginActivity = new Intent(getActivity(), Login_Activity.class);
                startActivity(LoginActivity);
                // Finishing the host activity removes this screen, so the user does not come back
                // to it after logging in.
                getActivity().finish();
                break;

        }
        // Every other tap falls through to this three-level null check and only logs a line until
        // a reply with a member record and VIP status has been parsed.
        if (memberInfoAction_32 != null) {
            if (memberInfoAction_32.getMemberVo() != null) {
                if (memberInfoAction_32.getMemberVo().getVipStatus() != null) {
                    switch (v.getId()) {
                        //编辑资料
                        case R.id.iv_person_edit:
                            // MEM_DATA exists only after some code-0 reply has been saved, so a
                            // reply with another code still leads to the login screen here.
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent2 = new Intent(getActivity(), personal_center_edit.class);
                                startActivity(intent2);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity2 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity2);
                                // Unlike most fallbacks below, this branch also finishes the host
                                // activity.
                                getActivity().finish();
                            }
                            break;
                        //消息中心
                        case R.id.iv_message_center:
                            //判断是否在线
                                new CheckAccount(getActivity(), new CheckListener() {
                                    // CheckAccount decides the online state and calls back into
                                    // one of these methods, which open either the message center
                                    // or the login screen.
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
                        case R.id.tv_business_addfriends:

                            //addFriends
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent addintent = new Intent(getActivity(), center_addfriends.class);
                                startActivity(addintent);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }

                            break;
                        case R.id.rl_business_myqrcode:
                            //MyQr
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent1 = new Intent(getActivity(), personal_center_my_qr_code.class);
                                startActivity(intent1);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity1 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity1);
                            }
                            break;


                        case R.id.tv_business_My_Community:

                            //jumpcommiuty
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent BuildingIntnet = new Intent(getActivity(), activity_temp_building.class);
                                startActivity(BuildingIntnet);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        case R.id.tv_business_Member:
                            //MemberCenter
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent6 = new Intent(getActivity(), business_center_member_center.class);
                                startActivity(intent6);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        // Settings opens without the MEM_DATA check that most other entries use.
                        case R.id.tv_business_settings:
                            //Setting
                            Intent intent8 = new Intent(getActivity(), business_center_setting.class);
                            startActivity(intent8);

                            break;
                        case R.id.tv_business_authentication:
                            //Auth
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent3 = new Intent(getActivity(), business_center_Certification.class);
                                // The Sourse extra carries the Personal_Certification string so
                                // the certification screen knows it was opened from here.
                                intent3.putExtra("Sourse", getString(R.string.Personal_Certification));//进入个人中心界面认证
                                startActivity(intent3);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        case R.id.tv_business_My_Collect:

                            //MyCollection
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {

                                Intent BuildingIntnet = new Intent(getActivity(), activity_temp_building.class);
                                startActivity(BuildingIntnet);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        case R.id.tv_business_My_collection:
                            //MyCommunity

                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent4 = new Intent(getActivity(), business_center_community.class);
                                startActivity(intent4);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        case R.id.Rl_business_vip:

                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent7 = new Intent(getActivity(), business_center_open_vip.class);
                                startActivity(intent7);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        // Both the attention count text and its surrounding layout open the same
                        // attention list.
                        case R.id.tv_atttion:
                        case R.id.ll_atttion:

                            //atttion
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent9 = new Intent(getActivity(), center_atttion.class);
                                startActivity(intent9);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }

                            break;
                        case R.id.ll_fans:

                            //fans
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent12 = new Intent(getActivity(), center_fans.class);
                                startActivity(intent12);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        case R.id.tv_fans:
                            //fans
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {
                                Intent intent11 = new Intent(getActivity(), center_fans.class);
                                startActivity(intent11);
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        // Without saved data this entry opens the non-VIP visitor screen, while
                        // tv_visitor below opens the login screen instead.
                        case R.id.ll_visitor:
                            //visitor

                            LogUtils.e("！空。。。。。。。。。。。。。。。。。。。。");
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {

                                // Safe to dereference because the outer checks already found
                                // memberVo and its VIP status non-null; "1" marks a VIP, any other
                                // value goes to the non-VIP screen.
                                String userVip = memberInfoAction_32.getMemberVo().getVipStatus();
                                if (userVip.equals("1")) {
                                    //vip
                                    Intent intent10 = new Intent(getActivity(), center_visitor.class);
                                    startActivity(intent10);
                                } else {
                                    //非vip
                                    Intent UnVip = new Intent(getActivity(), center_visitor_unvip.class);
                                    startActivity(UnVip);
                                }
                            } else {
                                Intent LoginActivity3 = new Intent(getActivity(), center_visitor_unvip.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                        // Same VIP routing as ll_visitor, for example vipStatus "1" opens
                        // center_visitor and "0" opens center_visitor_unvip.
                        case R.id.tv_visitor:
                            if (sp_utils.HasThisDataOrNot(getActivity(), "MEM_DATA")) {

                                String userVip = memberInfoAction_32.getMemberVo().getVipStatus();
                                if (userVip.equals("1")) {
                                    //vip
                                    Intent intent10 = new Intent(getActivity(), center_visitor.class);
                                    startActivity(intent10);
                                } else {
                                    //非vip
                                    Intent UnVip = new Intent(getActivity(), center_visitor_unvip.class);
                                    startActivity(UnVip);
                                }
                            } else {
                                //跳转登录界面
                                Intent LoginActivity3 = new Intent(getActivity(), Login_Activity.class);
                                startActivity(LoginActivity3);
                            }
                            break;
                    }
                } else {
                    // Reached when memberVo exists but its VIP status is null; the tap is only
                    // logged.
                    LogUtils.e("空。。。。。。。。。。。。。。。。。。。。");
                }
            } else {
                // Reached when the parsed reply has no member record; the tap is only logged.
                LogUtils.e("空。。。。。。。。。。。。。。。。。。。。");
            }
        } else {
            // Reached before any reply has been parsed; the tap is only logged.
            LogUtils.e("空。。。。。。。。。。。。。。。。。。。。");
        }

    }

    /**
     * Fills the header from a code-0 reply; it is called only from onSuccess after the activity
     * check, so getString has a context.
     */
    private void initThePersonDataUI(MemberInfoAction_32 memberInfoAction) {
        MemberInfoAction_32.MemberVoEntity memberVo = memberInfoAction.getMemberVo();
        //设置图片
        if (!iv_person_pic.getTag().equals(memberVo.getHeadPhoto())) {
            // For example, with the tag still "Ly" and head photo "a.jpg", this loads PICBASEURL
            // plus "a.jpg"; the tag then becomes "a.jpg", so the next resume with the same photo
            // skips the load.
            bitmapUtils.display(iv_person_pic, murl.getPICBASEURL() + memberVo.getHeadPhoto());
        }
//设置VIP显示状态
        String vip = memberVo.getVipStatus();
        // Only the exact string "1" shows the badge; any other status hides it with GONE.
        if (vip.equals("1")) {
            iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.VISIBLE);
        } else {
            iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.GONE);
        }
        //设置这张图片的tag
        iv_person_pic.setTag(memberVo.getHeadPhoto());
        //设置名字
        tv_personal_name.setText(memberVo.getName() + "\t" + memberVo.getNickName());
        //设置年龄性别
        if (SEX_MAN.equals(memberVo.getSex())) {
            // Only the code "2" selects the man icon; "1", other codes and null all select the
            // women icon.
            tv_center_sex_age.setBackgroundResource(R.mipmap.man_center_icon);
        } else {
            tv_center_sex_age.setBackgroundResource(R.mipmap.women_center_icon);
        }
        //设置事业类型
        //上班族企业家

        if (memberVo.getJob().contains(getString(R.string.shi))) {
            // The badge shows the shi string when the job text contains it, and the qi string in
            // every other case, an empty job included.
            tv_center_job_icon.setText(getString(R.string.shi));
        } else {
            tv_center_job_icon.setText(getString(R.string.qi));
        }
        //显示年龄
        tv_center_sex_age.setText(memberVo.getAge());

        //对应的职位
        tv_center_job.setText(memberVo.getJob());
        //设置关注人数粉丝人数访客人
        tv_atttion.setText(memberVo.getNumFocus());
        // The counts are passed straight to setText in the form the member record returns them.
        tv_fans.setText(memberVo.getNumFans());

        // The visitor count reads getNumVistor, spelled as in the member record's getter.
        tv_visitor.setText(memberVo.getNumVistor());
//VIP过期时间
        tv_personal_vipdate.setText(getString(R.string.temp_2) + memberVo.getVipEndTime());


    }

    /**
     * Draws the unread marker on the message center icon from the count held in the Url singleton;
     * initView calls it once while the view is built.
     */
    public void setPoint(Context context) {

        // Reusing one PointUtilsSecond keeps repeated calls from creating a new helper each time.
        if (pointUtilsSecond == null) {
            pointUtilsSecond = new PointUtilsSecond(context);
        }

        // With a zero count only the one-argument initPoint runs; a nonzero count runs it and then
        // the three-argument form with 6 and the count.
        if (Url.getInstance().allCount == 0) {
            pointUtilsSecond.initPoint(messageCenterImageView);
        } else {
            pointUtilsSecond.initPoint(messageCenterImageView);
            pointUtilsSecond.initPoint(messageCenterImageView,6,Url.getInstance().allCount);
        }

    }
}
