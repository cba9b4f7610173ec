/*
 * Builds a home screen from several independent POST requests, each parsed with Gson into an
 * entity and usually saved through sp_utils under a string key before its views are filled.
 * onStart calls initData, which starts the banner pager, the product pager, the info tabs, the two
 * product headings with their three-button sub-menus and product grids, and the brand grid.
 * Choosing an info tab reloads the pinned item and the list below it for that tab's typeId,
 * reading the cache first, and choosing a sub-menu button reloads its grid. tab_menu is state
 * shared by the tab listener, the lifecycle methods and GetDataTask. Clicks open detail activities
 * or hand fragments to MainActivity.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.CaptureActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_brand_to_net;
import com.mivatro.wordshow_app.activity.activity_index_products_news;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.activity_pro_detail;
import com.mivatro.wordshow_app.activity.brand_Micro_enterprise_network;
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.activity.index_more_infomation;
import com.mivatro.wordshow_app.activity.index_search;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index_brand;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_index;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CommendContent;
import com.mivatro.wordshow_app.entity.HomeBrandContent_21;
import com.mivatro.wordshow_app.entity.HomeContent;
import com.mivatro.wordshow_app.entity.HotContent;
import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;
import com.mivatro.wordshow_app.entity.ProductRoll;
import com.mivatro.wordshow_app.entity.ProductTypeSmall_20;
import com.mivatro.wordshow_app.entity.TopProductType_18;
import com.mivatro.wordshow_app.entity.infotype;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、资讯栏目、产品分类和品牌展示。
 */
public class index extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.iv_qr_code)
    private ImageView iv_qr_code;
    @ViewInject(R.id.ll_topnews)
    private LinearLayout ll_topnews;
    /**
     * 轮播点线性布局
     */
    @ViewInject(R.id.ll_index_point)
    private LinearLayout ll_index_point;
    /**
     * Shows the pinned item of the selected info tab. Besides the picture it carries a tag of the
     * form infoId-title, written by GetHotContentNet and GetHotContentLocal and split by onClick
     * to open the detail page; initView sizes it as a square.
     */
    @ViewInject(R.id.iv_index_hot_advisory)
    private ImageView iv_index_hot_advisory;
    @ViewInject(R.id.tv_index_hot_advosory_context)
    private TextView tv_index_hot_advosory_context;
    @ViewInject(R.id.tv_index_hot_advosory_title)
    private TextView tv_index_hot_advosory_title;
    @ViewInject(R.id.ll_mid_point)
    private LinearLayout ll_mid_point;
    @ViewInject(R.id.tv_index_light_stage)
    private TextView tv_index_light_stage;
    @ViewInject(R.id.tv_index_Professional_Audio)
    private TextView tv_index_Professional_Audio;
    // 信息中心入口
    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;
    // 用户输入文本的地方
    @ViewInject(R.id.et_search_key)
    private EditText et_search_key;
    /**
     * Scrolled by a tap on iv_scroll_1; scrollview and scrollview1 are scrolled the same way by
     * iv_scroll_2 and iv_scroll_3.
     */
    @ViewInject(R.id.hl_1)
    private HorizontalScrollView hl_1;
    /**
     * Banner entries from the last successful home-content request, kept as the latest copy; the
     * pager itself is built from the list passed to initHomeContentUI.
     */
    private List<HomeContent.InfoContentVoListEntity> homecontent;
    /**
     * Read from preferences under the same name on each initData. When true, getScrollMenuData and
     * getHomeContent use cached objects instead of the network; the calls made by initData itself
     * do not consult it.
     */
    private boolean NoNeedToReFresh;
    /**
     * Adapter last set on a product grid. Both gv_index_conteiner and gv_index_conteiner1 are
     * filled through GetProductBySmallType, so this holds whichever response arrived last.
     */
    private gridview_adapter_for_index gridviewAdapterForIndex;
    @ViewInject(R.id.tv_index_moredetail2)
    private TextView tv_index_moredetail2;
    @ViewInject(R.id.rg_index_light)
    private RadioGroup rg_index_light;
    @ViewInject(R.id.iv_scroll_2)
    private ImageView iv_scroll_2;
    @ViewInject(R.id.iv_scroll_3)
    private ImageView iv_scroll_3;
    @ViewInject(R.id.iv_scroll_1)
    private ImageView iv_scroll_1;
    @ViewInject(R.id.tv_index_moredetail3)
    private TextView tv_index_moredetail3;

    /**
     * Recommended list now shown in lv_index_container, replaced by getCommendContentNet and
     * getCommendContentLocal.
     */
    private List<CommendContent.InfoContentVoListEntity> advisoryList;
    private gridview_adapter_for_index_brand gridviewAdapterForIndexBrand;

    private CheckBox cbpre;
    private Sp_Utils sp_utils;
    private Mivatro_utls mivatro_utls;
    /**
     * The application object cast to Url. It supplies the base and picture URLs, every endpoint
     * path, and the isChOrEg switch that picks full names over short or English ones. The cast
     * throws ClassCastException if the application is of another type.
     */
    private Url murl;
    private Context context;
    @ViewInject(R.id.vp_index_pic)
    private ViewPager vp_index_pic;
    /**
     * Info tabs in display order; the button id of each tab equals its index in this list. The tab
     * listener keeps the list it was built with, onPause and onStop clear it, onResume refills it
     * from the TINFOTYPE cache, and GetDataTask reads entry 0.
     */
    private List<infotype.InfoTypeVoListEntity> tab_menu;
    // TAB 栏目
    @ViewInject(R.id.rg_index_tab)
    private RadioGroup rg_index_tab;
    /**
     * An instance of the total ScrollView
     */
    private ScrollView mScrollView;
    @ViewInject(R.id.rg_index_sound_1)
    private RadioGroup rg_index_sound_1;
    @ViewInject(R.id.scrollview)
    private HorizontalScrollView scrollview;
    @ViewInject(R.id.gv_index_conteiner)
    private MyGridView gv_index_conteiner;
    @ViewInject(R.id.scrollview1)
    private HorizontalScrollView scrollview1;
    @ViewInject(R.id.vp_mid_pic)
    private ViewPager vp_mid_pic;

    @ViewInject(R.id.gv_index_conteiner1)
    private MyGridView gv_index_conteiner1;
    @ViewInject(R.id.gv_index_conteiner2)
    private MyGridView gv_index_conteiner2;
    @ViewInject(R.id.tv_index_moredetail1)
    private TextView tv_index_moredetail1;
    @ViewInject(R.id.lv_index_container)
    private MyListView lv_index_container;
    private Ly_Xutls ly_xutls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_layout, container, false);
        ViewUtils.inject(this, view);
        context = getActivity();
        mivatro_utls = new Mivatro_utls();
        murl = (Url) getActivity().getApplication();
        sp_utils = new Sp_Utils();
        ly_xutls = new Ly_Xutls();
        initView();
        initListener();
        initPoint();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start issues all the home requests again, so coming back to this fragment refreshes
        // every section.
        initData();
    }

    /**
     * 初始化信息中心图标上的角标
     */
    private void initPoint() {
        // The badge count is fixed at 2 and is not taken from any response.
        BadgeView badgeView = new BadgeView(context);
        badgeView.setTargetView(iv_advisory);
        badgeView.setTextSize(6);
        badgeView.setBadgeCount(2);
    }

    private void initListener() {
        // These views all go to onClick, which dispatches on the view id; the search field uses
        // its own focus listener instead.
        tv_index_moredetail1.setOnClickListener(this);
        tv_index_moredetail2.setOnClickListener(this);
        tv_index_moredetail3.setOnClickListener(this);
        iv_advisory.setOnClickListener(this);
        iv_scroll_1.setOnClickListener(this);
        iv_scroll_2.setOnClickListener(this);
        iv_scroll_3.setOnClickListener(this);
        // particular view to go to detail activity
        ll_topnews.setOnClickListener(this);
        iv_qr_code.setOnClickListener(this);
        iv_index_hot_advisory.setOnClickListener(this);
        // Giving the search field focus opens index_search instead of letting the user type here.
        // The clearFocus call after startActivity invokes this listener again with hasFocus false,
        // which restores the hint and leaves the field unfocused, so the next tap opens the search
        // page again.
        et_search_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    et_search_key.setHint("");
                    Intent intnet=new Intent(context,index_search.class);
                    startActivity(intnet);
                    et_search_key.clearFocus();
                }else {
                    et_search_key.setHint(getString(R.string.search));
                }
            }
        });
    }

    /**
     * initData about all the INternet and data of the index
     */
    public void initData() {
        // The flag is loaded, but the five calls below go to the network regardless.
        // InitScrollData also loads the pinned item and the recommended list of the first tab, and
        // initTopProductTypeNet goes on to both sub-menus and their grids, so together these calls
        // cover every section.
        NoNeedToReFresh = sp_utils.LoadBoolean(context, "NoNeedToReFresh");
        InitScrollData();
        initHomeContentData();
        GetProductRoll();
        initTopProductTypeNet();
        InitHomeBrandUI();
    }

    private void initView() {
        /********************
         * 设置热门咨询的图片
         *******************/
        int[] wid = mivatro_utls.GetWindowsWidthAndHeight(context);
        // The hot-item image is made square at 27% of wid[0]. With wid[0] = 1080 the product is
        // 291.6, which the cast truncates to 291 for both width and height.
        double pix = 0.27;
        iv_index_hot_advisory.getLayoutParams().width = (int) (wid[0] * pix);
        iv_index_hot_advisory.getLayoutParams().height = (int) (wid[0] * pix);
        MainActivity.SlectedTheRadioButtonButNoEffect(R.id.rb_menubar_1);
    }

    /**
     * @param v 根据控件的id判断要去到哪部分的模块
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_index_moredetail1:
                // 跳转到资讯页面
                Intent inent = new Intent(context, index_more_infomation.class);
                startActivity(inent);
                break;
            // The top news strip and its picture open the item pinned in iv_index_hot_advisory. It reads that
            // item's id and title back from the image's tag.
            case R.id.iv_index_hot_advisory:
            case R.id.ll_topnews:
                // 点击顶部的消息获取到详情
                Intent intent = new Intent(context, index_context_detail.class);
                // Splitting with a limit of 2 keeps any further dashes in the title: a tag
                // 57-Stage-Light gives infoId 57 and title Stage-Light. A null tag becomes the
                // string null, splits into one part, and the break leaves without starting
                // anything.
                String[] minfoarr = (iv_index_hot_advisory.getTag() + "").split("-", 2);
                if (minfoarr.length < 2) {
                    break;
                }
                intent.putExtra("title", minfoarr[1]);
                intent.putExtra("infoId", minfoarr[0]);
                startActivity(intent);
                break;
            case R.id.iv_scroll_1:
                // Each arrow scrolls its own strip; the three cases differ only in which
                // HorizontalScrollView they pass.
                ScrollTheScrollMenu(hl_1);
                break;
            case R.id.iv_scroll_2:
                ScrollTheScrollMenu(scrollview);
                break;
            case R.id.tv_index_moredetail2:
                //新品报道
                MainActivity.GoToFragmentWithBack(new activity_index_products_news(), true);
                break;
            case R.id.iv_scroll_3:
                ScrollTheScrollMenu(scrollview1);
                break;
            case R.id.tv_index_moredetail3:
                MainActivity.GoToFragmentWithBack(new activity_index_products_news(), true);
                break;
            case R.id.iv_advisory:
                //跳转到信息中心
                Intent message_center = new Intent(context, activity_message_center.class);
                startActivity(message_center);
                break;
            case R.id.iv_qr_code:
                //扫描二维码
                Intent qr_code = new Intent(context, CaptureActivity.class);
                startActivity(qr_code);
                break;

            default:
                break;
        }
    }


    /**
     * 获取到Scrollmenu的数据
     */
    public void getScrollMenuData() {
        // The cached tabs are used only when the flag allows it and TINFOTYPE holds an object. In
        // both other cases the method falls back to InitScrollData, which fetches again and
        // rewrites that cache.
        if (NoNeedToReFresh) {
            infotype minfotype = (infotype) sp_utils.readObj(context, "TINFOTYPE");
            if (minfotype != null) {
                tab_menu = minfotype.getInfoTypeVoList();
                initthezixunScrollMenu(rg_index_tab, tab_menu);
            } else {
                InitScrollData();
            }
        } else {
            InitScrollData();
        }
    }

    /**
     * Init THE DATA THAT THE SCROLL MENU NEEDS
     */
    public void InitScrollData() {
        RequestParams requestParams = new RequestParams();
        // The response is parsed as InformationType_8 and assigned to an infotype variable, so
        // InformationType_8 must be a subtype of infotype. The menu is built before caching, and
        // the copy cached under TINFOTYPE is what onResume and getScrollMenuData read later. On
        // failure only the message is logged, and the existing tabs stay in place.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETINFOTYPE(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                infotype minfotype = new Gson().fromJson(responseInfo.result, InformationType_8.class);
                tab_menu = minfotype.getInfoTypeVoList();
                initthezixunScrollMenu(rg_index_tab, tab_menu);
                // cache the infotype data
                sp_utils.saveObj(context, minfotype, "TINFOTYPE");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });
    }

    /**
     * 根据网络接口动态产生scrollmenu
     */
    public void initthezixunScrollMenu(RadioGroup rg, final List<infotype.InfoTypeVoListEntity> tab_menu) {

        // 每次 onStart 都会重建栏目，先清掉上次的按钮和选中状态
        rg.removeAllViews();
        // Any listener left from a previous build is still attached during this clearCheck and the
        // check below. A cleared check reports id -1, and that listener's catch blocks absorb the
        // failed lookup.
        rg.clearCheck();
        //获取到屏幕的窗口大小为了适配不同屏幕的手机
        int[] window = new Mivatro_utls().GetWindowsWidthAndHeight(context);
        for (int i = 0; i < tab_menu.size(); i++) {
            RadioButton rb = new RadioButton(context);

            // Four tab widths fill the screen value less 50. With window[0] = 1080 each button is
            // (1080 - 50) / 4 = 257 pixels after integer division, and any further tabs extend the
            // group past that width.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams((window[0] - 50) / 4, RadioGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(lp);
            rb.setText(tab_menu.get(i).getName());
            // The id is the list index. Both lookups in the listener map the checked id straight
            // back into tab_menu, so ids and positions must stay equal.
            rb.setId(i);
            rb.setPadding(rb.getPaddingLeft(), rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom() + 10);
            try {
                // getResources throws IllegalStateException when the fragment is no longer
                // attached, for example if a response arrives after the user has left. The
                // remaining styling steps are then skipped.
                rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                rb.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_tip_selector));
                rb.setTextColor(getResources().getColorStateList(R.color.red_or_black_selector));
            } catch (IllegalStateException e) {
                LogUtils.e("the try catch is " + e);
                e.printStackTrace();
            }
            rb.setGravity(Gravity.CENTER);
            // Only the first tab loads data here. Its recommended list and pinned item come
            // straight from the network, while later tab switches go through InitReCommendContent,
            // which prefers the cache.
            if (i == 0) {
                //对于默认的栏目去获取推荐消息列表
                getCommendContentNet(tab_menu.get(0).getTypeId());
                GetHotContentNet(tab_menu.get(0).getTypeId());
            }
            rg.addView(rb);
        }
        // getChildAt(0) is dereferenced, so tab_menu needs at least one entry. This check happens
        // before this build's listener is attached, so the first tab's data comes only from the
        // calls made in the loop.
        rg.check(rg.getChildAt(0).getId());
        // 设置当scroll时候的响应事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both lookups use the new checked id as a tab_menu index. After onPause or onStop
                // has emptied the list, or when a cleared check reports -1, the lookup throws
                // IndexOutOfBoundsException, and these catches skip that reload.
                try {
                    //根据不同的id产生相应的页面
                    InitReCommendContent(tab_menu.get(radioGroup.getCheckedRadioButtonId()).getTypeId());
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                try {
                    //根据不同的栏目得到对应的置顶栏目
                    GetHotContentNet((tab_menu.get(i)).getTypeId());
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Init THE DATA THAT THE SCROLL MENU NEEDS
     * THIS IS Produc
     * 根据网络接口动态产生大分类底下的scrollMenu
     */
    public void inittheScrollMenu(RadioGroup rg, final List<ProductTypeSmall_20.ProTypeSmallVoListEntity> tab_menu) {
        rg.removeAllViews();//每次 onStart 都会重建，先清掉上次的按钮
        //获取到屏幕的窗口大小为了适配不同屏幕的手机
        int[] window = new Mivatro_utls().GetWindowsWidthAndHeight(context);
        // Exactly three buttons are built from the first three entries, so the list must hold at
        // least three. With window[0] = 1080 each button gets 1080 / 3 = 360 pixels.
        for (int i = 0; i < 3; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setId(i);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(window[0] / 3, RadioGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(lp);

            // isChOrEg picks the full name when true and the short name otherwise.
            if (murl.isChOrEg()) {
                rb.setText(tab_menu.get(i).getName());
            } else {
                rb.setText(tab_menu.get(i).getShortName());
            }
            int tag_id = i;
            rb.setId(tag_id);
//          默认选中项目
            if (i == 0) {
                // The first button starts checked, and its products load into gv_index_conteiner
                // right away, because a check made during the build does not reach this build's
                // listener, which is set after the loop.
                rb.setChecked(true);
                GetProductBySmallType(gv_index_conteiner, tab_menu.get(0).getTypeId());
            }
            if (cbpre == null) {
            }
            rb.setPadding(rb.getPaddingLeft(), rb.getPaddingTop() + 10, rb.getPaddingRight(), rb.getPaddingBottom() + 15);
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                // The two styling steps are guarded separately, so if getResources fails in one
                // because the fragment has detached, the other is still attempted.
                rb.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_tip_frame_selector));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                rb.setTextColor(getResources().getColorStateList(R.color.menu_tip_text_selector));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            rb.setGravity(Gravity.CENTER);

            rb.setTextSize(14);
            if (tag_id == 0) {
                rg.check(tag_id);
            }
            rg.addView(rb);
        }
        // 设置当scroll时候的响应事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // A selection reloads gv_index_conteiner for the entry whose index equals the checked
            // id.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //根据不同的id产生相应的页面
                GetProductBySmallType(gv_index_conteiner, (tab_menu.get(radioGroup.getCheckedRadioButtonId())).getTypeId());
            }
        });
    }

    /**
     * Init THE DATA THAT THE SCROLL MENU NEEDS
     * THIS IS Light
     * 根据网络接口动态产生大分类底下的scrollMenu
     */
    public void inittheScrollMenu_Light(RadioGroup rg, final List<ProductTypeSmall_20.ProTypeSmallVoListEntity> tab_menu) {
        rg.removeAllViews();//每次 onStart 都会重建，先清掉上次的按钮
        //获取到屏幕的窗口大小为了适配不同屏幕的手机
        int[] window = new Mivatro_utls().GetWindowsWidthAndHeight(context);
        // This is the same three-button build as inittheScrollMenu, except that the first entry's
        // products go to gv_index_conteiner1.
        for (int i = 0; i < 3; i++) {

            RadioButton rb = new RadioButton(context);
            rb.setId(i);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(window[0] / 3, RadioGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(lp);
            if (murl.isChOrEg()) {
                rb.setText(tab_menu.get(i).getName());
            } else {
                rb.setText(tab_menu.get(i).getShortName());
            }
            int tag_id = i;
            rb.setId(tag_id);
            if (i == 0) {
                rb.setChecked(true);
                GetProductBySmallType(gv_index_conteiner1, tab_menu.get(0).getTypeId());
            }
            if (cbpre == null) {
            }
            rb.setPadding(rb.getPaddingLeft(), rb.getPaddingTop() + 10, rb.getPaddingRight(), rb.getPaddingBottom() + 15);
            try {
                rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                rb.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_tip_frame_selector));
                rb.setTextColor(getResources().getColorStateList(R.color.menu_tip_text_selector));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            rb.setGravity(Gravity.CENTER);
            rb.setTextSize(14);
            if (tag_id == 0) {
                rg.check(tag_id);
            }
            rg.addView(rb);
        }
        // 设置当scroll时候的响应事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // gv_index_conteiner1 is reloaded only when the group's checked id matches the id
                // the event reports, and that id is the index into tab_menu.
                if (radioGroup.getCheckedRadioButtonId() == i) {
                    //根据不同的id产生相应的页面
                    GetProductBySmallType(gv_index_conteiner1, tab_menu.get(i).getTypeId());
                }
            }
        });
    }

    /**
     * @param hl_1 控制水平Menu动画
     */
    public void ScrollTheScrollMenu(final HorizontalScrollView hl_1) {
        // The Handler is bound to the calling thread, here the main thread inside onClick, so the
        // scroll runs after the click has been handled. Each call moves the strip right by
        // window[0] + 10 pixels, 1090 when window[0] is 1080. HorizontalScrollView stops at its
        // right edge, so further taps there do nothing.
        final Handler h = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                hl_1.smoothScrollBy(new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] + 10, 0);
            }
        };
        h.post(r);
    }

    /**
     * Creating method named getHomeContent
     * <p/>
     * The function is for the mainIndex page ads and highlight index page news images.
     */

    public void getHomeContent() {
        // The cached object, which may be null, goes to initHomeContentUILocal. That method calls
        // initHomeContentData itself when the object is null.
        if (NoNeedToReFresh) {
            HomeContent homeContent = (HomeContent) sp_utils.readObj(context, "HOMECONTENT");
            initHomeContentUILocal(homeContent);
            if (homeContent == null) {
                initHomeContentData();
            }
        } else {
            initHomeContentData();
        }
    }

    /**
     * The creating method is for getting the news of the main Index page.
     */
    public void initHomeContentData() {
        RequestParams requestParams = new RequestParams();
        // The entity is parsed, its list stored in homecontent and the pager rebuilt, and only
        // then is the whole object cached under HOMECONTENT for getHomeContent. A failed request
        // only logs and leaves the current banner.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOMECONTENT(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final HomeContent homeContent = new Gson().fromJson(responseInfo.result, HomeContent.class);
                homecontent = homeContent.getInfoContentVoList();
                initHomeContentUI(homecontent);
                //缓存主页面的首页信息数据
                sp_utils.saveObj(context, homeContent, "HOMECONTENT");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("" + s);
            }
        });
    }

    /**
     * @param infoContentVoListEntities 初始化首页的图片信息，并且点击每一个图片时触发动作
     */
    public void initHomeContentUI(final List<HomeContent.InfoContentVoListEntity> infoContentVoListEntities) {
        BitmapUtils bitmapUtils = new BitmapUtils(context);

        // One ImageView is made per entry, in list order, so pager page i shows entry i. Its click
        // listener captures i to open that entry's detail page with its name and infoId.
        final List<ImageView> imageViewList = new ArrayList<ImageView>();
        for (int i = 0; i < infoContentVoListEntities.size(); i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A full picture address is PICBASEURL followed by the entry's relative path; every
            // picture in this class is addressed that way.
            bitmapUtils.display(iv, murl.getPICBASEURL() + infoContentVoListEntities.get(i).getPhotoUrl());
            bitmapUtils.configThreadPoolSize(5);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, index_context_detail.class);
                    intent.putExtra("title", infoContentVoListEntities.get(finalI).getName());
                    intent.putExtra("infoId", infoContentVoListEntities.get(finalI).getInfoId());
                    startActivity(intent);
                }
            });
            imageViewList.add(iv);
        }
        // A new adapter replaces any banner from an earlier start, and the same image list goes to
        // InitPointBigOne together with ll_index_point.
        vp_index_pic.setAdapter(new viewpager_adapter_for_index(context, imageViewList));
        mivatro_utls.InitPointBigOne(vp_index_pic, imageViewList, context, ll_index_point);
    }

    /**
     * @param homeContent 初始化本地的数据
     */
    public void initHomeContentUILocal(HomeContent homeContent) {
        List<ImageView> imageViewList = new ArrayList<ImageView>();
        //本地没有信息就到网络上去获取数据吧
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        if (homeContent == null) {
            initHomeContentData();
        } else {
            for (int i = 0; i < homeContent.getInfoContentVoList().size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // When the picture URL already has a file in the BitmapUtils disk cache, that file
                // is decoded directly; otherwise display loads the picture.
                if (bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl()) == null) {
                    bitmapUtils.display(iv, murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl());
                    bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_viewpager_loading_img);
                    bitmapUtils.configDefaultLoadingImage(R.mipmap.index_viewpager_loading_img);
                } else {
                    iv.setImageBitmap(BitmapFactory.decodeFile(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl()).getPath()));
                }
                final int finalI = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, index_context_detail.class);
                        intent.putExtra("title", homeContent.getInfoContentVoList().get(finalI).getName());
                        intent.putExtra("infoId", homeContent.getInfoContentVoList().get(finalI).getInfoId());
                        startActivity(intent);
                    }
                });
                imageViewList.add(iv);
            }
            vp_index_pic.setAdapter(new viewpager_adapter_for_index(context, imageViewList));
            mivatro_utls.InitPointBigOne(vp_index_pic, imageViewList, context, ll_index_point);
        }
    }

    /**
     * 获取产品滚动信息
     */
    public void GetProductRoll() {
        // Unlike the other sections, the product roll is not written to sp_utils. Every start
        // depends on the network, and a failure leaves vp_mid_pic as it was.
        RequestParams requestParams = new RequestParams();
        Ly_Xutls ly_xutls = new Ly_Xutls();
        HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.POST;
        RequestCallBack<String> reqcallback = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProductRoll productRoll = new Gson().fromJson(responseInfo.result, ProductRoll.class);
                initProducrRoll(productRoll);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("the product is " + s);
            }
        };
        ly_xutls.loadData(httpMethod, murl.getBASEURL() + murl.getGETPRODUCTROLL(), requestParams, reqcallback);
    }

    public void initProducrRoll(final ProductRoll productRoll) {
        List<ImageView> imageViewList1 = new ArrayList<ImageView>();
        if (!imageViewList1.isEmpty()) {
            imageViewList1.clear();
        }
        final List<ProductRoll.ProInfoVoListEntity> proInfoVoListEntities = productRoll.getProInfoVoList();
        BitmapUtils bitmapUtils1 = new BitmapUtils(context);
        // Product pictures are capped at 150 by 150. Each page opens activity_pro_detail with its
        // entry's proId passed as productId.
        bitmapUtils1.configDefaultBitmapMaxSize(150, 150);
        for (int i = 0; i < proInfoVoListEntities.size(); i++) {
            ImageView iv = new ImageView(context);
            bitmapUtils1.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            bitmapUtils1.display(iv, murl.getPICBASEURL() + proInfoVoListEntities.get(i).getPhoto());
            bitmapUtils1.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拿到产品的id就好了可以直接显示产品信息即可，不需要再获取产品的id再去连
                    Intent detail = new Intent(context, activity_pro_detail.class);
                    detail.putExtra("productId", proInfoVoListEntities.get(finalI).getProId());
                    startActivity(detail);
                }
            });
            imageViewList1.add(iv);
        }
        vp_mid_pic.setAdapter(new viewpager_adapter_for_index(context, imageViewList1));
        mivatro_utls.InitPointBigOne(vp_mid_pic, imageViewList1, context, ll_mid_point);
    }

    /**
     * @param position 获取到置顶信息的内容
     */
    public void GetHotContent(int position, String infotype) {
        // A tab's pinned item is cached under zixun_zhiding_ plus the tab's typeId. When that key
        // exists the cached copy is shown, and position selects the entry whose id and name go
        // into the tag.
        if (sp_utils.HasThisDataOrNot(context, "zixun_zhiding_" + infotype)) {
            GetHotContentLocal(position, infotype);
        } else {
            GetHotContentNet(infotype);
        }
    }

    public void GetHotContentNet(String infotype) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("infoType", infotype);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOTCONTENT(), requestParams, new RequestCallBack<String>() {
            // One BitmapUtils is made per request together with the callback, so its config calls
            // apply to the displays made in onSuccess.
            BitmapUtils bitmapUtils = new BitmapUtils(context);

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HotContent hotContent = new Gson().fromJson(responseInfo.result, HotContent.class);
                bitmapUtils.configDefaultBitmapMaxSize(256, 138);
                //缓存资讯置顶信息
                sp_utils.saveObj(context, hotContent, "zixun_zhiding_" + infotype);
                // The object is cached before this size check, so an empty list is stored too and
                // GetHotContentLocal will find it. Every entry is written to the same four views
                // in turn, so the last one remains: with three entries, the picture, title, intro
                // and tag all come from entry 2. An empty list leaves the previous tab's item on
                // screen.
                if (hotContent.getInfoContentVoList().size() != 0) {
                    for (int i = 0; i < hotContent.getInfoContentVoList().size(); i++) {
                        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
                        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
                        bitmapUtils.configDefaultBitmapMaxSize(256, 256);
                        if (murl.isChOrEg()) {
                            // The tag uses the language-dependent name, but the title below always
                            // shows getName. onClick passes the part of the tag after the first
                            // dash as the title of the detail page.
                            iv_index_hot_advisory.setTag(hotContent.getInfoContentVoList().get(i).getInfoId() + "-" + hotContent.getInfoContentVoList().get(i).getName());
                        } else {
                            iv_index_hot_advisory.setTag(hotContent.getInfoContentVoList().get(i).getInfoId() + "-" + hotContent.getInfoContentVoList().get(i).getEnglishName());
                        }
                        bitmapUtils.display(iv_index_hot_advisory, murl.getPICBASEURL() + hotContent.getInfoContentVoList().get(i).getPhotoUrl());
                        tv_index_hot_advosory_title.setText(hotContent.getInfoContentVoList().get(i).getName());
                        tv_index_hot_advosory_context.setText(hotContent.getInfoContentVoList().get(i).getIntro());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("资讯置顶信息从接口中获取失败了" + s);
            }
        });
    }

    /**
     * @param position
     * @param infotype 获取本地对应的信息
     */
    public void GetHotContentLocal(int position, String infotype) {
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        HotContent hotContent = (HotContent) sp_utils.readObj(context, "zixun_zhiding_" + infotype);
        if (infotype == null) {
            //重新新建请求
            GetHotContentNet(infotype);
            LogUtils.e("资讯置顶页面的数据是null");
        } else {
            bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
            bitmapUtils.configDefaultBitmapMaxSize(256, 256);
            // Entry 0 supplies the picture, title and intro, while the tag takes its id and name
            // from the entry at position; with position 0 they match. A missing disk-cache file
            // makes getAbsolutePath throw NullPointerException, and the catch turns that into a
            // network reload, as happens for an empty list.
            if (hotContent.getInfoContentVoList().size() != 0) {
                File bitmapFile = bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + hotContent.getInfoContentVoList().get(0).getPhotoUrl());
                //缓存读取失败时重新联网获取
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
                    iv_index_hot_advisory.setImageBitmap(bitmap);
                    tv_index_hot_advosory_title.setText(hotContent.getInfoContentVoList().get(0).getName());
                    tv_index_hot_advosory_context.setText(hotContent.getInfoContentVoList().get(0).getIntro());
                    iv_index_hot_advisory.setTag(hotContent.getInfoContentVoList().get(position).getInfoId() + "-" + hotContent.getInfoContentVoList().get(position).getName());
                } catch (Exception e) {
                    //重新申请网络
                    GetHotContentNet(infotype);
                }
            } else {
                //重新申请网络
                GetHotContentNet(infotype);
            }
        }
    }

    /**
     * 根据栏目的分部重新刷新推荐资讯
     *
     * @param infotype
     */
    public void InitReCommendContent(String infotype) {
        // The list is cached under zixun_listview plus the typeId, with no separator, a key
        // distinct from the zixun_zhiding_ keys of the pinned item.
        if (sp_utils.HasThisDataOrNot(context, "zixun_listview" + infotype)) {
            getCommendContentLocal(infotype);
        } else {
            getCommendContentNet(infotype);
        }
    }

    /**
     * ThiS IS THE INTERNET approve OF THE commendContent GET
     *
     * @param infotype 获取资讯列表信息
     */

    public void getCommendContentNet(final String infotype) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("infoType", infotype);
        // The response is cached under the key InitReCommendContent checks before the list is
        // rebuilt, so switching back to this tab later is served locally.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETCOMMENDCONTENT(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final CommendContent commendContent = new Gson().fromJson(responseInfo.result, CommendContent.class);
                advisoryList = commendContent.getInfoContentVoList();
                //缓存资讯列表展示信息
                sp_utils.saveObj(context, commendContent, "zixun_listview" + infotype);

                initCommentdcontent(advisoryList);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });
    }

    /**
     * ThiS IS THE LOCAL get data 。
     * 获取到推荐信息的内容
     */
    public void getCommendContentLocal(String infotype) {
        // Relies on the caller having found the key through HasThisDataOrNot.
        CommendContent commendContent = (CommendContent) sp_utils.readObj(context, "zixun_listview" + infotype);
        advisoryList = commendContent.getInfoContentVoList();
        initCommentdcontent(advisoryList);
    }

    /**
     * THIS IS THE method to initView the LISTVIEW
     */

    private void initCommentdcontent(final List<CommendContent.InfoContentVoListEntity> advisoryList) {
        // Each call sets a new adapter, which replaces the previous tab's rows. The click listener
        // indexes the list passed in here, not the field, so it stays with the rows this adapter
        // shows even if advisoryList is replaced later.
        lv_index_container.setAdapter(new listview_adapter_for_index(advisoryList, context));
        //监听详情页面，进入
        lv_index_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, index_context_detail.class);
                intent.putExtra("title", advisoryList.get(position).getName());
                intent.putExtra("infoId", advisoryList.get(position).getInfoId());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化产品大分类，有缓存时读本地，否则联网
     */
    public void initTopProductType() {
        // Only this method consults the ProductType cache; initData calls initTopProductTypeNet
        // directly.
        if (sp_utils.HasThisDataOrNot(context, "ProductType")) {
            initTopProductTypeLocal();
        } else {
            initTopProductTypeNet();
        }
    }

    public void initTopProductTypeLocal() {
        TopProductType_18 topProductType_18 = (TopProductType_18) sp_utils.readObj(context, "ProductType");
        // Entry 0 fills the audio heading and entry 1 the light heading. Each heading's tag holds
        // its typeId, and the tag concatenated with an empty string becomes the sub-menu key, so a
        // typeId of 12 leads to ScrollMenu_ProductType_12.
        if (topProductType_18.getProTypeVoList().size() != 0) {
            tv_index_Professional_Audio.setText(topProductType_18.getProTypeVoList().get(0).getName());
            tv_index_Professional_Audio.setTag(topProductType_18.getProTypeVoList().get(0).getTypeId());
            tv_index_light_stage.setText(topProductType_18.getProTypeVoList().get(1).getName());
            tv_index_light_stage.setTag(topProductType_18.getProTypeVoList().get(1).getTypeId());
            InitProductTypeSmall_Sound(rg_index_sound_1, tv_index_Professional_Audio.getTag() + "");
            InitProductTypeSmall_Light(rg_index_light, tv_index_light_stage.getTag() + "");
        } else {
            //本地数据为空，联网获取
            initTopProductTypeNet();
        }
    }

    public void initTopProductTypeNet() {
        // The response is cached under ProductType before the headings are filled. Each heading's
        // sub-menu is then loaded through the cache-first InitProductTypeSmall_ methods.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETTOPPRODUCTTYPE(), new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                TopProductType_18 topProductType_18 = new Gson().fromJson(responseInfo.result, TopProductType_18.class);
                //缓存 产品列表数据最顶层
                sp_utils.saveObj(context, topProductType_18, "ProductType");
                tv_index_Professional_Audio.setText(topProductType_18.getProTypeVoList().get(0).getName());
                tv_index_Professional_Audio.setTag(topProductType_18.getProTypeVoList().get(0).getTypeId());
                tv_index_light_stage.setText(topProductType_18.getProTypeVoList().get(1).getName());
                tv_index_light_stage.setTag(topProductType_18.getProTypeVoList().get(1).getTypeId());
                InitProductTypeSmall_Sound(rg_index_sound_1, tv_index_Professional_Audio.getTag() + "");
                InitProductTypeSmall_Light(rg_index_light, tv_index_light_stage.getTag() + "");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("获取大分类列表失败" + s);
            }
        });
    }

    /**
     * 处理有关于大分类下面的小分类
     *
     * @param productType
     */
    public void InitProductTypeSmall_Sound(RadioGroup rg, String productType) {
        // The sound and light sub-menus share the ScrollMenu_ProductType_ prefix and differ only
        // by typeId, so each heading reads and writes its own cache entry.
        if (sp_utils.HasThisDataOrNot(context, "ScrollMenu_ProductType_" + productType)) {
            InitProductTypeSmallLocal_Sound(rg, productType);
        } else {
            InitProductTypeSmallNet_Sound(rg, productType);
        }
    }

    /**
     * @param productType 缓存网络小分类信息
     */
    private void InitProductTypeSmallNet_Sound(final RadioGroup rg, final String productType) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productType", productType);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTTYPESMALL(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Because the response is cached before the menu is built, later starts take the
                // local path for this heading and skip the network.
                ProductTypeSmall_20 productTypeSmall_20 = new Gson().fromJson(responseInfo.result, ProductTypeSmall_20.class);
                sp_utils.saveObj(context, productTypeSmall_20, "ScrollMenu_ProductType_" + productType);
                inittheScrollMenu(rg, productTypeSmall_20.getProTypeSmallVoList());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("联网获取大分类下面的ScrollMenu失败" + s);
            }
        });
    }

    /**
     * @param productType 根据小分类的不同产生动态的scrollView：
     */
    private void InitProductTypeSmallLocal_Sound(RadioGroup rg, final String productType) {
        ProductTypeSmall_20 productTypeSmall_20 = (ProductTypeSmall_20) sp_utils.readObj(context, "ScrollMenu_ProductType_" + productType);
        inittheScrollMenu(rg, productTypeSmall_20.getProTypeSmallVoList());
    }

    /**
     * 处理灯光大分类下面的小分类
     *
     * @param productType
     */
    public void InitProductTypeSmall_Light(RadioGroup rg_index_light, String productType) {
        if (sp_utils.HasThisDataOrNot(context, "ScrollMenu_ProductType_" + productType)) {
            InitProductTypeSmallLocal_Light(rg_index_light, productType);
        } else {
            InitProductTypeSmallNet_Light(rg_index_light, productType);
        }

    }

    /**
     * @param productType 缓存网络小分类信息
     */
    private void InitProductTypeSmallNet_Light(final RadioGroup rg, final String productType) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productType", productType);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTTYPESMALL(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProductTypeSmall_20 productTypeSmall_20 = new Gson().fromJson(responseInfo.result, ProductTypeSmall_20.class);
                sp_utils.saveObj(context, productTypeSmall_20, "ScrollMenu_ProductType_" + productType);
                inittheScrollMenu_Light(rg, productTypeSmall_20.getProTypeSmallVoList());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("电脑灯的数据来源于网络" + s);
            }
        });
    }

    /**
     * @param productType 根据小分类的不同产生动态的scrollView：
     */
    private void InitProductTypeSmallLocal_Light(RadioGroup rg, final String productType) {
        ProductTypeSmall_20 productTypeSmall_20 = (ProductTypeSmall_20) sp_utils.readObj(context, "ScrollMenu_ProductType_" + productType);
        // The cached copy is shown at once in every case. When its code is 1, a network request
        // also starts, and its success overwrites the cache and rebuilds the menu.
        if (productTypeSmall_20.getCode() == 1) {
            //联网从新获取数据
            InitProductTypeSmallNet_Light(rg, productType);
        }
        inittheScrollMenu_Light(rg, productTypeSmall_20.getProTypeSmallVoList());

    }

    /**
     * 调给GridView的产品小分类的接口的数据源
     *
     * @param gv
     * @param smallType
     */
    public void GetProductBySmallType(final GridView gv, final String smallType) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("smallType", smallType);
        // Each response is cached under chanpingliebiao_ plus smallType and shown through a new
        // adapter on the grid passed in, so one method serves both product grids. On failure the
        // grid keeps its old contents.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTBYSMALLTYPE(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProductBySmallType_15 productBySmallType_15 = new Gson().fromJson(responseInfo.result, ProductBySmallType_15.class);
                sp_utils.saveObj(context, productBySmallType_15, "chanpingliebiao_" + smallType);
                gridviewAdapterForIndex = new gridview_adapter_for_index(productBySmallType_15, context);
                gv.setAdapter(gridviewAdapterForIndex);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("初始化GridView的数据源  by 网络,获取失败" + s);
            }
        });
    }


    /**
     * 初始化产品下面的品牌网络
     */
    private void InitHomeBrandUI() {
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOMEBRANDINFOLIST(), new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The click listener reads this object's list on every tap, so it always routes by
                // the response that built the current grid.
                final HomeBrandContent_21 homeBrandContent_21 = new Gson().fromJson(responseInfo.result, HomeBrandContent_21.class);
                sp_utils.saveObj(context, homeBrandContent_21, "HomeBrand");
                gridviewAdapterForIndexBrand = new gridview_adapter_for_index_brand(homeBrandContent_21, context);
                gv_index_conteiner2.setAdapter(gridviewAdapterForIndexBrand);
                gv_index_conteiner2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The last cell hands brand_a to MainActivity. Otherwise, isHomeUrl 1 with
                        // an empty siteId opens activity_brand_to_net at homeUrl, and any other
                        // isHomeUrl except 0, null included, with an empty siteId pushes
                        // business_center. isHomeUrl 0, or a non-empty or null siteId, opens
                        // brand_Micro_enterprise_network with siteId as connectionurl; for
                        // example, isHomeUrl 1 with siteId abc takes that last branch.
                        if (position == parent.getCount() - 1) {
                            MainActivity.GoToFragmentWithBack(new brand_a(), true);
                        } else if (!"0".equals(homeBrandContent_21.getBrandInfoVoList().get(position).getIsHomeUrl())
                                && "".equals(homeBrandContent_21.getBrandInfoVoList().get(position).getSiteId())
                                ) {
                            if ("1".equals(homeBrandContent_21.getBrandInfoVoList().get(position).getIsHomeUrl())) {
                                try {
                                    Intent intent = new Intent(context, activity_brand_to_net.class);
                                    intent.putExtra("url", homeBrandContent_21.getBrandInfoVoList().get(position).getHomeUrl());
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if ("".equals(homeBrandContent_21.getBrandInfoVoList().get(position).getSiteId())) {
                                    MainActivity.GoToFragmentWithBack(new business_center(), true);
                                }
                            }
                        } else {
                            Intent intent = new Intent(context, brand_Micro_enterprise_network.class);
                            intent.putExtra("connectionurl", homeBrandContent_21.getBrandInfoVoList().get(position).getSiteId());
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("获取品牌页的数据失败" + s);
            }
        });
    }

    /**
     * Waits 1.5 s off the main thread, then reruns the network loads on the UI thread, unless the
     * fragment has left its activity by then. It reads tab_menu.get(0), so the info tabs must be
     * loaded and not cleared when it runs.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // 等待 1.5 秒后在主线程刷新数据
                Thread.sleep(1500);
                // getActivity is read after the sleep because the fragment may have been detached
                // during it, and null ends the task without reloading. The reloads are posted with
                // runOnUiThread because they touch views and build adapters.
                Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every call here fetches from the network except InitReCommendContent,
                        // which still prefers the cached list.
                        initTopProductTypeNet();
                        GetHotContentNet(tab_menu.get(0).getTypeId());
                        InitReCommendContent(tab_menu.get(0).getTypeId());
                        InitProductTypeSmallNet_Light(rg_index_light, tv_index_light_stage.getTag() + "");
                        InitProductTypeSmallNet_Light(rg_index_light, tv_index_light_stage.getTag() + "");
                        GetProductBySmallType(gv_index_conteiner, tab_menu.get(0).getTypeId());
                        GetProductBySmallType(gv_index_conteiner1, tab_menu.get(0).getTypeId());
                        InitHomeBrandUI();
                    }
                });
            } catch (InterruptedException e) {
            }
            // The result is always null, and onPostExecute only calls the base method. An
            // interrupted sleep ends the task without reloading anything.
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }

    // 页面暂停时清空栏目数据
    @Override
    public void onPause() {
        super.onPause();
        try {
            // The cleared list is the same object the tab listener captured. Until onResume refills
            // it or onStart builds a new menu, that listener's lookups throw
            // IndexOutOfBoundsException, which it catches.
            tab_menu.clear();
        } catch (NullPointerException e) {
            // This covers a pause before the first tab response has arrived, when tab_menu is
            // still null.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // On the first resume tab_menu is still null if the tab request has not answered yet, and
        // then nothing is done.
        super.onResume();
        // Refill the list cleared in onPause from the copy cached with the current menu.
        if (tab_menu != null && tab_menu.isEmpty()) {
            infotype minfotype = (infotype) sp_utils.readObj(context, "TINFOTYPE");
            if (minfotype != null && minfotype.getInfoTypeVoList() != null) {
                tab_menu.addAll(minfotype.getInfoTypeVoList());
            }
        }
    }

    // 页面停止时清空栏目数据
    @Override
    public void onStop() {
        // If onResume refilled the list after the last pause, this empties it again. On the next
        // start, onResume refills it from TINFOTYPE, and a successful InitScrollData response
        // later points the field at a new list and rebuilds the menu.
        super.onStop();
        try {
            tab_menu.clear();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
