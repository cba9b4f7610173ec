/*
 * Shows categorized news in two view pagers driven by a tab strip. initView inflates and injects
 * the layout and creates the helper objects. initdata then reads a saved InformationType_8 through
 * Sp_Utils and builds a TabAdapter for the top pager and a TabAdapter_for_Listview for the content
 * pager, both from that same object. initListener wires the back icon. initdata relies on fields
 * set in initView, so the order in onCreate matters.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.TabAdapter;
import com.mivatro.wordshow_app.adapter.TabAdapter_for_Listview;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ContentPager;
import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.entity.infotype;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.AutoHeightViewPager;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

//最新资讯页面我的最爱,更多
public class index_more_infomation extends FragmentActivity implements View.OnClickListener
{

    @ViewInject(R.id.iv_find_back)
    private      ImageView            iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private      TextView             tv_title_bar_Sourse;
    @ViewInject(R.id.tabs)
    private      PagerSlidingTabStrip tabs;
    @ViewInject(R.id.top_News)
    private      AutoHeightViewPager  top_News;
    @ViewInject(R.id.content_news)
    private      ViewPager            content_news;
    private      List<ContentPager.InfoContentVoListEntity> InfoContentList;
    private      Mivatro_utls          mivatro_utls;

    private      List<infotype.InfoTypeVoListEntity>        tab_menu;
    private Url         murl;

    private static int mpageNo=1;
        private List<ContentPager.InfoContentVoListEntity>   advisoryList;
    private static int minfoType=0;
    private Gson gson;
    private Ly_Xutls ly_xutls;
    private int listviewposition=0;
    private Sp_Utils sp_utils;
    private Context  context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata()
    {
        // Depends on sp_utils and context, which are created in initView; the object is read under
        // the key "TINFOTYPE".
        InformationType_8 info=(InformationType_8) sp_utils.readObj(context,"TINFOTYPE");
        // murl.isChOrEg() is passed to both adapters, so both pagers are built with the same
        // language flag.
        top_News.setAdapter(new TabAdapter(getSupportFragmentManager(),info,murl.isChOrEg()));
        content_news.setAdapter(new TabAdapter_for_Listview(getSupportFragmentManager(),info,murl.isChOrEg()));
        // Binds the tab strip to the content pager, so tab taps and swipes there stay in step; the
        // top pager is not linked to the strip.
        tabs.setViewPager(content_news);
        tabs.setPadding(5, 0, 5, 0);
     }
    private void initListener()
    {
        iv_find_back.setOnClickListener(this);
              }

    private void initView()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index_more_information);
        ViewUtils.inject(this);
        sp_utils=new Sp_Utils();
        mivatro_utls=new Mivatro_utls();
        ly_xutls=new Ly_Xutls();
        // The cast succeeds only if the app's Application class is Url.
        murl = (Url) getApplication();
        gson=new Gson();
        context=this;
        tv_title_bar_Sourse.setText(getString(R.string.hot_advisory));
        new Mivatro_utls().initSystemBar(this);
        mivatro_utls.GetWindowsWidthAndHeight(context);
        InfoContentList=new ArrayList<>();
        // Keeps up to ten pages on each side of the current one alive in each pager, so switching
        // tabs does not rebuild their fragments.
        top_News.setOffscreenPageLimit(10);
        content_news.setOffscreenPageLimit(10);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
