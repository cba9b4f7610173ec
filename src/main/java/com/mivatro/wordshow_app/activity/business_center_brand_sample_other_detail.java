/*
 * Shows one case's details. It reads a case id from the launching intent, POSTs it to the
 * case-detail endpoint, and on a success code fills in the title, date, area, an HTML body in a
 * WebView, and a swipeable picture pager with indicator dots. A loading dialog appears when the
 * request starts and is dismissed on success or failure. The top-right menu icon opens a popup
 * anchored under it, which dims the window while open and offers a report screen and several share
 * actions through the share helper.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberCaseDetail;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;

import java.util.ArrayList;
import java.util.List;

public class business_center_brand_sample_other_detail extends Activity implements View.OnClickListener {

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.iv_showmenu)
    private ImageView iv_showmenu;

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.tv_show_title)
    private TextView tv_show_title;

    @ViewInject(R.id.tv_show_date)
    private TextView tv_show_date;

    @ViewInject(R.id.tv_show_address)
    private TextView tv_show_address;

    @ViewInject(R.id.vp_show_case_pic)
    private ViewPager vp_show_case_pic;

    @ViewInject(R.id.ll_show_point)
    private LinearLayout ll_show_point;

    /**
     * Injected from R.id.tv_show_content, so the layout element with that id must be a WebView for
     * the assignment to succeed.
     */
    @ViewInject(R.id.tv_show_content)
    private WebView wv_showcontext;

    /**
     * Rebuilt on every InitDetailShowUI call from the case content plus a footer block, then
     * handed to the WebView.
     */
    private StringBuilder sb;

    private Context context;

    /**
     * Comes from the "CaseId" intent extra and is sent as the "caseId" body parameter; it is null
     * if the caller did not put that extra.
     */
    private String CaseID;

    private BitmapUtils bitmaputils;

    /**
     * Holds the relative picture paths from the response; only non-empty ones are added, and each
     * is prefixed with the picture base URL when displayed.
     */
    private List<String> StrList;

    private Ly_Xutls ly_xutls;

    /**
     * The application object cast to Url, which supplies the base and endpoint paths; the cast
     * throws unless the app's Application class is Url.
     */
    private Url murl;

    /**
     * Shared by the five share click handlers set up in showmenu.
     */
    private Share_Utils share_utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initListener and initdata, because both use view fields that
        // exist only after ViewUtils.inject; initView also starts the detail request.
        initView();
        initListener();
        initdata();
        // Registers this screen with the application-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * 初始化控件
     */
    private void initdata() {
        //支持使用javascript脚本
        wv_showcontext.getSettings().setJavaScriptEnabled(true);
        //设置WebView的客户端为自定义的内部类
        wv_showcontext.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the tapped link in this same view and returning true keeps navigation
                // inside the WebView instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 设置监听
     */
    private void initListener() {
        iv_find_back.setOnClickListener(this);
        iv_showmenu.setOnClickListener(this);
    }

    /**
     * 初始化ui
     */
    private void initView() {
        // Must be called before setContentView; Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_case_detail_layout);
        //上下文
        context = business_center_brand_sample_other_detail.this;
        //view的初始化
        ViewUtils.inject(this);
        //获取传递过来的ID
        CaseID = getIntent().getStringExtra("CaseId");
        //标题
        tv_title_bar_Sourse.setText(getString(R.string.show_sample));
        //创建分享的工具类
        share_utils = new Share_Utils();
        //头部状态栏颜色
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
        //网络请求的工具类
        ly_xutls = new Ly_Xutls();
        //初始化url
        murl = (Url) getApplicationContext();

        //创建集合
        StrList = new ArrayList<>();

        //初始化bitmap
        bitmaputils = new BitmapUtils(context);
        // The same placeholder drawable is shown while a picture loads and when loading fails.
        bitmaputils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        bitmaputils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        //加载案例详情
        initLoadCaseDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back:
                // Closes only this screen; the previous activity in the back stack shows again.
                finish();
                break;

            case R.id.iv_showmenu:
                Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
                // Opens the share/report popup anchored below the menu icon.
                showmenu(iv_showmenu);
                break;

            default:
                break;
        }
    }

    /**
     * 获取案例的信息
     */
    private void initLoadCaseDetail() {
        // The full endpoint is the base URL plus the case-detail path, both read from the Url
        // application object.
        String URL = murl.getBASEURL() + murl.getGETMEMBERCASEDETAIL();
        //请求参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("caseId", CaseID);
        // Built here but shown only in onStart, when the request begins; both onSuccess and
        // onFailure dismiss it if it is still showing.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        //获取获取案例的数据
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // The raw response string is parsed with Gson into MemberCaseDetail; code 0 means
                // success, 200 means not logged in, and any other code shows the server's message.
                MemberCaseDetail memberInfo_case = gson.fromJson(responseInfo.result, MemberCaseDetail.class);
                //0：获取成功
                if (memberInfo_case.getCode() == 0) {
                    //初始化ui
                    InitDetailShowUI(memberInfo_case.getMemberCaseVo());
                    //200:未登录
                } else if (memberInfo_case.getCode() == 200) {
                    // No UI is filled in this case, so the fields keep their layout defaults.
                    Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
                    //失败
                } else {
                    Toast.makeText(context, memberInfo_case.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 初始化控件
     *
     * @param caseVoList 案例详情
     */
    private void InitDetailShowUI(MemberCaseDetail.MemberCaseVoEntity caseVoList) {
        //获取作品的标题
        tv_show_title.setText(caseVoList.getTitle());
        //获取日期
        tv_show_date.setText(caseVoList.getWorksTime());
        //获取地址
        tv_show_address.setText(caseVoList.getArea());
        //作品的内容
        sb = new StringBuilder();
        // The case HTML is followed by a right-aligned footer that shows a read count of 0 and a
        // report label.
        sb.append(caseVoList.getContent());
        //添加
        sb.append("\t<div style=\"widows:90%;margin:0 auto;font-size:0.8rem;padding:10px 0; margin: 0 auto; color:#8c8c8c; text-align:right\">阅读数量:0&nbsp;&nbsp; <span id=\"report\" >举报</span></div>\n");

        // The data is read as URL data, so '%' and '#' are escaped (else '#' ends the page and '%'
        // is misdecoded).
        wv_showcontext.loadData(sb.toString().replace("%","%25").replace("#","%23"), "text/html; charset=utf-8", "UTF-8");
        // The five photo slots are checked in order and empty strings are skipped, so the pager
        // gets one page per non-empty slot; for example, if slots 1, 3 and 5 are filled, there are
        // three pages in that order.
        if (!"".equals(caseVoList.getPhoto1Url())) {
            StrList.add(caseVoList.getPhoto1Url());
        }
        if (!"".equals(caseVoList.getPhoto2Url())) {
            StrList.add(caseVoList.getPhoto2Url());
        }
        if (!"".equals(caseVoList.getPhoto3Url())) {
            StrList.add(caseVoList.getPhoto3Url());
        }
        if (!"".equals(caseVoList.getPhoto4Url())) {
            StrList.add(caseVoList.getPhoto4Url());
        }
        if (!"".equals(caseVoList.getPhoto5Url())) {
            StrList.add(caseVoList.getPhoto5Url());
        }
			/* 创建要展示的图片控件集合 */
        List<ImageView> ListImageView = new ArrayList<ImageView>();
        // Each path becomes a center-cropped ImageView that BitmapUtils loads asynchronously from
        // PICBASEURL plus the path.
        for (int i = 0; i < StrList.size(); i++) {
            ImageView imageview = new ImageView(context);
            //设置剧中裁剪居中
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 给ImagaeView赋值
            bitmaputils.display(imageview, murl.getPICBASEURL() + StrList.get(i));
            //增加到集合里
            ListImageView.add(imageview);
        }
        //设置适配器
        vp_show_case_pic.setAdapter(new viewpager_adapter_for_index(context, ListImageView));
        //初始化指示点
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        // Passes the pager, the image list and the dot container to the helper that builds the
        // page indicators.
        mivatro_utls.InitPointBigOne(vp_show_case_pic, ListImageView, context, ll_show_point);
    }

    /**
     * 分享的点击
     */
    private void showmenu(ImageView iv) {
        // 获取当前屏幕的宽度
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        // Index 0 of the returned array is the screen width; the popup is 40% of it, so 1080 px
        // gives a width of 432 px.
        int[] wAndH = mivatro_utls.GetWindowsWidthAndHeight(context);
        int mwidth = wAndH[0];
        //初始化view
        View MyView = View.inflate(context, R.layout.dialog_sample_menu_layout, null);
        //根据view创建popupwindow
        final PopupWindow pw = new PopupWindow(MyView, (int) (mwidth * 0.4F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        //添加焦点，点击后dismiss，窗口消失
        pw.setFocusable(true);
        //展示
        pw.showAsDropDown(iv);

        // A window alpha of 0.7 dims the activity behind the popup; the dismiss listener below
        // sets it back to 1.0, so any way the popup closes restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        business_center_brand_sample_other_detail.this.getWindow().setAttributes(lp);
        //监听窗口的消失事件
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //消失的时候透明度还原
                WindowManager.LayoutParams lp = business_center_brand_sample_other_detail.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                business_center_brand_sample_other_detail.this.getWindow().setAttributes(lp);
            }
        });
        //举报点击
        TextView tv_report = (TextView) MyView.findViewById(R.id.tv_report);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen and then dismisses the popup, which also triggers the
                // alpha restore.
                Intent intnet = new Intent(context, activity_report.class);
                startActivity(intnet);
                pw.dismiss();

            }
        });
        //点击朋友圈分享
        TextView tv_chatquanshare = (TextView) MyView.findViewById(R.id.tv_chatquanshare);
        // Like the three handlers after it, this share passes fixed texts and links, not data from
        // the loaded case, and leaves the popup open.
        tv_chatquanshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //朋友圈分享
                share_utils.WechatMomentsShare(context,
                        "来自微信朋友圈的文本", "http://www.baidu.com",
                        "这个是正文", "http://ytqmp.qiniudn.com/biaoqing/bairen12_qmp.gif",
                        "发布分享的网站名称", "发布分享网站的地址");
            }
        });
        //点击微信分享
        TextView tv_chat = (TextView) MyView.findViewById(R.id.tv_chat);
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信分享
                share_utils.WhatShare(context,
                        "来自微信朋友的文本", "http://www.baidu.com",
                        "这个是正文", "https://www.baidu.com/img/bd_logo1.png",
                        "发布分享的网站名称", "发布分享网站的地址");
            }
        });
        //点击新浪微博分享
        TextView tv_sinaweibo = (TextView) MyView.findViewById(R.id.tv_sinaweibo);
        // Unlike the other share calls, this one takes only the context, one text and an empty
        // second string.
        tv_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布分享
                share_utils.SinaShare(context, "发布分享网站的地址", "");
            }
        });
        //点击zone分享
        TextView tv_zone_share = (TextView) MyView.findViewById(R.id.tv_zone_share);
        tv_zone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布分享
                share_utils.ZoneShare(context,
                        "来自zone的文本", "http://www.baidu.com",
                        "这个是正文", "https://www.baidu.com/img/bd_logo1.png",
                        "发布分享的网站名称", "发布分享网站的地址");
            }
        });
        //点击qq分享
        TextView tv_qq_share = (TextView) MyView.findViewById(R.id.tv_qq_share);
        tv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布分享
                share_utils.QqShare(context,
                        "来自qq的文本", "http://www.baidu.com",
                        "这个是正文", "https://www.baidu.com/img/bd_logo1.png",
                        "发布分享的网站名称", "发布分享网站的地址");
            }
        });
    }

}
