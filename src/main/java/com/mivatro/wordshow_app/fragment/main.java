/*
 * Builds a home screen fragment from five data loads: a top picture pager, information-type tabs
 * over two synced pagers, a product picture pager, two product pagers with tab strips, and a brand
 * grid. Each load except the brand grid first checks sp_utils for a stored object under a fixed
 * key and draws the UI from it straight away. Otherwise it posts a request through Ly_Xutls, and
 * on success stores the parsed object and draws the same UI. Every request handler is kept in
 * HttpHandlerList. onPause cancels them, and onResume runs initdata again if any request had not
 * finished.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index_brand;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.HomeBrandContent_21;
import com.mivatro.wordshow_app.entity.HomeContent;
import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.entity.ProductRoll;
import com.mivatro.wordshow_app.entity.ProductTypeSmall_20;
import com.mivatro.wordshow_app.entity.TopProductType_18;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.AutoHeightViewPager;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment. It must be created through onCreateView, because initview there sets every helper
 * and view field that the other methods use.
 */
public class main extends Fragment implements View.OnClickListener {

    /**
     * Fields marked with ViewInject are filled by ViewUtils.inject in initview from the inflated
     * layout, and stay null until then.
     */
    @ViewInject(R.id.et_search_key)
    private EditText et_search_key;
    @ViewInject(R.id.vp_hotcont)
    private AutoHeightViewPager vp_hotcont;
    @ViewInject(R.id.vp_Light)
    private AutoHeightViewPager vp_Light;
    @ViewInject(R.id.vp_sound)
    private AutoHeightViewPager vp_sound;
    @ViewInject(R.id.iv_qr_code)
    private ImageView iv_qr_code;
    @ViewInject(R.id.vp_index_pic)
    private ViewPager vp_index_pic;
    @ViewInject(R.id.vp_mid_pic)
    private ViewPager vp_mid_pic;
    @ViewInject(R.id.ll_index_point)
    private LinearLayout ll_index_point;
    @ViewInject(R.id.ll_mid_point)
    private LinearLayout ll_mid_point;
    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;
    @ViewInject(R.id.tabs_Sound)
    private PagerSlidingTabStrip tabs_Sound;
    @ViewInject(R.id.tabs_Light)
    private PagerSlidingTabStrip tabs_Light;
    /**
     * Bound to the tabs strip. Its pages and those of vp_hotcont come from one InformationType_8
     * list, so their positions match, and the listeners in initListener move each to the other's
     * position.
     */
    @ViewInject(R.id.pagers)
    private AutoHeightViewPager pagers;

    @ViewInject(R.id.tv_index_Professional_Audio)
    private TextView tv_index_Professional_Audio;
    @ViewInject(R.id.tv_index_light_stage)
    private TextView tv_index_light_stage;
    @ViewInject(R.id.tv_index_moredetail1)
    private TextView tv_index_moredetail1;
    @ViewInject(R.id.tv_index_moredetail2)
    private TextView tv_index_moredetail2;
    @ViewInject(R.id.tv_index_moredetail3)
    private TextView tv_index_moredetail3;
    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;
    @ViewInject(R.id.gv_index_conteiner2)
    private MyGridView gv_index_conteiner2;

    private Mivatro_utls mivatro_utls;
    private Context context;
    private Gson gson;
    private Sp_Utils sp_utils;
    /**
     * The application object cast to Url. It supplies the base, picture and endpoint paths and the
     * language flag.
     */
    private Url murl;
    private Ly_Xutls ly_xutls;
    /**
     * Each network load adds its handler here so onPause can cancel it. onResume empties the list
     * before loading again.
     */
    private List<HttpHandler> HttpHandlerList;
    /**
     * Set in onPause when a request had not finished before it was cancelled. initview clears it,
     * because a new view starts all loads itself.
     */
    private boolean hasPendingLoads;
    /**
     * Read once from murl.isChOrEg() in initview. When true, the adapters title pages with
     * getName; otherwise MyAdapter and MyAdapter1 use getEnglishName and MyAdapter2 uses
     * getShortName.
     */
    private boolean isEgOrCh;

    /**
     * initview must run before initdata and initListener, since it injects the views and creates
     * sp_utils, ly_xutls, gson and murl, which both of them use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_index_layout_new, container, false);

        initview(view);

        initdata();

        initListener();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initview(View view) {
        // Injection comes first; every injected field is null before this call.
        ViewUtils.inject(this, view);
        context = getActivity();
        ly_xutls = new Ly_Xutls();
        gson = new Gson();
        // Works only when the application class is Url; otherwise the cast throws
        // ClassCastException.
        murl = (Url) context.getApplicationContext();
        isEgOrCh = murl.isChOrEg();
        sp_utils = new Sp_Utils();
        mivatro_utls = new Mivatro_utls();
        // Keeps up to this many pages on each side of the current one, so swiping between tabs
        // does not recreate their page fragments.
        pagers.setOffscreenPageLimit(6);
        vp_hotcont.setOffscreenPageLimit(6);
        vp_Light.setOffscreenPageLimit(10);
        vp_sound.setOffscreenPageLimit(10);
        HttpHandlerList = new ArrayList<>();
        hasPendingLoads = false;
    }

    /**
     * Each call either draws from stored data at once or starts one request. initTopProductType
     * goes on to call InitVpOfPro twice, so up to seven requests can start from here.
     */
    private void initdata() {
        initFirstBigImgPager();
        InitInfoType();
        GetProductRoll();
        initTopProductType();
        initIndexBrand();
    }

    /**
     * Fills one tab strip and pager with the small product types of one top type. The storage key
     * is "BigProduct_" plus smallType, so each top type has its own entry: a type id of 12 reads
     * and writes BigProduct_12. The pagers parameter hides the field of that name, so the adapter
     * goes to the pager passed in. A response whose object or list is null is neither shown nor
     * stored. A failure shows the server message as a toast.
     */
    private void InitVpOfPro(final String smallType, String url, final PagerSlidingTabStrip tab, final AutoHeightViewPager pagers) {


        if (sp_utils.HasThisDataOrNot(context, "BigProduct_" + smallType)) {

            ProductTypeSmall_20 productTypeSmall_20 = (ProductTypeSmall_20) sp_utils.readObj(context, "BigProduct_" + smallType);

            pagers.setAdapter(new MyAdapter2(getChildFragmentManager(), productTypeSmall_20));
            tab.setViewPager(pagers);
        } else {

            // The top type id is sent as the productType form field.
            RequestParams params_pro_type_small = new RequestParams();
            params_pro_type_small.addBodyParameter("productType", smallType);
            HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params_pro_type_small, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ProductTypeSmall_20 productTypeSmall_20 = new Gson().fromJson(responseInfo.result, ProductTypeSmall_20.class);
                    if (null == productTypeSmall_20 || null == productTypeSmall_20.getProTypeSmallVoList()) {
                        return;
                    }
                    sp_utils.saveObj(context, productTypeSmall_20, "BigProduct_" + smallType);
                    // The child fragment manager is used because the pages are fragments nested
                    // inside this one.
                    pagers.setAdapter(new MyAdapter2(getChildFragmentManager(), productTypeSmall_20));
                    tab.setViewPager(pagers);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });
            HttpHandlerList.add(httpHandler);
        }

    }

    /**
     * Wires the buttons to onClick, links the two information-type pagers, and turns the search
     * field into a way to open the search screen.
     */
    private void initListener() {
        iv_qr_code.setOnClickListener(this);
        iv_advisory.setOnClickListener(this);
        tv_index_moredetail1.setOnClickListener(this);
        tv_index_moredetail2.setOnClickListener(this);
        tv_index_moredetail3.setOnClickListener(this);

        // Selecting a page in vp_hotcont moves pagers to the same position.
        vp_hotcont.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagers.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener given to the tab strip moves vp_hotcont to the same position, so the two
        // pagers stay in step in both directions.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp_hotcont.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The field is never used for typing here. Gaining focus opens index_search. clearFocus
        // then calls this listener again with false, which puts the search hint back.
        et_search_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    et_search_key.setHint("");
                    Intent intnet = new Intent(context, index_search.class);
                    startActivity(intnet);

                    et_search_key.clearFocus();
                } else {
                    et_search_key.setHint(getString(R.string.search));

                }
            }
        });

    }

    /**
     * Uses the key HOMECONTENT. The request has no body parameters. A null object or list is
     * ignored and not stored, and a failure is only logged, so the top pager stays empty.
     */
    private void initFirstBigImgPager() {

        if (sp_utils.HasThisDataOrNot(context, "HOMECONTENT")) {

            HomeContent homeContent = (HomeContent) sp_utils.readObj(context, "HOMECONTENT");
            initFirstBitImgPagerUi(homeContent);
        } else {

            RequestParams params = new RequestParams();
            Ly_Xutls ly_Xutls = new Ly_Xutls();
            HttpHandler httpHandler = ly_Xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOMECONTENT(), params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    HomeContent homeContent = new Gson().fromJson(responseInfo.result, HomeContent.class);
                    if (null == homeContent || null == homeContent.getInfoContentVoList()) {
                        return;
                    }

                    sp_utils.saveObj(context, homeContent, "HOMECONTENT");

                    initFirstBitImgPagerUi(homeContent);

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.e("" + s);

                }
            });
            HttpHandlerList.add(httpHandler);
        }


    }

    /**
     * Creates one cropped ImageView per info entry, loads its picture from the picture base URL
     * plus getPhotoUrl, and on click opens index_context_detail with that entry's title and
     * infoId.
     */
    private void initFirstBitImgPagerUi(final HomeContent homeContent) {
        BitmapUtils bitmapUtils = new BitmapUtils(context);

        List<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < homeContent.getInfoContentVoList().size(); i++) {
            ImageView iv = new ImageView(context);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bitmapUtils.display(iv, murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl());
            bitmapUtils.configThreadPoolSize(5);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            // The anonymous listener needs an effectively final copy of the loop index. Each view
            // keeps its own index, so the third picture opens entry 2.
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Adapter for pagers. It makes one Index_Item_fragment per information type up front and keeps
     * them in mFragmentList, so the page count equals the list size.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> mFragmentList = null;
        private Fragment fragment = null;
        private InformationType_8 informationType_8;

        public MyAdapter(FragmentManager mFragmentManager, InformationType_8 informationType_8) {
            super(mFragmentManager);
            mFragmentList = new ArrayList<Fragment>();
            this.informationType_8 = informationType_8;
            for (int i = 0; i < informationType_8.getInfoTypeVoList().size(); i++) {
                Index_Item_fragment fragment = new Index_Item_fragment();
                mFragmentList.add(fragment);
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the type at the same position in the language picked by
            // isEgOrCh. An empty list falls back to the default title of super.
            if (null != informationType_8 && informationType_8.getInfoTypeVoList().size() > 0) {
                return isEgOrCh ? informationType_8.getInfoTypeVoList().get(position).getName() : informationType_8.getInfoTypeVoList().get(position).getEnglishName();
            }
            return super.getPageTitle(position);
        }


        /**
         * The page's view is removed and super releases the page. The fragment objects stay in
         * mFragmentList and are handed out again by getItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mFragmentList.get(position).getView());
            super.destroyItem(container, position, object);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position < mFragmentList.size()) {
                fragment = mFragmentList.get(position);
            } else {
                fragment = mFragmentList.get(0);
            }
            // The type reaches the page through its arguments under the key infoType. For position
            // 2 that is the typeId of the third entry.
            Bundle bundle = new Bundle();

            bundle.putString("infoType", informationType_8.getInfoTypeVoList().get(position).getTypeId());
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    /**
     * Same as MyAdapter but with Index_Item_fragment1 pages. It is used for vp_hotcont, so both
     * pagers get matching pages from one InformationType_8.
     */
    public class MyAdapter1 extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> mFragmentList = null;
        private Fragment fragment = null;
        private InformationType_8 informationType_8;

        public MyAdapter1(FragmentManager mFragmentManager, InformationType_8 informationType_8) {
            super(mFragmentManager);
            mFragmentList = new ArrayList<Fragment>();
            this.informationType_8 = informationType_8;
            for (int i = 0; i < informationType_8.getInfoTypeVoList().size(); i++) {
                Index_Item_fragment1 fragment = new Index_Item_fragment1();
                mFragmentList.add(fragment);
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (null != informationType_8 && informationType_8.getInfoTypeVoList().size() > 0) {
                return isEgOrCh ? informationType_8.getInfoTypeVoList().get(position).getName() : informationType_8.getInfoTypeVoList().get(position).getEnglishName();
            }
            return super.getPageTitle(position);
        }


        /**
         * Removes the page view before super releases the page. The fragment object stays in
         * mFragmentList for getItem to return again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mFragmentList.get(position).getView());
            super.destroyItem(container, position, object);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position < mFragmentList.size()) {
                fragment = mFragmentList.get(position);
            } else {
                fragment = mFragmentList.get(0);
            }
            Bundle bundle = new Bundle();

            // Passes the type id under infoType, the same key MyAdapter uses.
            bundle.putString("infoType", informationType_8.getInfoTypeVoList().get(position).getTypeId());
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    /**
     * Adapter for the product pagers. It makes one Index_Item_fragment2 per small product type,
     * and the page titles use getShortName when isEgOrCh is false.
     */
    public class MyAdapter2 extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> mFragmentList = null;
        private Fragment fragment = null;
        private ProductTypeSmall_20 productTypeSmall_20;

        public MyAdapter2(FragmentManager mFragmentManager, ProductTypeSmall_20 productTypeSmall_20) {
            super(mFragmentManager);
            mFragmentList = new ArrayList<Fragment>();
            this.productTypeSmall_20 = productTypeSmall_20;
            for (int i = 0; i < productTypeSmall_20.getProTypeSmallVoList().size(); i++) {
                Index_Item_fragment2 fragment = new Index_Item_fragment2();
                mFragmentList.add(fragment);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (null != productTypeSmall_20 && productTypeSmall_20.getProTypeSmallVoList().size() > 0) {
                return isEgOrCh ? productTypeSmall_20.getProTypeSmallVoList().get(position).getName() : productTypeSmall_20.getProTypeSmallVoList().get(position).getShortName();
            }
            return super.getPageTitle(position);
        }

        /**
         * Drops the page view and lets super release the page, while the fragment object stays in
         * mFragmentList.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mFragmentList.get(position).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position < mFragmentList.size()) {
                fragment = mFragmentList.get(position);
            } else {
                fragment = mFragmentList.get(0);
            }
            Bundle bundle = new Bundle();

            // Small type pages get their id under the key SmallType, not infoType.
            bundle.putString("SmallType", productTypeSmall_20.getProTypeSmallVoList().get(position).getTypeId());
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    /**
     * Uses the key TINFOTYPE. Both pagers get adapters built from the same object, and only pagers
     * is attached to the tabs strip. A response code of 0 means success: the UI is built first and
     * the object stored after. Any other code shows getMsg as a toast and stores nothing.
     */
    private void InitInfoType() {

        if (sp_utils.HasThisDataOrNot(context, "TINFOTYPE")) {

            InformationType_8 informationType_8 = (InformationType_8) sp_utils.readObj(context, "TINFOTYPE");

            pagers.setAdapter(new MyAdapter(getChildFragmentManager(), informationType_8));
            vp_hotcont.setAdapter(new MyAdapter1(getChildFragmentManager(), informationType_8));
            tabs.setViewPager(pagers);
            // setPadding takes pixels, so this is 5 px on the left and right.
            tabs.setPadding(5, 0, 5, 0);

        } else {

            String url = murl.getBASEURL() + murl.getGETINFOTYPE();
            HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, new RequestParams(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Parsed with the shared gson field, while the other loads create a new Gson
                    // for each response.
                    InformationType_8 informationType_8 = gson.fromJson(responseInfo.result, InformationType_8.class);
                    if (informationType_8.getCode() == 0) {
                        pagers.setAdapter(new MyAdapter(getChildFragmentManager(), informationType_8));
                        vp_hotcont.setAdapter(new MyAdapter1(getChildFragmentManager(), informationType_8));
                        tabs.setViewPager(pagers);
                        tabs.setPadding(5, 0, 5, 0);
                        sp_utils.saveObj(context, informationType_8, "TINFOTYPE");

                    } else {
                        Toast.makeText(context, informationType_8.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();
                }
            });
            HttpHandlerList.add(httpHandler);
        }
    }


    /**
     * Uses the key ProductRoll. Only a response with code 0 is stored and drawn; other codes show
     * the server message, and a failure is only logged.
     */
    public void GetProductRoll() {

        if (sp_utils.HasThisDataOrNot(context, "ProductRoll")) {

            ProductRoll productRoll = (ProductRoll) sp_utils.readObj(context, "ProductRoll");
            initProducrRoll(productRoll);

        } else {
            Ly_Xutls ly_Xutls = new Ly_Xutls();

            HttpHandler httpHandler = ly_Xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTROLL(), new RequestParams(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ProductRoll productRoll = new Gson().fromJson(responseInfo.result, ProductRoll.class);
                    if (productRoll.getCode() == 0) {

                        sp_utils.saveObj(context, productRoll, "ProductRoll");

                        initProducrRoll(productRoll);

                    } else {
                        Toast.makeText(context, productRoll.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.e("the product is " + s);
                }
            });

            HttpHandlerList.add(httpHandler);
        }
    }

    /**
     * Builds the middle picture pager, one ImageView per product, each opening activity_pro_detail
     * with its productId. Pictures are capped at 150 by 150 through BitmapUtils. A picture already
     * in the BitmapUtils disk cache is decoded straight from that file; any other is loaded by
     * display.
     */
    public void initProducrRoll(ProductRoll productRoll) {
        List<ImageView> imageViewList1 = new ArrayList<>();
        if (!imageViewList1.isEmpty()) {
            imageViewList1.clear();
        }
        final List<ProductRoll.ProInfoVoListEntity> proInfoVoListEntities = productRoll.getProInfoVoList();

        BitmapUtils bitmapUtils1 = new BitmapUtils(context);
        bitmapUtils1.configDefaultBitmapMaxSize(150,150);
        for (int i = 0; i < proInfoVoListEntities.size(); i++) {

            ImageView iv = new ImageView(context);

            bitmapUtils1.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            // getBitmapFileFromDiskCache returns the cached File or null. The same cache lookup
            // runs again inside the try block to get the path.
            if (null != bitmapUtils1.getBitmapFileFromDiskCache(murl.getPICBASEURL() + proInfoVoListEntities.get(i).getPhoto())) {
                Bitmap tempBitmap = null;
                try {
                    tempBitmap = BitmapFactory.decodeFile(bitmapUtils1.getBitmapFileFromDiskCache(murl.getPICBASEURL() + proInfoVoListEntities.get(i).getPhoto()).getPath());
                }catch (OutOfMemoryError oom){
                    oom.printStackTrace();
                    Toast.makeText(context, "切换太快了", Toast.LENGTH_SHORT).show();
                }
                iv.setImageBitmap(tempBitmap);
            } else {
                bitmapUtils1.display(iv, murl.getPICBASEURL() + proInfoVoListEntities.get(i).getPhoto());
            }
            bitmapUtils1.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
            // Copy of the index for the click listener, so each picture opens its own product.
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Uses the key ProductType. Data with code 0, whether read from storage or received, goes
     * through initTopProductTypeUI, which starts the two product pagers.
     */
    public void initTopProductType() {
        if (sp_utils.HasThisDataOrNot(context, "ProductType")) {

            TopProductType_18 topProductType_18 = (TopProductType_18) sp_utils.readObj(context, "ProductType");
            initTopProductTypeUI(topProductType_18);

        } else {

            HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETTOPPRODUCTTYPE(), new RequestParams(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    TopProductType_18 topProductType_18 = new Gson().fromJson(responseInfo.result, TopProductType_18.class);
                    if (topProductType_18.getCode() == 0) {

                        sp_utils.saveObj(context, topProductType_18, "ProductType");
                        initTopProductTypeUI(topProductType_18);

                    } else {
                        Toast.makeText(context, topProductType_18.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.e("获取大分类列表失败" + s);
                }
            });
            HttpHandlerList.add(httpHandler);
        }
    }

    /**
     * Expects at least two top types. The first labels the audio heading and feeds tabs_Sound and
     * vp_sound; the second labels the light heading and feeds tabs_Light and vp_Light. The type
     * ids are kept as view tags and turned into strings with + "". With types of id 3 and 7,
     * vp_sound uses BigProduct_3 and vp_Light uses BigProduct_7.
     */
    private void initTopProductTypeUI(TopProductType_18 topProductType_18) {

        tv_index_Professional_Audio.setText(topProductType_18.getProTypeVoList().get(0).getName());
        tv_index_Professional_Audio.setTag(topProductType_18.getProTypeVoList().get(0).getTypeId());
        tv_index_light_stage.setText(topProductType_18.getProTypeVoList().get(1).getName());
        tv_index_light_stage.setTag(topProductType_18.getProTypeVoList().get(1).getTypeId());
        InitVpOfPro(tv_index_Professional_Audio.getTag() + "", murl.getBASEURL() + murl.getGETPRODUCTTYPESMALL(), tabs_Sound, vp_sound);
        InitVpOfPro(tv_index_light_stage.getTag() + "", murl.getBASEURL() + murl.getGETPRODUCTTYPESMALL(), tabs_Light, vp_Light);

    }

    /**
     * Unlike the other loads, it always requests over the network. It stores the result under
     * HomeBrand but does not read that key. The grid and its click handling are only set up once a
     * response arrives.
     */
    private void initIndexBrand() {

        HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOMEBRANDINFOLIST(), new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                final HomeBrandContent_21 homeBrandContent_21 = new Gson().fromJson(responseInfo.result, HomeBrandContent_21.class);

                sp_utils.saveObj(context, homeBrandContent_21, "HomeBrand");

                gridview_adapter_for_index_brand gridview_adapter_for_index_brand = new gridview_adapter_for_index_brand(homeBrandContent_21, context);
                gv_index_conteiner2.setAdapter(gridview_adapter_for_index_brand);
                gv_index_conteiner2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The last cell, at getCount() - 1, is handled apart from the brand list
                        // and opens brand_a with back navigation.
                        if (i == adapterView.getCount() - 1) {
                            MainActivity.GoToFragmentWithBack(new brand_a(), true);
                        } else {
                            // Branch choice by isHomeUrl and siteId. isHomeUrl "1" with an empty
                            // siteId opens the web page at getHomeUrl. Any other value except "0",
                            // with an empty siteId, opens business_center. isHomeUrl "0", or any
                            // non-empty siteId, opens brand_Micro_enterprise_network with siteId
                            // as connectionurl. So isHomeUrl "1" with siteId "s9" takes the last
                            // branch.
                            if (!"0".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getIsHomeUrl()) && "".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getSiteId())) {
                                if ("1".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getIsHomeUrl())) {
                                    //直接调转到一个加载了指定url网址的网页
                                    try {
                                        Intent intent = new Intent(context, activity_brand_to_net.class);
                                        intent.putExtra("url", homeBrandContent_21.getBrandInfoVoList().get(i).getHomeUrl());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The outer condition already requires an empty siteId, so
                                    // this test holds whenever it is reached.
                                    if ("".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getSiteId())) {
                                        MainActivity.GoToFragmentWithBack(new business_center(), true);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(context, brand_Micro_enterprise_network.class);
                                intent.putExtra("connectionurl", homeBrandContent_21.getBrandInfoVoList().get(i).getSiteId());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("获取品牌页的数据失败" + s);
            }
        });

        HttpHandlerList.add(httpHandler);

    }

    /**
     * Views without a case here do nothing. Both more-detail links 2 and 3 go to
     * activity_index_products_news through MainActivity.GoToFragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_index_moredetail1:
                Intent inent = new Intent(context, index_more_infomation.class);
                startActivity(inent);
                break;
            case R.id.tv_index_moredetail2:
                MainActivity.GoToFragment(new activity_index_products_news(), true);
                break;
            case R.id.tv_index_moredetail3:
                MainActivity.GoToFragment(new activity_index_products_news(), true);
                break;
            case R.id.iv_advisory:
                Intent message_center = new Intent(context, activity_message_center.class);
                startActivity(message_center);
                break;
            case R.id.iv_qr_code:
                Intent qr_code = new Intent(context, CaptureActivity.class);
                startActivity(qr_code);
                break;
        }
    }

    /**
     * Every request started by this fragment is cancelled when it pauses. Handlers already
     * finished stay in the list and are cancelled again. Null entries are skipped. If a request
     * was still pending, onResume loads the data again, and keys already stored then skip the
     * network.
     */
    @Override
    public void onPause() {
        super.onPause();
        for (HttpHandler httpHandler : HttpHandlerList) {
            if (null != httpHandler) {
                if (httpHandler.getState() != HttpHandler.State.SUCCESS && httpHandler.getState() != HttpHandler.State.FAILURE)
                    hasPendingLoads = true;
                // The state is read before cancel, so a request that was still running sets
                // hasPendingLoads.
                httpHandler.cancel();
            }
        }
    }

    /**
     * Loads run again only if a request was cut off. Emptying the list first drops the cancelled
     * handlers, so the next pause checks only new ones. initdata puts new adapters on the same
     * views without inflating them again, and the brand grid is always requested again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasPendingLoads) {
            hasPendingLoads = false;
            HttpHandlerList.clear();
            initdata();
        }
    }
}
