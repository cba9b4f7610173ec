/*
 * Android application class that, when a process starts, sets up the chat SDK, push registration
 * and crash reporting, then publishes itself through a static field so the rest of the app reads
 * server paths and shared state from one object. Each endpoint is kept as a relative path next to
 * the BASEURL base, and callers build a request address by joining the two, as UpdateUserToken
 * does. Push registration runs asynchronously: its success callback stores the device token in
 * equipment_toklen and then posts it to the token endpoint, along with the member id and access
 * token read through Sp_Utils. Chat SDK setup runs only in the process whose name matches the app
 * package, and the reminder flags it applies come from setting. The unread counters and the
 * language flag are plain mutable fields shared through getInstance.
 */
package com.mivatro.wordshow_app.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.BroadcastReceiver.NewMessageBroadcastReceiver;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;
import java.util.List;

/**
 * When registered as the app's Application, Android creates one instance per process and runs its
 * onCreate before the process's other components are created. The static url field assigned there
 * is how other classes reach this object.
 */
public class Url extends Application{

    
    /**
     * Assigned only at the end of onCreate, so getInstance and getUrl return null before that
     * point.
     */
    private static Url url;
    /**
     * Public and never assigned in this class, so it stays null unless a receiver is stored from
     * outside; getNewMessageBroadcastReceiver just returns this field.
     */
    public NewMessageBroadcastReceiver newMessageBroadcastReceiver=null;//广播接收者
    /**
     * Flag values accepted by setting: ALL (-1) turns on every reminder option, and the other
     * three each turn on one. They are final with constant initializers, which lets the switch use
     * them as case labels.
     */
    public final int ALL = -1;
    public final int NOTIFY = 0;
    public final int SOUND = 1;
    public final int VIBRATE = 2;
    /**
     * Counters held on the shared instance. Nothing in this class changes them after they start at
     * zero, so their values come only from writes made through getInstance.
     */
    public int systemInfoUnRead=0;
    public int newFans=0;//新的粉丝
    public  int visitors = 0;
    public  int communityInfo=0;//社区消息
    public  int allCount=0;

    /**
     * Push device token. It stays empty until the registration callback stores data.toString()
     * here, and UpdateUserToken reads it back through getInstance.
     */
    public String equipment_toklen="";
    /**
     * A boxed Boolean, so setIsChOrEg can store null, and any caller that unboxes the value
     * returned by getIsChOrEg or isChOrEg would then get a NullPointerException.
     */
    private Boolean IsChOrEg = true;// true 为中文
    /**
     * 基础服务器地址.
     */
    private String PICBASEURL = "http://web.expo-portal.example";
    /**
     * Each endpoint path below starts with a slash, so BASEURL followed directly by a path gives
     * the full address with no separator to add. The share and site fields further down already
     * contain a scheme and host, so joining them to BASEURL would not give a valid address.
     */
    private String BASEURL = "https://app.expo-portal.example";
    /**
     * 注册接口.
     */
    private String REGISTERURL = "/memberRegisterAction!register.htm";
    /**
     * 注册发送验证码.
     */
    private String CODEURL = "/memberRegisterAction!sendVeriCodeMsg.htm";
    /**
     * 登录接口.
     */
    private String LOGIN = "/memberLoginAction!login.htm";
    /**
     * 忘记密码发送验证码.
     */
    private String MODIPSWDCODE = "/memberUpdatePasswordAction!sendResetPwdVeriCode.htm";
    /**
     * 忘记密码.
     */
    private String MODIPSWD = "/memberUpdatePasswordAction!resetPwd.htm";
    /**
     * 第三方登录.
     */
    private String THIRDPARTY = "/worldShowAction!loginThirdParty.htm";
    /**
     * 三方登录判断.
     */
    private String THIRDPARTY_IS_FIRST = "/worldShowAction!isThirdPartyLogin.htm";

    /**
     * 获取资讯类型
     */
    private String GETINFOTYPE = "/worldShowAction!getInformationType.htm";

    /**
     * 获取所有首页资讯.
     */
    private String GETHOMECONTENT = "/worldShowAction!getHomeContent.htm";

    /**
     * 获取热点资讯.
     */
    private String GETHOTCONTENT = "/worldShowAction!getHotContent.htm";

    /**
     * 获取推荐.
     */
    private String GETCOMMENDCONTENT = "/worldShowAction!getRecommendContent.htm";

    /**
     * 获取资讯详情.
     */
    private String GETCONTENTDETAIL = "/worldShowAction!getContentDetail.htm";

    /**
     * 获取资讯列表.
     */
    private String GETCONTENTPAGER = "/worldShowAction!getContentPager.htm";

    /**
     * 获取产品滚动列表.
     */
    private String GETPRODUCTROLL = "/worldShowAction!getProductRoll.htm";
    /** 精选展品       */
    private String GETPRODUCTBYSMALLTYPE = "/worldShowAction!getProductBySmallType.htm";

    /** 通过小类获取产品列表       */
    private String GETPRODUCTPAGERBYSMALLTYPE = "/worldShowAction!getProductPagerBySmallType.htm";

    /** 获取展品详情       */
    private String GETPRODUCTDETAIL = "/worldShowAction!getProductDetail.htm";

    /** 获取所有产品所属父类       */
    private String GETTOPPRODUCTTYPE = "/worldShowAction!getTopProductType.htm";

    /** 获取所有产品类别       */
    private String GETPRODUCTTYPE = "/worldShowAction!getProductType.htm";

    /** 获取子类产品类别       */
    private String GETPRODUCTTYPESMALL = "/worldShowAction!getProductTypeSmall.htm";

    /** 获取首页品牌活动列表(推荐)       */
    private String GETHOMEBRANDINFOLIST = "/worldShowAction!getHomeBrandInfoList.htm";

    /** 获取品牌所有类别       */
    private String GETBRANDTYPELIST = "/worldShowAction!getBrandList.htm";

    /** 根据品牌类别获取品牌       */
    private String GETBRANDINFOBYTYPE = "/worldShowAction!getRecommandBrandList.htm";

    /** 获取最新版本       */
    private String APPVERSIONLATEST = "/worldShowAction!getAppVersionLatest.htm";

    /** 添加资讯浏览量       */
    private String ADDINFOCLICKTIME = "/worldShowAction!addInfoClickTime.htm";

    /** 按关注时间获取用户关注列表       */
    private String GETMEMBERATTENTIONLIST = "/memberInfoAction!getMemberAttentionList.htm";

    /** 按关注时间获取用户粉丝列表       */
    private String GETFANGSLIST = "/memberInfoAction!getMemberFansList.htm";


    /** 获取当天用户访客列表       */
    private String GETVISISTOR = "/memberInfoAction!getMemberVisitorToday.htm";

    /** 获取指定用户首页信息       */
    private String GETMEMBERINFOACTION = "/memberInfoAction!getMemberDetInfo.htm";

    /** 获取所有话题类型列表       */
    private String GETTOPICTYPELIST = "/communityAction!getTopicTypeList.htm";

    /** 获取指定话题类型话题       */
    private String GETTOPICCONTENTLISTBYTOPICTYPE = "/communityAction!getTopicContentListByTopicType.htm";

    /** 获取指定话题类型下热门话题       */
    private String GETTOPICCONTENTHOTLIST = "/communityAction!getTopicContentHotList.htm";

    /** 获取话题详情       */
    private String GETTOPICCONTENTDETAIL = "/communityAction!getTopicContentDetail.htm";

    /** 获取话题评论列表       */
    private String GETTOPICCONTENTCOMMENTLIST = "/communityAction!getTopicContentCommentList.htm";

    /** 获取话题点赞记录列表      */
    private String GETTOPICCONTENTPRAISELIST = "/communityAction!getTopicContentPraiseList.htm";

    /** 添加一级评论       */
    private String ADDCOMMENT = "/communityAction!addComment.htm";

    /** 删除评论       */
    private String DELETECOMMENT = "/communityAction!deleteComment.htm";

    /** 添加二级回复       */
    private String ADDCOMMENTREPLY = "/communityAction!addCommentReply.htm";

    /** 添加阅读量       */
    private String ADDREADINGAMOUNT = "/communityAction!addReadingAmount.htm";

    /** 添加用户点赞话题       */
    private String ADDPRAISETOPIC = "/communityAction!addPraiseTopic.htm";

    /** 删除用户点赞话题       */
    private String DELETEPRAISETOPIC = "/communityAction!deletePraiseTopic.htm";

    /** 添加用户点赞评论       */
    private String ADDPRAISECOMMENT = "/communityAction!addPraiseComment.htm";

    /** 删除用户点赞评论       */
    private String DELETEPRAISECOMMENT = "/communityAction!deletePraiseComment.htm";

    /** 添加用户关注       */
    private String ADDMEMBERINFOACTION = "/memberInfoAction!addMemberAttention.htm";

    /** 删除用户关注       */
    private String REMOVEMEMVERINFOACTION = "/memberInfoAction!delMemberAttention.htm";

    /** 按关键字获取用户关注列表       */
    private String MEMBERATTENTIONLISTBYKEYWORD = "/memberInfoAction!getMemberAttentionListByKeyword.htm";

    /** 按关键字获取用户粉丝列表       */
    private String MEMBERFANSLISTBYKEYWORD = "/memberInfoAction!getMemberFansListByKeyword.htm";

    /** 按关键字获取当天访客列表       */
    private String MEMBERVISITORTODAYBYKEYWORD = "/memberInfoAction!getMemberVisitorTodayByKeyword.htm";

    /** 添加访客记录       */
    private String ADDMEMBERVISTOR = "/memberInfoAction!addMemberVistor.htm";

    /** 添加话题       */
    private String ADDTOPICCONTENT = "/communityAction!addTopicContent.htm";

    /** 更新用户资料       */
    private String UPDATAMEMBERINFO = "/memberInfoAction!updateMemberInfo.htm";

    /** 获取话题列表       */
    private String GETTOPICLIST = "/communityAction!getTopicList.htm";

    /** 根据用户id获取社区详细信息       */
    private String GETMYCOMMNUNITYLIST = "/communityAction!getMyCommunityList.htm";

    /** 添加鲜花       */
    private String ADDFLOWER = "/communityAction!addFlower.htm";

    /** 获取关注的社区信息       */
    private String GETMYATTENTCOMMUNITYLIST = "/communityAction!getMyAttentCommunityList.htm";

    /** 获取热门社区信息       */
    private String GETMYATTENTCOMMUNITYHOTLIST = "/communityAction!getMyAttentCommunityHotList.htm";

    /** 分页获取个人案例列表       */
    private String GETMEMBERCASEPAGER = "/memberCaseAction!getMemberCasePager.htm";

    /** 根据id获取个人案例详情       */
    private String GETMEMBERCASEDETAIL = "/memberCaseAction!getMemberCaseDetail.htm";

    /** 添加个人案例       */
    private String ADDMEMBERCASE = "/memberCaseAction!addMemberCase.htm";

    /** 编辑个人案例       */
    private String EDITMEMBERCASE = "/memberCaseAction!editMemberCase.htm";

    /** 删除个人案例       */
    private String REMOVEMEMBERCASE = "/memberCaseAction!removeMemberCase.htm";

    /** 分页获取个人上传视频列表       */
    private String MEMBERVIDEOCASELIST = "/memberCaseAction!getMemberVideoCasePager.htm";

    /** 根据id获取视频详情       */
    private String VIDEOCASEDETAIL = "/memberCaseAction!getMemberVideoCaseDetail.htm";

    /** 上传视频       */
    private String ADDVIDEOCASE = "/memberCaseAction!addMemberVideoCase.htm";

    /** 编辑视频       */
    private String EDITVIDEOCASE = "/memberCaseAction!editMemberVideoCase.htm";

    /** 删除视频       */
    private String REMOVECASE = "/memberCaseAction!removeMemberVideoCase.htm";

    /** 分页获取个人认证信息列表       */
    private String MEMBERCERTIFICATIONPAGER = "/memberCertificationAction!getMemberCertificationPager.htm";

    /** 根据id获取认证详情       */
    private String MEMBERCERTIFICATIONDETAIL = "/memberCertificationAction!getMemberCertificationDetail.htm";

    /** 添加认证       */
    private String ADDMEMBERTIFICATIONDETAIL = "/memberCertificationAction!addMemberCertification.htm";

    /** 编辑自己的认证信息       */
    private String EDITMEMBERTIFICATIONDETAIL = "/memberCertificationAction!editMemberCertification.htm";

    /** 删除认证信息       */
    private String REMOVEMEMBERTIFICATIONDETAIL = "/memberCertificationAction!removeMemberCertification.htm";

    /** 删除话题       */
    private String DELETETOPICCONTENT = "/communityAction!deleteTopicContent.htm";

    /** 获取所有话题类型列表含话题       */
    private String GETTOPICTYPEALL = "/communityAction!getTopicTypeAll.htm";

    /** 搜索人脉分页列表       */
    private String SEARCHMEMBERPAGER = "/memberInfoAction!searchMemberInfoPager.htm";

    /** 搜索无小类展品分页列表       */
    private String SEARCHALLPRODUCT = "/productInfoAction!searchProductList.htm";

    /** 搜索有小类展品分页列表       */
    private String SEARCHPRODUCT_CLASS = "/productInfoAction!searchProductListBySmallType.htm";

    /** 获取产品评论列表       */
    private String PRODUCT_REVIEW = "/productInfoAction!getProductCommentPager.htm";

    /** 展品添加评论      */
    private String ADDPRODUCTREVIEW = "/productInfoAction!addProductComment.htm";

    /** 添加二级评论      */
    private String REVIEW_THE_REVIEW= "/productInfoAction!addProductCommentReply.htm";

    /** 删除二级评论      */
    private String REMOVE_THE_REVIE= "/productInfoAction!addProductCommentReply.htm";

    /** 给产品添加点赞：       */
    private String ADDPROCUDEPRAISE= "/productInfoAction!addProductPraise.htm";

    /** 给展品评论添加点赞：       */
    private String ADDREVIEWPRAISE= "/productInfoAction!addProductCommentPraise.htm";

    /** 给某件展品添加阅读数量：       */
    private String ADDPRODUCTREADERNUMBER= "/productInfoAction!addProductReaderNumber.htm";

    /** 搜索资讯分页列表       */
    private String SEARCHZIXUN= "/informationAction!searchInformationPager.htm";

    /** 修改密码
     */
    private String UPDATEPSWD="/memberUpdatePasswordAction!updatePwd.htm";

    /** 资讯评论点赞
     */
    private String INFORMATIONPRAISE= "/informationAction!addInformationCommentPraise.htm";

    /** 搜索品牌分页列表
     */
    private String SEARCH_BRAND= "/brandInfoAction!searchBrandPager.htm";
    /** 资讯分享基础路径
     */
    private String INFO_BASE_URL= "http://www.expo-portal.example/mobileViewInfoAction!news.htm?newsId=1726&title=";
    /** 展品分享基础路径
     */
    private String PRODUCT_BASE_URL= "http://www.expo-portal.example/mobileViewInfoAction!interview.htm?title=";

    /** 网站地址
     */
    private String SITE_URL= "http://www.expo-portal.example/frontViewInfoAction.htm";

    /** 网站名称
     */
    private String SITE= "ExpoPortal";
    /**
     * 添加展品评论回复
     */
    private String ADDPRODUCTCOMMENTREPLY= "/productInfoAction!addProductCommentReply.htm";
    /**
     * 删除展品评论
     */
    private String DELETEPRODUCTCOMMENT= "/productInfoAction!removeProductComment.htm";

    /**
     * 添加展品点赞
     */
    private String ADDPRODUCTPRAISE= "/productInfoAction!addProductPraise.htm";
    /**
     * 添加展品评论点赞
     */
    private String ADDPRODUCTCOMMENTPRAISE= "/productInfoAction!addProductCommentPraise.htm";


    /**
     * 添加产品浏览
     */
    private String ADDPRODUCTVISITERNUMER= "/productInfoAction!addProductCommentPraise.htm";
    /**
     * 登录时获取用户基本信息.
     */
    private String MEMBERLOGINSTATUS= "/memberLoginAction!getMemberLoginStatus.htm";
    /**
     *获取系统消息,关注,基本信息数量
     */
    private String MESSAGECOUNT="/messageCenterAction!getMessageCount.htm";
    /**
     * 获取系统消息,关注,基本信息数量详情
     */
    private String MESSAGECOUNTDET="/messageCenterAction!getMessageCountDet.htm";
    /**
     *根据参数获取信息列表
     */
    private String MESSAGECENTERPAGERBYMSGTYPE="/messageCenterAction!getMessageCenterPagerByMsgType.htm";
    /**
     *获取评论的回复列表
     */
    private String PRODUCTCOMMENTREVIEWPAGER="/productInfoAction!getProductCommentReplyPager.htm";
    /**
     *更新用户设备唯一标示.
     */
    private String UPDATEUSERTOKEN="/memberLoginAction!updateTokenTerminal.htm";
 /**
     *按新增关注时间获取用户粉丝列表
     */
    private String MEMBERFANSNEWLIST="/memberInfoAction!getMemberFansNewList.htm";
    /**
     *根据消息类型以及ID 修改消息的阅读状态
     */
    private String UPDATEMESSAGEREADSTATUS="/messageCenterAction!updateMessageReadStatus.htm";
    /**
     *  根据消息类型以及ID 获取对应的消息信息
     */
    private String MESSAGECOMMUNITY="/messageCenterAction!getMessageCommunity.htm";

    /**
     *普通用户.
     */
    private String I_AM_MEMBER="member";
    /**
     *我是大牌.
     */
    private String I_AM_PRODUCT="product";
    /**
     *我的通讯录
     */
    private String TONGXUNLU="/memberInfoAction!getMemberFriend.htm";
    /**
     *新增资讯评论
     */

    private String ADDINFOMATIONCOMMAND="/informationAction!addInformationComment.htm";
    /**
     *资讯详情评论列表
     */
    private String INFORMATIONCOMMENTPAGER="/informationAction!getInformationCommentPager.htm";
    /**
     *资讯打赏
     */
    private String ADDINFORMATIONREWARD="/informationAction!addInformationReward.htm";

    /**
     * Runs the setup steps in a fixed order: chat SDK, then push registration, then crash
     * reporting, and only after all three does it publish the instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
        initPush();
        bugly();
        // Because this assignment comes after the three setup calls, anything they start that
        // calls getInstance depends on running after this line. The push success callback reaches
        // UpdateUserToken, which reads the base, path and token this way.
        url = Url.this;
    }

    /**
     * Starts crash reporting with the application context; the third argument, false, keeps the
     * library's debug mode off.
     */
    private void bugly() {
// 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Registers the device for push messages, then starts the push service. Registration finishes
     * later on a callback, so the token is not yet available when this method returns.
     */
    private void initPush() {
        Context context = getApplicationContext();

// 注册信鸽推送

        XGPushManager.registerPush(context, new XGIOperateCallback() {
            // On success the token arrives as data. It is stored before UpdateUserToken is called
            // because that method reads the field rather than taking the token as an argument.
            @Override
            public void onSuccess(Object data, int flag) {
// 在这里拿token

                Log.e("注册结果 and token：", "success:" + data.toString());
                equipment_toklen = data.toString();
                // Uploads on every successful registration; memberId and accToken are whatever
                // Sp_Utils returns at that moment.
                UpdateUserToken();
            }

            // Failure is only logged: equipment_toklen stays empty and nothing is sent to the
            // server.
            @Override
            public void onFail(Object data, int errCode, String msg) {
// 这里去失败信息（如果失败）

                Log.e("注册结果：", "failure:" + msg + data.toString());
            }
        });

// 启动信鸽推送服务

        Intent service = new Intent(context, XGPushService.class);
        // Started right after registerPush is called, not after registration completes; the
        // service start and the registration callback do not wait on each other.
        context.startService(service);

    }
    /**
     * Compares the current process's name with the package name, ignoring case. Any other result
     * of getAppName, including null, only logs, and the chat SDK calls and setting are all
     * skipped.
     */
    private void initSdk() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就不初始化
        if (processAppName == null || !processAppName.equalsIgnoreCase("com.mivatro.wordshow_app")) {
            Log.e("service process", "enter the service process!");
        } else {
            // 初始化环信SDK
            EMChat.getInstance().setAutoLogin(true);
            EMChat.getInstance().init(getApplicationContext());
                /**
                 * debugMode == true 时为打开，sdk会在log里输入调试信息
                 */
            EMChat.getInstance().setDebugMode(false);

            // Applies every reminder flag through the ALL case, after the SDK has been
            // initialized.
            setting(ALL);

        }
    }

    // 设置环信消息提醒方式
    public void setting(int flag) {
        // 获取到EMChatOptions对象
        EMChatOptions chatOptions = EMChatManager.getInstance()
                .getChatOptions();
        // Flags are only ever switched on, never off. For example, calling setting(ALL) and later
        // setting(SOUND) leaves sound, vibration, the combined flag and the speaker all on.
        switch (flag) {
            // ALL (-1) enables the combined notify flag, sound, vibration and the speaker
            // together. The single-flag cases below each touch one option and never the speaker.
            case ALL:
                chatOptions.setNotifyBySoundAndVibrate(true);
                chatOptions.setNoticeBySound(true);
                chatOptions.setNoticedByVibrate(true);
                chatOptions.setUseSpeaker(true);
                break;

            case NOTIFY:
                chatOptions.setNotifyBySoundAndVibrate(true);
                break;

            case SOUND:
                chatOptions.setNoticeBySound(true);
                break;

            case VIBRATE:
                chatOptions.setNoticedByVibrate(true);
                break;

            // Reached for any value other than -1, 0, 1 or 2, for example 3. No reminder flag
            // changes, but the background-notification setting after the switch still runs.
            default:
                break;

        }

        // 后台时不显示通知
        chatOptions.setShowNotificationInBackgroud(false);
    }
    /**
     * 上传信鸽设备token
     */
    private void UpdateUserToken() {
        // The address is the base followed by the token path. Both are read through getInstance
        // rather than this, so the call depends on url already having been assigned in onCreate.
        String murl;
        murl = Url.getInstance().getBASEURL() + Url.getInstance().getUPDATEUSERTOKEN();
        // Sent as body fields of a POST: memberId, the push token, the fixed terminal name
        // android, and accToken.
        RequestParams requestParams = new RequestParams();

        // memberId and accToken are looked up on each call with a new Sp_Utils, so the upload
        // sends whatever is stored for the user at that moment.
        requestParams.addBodyParameter("memberId",new  Sp_Utils().GetUserInfoFromSp(getApplicationContext(),"memberId"));
        // The same field the registration callback has just set, read back through the shared
        // instance.
        requestParams.addBodyParameter("token",getInstance().equipment_toklen);
        requestParams.addBodyParameter("terminal","android");
        requestParams.addBodyParameter("accToken",new  Sp_Utils().GetUserInfoFromSp(getApplicationContext(),"accessToken"));

        // loadData takes the method, address, parameters and a callback. The callback below only
        // logs, so neither outcome is retried or shown to the user.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion=null;
                try {
                    // A body that does not parse as BaseInfoAtttion throws JsonParseException,
                    // which is logged and leaves baseInfoAtttion null.
                    baseInfoAtttion=new Gson().fromJson(responseInfo.result,BaseInfoAtttion.class);
                } catch (JsonParseException e) {
                    LogUtils.e(e.getMessage());
                }
                // Covers both a failed parse and a null result from Gson, so the code check below
                // never works on a null object.
                if(baseInfoAtttion==null){
                    return;
                }
                // A code of 0 is taken as the server accepting the token; any other code logs the
                // server's message instead.
                if(baseInfoAtttion.getCode()==0){
                    LogUtils.e("在url里面注册信鸽的token成功"+baseInfoAtttion.getMsg());
                }else {
                    LogUtils.e(baseInfoAtttion.getMsg());
                }
            }


            @Override
            public void onFailure(HttpException error, String msg) {
                // On a network or HTTP failure only the message is logged; no retry is scheduled.
                LogUtils.e(msg);
            }
        });
    }
    /**
     * Returns the name of the running process whose pid equals pID, or null when no entry matches
     * or the matching entry throws during the lookup.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        // Walks the running processes until the pid matches; entries with other pids are passed
        // over without any package lookup.
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // The package lookup runs before processName is assigned. For a process name
                    // with a suffix, such as one ending in ':remote', the name is not an installed
                    // package, so getApplicationInfo throws NameNotFoundException. The empty catch
                    // swallows it and the method returns null. Only a process named exactly like a
                    // package reaches the return.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        // Null when no entry matched, or when the matching entry threw in the lookup above.
        return processName;
    }

    /**
     * Returns the same static field as getUrl, so it is null until onCreate has run.
     */
    public static Url getInstance(){

        return url ;
    }

    /**
     * From here on the getters just return their private field. The class has no setters for the
     * paths, so they cannot change after construction.
     */
    public String getMESSAGECOMMUNITY() {
        return MESSAGECOMMUNITY;
    }

    public String getUPDATEMESSAGEREADSTATUS() {
        return UPDATEMESSAGEREADSTATUS;
    }

    public String getMEMBERFANSNEWLIST() {
        return MEMBERFANSNEWLIST;
    }
    /**
     * The path used by UpdateUserToken. Like the other endpoint getters, it returns the path
     * alone, and callers put getBASEURL in front.
     */
    public String getUPDATEUSERTOKEN() {
        return UPDATEUSERTOKEN;
    }

    public String getPRODUCTCOMMENTREVIEWPAGER() {
        return PRODUCTCOMMENTREVIEWPAGER;
    }

    public String getMESSAGECENTERPAGERBYMSGTYPE() {
        return MESSAGECENTERPAGERBYMSGTYPE;
    }

    public String getMESSAGECOUNTDET() {
        return MESSAGECOUNTDET;
    }

    public String getMESSAGECOUNT() {
        return MESSAGECOUNT;
    }



    public String getMEMBERLOGINSTATUS() {
        return MEMBERLOGINSTATUS;
    }


    public String getDELETEPRODUCTCOMMENT() {
        return DELETEPRODUCTCOMMENT;
    }

    public String getADDPRODUCTPRAISE() {
        return ADDPRODUCTPRAISE;
    }

    public String getADDPRODUCTCOMMENTPRAISE() {
        return ADDPRODUCTCOMMENTPRAISE;
    }

    public String getADDPRODUCTVISITERNUMER() {
        return ADDPRODUCTVISITERNUMER;
    }

    public String getADDPRODUCTCOMMENTREPLY() {
        return ADDPRODUCTCOMMENTREPLY;
    }


    public String getSEARCH_BRAND() {
        return SEARCH_BRAND;
    }

    /**
     * Returns a plain value, not a path, so it is not joined to the base; the same holds for
     * getI_AM_PRODUCT below.
     */
    public String getI_AM_MEMBER() {
        return I_AM_MEMBER;
    }

    public String getI_AM_PRODUCT() {
        return I_AM_PRODUCT;
    }

    public String getADDINFORMATIONREWARD() {
        return ADDINFORMATIONREWARD;
    }

    public String getINFORMATIONPRAISE() {
        return INFORMATIONPRAISE;
    }

    public String getINFORMATIONCOMMENTPAGER() {
        return INFORMATIONCOMMENTPAGER;
    }

    public String getADDINFOMATIONCOMMAND() {
        return ADDINFOMATIONCOMMAND;
    }

    public String getTONGXUNLU() {
        return TONGXUNLU;
    }

    /**
     * Already a full address, so it is used without BASEURL, unlike the relative endpoint getters.
     */
    public String getSITE_URL() {
        return SITE_URL;
    }

    /**
     * A plain site name, not an address.
     */
    public String getSITE() {
        return SITE;
    }

    /**
     * A full share address whose query ends in title=, so a caller appends the title text
     * directly; nothing here encodes that text.
     */
    public String getINFO_BASE_URL() {
        return INFO_BASE_URL;
    }

    /**
     * Like getINFO_BASE_URL, it ends with title= and needs the value appended by the caller.
     */
    public String getPRODUCT_BASE_URL() {
        return PRODUCT_BASE_URL;
    }

    public String getUPDATEPSWD() {
        return UPDATEPSWD;
    }

    public String getSEARCHZIXUN() {
        return SEARCHZIXUN;
    }
    /**
     * The no-argument constructor Android uses to create the Application. It does not set url;
     * that happens only in onCreate.
     */
    public Url() {

    }

    /**
     * Returns the same static reference as getInstance.
     */
    public static Url getUrl() {
        return url;
    }


    /**
     * Returns the public field unchanged, which is null until something assigns it.
     */
    public NewMessageBroadcastReceiver getNewMessageBroadcastReceiver() {
        return newMessageBroadcastReceiver;
    }

    public String getSEARCHMEMBERPAGER() {
        return SEARCHMEMBERPAGER;
    }

    public String getSEARCHALLPRODUCT() {
        return SEARCHALLPRODUCT;
    }

    public String getSEARCHPRODUCT_CLASS() {
        return SEARCHPRODUCT_CLASS;
    }

    /**
     * A relative path for the product comment list; prefix it with getBASEURL.
     */
    public String getPRODUCT_REVIEW() {
        return PRODUCT_REVIEW;
    }

    public String getADDPRODUCTREVIEW() {
        return ADDPRODUCTREVIEW;
    }

    public String getREVIEW_THE_REVIEW() {
        return REVIEW_THE_REVIEW;
    }

    public String getREMOVE_THE_REVIE() {
        return REMOVE_THE_REVIE;
    }

    public String getADDPROCUDEPRAISE() {
        return ADDPROCUDEPRAISE;
    }

    public String getADDREVIEWPRAISE() {
        return ADDREVIEWPRAISE;
    }

    public String getADDPRODUCTREADERNUMBER() {
        return ADDPRODUCTREADERNUMBER;
    }

    /**
     * Returns a path string only; like the other community paths, the caller joins it to the base.
     */
    public String getGETTOPICTYPEALL() {
        return GETTOPICTYPEALL;
    }

    public String getDELETETOPICCONTENT() {
        return DELETETOPICCONTENT;
    }

    /**
     * getIsChOrEg and isChOrEg return the same field, both as the boxed value with no unboxing.
     */
    public Boolean getIsChOrEg() {
        return IsChOrEg;
    }

    public String getGETMEMBERCASEPAGER() {
        return GETMEMBERCASEPAGER;
    }

    public String getGETMEMBERCASEDETAIL() {
        return GETMEMBERCASEDETAIL;
    }

    public String getADDMEMBERCASE() {
        return ADDMEMBERCASE;
    }

    public String getEDITMEMBERCASE() {
        return EDITMEMBERCASE;
    }

    public String getREMOVEMEMBERCASE() {
        return REMOVEMEMBERCASE;
    }

    public String getMEMBERVIDEOCASELIST() {
        return MEMBERVIDEOCASELIST;
    }

    public String getVIDEOCASEDETAIL() {
        return VIDEOCASEDETAIL;
    }

    public String getADDVIDEOCASE() {
        return ADDVIDEOCASE;
    }

    public String getEDITVIDEOCASE() {
        return EDITVIDEOCASE;
    }

    public String getREMOVECASE() {
        return REMOVECASE;
    }

    public String getMEMBERCERTIFICATIONPAGER() {
        return MEMBERCERTIFICATIONPAGER;
    }

    public String getMEMBERCERTIFICATIONDETAIL() {
        return MEMBERCERTIFICATIONDETAIL;
    }

    public String getADDMEMBERTIFICATIONDETAIL() {
        return ADDMEMBERTIFICATIONDETAIL;
    }

    public String getEDITMEMBERTIFICATIONDETAIL() {
        return EDITMEMBERTIFICATIONDETAIL;
    }

    public String getREMOVEMEMBERTIFICATIONDETAIL() {
        return REMOVEMEMBERTIFICATIONDETAIL;
    }



    public String getGETMYATTENTCOMMUNITYHOTLIST() {
        return GETMYATTENTCOMMUNITYHOTLIST;
    }

    public String getGETMYATTENTCOMMUNITYLIST() {
        return GETMYATTENTCOMMUNITYLIST;
    }

    public String getADDFLOWER() {
        return ADDFLOWER;
    }

    public String getGETMYCOMMNUNITYLIST() {
        return GETMYCOMMNUNITYLIST;
    }

    public String getGETTOPICLIST() {
        return GETTOPICLIST;
    }

    public String getUPDATAMEMBERINFO() {
        return UPDATAMEMBERINFO;
    }

    public String getADDTOPICCONTENT() {
        return ADDTOPICCONTENT;
    }

    public String getMEMBERATTENTIONLISTBYKEYWORD() {
        return MEMBERATTENTIONLISTBYKEYWORD;
    }

    public String getMEMBERFANSLISTBYKEYWORD() {
        return MEMBERFANSLISTBYKEYWORD;
    }

    public String getMEMBERVISITORTODAYBYKEYWORD() {
        return MEMBERVISITORTODAYBYKEYWORD;
    }

    public String getADDMEMBERVISTOR() {
        return ADDMEMBERVISTOR;
    }

    public String getREMOVEMEMVERINFOACTION() {
        return REMOVEMEMVERINFOACTION;
    }

    public String getADDMEMBERINFOACTION() {
        return ADDMEMBERINFOACTION;
    }

    public String getDELETEPRAISECOMMENT() {
        return DELETEPRAISECOMMENT;
    }

    public String getADDPRAISECOMMENT() {
        return ADDPRAISECOMMENT;
    }

    public String getDELETEPRAISETOPIC() {
        return DELETEPRAISETOPIC;
    }

    public String getADDPRAISETOPIC() {
        return ADDPRAISETOPIC;
    }

    public String getADDREADINGAMOUNT() {
        return ADDREADINGAMOUNT;
    }

    public String getADDCOMMENTREPLY() {
        return ADDCOMMENTREPLY;
    }

    public String getDELETECOMMENT() {
        return DELETECOMMENT;
    }

    public String getADDCOMMENT() {
        return ADDCOMMENT;
    }

    public String getGETTOPICCONTENTPRAISELIST() {
        return GETTOPICCONTENTPRAISELIST;
    }

    public String getGETTOPICCONTENTDETAIL() {
        return GETTOPICCONTENTDETAIL;
    }

    public String getGETTOPICCONTENTCOMMENTLIST() {
        return GETTOPICCONTENTCOMMENTLIST;
    }

    public String getGETTOPICCONTENTHOTLIST() {
        return GETTOPICCONTENTHOTLIST;
    }

    public String getGETTOPICCONTENTLISTBYTOPICTYPE() {
        return GETTOPICCONTENTLISTBYTOPICTYPE;
    }

    public String getGETTOPICTYPELIST() {
        return GETTOPICTYPELIST;

    }
    public String getGETMEMBERINFOACTION(){
        return GETMEMBERINFOACTION;
    }
    public String getGETVISISTOR(){
        return GETVISISTOR;
    }
    public String getGETFANGSLIST(){
        return GETFANGSLIST;
    }
    public String getGETMEMBERATTENTIONLIST(){
        return GETMEMBERATTENTIONLIST;
    }
    public String getADDINFOCLICKTIME(){
        return ADDINFOCLICKTIME;
    }
    /**
     * The path for the latest-version query, relative like the rest, so getBASEURL goes in front.
     */
    public String getAPPVERSIONLATEST(){
        return APPVERSIONLATEST;
    }
    public String getGETBRANDINFOBYTYPE() {
        return GETBRANDINFOBYTYPE;
    }
    public String getGETBRANDTYPELIST() {
        return GETBRANDTYPELIST;
    }
    public String getGETHOMEBRANDINFOLIST() {
        return GETHOMEBRANDINFOLIST;
    }
    public String getGETPRODUCTPAGERBYSMALLTYPE() {
        return GETPRODUCTPAGERBYSMALLTYPE;
    }
    public String getGETPRODUCTDETAIL() {
        return GETPRODUCTDETAIL;
    }
    /**
     * One-line getters with the same contract as the others: each returns a relative path
     * unchanged.
     */
    public String getGETPRODUCTBYSMALLTYPE(){return GETPRODUCTBYSMALLTYPE;}
    public String getGETPRODUCTTYPESMALL(){return GETPRODUCTTYPESMALL;}
    /**
     * Returns the same field as getIsChOrEg.
     */
    public Boolean isChOrEg() {
        return IsChOrEg;
    }

    /**
     * Changes the flag on the shared instance, so every caller of getInstance sees the new value
     * at once. Nothing here saves it, so a new process creating a fresh Url starts again at true.
     */
    public void setIsChOrEg(Boolean isChOrEg) {
        IsChOrEg = isChOrEg;
    }

    /**
     * A base separate from BASEURL. No method in this class joins it to a path, so callers decide
     * how it is combined.
     */
    public String getPICBASEURL() {
        return PICBASEURL;
    }

    /**
     * The base for the relative paths. For example, getBASEURL() + getLOGIN() yields the base
     * followed directly by the login path, since each path starts with a slash.
     */
    public String getBASEURL() {
        return BASEURL;
    }

    public String getREGISTERURL() {
        return REGISTERURL;
    }

    public String getCODEURL() {
        return CODEURL;
    }

    /**
     * A relative path, like every endpoint getter from here to the end of the class; callers
     * prefix it with getBASEURL.
     */
    public String getLOGIN() {
        return LOGIN;
    }

    public String getMODIPSWDCODE() {
        return MODIPSWDCODE;
    }

    public String getMODIPSWD() {
        return MODIPSWD;
    }

    public String getTHIRDPARTY() {
        return THIRDPARTY;
    }

    public String getTHIRDPARTY_IS_FIRST() {
        return THIRDPARTY_IS_FIRST;
    }

    public String getGETINFOTYPE() {
        return GETINFOTYPE;
    }

    public String getGETHOMECONTENT() {
        return GETHOMECONTENT;
    }

    public String getGETHOTCONTENT() {
        return GETHOTCONTENT;
    }

    public String getGETCOMMENDCONTENT() {
        return GETCOMMENDCONTENT;
    }

    public String getGETCONTENTDETAIL() {
        return GETCONTENTDETAIL;
    }

    public String getGETCONTENTPAGER() {
        return GETCONTENTPAGER;
    }

    public String getGETPRODUCTROLL() {
        return GETPRODUCTROLL;
    }

    public String getGETTOPPRODUCTTYPE() {
        return GETTOPPRODUCTTYPE;
    }

    /**
     * Returns the category path unchanged; a caller doing getBASEURL() + getGETPRODUCTTYPE() gets
     * the full request address.
     */
    public String getGETPRODUCTTYPE() {
        return GETPRODUCTTYPE;
    }

}
