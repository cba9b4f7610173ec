/*
 * Shows a brand directory screen: a pinyin-sorted brand list with a letter side bar, a header
 * pager of brand grids that advances by itself, and entry points for search, QR scanning and the
 * message center. Creating the view injects fields, builds views, then requests the brand list.
 * That response fills the list and creates the header pager, and only then is the brand-by-type
 * request sent, whose response splits brands into grid pages of fifteen. Successful responses are
 * saved through Sp_Utils under "BrandList" and "BrandInfoType", and the local variants read them
 * back. Between onStart and onStop a single-thread scheduler posts a message every three seconds
 * to a main-thread handler that moves the pager.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.BrandSearchActivity;
import com.mivatro.wordshow_app.activity.CaptureActivity;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_brand_to_net;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.brand_Micro_enterprise_network;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_brand;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_GridView;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.RecommandBrandList_25_26;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.PointUtilsSecond;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyEditText;
import com.three_api.adapter.SortAdapter;
import com.three_api.handle.CharacterParser;
import com.three_api.handle.PinyinComparator;
import com.three_api.handle.SideBar;
import com.three_api.model.PhoneModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class brand_a extends Fragment {

    /**
     * Brand rows built by filledDataBySet from the latest brand-list or search response. Each new
     * response replaces it, and the initDataView methods sort it in place.
     */
    private List<PhoneModel> SourceDateList;

    // ListView;
    private ListView sortListView;
    // 右侧字母导航栏;
    private SideBar sideBar;
    // 根据拼音来排列ListView里面的数据类;
    private PinyinComparator pinyinComparator;
    // 展示使用的adapter和CharacterParser
    private SortAdapter adapter;
    private CharacterParser characterParser;
    // 点击创建屏显示的TExt
    private TextView dialog;
    /**
     * initViews sets this box's IME action to search, and the editor listener checks for that
     * action.
     */
    @ViewInject(R.id.et_search_key)
    private MyEditText et_search_key;
    private Context context;
    private Mivatro_utls mivatro_utls;
    // Viewpager和圆点
    private ViewPager vp_brand_heander;
    private LinearLayout ll_brand_show_point;
    // 使用XUtils的帮助类
    private Ly_Xutls ly_xutls;
    // 网络连接基类
    private Url murl;
    // 使用Gson来解析回来的数据
    private Gson gson;


    // 使用SharePreference存取数据
    private Sp_Utils sp_utils;

    // viewPager自动滚动
    private ScheduledExecutorService scheduledExecutorService;
    // 每3S滚动一次
    private static final int TIME_TO_PLAYER = 3;
    // ListView的HeaderView
    private List<GridView> viewList;

    /**
     * Index of the header page shown. It is read and written only in the handler, on the main
     * thread.
     */
    private int currentItem;

    /**
     * The message carries nothing. Each one advances currentItem on the main thread and moves the
     * pager to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 数据未加载时跳过，避免异常终止定时任务
            if (viewList == null || viewList.isEmpty()) {
                return;
            }
            // Wraps to the first page: with 3 pages, currentItem 2 becomes (2 + 1) % 3 = 0.
            currentItem = (currentItem + 1) % viewList.size();
            // 调用让viewpage播放的方法
            vp_brand_heander.setCurrentItem(currentItem);
        }
    };
    // 基数
    private final static int INTEGER_BASECOUNT = 15;
    /**
     * Float copy of the page size, so allList.size() / FLOAT_BASECOUNT keeps its fraction for
     * Math.ceil. With the int, 16 / 15 would give 1 and the sixteenth brand would get no page.
     */
    private final static float FLOAT_BASECOUNT = 15.0f;
    // 二维码
    @ViewInject(R.id.iv_qr_code)
    private ImageView iv_qr_code;
    /**
     * Result list used only by initDataViewBySearch. It has no header view, so its click positions
     * index the data directly.
     */
    private ListView lv_brand_ShowResult;
    // title标题

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;

    /**
     * Created on the first setPoint call and reused after that.
     */
    private PointUtilsSecond pointUtilsSecond;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_a_layout, container, false);
        context = getActivity();
        // Injection has to come before initViews, which sets up et_search_key and passes
        // iv_advisory to setPoint, and before initListener, which attaches listeners to injected
        // views.
        ViewUtils.inject(this, view);

        initViews(view);
        // initData starts the brand-list request. The header pager and the list adapter exist only
        // after its response arrives.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new scheduler is made on every start because onStop shuts the previous one down, and a
        // shut-down executor rejects new tasks.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // initialDelay：1秒后开始，period：每隔TIME_TO_PLAYER秒执行一次
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, TIME_TO_PLAYER,
                TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After shutdown no further periodic runs start, so no pager messages are posted while the
        // fragment is stopped.
        scheduledExecutorService.shutdown();
    }

    private void initListener() {


        // 咨询的点击事件；
        iv_advisory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckListener given here opens the message center in its online branch and
                // the login screen in its offline branch.
                new CheckAccount(getActivity(),new CheckListener() {
                    @Override
                    public void online() {
                        Intent message_center = new Intent(context, activity_message_center.class);
                        startActivity(message_center);
                    }

                    @Override
                    public void offline() {
                        Intent intent = new Intent(getActivity(), Login_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });



        // 二维码扫码
        iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent qr_code = new Intent(context, CaptureActivity.class);
                startActivity(qr_code);
            }
        });

        // 软键盘的搜索回车事件
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any editor action with a keyword that is blank after trim shows the prompt and
                // returns false, which leaves the action to default handling. Only
                // IME_ACTION_SEARCH with text starts the search.
                String keyWord = et_search_key.getText().toString().trim();
                if (keyWord.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from the activity's current focus, so a view must
                    // hold focus when this runs.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(getActivity(), BrandSearchActivity.class);
                    // Passes the trimmed text under the "keyWord" extra.
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                    // Returning true marks the search action as consumed.
                    return true;
                }
                return false;
            }
        });
        // 搜索框右侧图标的点击事件
        et_search_key.setDrawableRightListener(new MyEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // Tapping the right-hand icon runs the same search as the keyboard action, with no
                // action id to check.
                String keyWord = et_search_key.getText().toString().trim();
                if (keyWord.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(getActivity(), BrandSearchActivity.class);
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                }
            }
        });
        // Focus changes are only logged.
        et_search_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    LogUtils.e("获取到了");
                } else {
                    LogUtils.e("获取不到");
                }
            }
        });
    }

    /**
     * These helpers must exist before initBrandListNet, whose callback uses gson, sp_utils and
     * mivatro_utls. murl is the application object cast to Url and supplies the base URLs.
     */
    private void initData() {
        // 工具类
        mivatro_utls = new Mivatro_utls();
        // 使用XUtils
        ly_xutls = new Ly_Xutls();
        // 使用SharePreference
        sp_utils = new Sp_Utils();
        // Gson解析
        gson = new Gson();
        // 网络连接基类
        murl = (Url) context.getApplicationContext();
        // 获取数据
        // 获取所有品牌Type列表
        initBrandListNet();
    }

    /**
     * 为ListView填充数据
     *
     * @param brandList_25_26
     * @return
     */
    private List<PhoneModel> filledDataBySet(RecommandBrandList_25_26 brandList_25_26) {
        // Builds one PhoneModel per brand in response order, and the caller sorts them afterwards.
        // The logo path is appended to the picture base URL.
        List<PhoneModel> mSortList = new ArrayList<PhoneModel>();

        for (int i = 0; i < brandList_25_26.getBrandInfoVoList().size(); i++) {
            PhoneModel sortModel = new PhoneModel();
            sortModel.setImgSrc(murl.getPICBASEURL() + brandList_25_26.getBrandInfoVoList().get(i).getBrandLogo());
            sortModel.setName(brandList_25_26.getBrandInfoVoList().get(i).getName());
            sortModel.setSiteid(brandList_25_26.getBrandInfoVoList().get(i).getSiteId());
            sortModel.setHomeUrl(brandList_25_26.getBrandInfoVoList().get(i).getHomeUrl());
            sortModel.setIsHomeUrl(brandList_25_26.getBrandInfoVoList().get(i).getIsHomeUrl());
            sortModel.setLetterOrder(brandList_25_26.getBrandInfoVoList().get(i).getLetterOrder());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(brandList_25_26.getBrandInfoVoList().get(i).getLetterOrder());
            // The sort letter comes from the pinyin of LetterOrder, not of the name. A pinyin
            // starting with "b" gives "B", while one starting with a digit or symbol fails [A-Z]
            // and is filed under "#". The pinyin needs at least one character for substring(0, 1).
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void initViews(View view) {
        // characterParser has to be set here because filledDataBySet, run later from the network
        // callback, converts text with it.
        this.characterParser = CharacterParser.getInstance();
        this.pinyinComparator = new PinyinComparator();
        this.sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        this.dialog = (TextView) view.findViewById(R.id.dialog);
        this.sideBar.setTextView(dialog);
        this.et_search_key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        lv_brand_ShowResult = (ListView) view.findViewById(R.id.lv_brand_ShowResult);
        // setPoint puts the badge on iv_advisory, so it must run after injection.
        setPoint(getActivity());
    }

    /**
     * 数据展示，ListView的点击事件和之上的分类序列
     */

    public void initDataView(final List<PhoneModel> sourceDateList) {
        // 设置他的展示和其触摸滚动
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置;
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no row carries that letter, and the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        // 设置ListView的点击事件和滚动
        /**
         *  IsHomeUrl为0或有集团网：跳转集团网；
         *  否则为1时跳转到自定义的页面；
         */
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The first branch is taken whenever IsHomeUrl is "0" or the site id is anything other
            // than the empty string, null included. So the "1" branch runs only for an empty site
            // id, and the business center opens only when the site id is empty and IsHomeUrl is
            // neither "0" nor "1".
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header pager added below, so data rows start at 1 and map to
                // sourceDateList index i - 1: position 3 reads item 2.
                if (i < 1) {
                    return;
                }
                // 获取当前是那一项
                if ("0".equals(sourceDateList.get(i - 1).getIsHomeUrl()) || !"".equals(sourceDateList.get(i - 1).getSiteid())) {
                    // 跳转进企业微网页
                    LogUtils.e("跳转进企业微网");
                    Intent intent = new Intent(context, brand_Micro_enterprise_network.class);
                    intent.putExtra("connectionurl", sourceDateList.get(i - 1).getSiteid());
                    startActivity(intent);
                } else if ("1".equals(sourceDateList.get(i - 1).getIsHomeUrl())) {
                    // 跳转进企业网址页面
                    LogUtils.e("跳转进企业网址");
                    Intent intent = new Intent(context, activity_brand_to_net.class);
                    intent.putExtra("url", sourceDateList.get(i - 1).getHomeUrl());
                    startActivity(intent);
                } else if ("".equals(sourceDateList.get(i - 1).getSiteid())) {
                    // 既没有集团网，也没有自定义的网址，就直接跳转进入品牌商的详细信息页面
                    // 首页的点击事件
                    LogUtils.e("跳转进企业中心");
                    // Shows business_center with true as the second argument. No brand data is
                    // passed to it.
                    MainActivity.GoToFragmentWithBack(new business_center(), true);
                }
            }
        });
        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, pinyinComparator);
        // The sort runs before the adapter is built and works on the same list the click listener
        // reads, so positions follow the sorted order.
        adapter = new SortAdapter(context, sourceDateList);
        // vp_brand_heander and ll_brand_show_point are assigned only here. initBrandInfoTypeUI,
        // and the handler once pages exist, depend on this method having run.
        View headview = View.inflate(context, R.layout.head_brand_viewpager_layout, null);
        this.vp_brand_heander = (ViewPager) headview.findViewById(R.id.vp_brand_heander);
        this.ll_brand_show_point = (LinearLayout) headview.findViewById(R.id.ll_brand_show_point);
        // 设置ViewPager的高度
        int mwidth = (mivatro_utls.GetWindowsWidthAndHeight(context)[0]);
        // Widths above 720 get (width + 110) / 2, so 1080 gives 595, while 720 gives 720 / 2 =
        // 360.
        if (mivatro_utls.GetWindowsWidthAndHeight(context)[0] > 720) {
            vp_brand_heander.getLayoutParams().height = (mwidth + 110) / 2;
        } else {
            vp_brand_heander.getLayoutParams().height = mwidth / 2;
        }
        // The header is added before setAdapter, which older ListView versions require.
        sortListView.addHeaderView(headview);
        // The brand-by-type request below must follow the header, because its callback sets the
        // pager's adapter and visibility.
        sortListView.setAdapter(adapter);
        // 获取品牌的类型信息；
        initBrandInfoByTypeNet();
    }
/**
 * OnlyFor搜索栏
 */
    public void initDataViewBySearch(final List<PhoneModel> sourceDateList) {
        // Search results reuse the shared adapter field and side bar. After this call the side bar
        // scrolls lv_brand_ShowResult instead of the main list.
        LogUtils.e("原本的数据"+sourceDateList.toString());
        // 设置他的展示和其触摸滚动
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置;
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_brand_ShowResult.setSelection(position);
                }
            }
        });
        // 设置ListView的点击事件和滚动
        lv_brand_ShowResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // There is no header here, so position i indexes sourceDateList directly. The branch
            // order matches the main list.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 获取当前是那一项
                if ("0".equals(sourceDateList.get(i).getIsHomeUrl()) || !"".equals(sourceDateList.get(i).getSiteid())) {
                    // 跳转进企业微网页
                    LogUtils.e("跳转进企业微网");
                    Intent intent = new Intent(context, brand_Micro_enterprise_network.class);
                    intent.putExtra("connectionurl", sourceDateList.get(i).getSiteid());
                    startActivity(intent);
                } else if ("1".equals(sourceDateList.get(i).getIsHomeUrl())) {
                    // 跳转进企业网址页面
                    LogUtils.e("跳转进企业网址");
                    Intent intent = new Intent(context, activity_brand_to_net.class);
                    intent.putExtra("url", sourceDateList.get(i).getHomeUrl());
                    startActivity(intent);
                } else if ("".equals(sourceDateList.get(i).getSiteid())) {
                    // 既没有集团网，也没有自定义的网址，就直接跳转进入品牌商的详细信息页面
                    // 首页的点击事件
                    LogUtils.e("跳转进企业中心");
                    MainActivity.GoToFragmentWithBack(new business_center(), true);
                }
            }
        });
        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, pinyinComparator);
        // Sorted in place before the adapter is built, so the click listener reads the sorted
        // order.
        adapter = new SortAdapter(context, sourceDateList);
        lv_brand_ShowResult.setAdapter(adapter);

    }

    /**
     * 根据品牌的类型id获取类型下的品牌信息
     */
    public void initBrandInfoByType() {
        //如果本地存在数据，展示本地数据否则网络请求
        if (sp_utils.HasThisDataOrNot(context, "BrandInfoType")) {
            // The "BrandInfoType" entry is written by the network path on code 0. Both paths end
            // in initBrandInfoTypeUI, which needs the header pager from initDataView.
            initBrandInfoByTypeLocal();
        } else {
            initBrandInfoByTypeNet();
        }
    }

    /**
     * 此接口查询客户关注的品牌的品牌类型信息。
     */
    private void initBrandInfoByTypeNet() {
        String url = murl.getBASEURL() + murl.getGETBRANDINFOBYTYPE();
        RequestParams params = new RequestParams();
        // The brand type comes from the "key" argument when arguments were supplied. Without them
        // the request carries no brandType.
        if (getArguments() != null) params.addBodyParameter("brandType", getArguments().getString("key"));
        //请求数据
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RecommandBrandList_25_26 recommandBrandList_20 = gson.fromJson(responseInfo.result, RecommandBrandList_25_26.class);
                // Only code 0 is saved and shown. Any other code shows the server message and
                // hides the pager and dots, while a network failure only shows a toast and leaves
                // their visibility as it was.
                if (recommandBrandList_20.getCode() == 0) {
                    sp_utils.saveObj(context, recommandBrandList_20, "BrandInfoType");
                    initBrandInfoTypeUI(recommandBrandList_20);
                    vp_brand_heander.setVisibility(View.VISIBLE);
                    ll_brand_show_point.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, recommandBrandList_20.getMsg(), Toast.LENGTH_SHORT).show();
                    vp_brand_heander.setVisibility(View.GONE);
                    ll_brand_show_point.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取本地品牌类型下的品牌列表
     */
    private void initBrandInfoByTypeLocal() {
        RecommandBrandList_25_26 recommandBrandList_20 = (RecommandBrandList_25_26) sp_utils.readObj(context, "BrandInfoType");
        initBrandInfoTypeUI(recommandBrandList_20);
    }

    /**
     * 通过搜索来获取数据
     */
    private void GetDataFromSearch(String keyWord) {
        String url = murl.getBASEURL() + murl.getSEARCH_BRAND();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("keyword", keyWord);
        // The loading dialog cannot be cancelled by the user. It is shown from the callback's
        // onStart and dismissed on success or failure, so only those callbacks close it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_loading_layout);
        //请求数据
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RecommandBrandList_25_26 recommandBrandList_25_26 = gson.fromJson(responseInfo.result, RecommandBrandList_25_26.class);
                // A nonzero code leaves SourceDateList and the result list as they were, but the
                // dialog is still closed below.
                if (recommandBrandList_25_26.getCode() == 0) {
                    //获取展示的数据
                    SourceDateList = filledDataBySet(recommandBrandList_25_26);
                    //展示数据
                    initDataViewBySearch(SourceDateList);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtils.e(recommandBrandList_25_26.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtils.e(s);
            }
        });
    }

    /**
     * 品牌类型页面展示
     */
    public void initBrandInfoTypeUI(RecommandBrandList_25_26 recommandBrandList_20) {
        // An empty brand list hides the pager and returns before viewList is replaced, so the
        // handler keeps paging through any earlier pages.
        List<RecommandBrandList_25_26.BrandInfoVoListEntity> allList = recommandBrandList_20.getBrandInfoVoList();
        if (allList.size() == 0) {
            vp_brand_heander.setVisibility(View.GONE);
            return;
        }
        final List<List<RecommandBrandList_25_26.BrandInfoVoListEntity>> totalList;
        viewpager_adapter_for_GridView vpAdapter = null;
        // viewList is replaced before paging starts, and the handler reads its size on the main
        // thread. An empty or null list makes the handler skip.
        viewList = new ArrayList<GridView>();
        List<View> headerViewList;
        headerViewList = new ArrayList<View>();
        totalList = new ArrayList<>();
        //计算viewpager的页数
        final int readCount = (int) Math.ceil(allList.size() / FLOAT_BASECOUNT);
        for (int i = 0; i < readCount; i++) {
            headerViewList.add(View.inflate(context, R.layout.headview_brand_layout, null));
            viewList.add((GridView) headerViewList.get(i).findViewById(R.id.gv_brand_vip));
            // finalI keeps the page index for the click listener, because the loop variable cannot
            // be captured.
            final int finalI = i;
            totalList.add(new ArrayList<RecommandBrandList_25_26.BrandInfoVoListEntity>());
            int max;
            //进行截取
            if ((i + 1) * INTEGER_BASECOUNT > allList.size()) {
                max = allList.size();
            } else {
                max = (i + 1) * INTEGER_BASECOUNT;
            }
            //每一页的页容量
            for (int j = (i * INTEGER_BASECOUNT); j < max; j++) {
                totalList.get(i).add(allList.get(j));
            }
            //设置Adapter
            viewList.get(i).setAdapter(new gridview_adapter_for_brand(totalList.get(i), context));
            //是否需要更新适配器
            if (vp_brand_heander.getAdapter() == null) {
                // When the pager has no adapter, the first pass creates one over viewList. Later
                // passes in the same loop reuse the local vpAdapter and only notify it after each
                // page is added.
                vpAdapter = new viewpager_adapter_for_GridView(viewList, context);
                vp_brand_heander.setAdapter(vpAdapter);
            } else {
                vpAdapter.notifyDataSetChanged();
            }
            //设置点点
            new Mivatro_utls().InitPointBigOne(vp_brand_heander, viewList, context, ll_brand_show_point);
            //选中的事件
            viewList.get(i).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The inner i is the cell within this page's grid, so cell 4 on page 1 reads
                // totalList.get(1).get(4), which is brand 19 of the full list. The branches follow
                // the main list's order but read getSiteId.
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // 获取当前是那一项
                    if ("0".equals(totalList.get(finalI).get(i).getIsHomeUrl()) || !"".equals(totalList.get(finalI).get(i).getSiteId())) {
                        // 跳转进企业微网页
                        Intent intent = new Intent(context, brand_Micro_enterprise_network.class);
                        intent.putExtra("connectionurl", totalList.get(finalI).get(i).getSiteId());
                        startActivity(intent);
                    } else if ("1".equals(totalList.get(finalI).get(i).getIsHomeUrl())) {
                        // 跳转进企业网址页面
                        Intent intent = new Intent(context, activity_brand_to_net.class);
                        intent.putExtra("url", totalList.get(finalI).get(i).getHomeUrl());
                        startActivity(intent);
                    } else if ("".equals(totalList.get(finalI).get(i).getSiteId())) {
                        // 既没有集团网，也没有自定义的网址，就直接跳转进入品牌商的详细信息页面
                        // 首页的点击事件
                        MainActivity.GoToFragmentWithBack(new business_center(), true);
                    }
                }
            });
        }
    }

    /**
     * Runs on the scheduler's thread, so it only posts an empty message and leaves the pager
     * change to the main-thread handler.
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            //通知handler更新界面
            handler.obtainMessage().sendToTarget();
        }
    }


    /**
     * 获取所有品牌Type列表
     */
    private void initBrandList() {
        //如果本地存在数据，展示本地数据否则网络请求
        if (sp_utils.HasThisDataOrNot(context, "BrandList")) {
            // When the saved "BrandList" entry exists, it is shown without a request. Otherwise
            // the network path fetches the list and saves it.
            initBrandListLocal();
        } else {
            initBrandListNet();
        }
    }

    /**
     * 网络请求品牌Type列表
     */
    private void initBrandListNet() {
        // The type-list request is a POST with no parameters.
        String url = murl.getBASEURL() + murl.getGETBRANDTYPELIST();
        RequestParams params = new RequestParams();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RecommandBrandList_25_26 BrandList = gson.fromJson(responseInfo.result, RecommandBrandList_25_26.class);
                // Only code 0 is saved and shown. For any other code the list and its header are
                // not built, so the brand-by-type request is never sent either.
                if (BrandList.getCode() == 0) {
                    //保存本地
                    sp_utils.saveObj(context, BrandList, "BrandList");
                    //获取展示的数据
                    SourceDateList = filledDataBySet(BrandList);
                    //展示数据
                    initDataView(SourceDateList);
                } else {
                    Toast.makeText(context, BrandList.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取本地品牌Type列表
     */
    private void initBrandListLocal() {
        // Rebuilds rows from the saved object the same way the network path does, then shows them.
        RecommandBrandList_25_26 BrandList = (RecommandBrandList_25_26) sp_utils.readObj(context, "BrandList");
        //获取展示的数据
        SourceDateList = filledDataBySet(BrandList);
        //展示数据
        initDataView(SourceDateList);
    }
    /**
     * 值班信息小红圈
     *
     * @param context
     */
    public void setPoint(Context context) {

        // Both branches call the one-argument initPoint. A nonzero allCount from the Url singleton
        // also gets the three-argument call with 6 and the count.
        if (pointUtilsSecond == null) {
            this.pointUtilsSecond = new PointUtilsSecond(context);
        }
        if (Url.getInstance().allCount == 0) {
            pointUtilsSecond.initPoint(iv_advisory);
        } else {
            pointUtilsSecond.initPoint(iv_advisory);
            pointUtilsSecond.initPoint(iv_advisory, 6, Url.getInstance().allCount);
        }
    }
}
