/*
 * Shows a brand's micro site in a WebView. The "connectionurl" extra is either a full URL, opened
 * as is, or a site id added as a siteId query parameter to the application's SITE_URL. A missing
 * or empty extra shows a toast and finishes before any page loads. JavaScript is enabled, and each
 * link followed loads in this same WebView.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Ts_Utils;

/**
 * 品牌的企业微网：调用方（brand_a、brand_b、首页品牌、品牌搜索）以 "connectionurl" 传入品牌的 siteId，
 * 在页面内打开该微网站。
 */
public class brand_Micro_enterprise_network extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.wv_micro_site)
    private WebView wv_micro_site;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_brand_micro_enterprise_network_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.Micro_enterprise_network));
        new Mivatro_utls().initSystemBar(this);
        iv_find_back.setOnClickListener(this);
        SysApplication.getInstance().addActivity(this);

        String site = getIntent().getStringExtra("connectionurl");
        // 没有微网的品牌（siteId 为空）不打开空页面
        if (site == null || "".equals(site)) {
            Ts_Utils.ToastShort("该品牌暂未开通微网", 1);
            finish();
            return;
        }
        // 传入完整网址时直接打开，否则按站点编号打开网站上的微网
        String url = site.startsWith("http") ? site : ((Url) getApplicationContext()).getSITE_URL() + "?siteId=" + site;
        wv_micro_site.getSettings().setJavaScriptEnabled(true);
        // 微网内的链接仍在本页打开
        wv_micro_site.setWebViewClient(new WebViewClient() {
            // Loading the link in this view and returning true keeps navigation here instead of
            // passing the URL to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_micro_site.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon finishes the activity; it does not step back through pages visited in
            // the WebView.
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
