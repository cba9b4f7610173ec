/*
 * Shows a growing list of information items of one type, taken from the "infoType" argument and
 * fetched from the server page by page with POST requests. onCreateView sets up the shared fields
 * and requests page 1. Each pull from the bottom of the list raises mpageNo and asks InitData for
 * the next page. A non-empty page is appended to InfoContentList, and InitPagerUI then rebuilds
 * the adapter over the whole list, scrolls near the new rows and wires item clicks to the detail
 * screen. The inner adapter binds each row's picture, title and introduction through a holder
 * stored on the recycled row view.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ContentPager;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Index_Item_fragment3 extends Fragment {


    /**
     * Host activity, set in onCreateView; it is used for toasts, the adapter, image loading and
     * intents.
     */
    private Context context;

    /**
     * Filled in by ViewUtils.inject in onCreateView, so it is null before that call.
     */
    @ViewInject(R.id.pull_listview)
    private PullToRefreshListView pull_listview;
    /**
     * Number of the last page requested, starting at 1; the pull listener raises it and onFailure
     * steps it back.
     */
    private int mpageNo = 1;
    private Ly_Xutls ly_xutls;
    private Gson gson;
    /**
     * Every item received so far, in arrival order; each non-empty page is appended here and the
     * adapter is built over this list.
     */
    private List<ContentPager.InfoContentVoListEntity> InfoContentList;
    /**
     * 本页的资讯类型，上拉加载下一页时使用
     */
    private String infoType;
    /**
     * After the first non-empty page, InitPagerUI makes this refer to the same list object as
     * InfoContentList; item clicks read from it.
     */
    private List<ContentPager.InfoContentVoListEntity> advisoryList;
    private listview_adapter_for_more_info pagerAdapter;
    /**
     * Size of the page most recently appended, used to pick the row to select after the adapter is
     * rebuilt.
     */
    private int listviewposition = 0;
    /**
     * The application object cast to Url; it supplies the base, pager and picture URLs.
     */
    private Url murl;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_info_layout, container, false);
        // Injection must come before pull_listview is used, and every field must be set before
        // InitData, because the request and its callback use ly_xutls, murl, gson and both lists.
        ViewUtils.inject(this, view);
        context = getActivity();
        // Only a pull from the end of the list triggers the listener, and that pull loads the next
        // page; there is no reload from the top.
        pull_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        murl = (Url) context.getApplicationContext();
        ly_xutls = new Ly_Xutls();
        gson = new Gson();
        InfoContentList = new ArrayList<>();
        advisoryList = new ArrayList<>();
        // getArguments() must hold a Bundle with "infoType", or this line throws.
        infoType = getArguments().getString("infoType");
        InitData(infoType, mpageNo);
        initLiener();
        return view;
    }

    private void initLiener() {
        pull_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The thread does no work of its own; it only posts the page request back to the
                // UI thread, where InitData and the view updates run.
                new Thread() {
                    public void run() {
                        super.run();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page number is advanced before the request. It is rolled
                                // back on failure but not on an empty page, so after an empty page
                                // the next pull asks for the page after that.
                                InitData(infoType, ++mpageNo);
                            }
                        });
                    }
                }.start();
            }
        });

    }

    private void InitData(String infoType, int PagerNo) {
        //从网络中获取数据
        InitPagerDataNet(infoType, PagerNo);

    }

    /**
     * Sends infoType and the page number as form fields to the base URL joined with the pager
     * path. PagerNo is final so the failure callback can restore mpageNo from it. The refresh
     * indicator is stopped on every outcome: by InitPagerUI after a non-empty page, and directly
     * in this method after an empty page or a failure.
     */
    public void InitPagerDataNet(String infoType, final int PagerNo) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("infoType", infoType);
        params.addBodyParameter("pageNo", PagerNo + "");
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL()+murl.getGETCONTENTPAGER(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The whole response body is parsed as one ContentPager; its item list must be
                // present, because its size is read without a null check.
                ContentPager contentPager = gson.fromJson(responseInfo.result, ContentPager.class);
                if (contentPager.getInfoContentVoList().size() != 0) {
                    InfoContentList.addAll(contentPager.getInfoContentVoList());
                    // With 10 items already shown and a page of 8, InfoContentList grows to 18 and
                    // listviewposition becomes 8.
                    listviewposition = contentPager.getInfoContentVoList().size();
                    InitPagerUI(InfoContentList);
                } else {
                    // An empty page leaves the list and mpageNo as they are and only tells the
                    // user there is nothing more.
                    Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                    if (pull_listview.isRefreshing()) {
                        pull_listview.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("资讯详情页中的资讯详情中的数据失败了，原因是" + s);
                // Step back so that the next pull asks for the same page again.
                mpageNo = PagerNo - 1;
                if (pull_listview.isRefreshing()) {
                    pull_listview.onRefreshComplete();
                }
            }
        });

    }


    /**
     * Called after each non-empty page with the full accumulated list. It replaces the adapter
     * instead of notifying the old one, so the whole list is rebound each time, and the selection
     * call below brings the view back near the new rows.
     */
    private void InitPagerUI(List<ContentPager.InfoContentVoListEntity> InfoContentList) {
        this.advisoryList = InfoContentList;
        //ListView设置滑动
        pull_listview.setOnScrollListener(new PauseOnScrollListener(new BitmapUtils(context), false, true));
        pagerAdapter = new listview_adapter_for_more_info(advisoryList, context);
        pull_listview.setAdapter(pagerAdapter);
        // Stops the indicator started by a pull; when page 1 arrives, nothing is refreshing and
        // this is skipped.
        if (pull_listview.isRefreshing()) {
            pull_listview.onRefreshComplete();
        }
        // Selects position count minus the size of the last page: with 18 items after adding 8,
        // position 10 is selected.
        pull_listview.getRefreshableView().setSelection(pagerAdapter.getCount() - listviewposition);
        //给ListView设置Item的点击方法
        pull_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, index_context_detail.class);
                // The click position is read as one past the list index, so position 1 opens
                // element 0.
                intent.putExtra("title", advisoryList.get(position - 1).getName());
                intent.putExtra("infoId", advisoryList.get(position - 1).getInfoId());
                startActivity(intent);
            }
        });
    }


    //建立适配器
    public class listview_adapter_for_more_info extends BaseAdapter {
        /**
         * The list handed to the constructor, which is the fragment's accumulated list; the
         * adapter reads it directly.
         */
        private List<ContentPager.InfoContentVoListEntity> list;
        private Context context;
        private Url murl;
        private BitmapUtils bitmapUtils;

        /**
         * Each adapter makes its own BitmapUtils, and a new adapter is built for every page
         * loaded.
         */
        public listview_adapter_for_more_info(List<ContentPager.InfoContentVoListEntity> list, Context context) {
            this.list = list;
            this.context = context;
            murl = (Url) context.getApplicationContext();
            bitmapUtils = new BitmapUtils(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View MyView = convertView;
            advisoryCache cache;
            // With no recycled row, a row is inflated, its child views are looked up once and the
            // holder is stored as its tag; a recycled row reuses that holder, so findViewById runs
            // only for new rows.
            if (MyView == null) {
                MyView = View.inflate(context, R.layout.advisory_listview_item, null);
                cache = new advisoryCache();
                cache.iv_item_pic = (ImageView) MyView.findViewById(R.id.iv_item_pic);
                // The picture is made square at one fifth of the first value returned by
                // GetWindowsWidthAndHeight, cast down to int: 1080 gives 216 pixels for both width
                // and height.
                cache.iv_item_pic.getLayoutParams().width = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.2);
                cache.iv_item_pic.getLayoutParams().height = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.2);
                cache.tv_item_context = (TextView) MyView.findViewById(R.id.tv_item_context);
                cache.tv_item_title = (TextView) MyView.findViewById(R.id.tv_item_title);
                MyView.setTag(cache);
            } else {
                cache = (advisoryCache) MyView.getTag();
            }
            BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
            displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
            // A picture that fails to load shows the bundled placeholder; this setting is applied
            // again on every bind.
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.temp_8_12_2);
            // The address is the picture base URL followed by the item's photo path, so a recycled
            // image view is pointed at the new row's picture.
            bitmapUtils.display(cache.iv_item_pic, murl.getPICBASEURL()+list.get(position).getPhotoUrl());
            cache.tv_item_title.setText(list.get(position).getName());
            cache.tv_item_context.setText(list.get(position).getIntro());
            return MyView;
        }

        /**
         * Holder kept as the row's tag, so getView reaches the three child views without looking
         * them up again.
         */
        public class advisoryCache {
            private ImageView iv_item_pic;
            private TextView tv_item_context;
            private TextView tv_item_title;
        }
    }
}
