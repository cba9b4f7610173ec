/*
 * Shows one product's details on three swipeable pages, for product, detail and comments, with a
 * three-button title bar that stays in step with the pages. It also offers a popup menu for
 * reporting, sharing and copying the product link. onCreate reads the product id and share text
 * from the launching Intent, builds the fragment list, then posts the id to the product-detail
 * endpoint. Only a reply with code 0 attaches the pager adapter, which gives each page the parsed
 * detail, the share text and the id as arguments. Back first returns to the product page and only
 * then closes the screen.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.Product_detail_17;
import com.mivatro.wordshow_app.fragment.Fragment_products_detail_detail;
import com.mivatro.wordshow_app.fragment.Fragment_products_detail_product;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.MathUtils;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;

import java.util.ArrayList;
import java.util.List;

public class activity_products_item_detail extends FragmentActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_showmenu)
    public ImageView iv_showmenu;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.viewpager_product_detail_content)
    private ViewPager viewpager_product_detail_content;
    @ViewInject(R.id.title_bar_RadioGroup)
    private RadioGroup title_bar_RadioGroup;
    @ViewInject(R.id.title_bar_product)
    private RadioButton title_bar_product;
    @ViewInject(R.id.title_bar_detail)
    private RadioButton title_bar_detail;
    @ViewInject(R.id.title_bar_Evaluation)
    private RadioButton title_bar_Evaluation;
    /**
     * The three pages in pager order: index 0 product, 1 detail, 2 comments; the tab branches,
     * onPageSelected and ActivityPagerChanger all depend on this order.
     */
    private List<Fragment> ListFragment;
    private Context context;
    /**
     * Held per instance, so opening another product detail leaves the id of earlier screens as it
     * was.
     */
    private String PRODUCT_ID;

    /**
     * Null until the detail request succeeds; showmenu returns early while this or its ProInfoVo
     * is null.
     */
    private Product_detail_17 product_detail_17;
    /**
     * Taken from the application context, so the app's Application object must be a Url or the
     * cast in InitView fails.
     */
    private Url murl;
    /**
     * Share text from the "sharestr" Intent extra; it is passed to every page and used as the body
     * of each share.
     */
    private String PRODUCT_STR;
    private Share_Utils share_utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which InitView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // InitView must run first: it injects the views and reads PRODUCT_ID, which initdata then
        // sends to the server.
        InitView();
        initdata();
        initListener();
    }

    private void initdata() {
        // The request is asynchronous, so onCreate returns before any page exists; pages appear
        // once the reply arrives.
        InitDetailData(PRODUCT_ID);
    }

    private void InitView() {
        setContentView(R.layout.activity_show_product_detail_layout);
        ViewUtils.inject(this);

        // Null when the caller gives no "productId" extra; the value is then posted as it is.
        PRODUCT_ID = getIntent().getStringExtra("productId");
        PRODUCT_STR = getIntent().getStringExtra("sharestr");
        ListFragment = new ArrayList<Fragment>();

        // This check happens before initListener registers the listener, so the larger text size
        // for the selected tab has to be set by hand on the next line.
        title_bar_RadioGroup.check(R.id.title_bar_product);
        title_bar_product.setTextSize(17);

        LogUtils.e(PRODUCT_ID);
        murl = (Url) getApplicationContext();
        context = activity_products_item_detail.this;
        ListFragment.add(new Fragment_products_detail_product());
        ListFragment.add(new Fragment_products_detail_detail());
        ListFragment.add(new activity_product_detail_show_all_comment());

        // With three pages, a limit of 3 keeps every page alive, so no page is rebuilt when the
        // user swipes back to it.
        viewpager_product_detail_content.setOffscreenPageLimit(3);
        share_utils = new Share_Utils();
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        iv_showmenu.setOnClickListener(this);

        // The checked tab's text is set to 17 and the other two to 14; each branch does that and
        // then moves the pager to the matching page.
        title_bar_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.title_bar_product:
                        title_bar_product.setChecked(true);
                        title_bar_product.setTextSize(17);
                        title_bar_detail.setTextSize(14);
                        title_bar_Evaluation.setTextSize(14);
                        viewpager_product_detail_content.setCurrentItem(0);
                        break;
                    case R.id.title_bar_detail:
                        //细节页面
                        title_bar_detail.setChecked(true);
                        title_bar_detail.setTextSize(17);
                        title_bar_product.setTextSize(14);
                        title_bar_Evaluation.setTextSize(14);
                        viewpager_product_detail_content.setCurrentItem(1);
                        break;
                    case R.id.title_bar_Evaluation:
                        //评论页面
                        title_bar_Evaluation.setChecked(true);
                        title_bar_Evaluation.setTextSize(17);
                        title_bar_product.setTextSize(14);
                        title_bar_detail.setTextSize(14);
                        viewpager_product_detail_content.setCurrentItem(2);
                        break;
                }
            }
        });


        // A swipe checks the matching tab, whose listener then sets the same page again. This
        // keeps tabs and pages matched whichever one the user changes.
        viewpager_product_detail_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * ViewPager页面选中事件
             */
            @Override
            public void onPageSelected(int i) {
                //当前的位置position
                switch (i) {
                    case 0:
                        title_bar_RadioGroup.check(R.id.title_bar_product);
                        break;
                    case 1:
                        title_bar_RadioGroup.check(R.id.title_bar_detail);
                        break;
                    case 2:
                        title_bar_RadioGroup.check(R.id.title_bar_Evaluation);
                        break;
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                // Back from the detail or comments tab returns to the product tab; the screen
                // closes only when the product tab is already selected.
                if (title_bar_RadioGroup.getCheckedRadioButtonId() != R.id.title_bar_product) {
                    title_bar_RadioGroup.check(R.id.title_bar_product);
                } else finish();
                break;
            case R.id.iv_showmenu:
                showmenu(iv_showmenu);
                break;
        }
    }

    //供Fragment切换ViewPager页面
    public void ActivityPagerChanger(int changerId) {
        // Lets a page fragment move the pager; values outside 0 to 2 are ignored.
        switch (changerId) {
            case 0:
                viewpager_product_detail_content.setCurrentItem(0);
                break;
            case 1:
                viewpager_product_detail_content.setCurrentItem(1);
                break;
            case 2:
                viewpager_product_detail_content.setCurrentItem(2);
                break;
        }
    }


    /**
     * 装配Adpter的内部类
     */
    public class ViewPagerAdapterWithProductId extends FragmentPagerAdapter {
        private List<Fragment> list;
        private Product_detail_17 product_detail_17;

        public ViewPagerAdapterWithProductId(FragmentManager fm, List<Fragment> list,
                                             Product_detail_17 product_detail_17) {
            super(fm);
            this.list = list;
            this.product_detail_17 = product_detail_17;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance already held in the list, not a new one. First it
            // gives that fragment a bundle holding the parsed detail under "productdetail", the
            // share text under "PRODUCT_STR" and the id under "productid", which is lower-case
            // unlike the Intent key.
            Fragment fragment = list.get(position);
            Bundle buddle = new Bundle();
            buddle.putSerializable("productdetail", product_detail_17);
            buddle.putString("PRODUCT_STR", PRODUCT_STR);
            buddle.putString("productid", PRODUCT_ID);
            fragment.setArguments(buddle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the list, which holds three pages here.
            return list.size();
        }
    }

    /**
     * 这里是获取网络数据的方法
     *
     * @param productId
     */
    private void InitDetailData(String productId) {
        // The id is sent as a POST body field named "productId" to the base URL joined with the
        // detail path, both read from Url.
        RequestParams params = new RequestParams();
        params.addBodyParameter("productId", productId);
        String mUrl = murl.getBASEURL() + murl.getGETPRODUCTDETAIL();
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, mUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                product_detail_17 = new Gson().fromJson(responseInfo.result, Product_detail_17.class);
                // Code 0 counts as success: only then is the adapter attached, so the pager shows
                // no pages before the reply arrives. Any other code shows the server's message
                // instead.
                if (product_detail_17.getCode() == 0) {
                    viewpager_product_detail_content.setAdapter(new ViewPagerAdapterWithProductId(getSupportFragmentManager(), ListFragment, product_detail_17));
                } else Toast.makeText(context, product_detail_17.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the pager also stays empty and the error text is shown in a
                // toast.
                LogUtils.e(s);
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //弹出Menu菜单
    private void showmenu(ImageView positon) {
        // The menu needs the loaded detail for the product name and photo, so taps before a
        // successful load do nothing.
        if (product_detail_17 == null || product_detail_17.getProInfoVo() == null) {
            return;
        }
        View showmenu = View.inflate(context, R.layout.dialog_sample_menu_layout, null);
        // The last argument makes the popup focusable, so a touch outside it or the back key
        // dismisses it, which also runs the alpha reset set up below.
        final PopupWindow windows = new PopupWindow(showmenu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        windows.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        windows.setFocusable(true);
        windows.showAsDropDown(positon);
        //使用window的显示状态，去控制背景的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup shows; onDismiss sets it
        // back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        String Content = null;
        // The content is cut to its first 100 characters: 250 characters become 100, and shorter
        // text is kept whole.
        if (product_detail_17.getProInfoVo().getContent().length() > 100) {
            Content = product_detail_17.getProInfoVo().getContent().substring(0, 100);
        } else {
            Content = product_detail_17.getProInfoVo().getContent();
        }

        final String mShareStr = Content;
        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        TextView tv_report = (TextView) showmenu.findViewById(R.id.tv_report);
        tv_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the report screen and closes the popup; the share entries below leave the
                // popup open.
                Intent intnet = new Intent(context, activity_report.class);
                startActivity(intnet);
                windows.dismiss();

            }
        });

        TextView tv_chatquanshare = (TextView) showmenu.findViewById(R.id.tv_chatquanshare);
        MathUtils.delHTMLTag(mShareStr);
        tv_chatquanshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The shared link is the product base URL plus PRODUCT_ID, so an id of "42" gives
                // the base URL followed by "42"; the image is the picture base URL plus the photo
                // path.
                share_utils.WechatMomentsShare(
                        context,
                        product_detail_17.getProInfoVo().getName(),
                        murl.getPRODUCT_BASE_URL() + PRODUCT_ID,
                        PRODUCT_STR,
                        murl.getPICBASEURL() + product_detail_17.getProInfoVo().getPhoto(),
                        murl.getSITE(),
                        murl.getSITE_URL());
            }
        });

        TextView tv_chat = (TextView) showmenu.findViewById(R.id.tv_chat);
        tv_chat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                share_utils.WhatShare(
                        context,
                        product_detail_17.getProInfoVo().getName(),
                        murl.getPRODUCT_BASE_URL() + PRODUCT_ID,
                        PRODUCT_STR,
                        murl.getPICBASEURL() + product_detail_17.getProInfoVo().getPhoto(),
                        murl.getSITE(),
                        murl.getSITE_URL());

            }
        });

        TextView tv_sinaweibo = (TextView) showmenu.findViewById(R.id.tv_sinaweibo);
        tv_sinaweibo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When PRODUCT_STR is longer than 100 characters, only its first 99 are kept, so
                // 150 characters become 99. The text then gets a note that details can be viewed,
                // followed by the product link. Text of 100 characters or fewer is kept whole and
                // gets the same suffix.
                share_utils.SinaShare(
                        context,
                        PRODUCT_STR.length() > 100 ? (PRODUCT_STR.substring(0, 99) + "...,详情可以查看→" + murl.getPRODUCT_BASE_URL() +
                                PRODUCT_ID) : (PRODUCT_STR + "...,详情可以查看→" + murl.getPRODUCT_BASE_URL() +
                                PRODUCT_ID),
                        murl.getPICBASEURL() + product_detail_17.getProInfoVo().getPhoto());

            }
        });
        TextView tv_zone_share = (TextView) showmenu.findViewById(R.id.tv_zone_share);
        tv_zone_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                share_utils.ZoneShare(
                        context,
                        product_detail_17.getProInfoVo().getName(),
                        murl.getPRODUCT_BASE_URL() + PRODUCT_ID,
                        PRODUCT_STR,
                        murl.getPICBASEURL() + product_detail_17.getProInfoVo().getPhoto(),
                        murl.getSITE(),
                        murl.getSITE_URL());

            }
        });

        TextView tv_qq_share = (TextView) showmenu.findViewById(R.id.tv_qq_share);
        tv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_utils.QqShare(
                        context,
                        product_detail_17.getProInfoVo().getName(),
                        murl.getPRODUCT_BASE_URL() + PRODUCT_ID,
                        PRODUCT_STR,
                        murl.getPICBASEURL() + product_detail_17.getProInfoVo().getPhoto(),
                        murl.getSITE(),
                        murl.getSITE_URL());
            }
        });

        TextView copy_url = (TextView) showmenu.findViewById(R.id.copy_url);
        copy_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same product link that the share entries use and confirms with a
                // toast.
                Mivatro_utls.Lycopy(murl.getPRODUCT_BASE_URL() + PRODUCT_ID, context);
                Toast.makeText(context, "链接已经复制到了剪切板，快点找个地方黏贴吧", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same two-step handling as the back icon; the method returns false
        // in every case, including other keys.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (title_bar_RadioGroup.getCheckedRadioButtonId() != R.id.title_bar_product) {
                title_bar_RadioGroup.check(R.id.title_bar_product);
            } else finish();
        }
        return false;
    }



}
