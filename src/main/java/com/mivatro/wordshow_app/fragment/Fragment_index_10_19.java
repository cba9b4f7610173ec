/*
 * Shows a pull-to-refresh list of items for one content type, with a header that holds an
 * auto-advancing image carousel with dot indicators and a brand grid. Creating the view reads the
 * title and type from the arguments, then requests hot items, carousel items and brands (brands
 * come from a saved copy when one exists). Hot items and later pages are appended to one shared
 * list that the row adapter also holds, and each outcome of the hot-item request leads into paged
 * loading. Pulling down clears the list and repeats those requests, and pulling up asks for the
 * next page number. A scheduled executor started in onStart and shut down in onStop advances the
 * carousel through a Handler, and onDestroyView cancels every recorded HTTP request.
 */
package com.mivatro.wordshow_app.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_brand_to_net;
import com.mivatro.wordshow_app.activity.brand_Micro_enterprise_network;
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index_brand;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_index;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CommendContent;
import com.mivatro.wordshow_app.entity.ContentPager;
import com.mivatro.wordshow_app.entity.HomeBrandContent_21;
import com.mivatro.wordshow_app.entity.HomeContent;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Fragment_index_10_19 extends Fragment {
    /**
     * Period in seconds between carousel advances; the first advance comes one second after
     * onStart.
     */
    private static final int TIME_TO_PLAYER = 3;
    @ViewInject(R.id.pl_index_content)
    private PullToRefreshListView pl_index_content;
    @ViewInject(R.id.tv_showClickTimes)
    private TextView tv_showClickTimes;
    private Url murl;   //数据基地址
    private String title;
    private String infoType;    //内容类型
    private Sp_Utils sp_utils;
    private Mivatro_utls mivatro_utls;
    /**
     * Assigned by the list adapter's constructor, not here; the scroll listener set in InitPagerUI
     * and every row's image load use whichever instance the newest adapter created.
     */
    private BitmapUtils bitmapUtils;//咨询列表展示图片的解析对象
    //热点数据集合
    private List<ContentPager.InfoContentVoListEntity> advisoryListl;
    //列表展示的全部数据
    private List<ContentPager.InfoContentVoListEntity> InfoContentList;
    /**
     * Index the list is scrolled to after the next successful page: InitPagerDataNet selects this
     * value, then stores the pre-append list size for the following page.
     */
    private int listviewposition=0;//listview当前位置 刷新前
    private View HeaderView;
    private MyGridView gv_top_pic;//品牌块区域
    private ViewPager vp_top_pic;//顶部轮播图片的viewpager
    private TextView tv_index_title;        //标题
    private LinearLayout ll_index_point;    //小圆点的显示界面
    private List<ImageView> imageViewList;  //图片轮播的数据源
    private Button bt_Select;
    /**
     * Every HTTP request the fragment starts is added here so onDestroyView can cancel them
     * together.
     */
    private List<HttpHandler> ListHandler;
    /**
     * Incremented only after a non-empty page, so an empty or failed page is requested again with
     * the same number on the next pull-up.
     */
    private int mpagerNo=1;//分页查询的页数 每次获得自增
    /**
     * Carousel index written by ViewPagerTask on the executor thread and read by the handler.
     */
    private int currentItem=0;//轮播当前位置
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment; ViewPagerTask posts here so setCurrentItem runs on that thread and not
     * on the executor thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            //设置当前item
            vp_top_pic.setCurrentItem(currentItem);
        };
    };
    private ScheduledExecutorService scheduledExecutorService;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_index_10_19_listview_layout, container,false);
        //初始化数据
        InitView(view);
        //1.拉取第一页数据
        InitDataNet(infoType);
        //2.加载轮播图片
        initFirstBitImgPagerNet();
        //3.品牌加载
        initIndexBrand();
        //按钮监听
        InitListener();
        // The row click handler subtracts 2 from the position to skip the header rows ahead of the
        // data, so any change to the headers must update that offset.
        pl_index_content.getRefreshableView().addHeaderView(HeaderView);
        return view;
    }
    // 下拉重新加载全部数据，上拉加载下一页
    private void InitListener() {
        // OnRefreshListener2 gives a separate callback for each pull direction, and both are
        // enabled by the Mode.BOTH set in InitView.
        pl_index_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing in place and notifying empties the visible rows at once; the adapter
                // keeps this same list object, so reloaded items are appended to it.
                InfoContentList.clear();//移除了所有的数据
                notifyListAdapter();
                // Resetting to 1 makes the paged request that InitDataNet chains start over at the
                // first page after the hot items.
                mpagerNo = 1;   //页数进行归位
                listviewposition = 0;//重新获取的集合，需要滑动的位置置零
                InitDataNet(infoType);//调用展示首页数据第一页的方法
                initFirstBitImgPagerNet();//初始化轮播图片
                InitIndexBrandNet();//刷新下拉从网络加载品牌数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current counter; InitPagerDataNet raises it only when the page returns
                // items.
                InitPagerDataNet(infoType, mpagerNo);//分页网络请求数据，刷新页数调用的是自增后的页数
            }
        });

    }

    /**
     * Advances the carousel by one page and wraps to 0 past the end: with 4 images, currentItem 3
     * becomes (3 + 1) % 4 = 0.
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            //轮播图片还没有加载时不切换
            if (imageViewList == null || imageViewList.size() == 0) {
                return;
            }
            currentItem = (currentItem + 1) % imageViewList.size();
            // Only a message is sent from this background thread; the page change itself happens
            // in handler.handleMessage.
            handler.obtainMessage().sendToTarget();
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        //每隔3S去切换图片
        scheduledExecutorService=Executors.newSingleThreadScheduledExecutor();
        // First run after 1 second, then every TIME_TO_PLAYER seconds at a fixed rate.
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, TIME_TO_PLAYER, TimeUnit.SECONDS);
    }
    @Override
    public void onStop() {
        super.onStop();
        // shutdown stops further scheduled runs, so the carousel stays still while the fragment is
        // stopped.
        scheduledExecutorService.shutdown();
    }
    /*
    * 先读取缓存中的列表数据，根据type作为key
    * 有数据就直接展示，并加载下一页的数据
    * 没有数据就从网络加载第一页
    * */
    private void InitData(String infoType) {
        //判断是否有数据
        if (sp_utils.HasThisDataOrNot(getActivity(), String.valueOf(ContentPager.class) + infoType)) {
            //有数据
            InfoContentList = (List<ContentPager.InfoContentVoListEntity>) Sp_Utils.readObj(getActivity(), String.valueOf(ContentPager.class) + infoType);
            InitPagerUI(InfoContentList);
            InitPagerDataNet(infoType,mpagerNo);   //有了数据之后系统展示缓存数据，并且会加载下一页的数据
        } else {
            //没有数据，数据就是第一次加载
            InitDataNet(infoType);
        }
    }

    /*从网络获取第一页的热点数据
    * 成功后标记为热点，缓存并展示，然后加载下一页的数据
    * */
    private void InitDataNet(final String infoType) {
        // Hot items come from a different endpoint than the paged items, and this request sends
        // only the content type.
        final String url = murl.getBASEURL() + murl.getGETHOTCONTENT();
        RequestParams params = new RequestParams();
        params.addBodyParameter("infoType", infoType);
        Ly_Xutls ly_xutls = new Ly_Xutls();
        ListHandler.add(ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //后台解析得到的数据
                ContentPager commendContent = new Gson().fromJson(responseInfo.result, ContentPager.class);//responseInfo.result 文本字符串
                // Code 0 marks success. On each of the three outcomes (success, error code, HTTP
                // failure), the first paged request still follows, so paging begins even when the
                // hot items do not load.
                if (commendContent.getCode() == 0) {
                    //成功
                    advisoryListl = commendContent.getInfoContentVoList();
                    //给advisoryList里面的数据设置 热点标记
                    for (int i = 0; i < advisoryListl.size(); i++) {
                        // The hot flag makes the row adapter show the marker image and shorten the
                        // intro text.
                        advisoryListl.get(i).setIsHot(true);//设置热点标记
                    }
                    //添加集合：第一次加载走网路的集合数据 逻辑上和分页集合是同级别的
                    InfoContentList.addAll(advisoryListl);
                    //数据缓存
                    sp_utils.saveObj(getActivity(), InfoContentList, String.valueOf(ContentPager.class) + infoType);//将数据按照约定的格式存进去
                    //展示加载到的第一页数据
                    InitPagerUI(InfoContentList);
                    //加载完第一页数据，就去加载下一页数据
                    InitPagerDataNet(infoType,mpagerNo);
                } else {
                    // The server's message is shown as is; nothing is appended or cached on this
                    // path.
                    Toast.makeText(getActivity(), commendContent.getMsg(), Toast.LENGTH_SHORT).show();
                    //没有获取到第一页数据，直接去加载下一页数据
                    InitPagerDataNet(infoType,mpagerNo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                //获取第一页数据失败，直接去获取分页数据
                InitPagerDataNet(infoType,mpagerNo);
            }
        }));
    }
    /*分页获取第一页后面每一页数据的方法
    * */
    public void InitPagerDataNet(String infoType,int pageNo) {
        // Sends the type and page number to the paged endpoint, which is separate from the hot
        // endpoint that InitDataNet uses.
        RequestParams params = new RequestParams();
        params.addBodyParameter("infoType", infoType);
        params.addBodyParameter("pageNo", "" + pageNo);
        Ly_Xutls ly_xutls = new Ly_Xutls();
        ListHandler.add(ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETCONTENTPAGER(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //拿着得到的数据 分页的 进行数据解析
                ContentPager contentPager = new Gson().fromJson(responseInfo.result, ContentPager.class);
                // Scroll trace with 10 hot items and pages of 10: page 1 gives position 10, grows
                // the list to 20, selects 0, then stores 10; page 2 gives position 20, grows the
                // list to 30, selects 10, then stores 20.
                if (contentPager.getInfoContentVoList().size() != 0) {
                    //获取到了结果,第一页也好，是分页也好都是在InfoContentList中存储
                    /*设置listview的位置，就需要记录加载前的 位置,因为加载后 数据集就发生了变化
                    * 获取分页集合之前,先拿到原来的位置*/
                    int position = InfoContentList.size();
                    //将分页得到的数据放在全局的集合中
                    InfoContentList.addAll(contentPager.getInfoContentVoList());
                    // 更新完了集合之后调用 初始化ui 的方法 这个方法里面自带判断是否刷新完成
                    InitPagerUI(InfoContentList);
                    //定位listview的位置 刷新前位置
                    pl_index_content.getRefreshableView().setSelection(listviewposition);
                    //再给listview默认的位置赋值
                    listviewposition = position;
                    //获取成功 页码自增
                    mpagerNo++;
                } else {
                    // The refresh state must be ended here, because InitPagerUI, which otherwise
                    // ends it, is not called on this path.
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    //这一边判断是否是刷新来的
                    if (pl_index_content.isRefreshing()) {
                        pl_index_content.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                //如果是上拉刷新或者下拉刷新没有加载到数据 也需要展现给用户一个加载结束了
                if (pl_index_content.isRefreshing()) {
                    pl_index_content.onRefreshComplete();
                }

            }
        }));
    }
    /*展示列表数据
    * 如果已经有适配器，调用刷新操作，否则绑定适配器
    * 正在刷新的话结束刷新状态，并设置滑动和点击监听
    * */
    private void InitPagerUI(final List<ContentPager.InfoContentVoListEntity> advisoryList) {
        // Built on every call even when the existing adapter is kept; its constructor replaces the
        // fragment's bitmapUtils, which the scroll listener below then uses.
        final listview_adapter_for_more_info pagerAdapter = new listview_adapter_for_more_info(advisoryList, getActivity());
        //先判断是否有适配器
        if (pl_index_content.getRefreshableView().getAdapter() != null) {
            notifyListAdapter();
        } else {
            pl_index_content.setAdapter(pagerAdapter);//绑定适配器
        }
        //添加判断,如果 正在刷新，再调用刷新完毕方法
        if (pl_index_content.isRefreshing()) {
            pl_index_content.onRefreshComplete();
        }
        //列表滑动时暂停加载图片
        pl_index_content.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
        //添加点击方法
        pl_index_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), index_context_detail.class);
                intent.putExtra("title", title);
                //位置减去列表头部占用的位置
                intent.putExtra("ShareStr", advisoryList.get(i - 2).getIntro());
                intent.putExtra("infoId", advisoryList.get(i - 2).getInfoId());
                startActivity(intent);
            }
        });
    }

    /**
     * Finds the adapter that actually holds the data and tells it the shared list changed. If no
     * adapter is bound yet, getAdapter gives null, neither instanceof check passes, and nothing
     * happens.
     */
    private void notifyListAdapter() {
        android.widget.ListAdapter adapter = pl_index_content.getRefreshableView().getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /*初始化fragment布局上面的控件等
    * */
    private void InitView(View advisory_hot_content_view) {
        //注入框架初始化
        ViewUtils.inject(this, advisory_hot_content_view);
        //数据基地址获取
        murl = (Url) getActivity().getApplicationContext();
        //获取传递进来的参数值
        title = (String) getArguments().get("title");
        // Both values are read from getArguments() and cast, so the Bundle must exist and hold
        // Strings under "title" and "infoType"; the application context must likewise be a Url.
        infoType = (String) getArguments().get("infoType");
        //初始化工具类
        sp_utils = new Sp_Utils();
        mivatro_utls = new Mivatro_utls();
        advisoryListl = new ArrayList<ContentPager.InfoContentVoListEntity>();
        // Created once per view; the list adapter, the pull-down handler and every paged load all
        // share this instance.
        InfoContentList = new ArrayList<ContentPager.InfoContentVoListEntity>();
        //一些xml布局文件的属性配置
        pl_index_content.setFocusable(false);
        // BOTH enables the pull-down reload and the pull-up next page handled in InitListener.
        pl_index_content.setMode(PullToRefreshBase.Mode.BOTH);
        // 加载头部布局
        HeaderView = View.inflate(getActivity(), R.layout.header_index_layout_10_19, null);
        // 找到头部布局上的控件
        vp_top_pic = (ViewPager) HeaderView.findViewById(R.id.vp_top_pic);
        ll_index_point = (LinearLayout) HeaderView.findViewById(R.id.ll_index_point);
        tv_index_title = (TextView) HeaderView.findViewById(R.id.tv_index_title);
        gv_top_pic = (MyGridView) HeaderView.findViewById(R.id.gv_top_pic);
        // Must exist before onCreateView starts the first request, since each request method adds
        // its handler to this list.
        ListHandler=new ArrayList<HttpHandler>();
        //进行隐藏,先不显示
        gv_top_pic.setVisibility(View.GONE);
    }

    //展示推荐内容列表
    private void initCommentdcontent(final List<CommendContent.InfoContentVoListEntity> advisoryList) {
        if (pl_index_content.isRefreshing()) {
            pl_index_content.onRefreshComplete();
        }
        pl_index_content.setAdapter(new listview_adapter_for_index(advisoryList, getActivity()));
        pl_index_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), index_context_detail.class);
                intent.putExtra("title", title);
                intent.putExtra("infoId", advisoryList.get(i).getInfoId());

                intent.putExtra("ShareStr", advisoryList.get(i).getIntro());
                startActivity(intent);
            }
        });
    }
    /*
    * 从网络加载轮播图片的数据
    * 成功后缓存并展示轮播图片
    * */

    private void initFirstBitImgPagerNet() {
        //封装网络相关的参数对象
        RequestParams params = new RequestParams();
        // Carousel items are selected by the same content type as the list.
        params.addBodyParameter("infoType", infoType);
        //开启网络请求
        HttpHandler httpHandler= new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOMECONTENT(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //请求成功的返回结果集
                HomeContent homeContent = new Gson().fromJson(responseInfo.result, HomeContent.class);
                // Only code 0 rebuilds the carousel; an HTTP failure is only logged and any other
                // code is ignored, so neither changes the current carousel.
                if (homeContent.getCode() == 0) {
                    //访问数据成功，缓存数据
                    sp_utils.saveObj(getActivity(), homeContent, String.valueOf(HomeContent.class) + "infoType");
                    //展示轮播图片
                    initFirstBitImgPagerUi(homeContent);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("" + s);
            }
        });
        ListHandler.add(httpHandler);
    }

    /*
    * 图片轮播模块的数据展示
    * 根据返回数据的个数生成展示用的imageview，优先使用磁盘缓存的图片
    * 点击图片跳转到详情页
    * 设置viewpager的适配器、标题和小圆点
    * */
    private void initFirstBitImgPagerUi(HomeContent homeContent) {
        // A local BitmapUtils, separate from the field that the list adapter sets.
        BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
        // Replaced rather than cleared; ViewPagerTask reads this field and returns early while it
        // is null or empty.
        imageViewList = new ArrayList<ImageView>();
        for (int i = 0; i < homeContent.getInfoContentVoList().size(); i++) {
            final ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                // A file already in the disk cache is decoded straight into the view; otherwise
                // display loads the image asynchronously. Any exception from the lookup or decode
                // falls back to display.
                File diskCache = bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl());
                if (diskCache.exists()) {
                    iv.setImageBitmap(BitmapFactory.decodeFile(diskCache.getPath()));
                } else {
                    bitmapUtils.display(iv, murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmapUtils.display(iv, murl.getPICBASEURL() + homeContent.getInfoContentVoList().get(i).getPhotoUrl());
            }
            bitmapUtils.configThreadPoolSize(5);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
            // The anonymous listener needs a final copy of the loop index to know which entry it
            // opens.
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), index_context_detail.class);
                    intent.putExtra("title", title);
                    intent.putExtra("ShareStr", homeContent.getInfoContentVoList().get(finalI).getIntro());
                    intent.putExtra("infoId", homeContent.getInfoContentVoList().get(finalI).getInfoId());
                    startActivity(intent);
                }
            });
            imageViewList.add(iv);
        }
        // Each ImageView becomes one page, in the order of the response list.
        vp_top_pic.setAdapter(new viewpager_adapter_for_index(getActivity(), imageViewList));
        // 设置初始位置
        vp_top_pic.setCurrentItem(0);
        // The first name is shown only when the list has at least one entry.
        tv_index_title.setText(homeContent.getInfoContentVoList().isEmpty() ? "" : homeContent.getInfoContentVoList().get(0).getName());
        //将viewpage,图片集合，小圆点的布局对象，图片标题 绑定起来
        InitPointBigOne(vp_top_pic, imageViewList, getActivity(), ll_index_point, tv_index_title, homeContent);
    }

    /**
     * When a saved copy exists, no brand request is made here; only a pull-down calls
     * InitIndexBrandNet to fetch fresh data.
     */
    private void initIndexBrand() {
        //首先判断是否有数据
        if (sp_utils.HasThisDataOrNot(getActivity(), "" + String.valueOf(HomeBrandContent_21.class))) {
            //有数据,直接展示数据
            HomeBrandContent_21 homeBrandContent_21 = (HomeBrandContent_21) Sp_Utils.readObj(getActivity(), "" + String.valueOf(HomeBrandContent_21.class));
            InitIndexBrandUI(homeBrandContent_21);
            gv_top_pic.setVisibility(View.VISIBLE);
        } else {
            //数据就是第一次加载
            InitIndexBrandNet();
        }
    }
    /*
    * 从网络加载顶部品牌块的数据
    * 成功后缓存并展示品牌块，失败则隐藏
    * */
    private void InitIndexBrandNet() {
        // Sends no parameters, so the brand list does not depend on infoType.
        HttpHandler httpHandler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETHOMEBRANDINFOLIST(), new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //解析得到的对象
                HomeBrandContent_21 homeBrandContent_21 = new Gson().fromJson(responseInfo.result, HomeBrandContent_21.class);
                // Saved under the same key that initIndexBrand checks, so the next view creation
                // shows this copy without a request.
                if (homeBrandContent_21.getCode() == 0) {
                    //得到了数据
                    //进行缓存,并且页面有数据就展示页面
                    sp_utils.saveObj(getActivity(), homeBrandContent_21, "" + String.valueOf(HomeBrandContent_21.class));
                    InitIndexBrandUI(homeBrandContent_21);
                    //展示顶部品牌版块
                    gv_top_pic.setVisibility(View.VISIBLE);
                } else {
                    //没有数据就不展示
                    gv_top_pic.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request leaves the grid's visibility as it was, and it starts as GONE
                // from InitView.
                LogUtils.e("获取品牌页的数据失败" + s);
            }
        });
        //保存请求任务
        ListHandler.add(httpHandler);
    }
    /*
    * 首部品牌模块ui展示
    * */
    private void InitIndexBrandUI(final HomeBrandContent_21 homeBrandContent_21) {
        // An empty brand list sets no adapter and no click handler.
        if (homeBrandContent_21.getBrandInfoVoList().size() != 0) {
            //给gridview设置适配器
            gridview_adapter_for_index_brand gridviewAdapterForIndexBrand = new gridview_adapter_for_index_brand(homeBrandContent_21, getActivity());
            gv_top_pic.setAdapter(gridviewAdapterForIndexBrand);
            //为gridview的 某一项的对应的 点击事件
            gv_top_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //没有微网站并且有首页链接时，跳转网页
                    if (!("0".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getIsHomeUrl())) && "".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getSiteId())) {
                        if ("1".equals(homeBrandContent_21.getBrandInfoVoList().get(i).getIsHomeUrl())) {
                            //首页也有网页则跳转
                            try {
                                Intent intent = new Intent(getActivity(), activity_brand_to_net.class);
                                intent.putExtra("url", homeBrandContent_21.getBrandInfoVoList().get(i).getHomeUrl());
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //跳转到微网站
                        Intent intent = new Intent(getActivity(), brand_Micro_enterprise_network.class);
                        intent.putExtra("connectionurl", homeBrandContent_21.getBrandInfoVoList().get(i).getSiteId());
                        startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Builds one dot Button per carousel image inside LL_ShowPoint and keeps the selected dot red
     * and the title in step with the current page.
     */
    public void InitPointBigOne(final ViewPager ViewPage_ShowImage, final List Images, Context context, final LinearLayout LL_ShowPoint, final TextView tv_show_title, final HomeContent homeContent) {
        //小圆点的尺寸取自图片的大小
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.red_point);
        //在原有布局的线性布局中删除所有的view对象
        if (LL_ShowPoint.getChildCount() != 0) {
            // Removing the old dots first keeps a reload from adding a second row of dots.
            LL_ShowPoint.removeAllViews();
        }
        //每张图片对应生成一个小圆点
        for (int i = 0; i < Images.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            //设置小圆点之间的距离
            lp.setMargins(5, 10, 5, 10);
            final int index = i;
            Button bt = new Button(context);
            bt.setLayoutParams(lp);
            //第一个小圆点为选中状态
            if(i==0){
                bt.setBackgroundResource(R.mipmap.red_point);
            }else{
                bt.setBackgroundResource(R.mipmap.black_point);
            }
            //点击小圆点切换到对应页面
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPage_ShowImage.setCurrentItem(index);
                }
            });
            //将小圆点布局添加到布局中
            LL_ShowPoint.addView(bt);
            // Set inside the loop, so each pass replaces the previous listener and only the last
            // one stays; all of them behave the same. If Images is empty, no listener is set.
            ViewPage_ShowImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // 表示页面滑动的时候回调的方法
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                // 当页面被选中的时候回调的方法：切换小圆点颜色并显示对应的标题
                @Override
                public void onPageSelected(int position) {
                    //第一个小圆点变成黑色
                    LL_ShowPoint.getChildAt(0).setBackgroundResource(R.mipmap.black_point);
                    //原选中的小圆点变成黑色
                    if (bt_Select != null) {
                        bt_Select.setBackgroundResource(R.mipmap.black_point);
                    }
                    //当前的小圆点变成红色
                    Button bt_ToBeSelect = (Button) LL_ShowPoint.getChildAt(position);
                    // Example: moving from page 1 to page 2 turns dot 0 and dot 1 black and dot 2
                    // red, then stores dot 2 for the next change.
                    bt_ToBeSelect.setBackgroundResource(R.mipmap.red_point);
                    bt_Select = bt_ToBeSelect;
                    // The title uses the same index as the dot, so the response list and the dot
                    // row must be the same length.
                    tv_show_title.setText(homeContent.getInfoContentVoList().get(position).getName());
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels each recorded request, then empties the record.
        for (HttpHandler httpHandler : ListHandler) {
            httpHandler.cancel();
        }
        ListHandler.clear();
    }

    /*
    * 咨询列表的适配器
    * */
    public class listview_adapter_for_more_info extends BaseAdapter {
        /**
         * Holds the caller's list reference, not a copy, so changes to InfoContentList appear
         * after notifyDataSetChanged.
         */
        private List<ContentPager.InfoContentVoListEntity> list;
        private Context context;
        private Url murl;
        /**
         * Shared by every getView call for hot intros and emptied after each use.
         */
        private StringBuilder stringBuilder;

        public listview_adapter_for_more_info(List<ContentPager.InfoContentVoListEntity> list, Context context) {
            this.list = list;
            this.context = context;
            murl = (Url) context.getApplicationContext();
            // Because this is an inner class, this assigns the enclosing fragment's bitmapUtils
            // field; this class has no field of that name.
            bitmapUtils = new BitmapUtils(context);
            stringBuilder = new StringBuilder();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null here and 0 below; item clicks read the fragment's list by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @TargetApi(16)
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = view;
            advisoryCache cache;
            // Inflates the row and looks up its child views only for a new row; recycled rows
            // reuse the advisoryCache stored as the tag.
            if (itemView == null) {
                itemView = View.inflate(context, R.layout.advisory_listview_item, null);
                cache = new advisoryCache();
                cache.iv_item_pic = (ImageView) itemView.findViewById(R.id.iv_item_pic);
                //图片宽高为屏幕宽度的四分之一
                cache.iv_item_pic.getLayoutParams().width = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.25);
                cache.iv_item_pic.getLayoutParams().height = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.25);
                cache.tv_item_context = (TextView) itemView.findViewById(R.id.tv_item_context);
                cache.tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
                cache.tv_showClickTimes = (TextView) itemView.findViewById(R.id.tv_showClickTimes);
                cache.iv_hire = (ImageView) itemView.findViewById(R.id.iv_hire);
                cache.tv_showEditTimes = (TextView) itemView.findViewById(R.id.tv_showEditTimes);
                cache.tv_zixun_detail_pic_num = (TextView) itemView.findViewById(R.id.tv_zixun_detail_pic_num);
                cache.tv_zixun_detail_video_num = (TextView) itemView.findViewById(R.id.tv_zixun_detail_video_num);
                itemView.setTag(cache);
            } else {
                cache = (advisoryCache) itemView.getTag();
            }
            BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
            bitmapDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
            // Rows whose image fails to load show the same placeholder the carousel uses while
            // loading.
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
            //优先使用磁盘缓存的图片
            try {
                // Same cache-first approach as the carousel: decode a cached file directly,
                // otherwise load asynchronously, and fall back to display on any exception.
                File imgcache = bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + list.get(i).getPhotoUrl());
                if (imgcache.exists()) {
                    cache.iv_item_pic.setImageBitmap(BitmapFactory.decodeFile(imgcache.getPath()));
                } else {
                    bitmapUtils.display(cache.iv_item_pic, murl.getPICBASEURL() + list.get(i).getPhotoUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmapUtils.display(cache.iv_item_pic, murl.getPICBASEURL() + list.get(i).getPhotoUrl());
            }
            cache.tv_item_title.setText(list.get(i).getName());
            // Intro length rules for hot rows: 60 or more characters keep the first 50, trimmed;
            // 12 to 59 drop the last 12; under 12 keep all. Each is followed by "...". For
            // example, 70 characters show 50, 30 show 18, and 8 show 8.
            if (list.get(i).isHot()) {
                //热点数据截取简介并显示热点标记
                stringBuilder.append(list.get(i).getIntro());
                if (stringBuilder.length() >= 60) {
                    cache.tv_item_context.setText(stringBuilder.substring(0, 50).trim() + "...");
                } else if (stringBuilder.length() >= 12) {
                    cache.tv_item_context.setText(stringBuilder.substring(0, stringBuilder.length() - 12) + "...");
                } else {
                    cache.tv_item_context.setText(stringBuilder + "...");
                }
                // Emptied so the next row does not start with this row's text.
                stringBuilder.delete(0, stringBuilder.length());
                cache.iv_hire.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the marker's space in the layout; both branches set it because a
                // recycled row may come from a hot item.
                cache.iv_hire.setVisibility(View.INVISIBLE);
                cache.tv_item_context.setText(list.get(i).getIntro() + "...");
            }
            cache.tv_showClickTimes.setText(list.get(i).getClickTimes());
            // A null edit time shows the literal text NULL.
            cache.tv_showEditTimes.setText(list.get(i).getEditTime() != null ? list.get(i).getEditTime() : "NULL");
            //根据内容类型显示视频或图片数量的标记
            if (list.get(i).getInfoType().equals("video")) {
                cache.tv_zixun_detail_video_num.setVisibility(View.VISIBLE);
                cache.tv_zixun_detail_pic_num.setVisibility(View.GONE);
            } else if (list.get(i).getInfoType().equals("image")) {
                cache.tv_zixun_detail_video_num.setVisibility(View.GONE);
                cache.tv_zixun_detail_pic_num.setVisibility(View.VISIBLE);
                // A negative count is shown as zero, so -1 becomes 0张.
                cache.tv_zixun_detail_pic_num.setText(list.get(i).getImgNumber() >= 0 ? list.get(i).getImgNumber() + "张" : "0张");
            } else {
                cache.tv_zixun_detail_video_num.setVisibility(View.GONE);
                cache.tv_zixun_detail_pic_num.setVisibility(View.GONE);
            }
            return itemView;
        }

        /**
         * Holds a row's child views so they are found once per inflated row instead of on every
         * getView.
         */
        public class advisoryCache {
            private ImageView iv_hire;
            private ImageView iv_item_pic;
            private TextView tv_item_context;
            private TextView tv_item_title;
            private TextView tv_showClickTimes;
            private TextView tv_showEditTimes;
            private TextView tv_zixun_detail_pic_num;
            private TextView tv_zixun_detail_video_num;
        }
    }

}
