/*
 * Shows a paged product list for the small type passed in the intent as "productType". It offers
 * pull-down to reload, pull-up for the next page and a keyword search box. A page is read from
 * Sp_Utils under the key "PRO_LIST_<type>_<page>" when present; otherwise it is requested by POST,
 * and a successful result is cached and appended to pro_List. Every load rebuilds the adapter over
 * pro_List, scrolls to ListView_Position and ends any running refresh. The static PAGENO advances
 * on pull-up and is stepped back by rollBackPageNo when a request fails, is cancelled or returns a
 * nonzero code.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_pro_detail_list;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class activity_index_products_news_detail extends Activity {
    /**
     * Static, so every instance of this screen shares the page counter; onCreate puts it back to 1.
     */
    private static int PAGENO = 1;
    /**
     * Sent as text in every request, so each page asks for 10 rows.
     */
    private static final String PAGESIZE = "10";
    /**
     * Row the list scrolls to after each rebuild. With 10 rows shown, a new network page sets it
     * to 10, so the first new row comes into view. It is static like PAGENO.
     */
    private static int ListView_Position = 0;
    /**
     * Clicking this view finishes the activity (see initListener).
     */
    @ViewInject(R.id.iv_qr_code)
    /**
     * 二维码
     */
    private ImageView iv_qr_code;

    /**
     * Item clicks on this list subtract one from the position before indexing the product list.
     */
    @ViewInject(R.id.lv_show_detail)
    private PullToRefreshListView lv_show_detail;

    @ViewInject(R.id.et_search_key)
    private EditText et_search_key;
    private Ly_Xutls ly_xutls;
    private Url murl;
    private Gson gson;
    private Context context;
    private Sp_Utils sp_utils;
    /**
     * The list the current adapter reads. Loads append to it; pull-down and an empty search
     * replace it with a new list.
     */
    private List<ProductBySmallType_15.ProInfoVoListEntity> pro_List;
    /**
     * Holds only the latest list request so onPause can cancel it; startMySearch does not store
     * its handler here.
     */
    private HttpHandler httpHandler;

    @ViewInject(R.id.rg_products_menu)
    private RadioGroup rg_products_menu;
    @ViewInject(R.id.rb_products_filter)
    private RadioButton rb_products_filter;
    @ViewInject(R.id.rb_products_hotGood)
    private RadioButton rb_products_hotGood;
    @ViewInject(R.id.rb_products_newsGood)
    private RadioButton rb_products_newsGood;
    @ViewInject(R.id.rb_products_Evaluation)
    private RadioButton rb_products_Evaluation;

    /**
     * Read in initview; used as "smallType" in every request and inside the cache key.
     */
    private String productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PAGENO is static and outlives earlier screens, so each new screen starts again at page 1.
        PAGENO = 1;

        // initview must run first: it injects the views and creates the helpers and productType
        // that initdata and initListener use.
        initview();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initListener() {

        iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_show_detail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again at page 1 from the network, which also overwrites the
                // cached first page. It takes a new list instead of clearing the one the shown
                // adapter reads, so the rows shown stay until the new page is set.
                pro_List = new ArrayList<>();
                PAGENO = 1;
                // Pull-down goes straight to the network and skips the cache check in
                // InitListViewData.
                InitListViewDataNet(productType, "" + PAGENO, PAGESIZE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so from page 1 this asks for "2"; if that
                // request fails, rollBackPageNo returns the counter to 1. Pull-up never reads the
                // cache.
                PAGENO++;
                InitListViewDataNet(productType, "" + PAGENO, PAGESIZE);
            }
        });

        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                String Key_Word = et_search_key.getText().toString().trim();
                // event is null for plain IME actions, hence the check; only the search action or
                // Enter returns true, and other actions get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!"".equals(Key_Word)) {
                        // Search asks for page 0 and leaves the list's page counter as it is,
                        // so after a failed search pull-up goes on with the list.
                        ListView_Position = 0;
                        startMySearch(productType, Key_Word, "0", PAGESIZE);
                    } else {  //如果当前搜索框为空 则重新请求显示列表 获取第一页的
                        ListView_Position = 0;
                        // A new list instead of clearing the one the shown adapter reads.
                        pro_List = new ArrayList<>();
                        // initdata uses PAGENO, so it starts again at page 1, and pull-up is
                        // allowed again.
                        PAGENO = 1;
                        lv_show_detail.setMode(PullToRefreshBase.Mode.BOTH);
                        // Unlike pull-down, this may serve page 1 from the cache.
                        initdata();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }


    private void initdata() {
        InitListViewData(productType, PAGENO + "", PAGESIZE);
    }

    /**
     * Steps back only while the counter still equals the page the failed request asked for. A
     * failed "3" with PAGENO 3 gives 2; if another pull-up has already moved it to 4, nothing
     * changes; it never drops below 1.
     */
    private static void rollBackPageNo(String requestedPageNo) {
        if (PAGENO > 1 && requestedPageNo.equals("" + PAGENO)) PAGENO--;
    }

    /**
     * 初始化ListView 的数据
     */

    private void InitListViewData(String productType, String PagerNo, String mPagerSize) {
        // 当前对应的hashcode标准是：产品列表名+页码
        if (sp_utils.HasThisDataOrNot(context, "PRO_LIST_" + productType + "_" + PagerNo)) {
            // Cache hit: the page is shown without any request.
            InitListViewDataLocal(productType, PagerNo);
        } else {
            InitListViewDataNet(productType, PagerNo, mPagerSize);
        }
    }

    /**
     * The parameters PAGENO and PAGESIZE hide the static fields, so inside the callbacks PAGENO is
     * the requested page string used for the cache key and rollback.
     */
    private void InitListViewDataNet(String productType, String PAGENO, String PAGESIZE) {
        RequestParams params = new RequestParams();

        params.addBodyParameter("smallType", productType);
        params.addBodyParameter("pageNo", PAGENO);
        params.addBodyParameter("pageSize", PAGESIZE);
        String url = murl.getBASEURL() + murl.getGETPRODUCTPAGERBYSMALLTYPE();
        // Each call overwrites httpHandler, so only the newest request is cancelled in onPause.
        httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProductBySmallType_15 productBySmallType_15 = gson.fromJson(responseInfo.result, ProductBySmallType_15.class);
                if (productBySmallType_15.getCode() == 0) {
                    // Only a page with code 0 is cached, under the same key InitListViewData checks.
                    sp_utils.saveObj(context, productBySmallType_15, "PRO_LIST_" + productType + "_" + PAGENO);//本地存储这一次从网络请求获得的数据数据
                    // The new rows start where the list ends now, which is 0 after a pull-down.
                    ListView_Position = pro_List.size();
                    pro_List.addAll(productBySmallType_15.getProInfoVoList());
                    InitListViewUiAndListener(pro_List);
                    // Restores pull-up, which a search result turns off.
                    lv_show_detail.setMode(PullToRefreshBase.Mode.BOTH);
                    
                } else {
                    Toast.makeText(context, productBySmallType_15.getMsg(), Toast.LENGTH_SHORT).show();
                    rollBackPageNo(PAGENO);
                    // Ends the spinner, otherwise the pull gesture would stay in its refreshing
                    // state.
                    if (lv_show_detail.isRefreshing()) lv_show_detail.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                rollBackPageNo(PAGENO);
                if (lv_show_detail.isRefreshing()) lv_show_detail.onRefreshComplete();

            }

            @Override
            public void onCancelled() {
                // No onRefreshComplete here; onPause, the usual source of cancellation, ends the
                // refresh itself.
                rollBackPageNo(PAGENO);
            }
        });
    }

    /**
     * Appends a cached page. An empty cached list leaves the rows untouched, and ListView_Position
     * is not set here, so the view scrolls to the last value set.
     */
    private void InitListViewDataLocal(String productType, String PagerNo) {
        ProductBySmallType_15 productBySmallType_15 = (ProductBySmallType_15) sp_utils.readObj(context, "PRO_LIST_" + productType + "_" + PagerNo);  // 读取之前存在的数据
        if (productBySmallType_15.getProInfoVoList().size() != 0) {
            if (productBySmallType_15.getCode() == 0) {
                pro_List.addAll(productBySmallType_15.getProInfoVoList());
                InitListViewUiAndListener(pro_List);
            } else {
                Toast.makeText(context, productBySmallType_15.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * The caller passes page "0". A loading dialog opens when the request starts and closes on
     * success or failure.
     */
    private void startMySearch(String smallType, String keyword, String pagerNo, String mPagerSize) {


        String url = murl.getBASEURL() + murl.getSEARCHPRODUCT_CLASS();

        RequestParams params = new RequestParams();

        params.addBodyParameter("smallType", smallType);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("pageNo", pagerNo);
        params.addBodyParameter("pageSize", mPagerSize);


        // 加载时Dialog显示
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        TextView tvTip = (TextView) dialog.findViewById(R.id.tv_loading_tip);
        tvTip.setText(R.string.search_ing);

        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {


                ProductBySmallType_15 productBySmallType_15 = gson.fromJson(responseInfo.result, ProductBySmallType_15.class);
                /**
                 * 清空本地的数据
                 */
                if (productBySmallType_15.getCode() == 0) {
                    // The list is replaced only when the code is 0; any other code leaves the
                    // current rows and shows the message.
                    pro_List.clear();
                    pro_List.addAll(productBySmallType_15.getProInfoVoList());
                    InitListViewUiAndListener(pro_List);
                    // Search results allow pull-down only; pulling down reloads page 1 into a new
                    // list and sets both modes again.
                    lv_show_detail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    Toast.makeText(context, productBySmallType_15.getMsg(), Toast.LENGTH_SHORT).show();
                }


                // Runs for both result codes, so the dialog closes whatever the server answered.
                if (dialog.isShowing()) dialog.dismiss();

            }

            @Override
            public void onStart() {

                super.onStart();
                dialog.show();

            }

            @Override
            public void onFailure(HttpException e, String s) {

                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) dialog.dismiss();

            }
        });

    }


    /**
     * Builds a new adapter over the given list on every call. The click listener captures that
     * same list, so clicks index the rows this adapter shows.
     */
    public void InitListViewUiAndListener(final List<ProductBySmallType_15.ProInfoVoListEntity> List) {

        final listview_adapter_for_pro_detail_list adapter = new listview_adapter_for_pro_detail_list(List, context);
        // The first load sets the adapter; later loads (next page, search) set the new adapter too,
        // so the list is told that its rows changed.
        if (lv_show_detail.getRefreshableView().getAdapter() == null) {
            lv_show_detail.setAdapter(adapter);
        } else {
            lv_show_detail.setAdapter(adapter);
        }
        // Search and empty search set 0 first, so their results open at the top.
        lv_show_detail.getRefreshableView().setSelection(ListView_Position);
        if (lv_show_detail.isRefreshing()) lv_show_detail.onRefreshComplete();

        lv_show_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, activity_products_item_detail.class);
                // position - 1 turns the list view position into an index into List; the same
                // index supplies the share text below.
                intent.putExtra("productId", List.get(position - 1).getProId());
                intent.putExtra("sharestr", List.get(position - 1).getDescription());  //分享的时候使用的字段
                startActivity(intent);
            }
        });
    }


    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        setContentView(R.layout.pro_center_item_detail_layout);
        ViewUtils.inject(this);
        productType = getIntent().getStringExtra("productType");
        context = this;
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();
        // The application object supplies the base URL and the request paths.
        murl = (Url) getApplication();
        gson = new Gson();


        lv_show_detail.setMode(PullToRefreshBase.Mode.BOTH);
        pro_List = new ArrayList<>();
        // Gives the keyboard a search key, which sends the IME_ACTION_SEARCH handled in
        // initListener.
        et_search_key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        rg_products_menu.check(R.id.rb_products_newsGood);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling triggers onCancelled, which rolls back the page counter for the unfinished
        // request.
        if (httpHandler != null) httpHandler.cancel();
        if (lv_show_detail.isRefreshing()) lv_show_detail.onRefreshComplete();
    }


}
