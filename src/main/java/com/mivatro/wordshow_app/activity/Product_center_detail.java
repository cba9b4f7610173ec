/*
 * Shows the detail screen for one product, taken from the "productId" intent extra. onCreate
 * builds the views, wires the back and menu icons, loads a page into the WebView and then looks up
 * the product. initProductDetail picks the source: if Sp_Utils already holds an entry under
 * "product_detail_" plus the id, it reads that stored object; otherwise it posts the id to the
 * detail endpoint built from the Url application object, parses the reply with Gson and stores it
 * under the same key, so a later visit reads it locally. The menu icon opens a popup of report and
 * share actions and dims the window while it is open.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.Product_detail_17;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;
import com.mivatro.wordshow_app.utils.Sp_Utils;

public class Product_center_detail extends Activity implements View.OnClickListener {
    private Context context;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    /**
     * Read from the "productId" extra in initView; it is both the request body value and the
     * suffix of the cache key.
     */
    private String productId;
    private Ly_Xutls ly_xutls;

    private Gson gson;

    /**
     * The Application object cast to Url; it supplies the base address and the detail path that
     * are joined for the request.
     */
    private Url murl;


    @ViewInject(R.id.iv_showmenu)
    private ImageView iv_showmenu;
    private Share_Utils share_utils;
    private Mivatro_utls mivatro_utls;

    @ViewInject(R.id.wv_showcontext)
    private WebView wv_showcontext;
    private Sp_Utils sp_utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView sets the layout and injects the views, and initListener and
        // initdata then use those views and the helpers it creates.
        initView();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        // JavaScript is enabled before loadUrl so that scripts on the first page load can run.
        wv_showcontext.getSettings().setJavaScriptEnabled(true);
        wv_showcontext.loadUrl("http://www.baidu.com");
        // Runs after initView has read productId from the intent.
        initProductDetail(productId);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        iv_showmenu.setOnClickListener(this);
    }

    private void initView() {
        // requestWindowFeature has to come before setContentView; the platform rejects a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sample_detail_show);
        context = this;
        // Fills the @ViewInject fields from the layout just set, so it must follow setContentView.
        ViewUtils.inject(this);
        sp_utils = new Sp_Utils();
        ly_xutls = new Ly_Xutls();
        mivatro_utls = new Mivatro_utls();

        gson = new Gson();

        murl = (Url) getApplication();
        productId = getIntent().getStringExtra("productId");
        tv_title_bar_Sourse.setText(getIntent().getStringExtra("name"));
        share_utils = new Share_Utils();

        // This local shadows the mivatro_utls field, so initSystemBar runs on a fresh instance.
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.iv_showmenu:
                Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
                showmenu(iv_showmenu);
                break;
        }
    }

    /**
     * Builds a popup from the menu layout and anchors it below the given icon. Report and share
     * items are wired on the inflated view before any of them can be tapped.
     */
    private void showmenu(ImageView iv) {
        View MyView = View.inflate(context, R.layout.dialog_sample_menu_layout, null);
        final PopupWindow pw = new PopupWindow(MyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        // A focusable popup with a background set can be closed by the back key or a tap outside
        // it, and either way onDismiss runs.
        pw.setFocusable(true);
        pw.showAsDropDown(iv);

        // 设置半透明.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.7 dims the whole activity window while the popup is shown. Every dismissal path
        // goes through onDismiss, which sets alpha back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 透明度恢复
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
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
        TextView tv_chatquanshare = (TextView) MyView.findViewById(R.id.tv_chatquanshare);
        tv_chatquanshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share items leave the popup open. Each passes fixed strings to Share_Utils, not
                // fields of the loaded product.
                share_utils.WechatMomentsShare(context, "来自微信朋友圈的文本", "http://www.baidu.com", "这个是正文", "https://www.baidu.com/img/bd_logo1.png", "发布分享的网站名称", "发布分享网站的地址");

            }
        });
        TextView tv_chat = (TextView) MyView.findViewById(R.id.tv_chat);
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_utils.WhatShare(context, "来自微信朋友的文本", "http://www.baidu.com", "这个是正文", "https://www.baidu.com/img/bd_logo1.png", "发布分享的网站名称", "发布分享网站的地址");

            }
        });
        TextView tv_sinaweibo = (TextView) MyView.findViewById(R.id.tv_sinaweibo);
        tv_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_utils.SinaShare(context, "发布分享网站的地址", "");
            }
        });
        TextView tv_zone_share = (TextView) MyView.findViewById(R.id.tv_zone_share);
        tv_zone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_utils.ZoneShare(context, "来自zone的文本", "http://www.baidu.com", "这个是正文", "https://www.baidu.com/img/bd_logo1.png", "发布分享的网站名称", "发布分享网站的地址");
            }
        });
        TextView tv_qq_share = (TextView) MyView.findViewById(R.id.tv_qq_share);
        tv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_utils.QqShare(context, "来自qq的文本", "http://www.baidu.com", "这个是正文", "https://www.baidu.com/img/bd_logo1.png", "发布分享的网站名称", "发布分享网站的地址");
            }
        });
    }


    /**
     * With a stored entry for this id the local branch runs; otherwise the network branch runs.
     * Since the network branch saves under the same key, the first visit for an id goes to the
     * network and later visits read locally. No code here expires or refreshes the stored entry.
     */
    public void initProductDetail(String productId) {
        if (sp_utils.HasThisDataOrNot(context, "product_detail_" + productId)) {
            LogUtils.e("获取从网络获取的产品详情页的信息  for 本地");
            initProductDetailLocal(productId);
        } else {
            LogUtils.e("获取从网络获取的产品详情页的信息  for 网络");
            initProductDetailNet(productId);
        }
    }

    private void initProductDetailNet(String productId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productId", productId);
        String murlPath = murl.getBASEURL() + murl.getGETPRODUCTDETAIL();
        // loadData returns at once and the callback runs later, so initProductDetail finishes
        // before any reply arrives.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murlPath, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Malformed JSON makes Gson throw JsonSyntaxException, which is caught here so
                // nothing is stored.
                Product_detail_17 product_detail_17;
                try {
                    product_detail_17 = gson.fromJson(responseInfo.result, Product_detail_17.class);
                } catch (JsonSyntaxException e) {
                    LogUtils.e("从网络上获取产品的详情页失败了" + e.getMessage());
                    return;
                }
                // Saved under the key that initProductDetail checks, so the next lookup for this
                // id takes the local branch.
                sp_utils.saveObj(context, product_detail_17, "product_detail_" + productId);
                LogUtils.e("" + product_detail_17);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // An HTTP failure is only logged and nothing is stored, so the next visit tries
                // the network again.
                LogUtils.e("从网络上获取产品的详情页失败了" + msg);
            }
        });
    }

    private void initProductDetailLocal(String productId) {

        // The object read back is cast to Product_detail_17 and only logged.
        Product_detail_17 product_detail_17 = (Product_detail_17) sp_utils.readObj(context, "product_detail_" + productId);
        LogUtils.e("获取从网络获取的产品详情页的信息  for 本地" + product_detail_17);

    }
}
