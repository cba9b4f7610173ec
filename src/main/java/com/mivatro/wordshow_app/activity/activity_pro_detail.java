/*
 * Shows one product in two tabs served by pro_a and pro_b, and each fragment receives the
 * launching intent's productId extra as an argument. The header's menu icon opens a popup that
 * dims the window. Its share item is routed back to this activity's onClick, which shares a
 * product link through Share_Utils, and its report item opens activity_report. MyAdapter creates
 * each fragment on first request and keeps it in an activity field for reuse.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.fragment.pro_a;
import com.mivatro.wordshow_app.fragment.pro_b;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

public class activity_pro_detail extends FragmentActivity implements View.OnClickListener {
    @ViewInject(R.id.pager)
    private ViewPager pager;
    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back; //头部返回
    @ViewInject(R.id.iv_showmenu)
    private ImageView iv_showmenu; //显示隐藏的menu
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;//标题

    //标签栏目
    private String[] titles;
    private pro_a firstFragment;
    private pro_b secondFragment;
    private Context context;
    private String productId; //产品ID
    private Share_Utils share_utils; //分享工具类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_pro_detail_layout);
        ViewUtils.inject(this);
        // Built here rather than in the field declaration, because getString needs the activity's
        // context, which is not yet attached while fields are initialised.
        this.titles = new String[]{getString(R.string.pro_title1), getString(R.string.pro_title2)};
        context = this;
        pager.setAdapter(new MyAdapter(getSupportFragmentManager(), this.titles));
        tabs.setViewPager(pager);
        // This is null if the intent has no productId extra; that null is then passed to both
        // fragments, and the share link ends in the text "null".
        productId = getIntent().getStringExtra("productId");
        // The title shown here is the text that the share action later reads back from this view.
        tv_title_bar_Sourse.setText(getString(R.string.产品));
        share_utils = new Share_Utils();
        new Mivatro_utls().initSystemBar(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        iv_showmenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.iv_showmenu:
                showmenu(iv_showmenu);
                break;
            // Reached only from the popup's share item, which showmenu wires to this listener.
            case R.id.tv_chatquanshare:
                // The cast works only if the app's Application class is Url; any other class
                // throws ClassCastException here.
                Url murl = (Url) getApplicationContext();
                // Shares the current title text and a product URL built as PRODUCT_BASE_URL
                // followed by productId, together with two empty strings and the site name and
                // site URL.
                share_utils.WechatMomentsShare(context, tv_title_bar_Sourse.getText().toString(),
                        murl.getPRODUCT_BASE_URL() + productId, "", "", murl.getSITE(), murl.getSITE_URL());
                break;
        }
    }

    /**
     * 弹出样本机的menu
     *
     * @param iv 弹出菜单所依附的视图
     */
    private void showmenu(ImageView iv) {
        final View MyView = View.inflate(context, R.layout.dialog_sample_menu_layout, null);
        int mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]; //获取屏幕像素的宽高
        // The popup is 3/7 of the screen width, and multiplying first keeps integer precision:
        // 1080 px gives 3240 / 7 = 462 px. The final true makes the popup focusable, so together
        // with the background set below a touch outside it dismisses it.
        final PopupWindow pw = new PopupWindow(MyView, mwidth * 3 / 7, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        pw.setFocusable(true);
        pw.showAsDropDown(iv);
        //窗口透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener below restores it to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //menu各个项分别进行监听
        TextView tv_chatquanshare = (TextView) MyView.findViewById(R.id.tv_chatquanshare);
        // Sends share taps to this activity's onClick, which matches them by the
        // R.id.tv_chatquanshare case.
        tv_chatquanshare.setOnClickListener(this);
        TextView tv_report = (TextView) MyView.findViewById(R.id.tv_report);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到举报页面
                Intent intnet = new Intent(context, activity_report.class);
                startActivity(intnet);
                // Closes the popup, and its dismiss listener then restores full window opacity.
                pw.dismiss();
            }
        });
    }


    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, and calls
     * getItem only for a position that has no fragment yet.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        String[] _titles;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this._titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this._titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (firstFragment == null) {
                        firstFragment = new pro_a(); //产品一
                        // Arguments are attached only when the fragment is first created, so
                        // productId must already be set when the pager first asks for this
                        // position.
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", productId);
                        firstFragment.setArguments(bundle);
                    }
                    fragment = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        // Receives the same productId argument as the first tab, under the same
                        // "productId" key.
                        secondFragment = new pro_b();
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", productId);
                        secondFragment.setArguments(bundle);
                    }
                    fragment = secondFragment;
                    break;
            }
            return fragment;
        }
    }
}
