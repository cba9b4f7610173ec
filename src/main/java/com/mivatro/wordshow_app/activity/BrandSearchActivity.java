/*
 * Searches brands by keyword and lists the results with pull-up paging. The first keyword comes
 * from the launching intent. The search icon replaces it with the trimmed input and restarts at
 * page 0. Each request sends pageNo and pageSize and then advances pageNo. A reply to page 0
 * replaces the list and later pages are appended. A short page, an error code or a failure steps
 * pageNo back one. Tapping a result opens a brand website, the business center or a micro site,
 * depending on isHomeUrl and siteId.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.mivatro.wordshow_app.adapter.BrandResultAdapter;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.RecommandBrandList_25_26;
import com.mivatro.wordshow_app.fragment.business_center;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.view.BaseActivity;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

public class BrandSearchActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.iv_qr_code) //  返回键
    private ImageView backImageView;
    @ViewInject(R.id.et_search_key) // 搜索关键字
    private EditText searchEditText;
    @ViewInject(R.id.iv_advisory) // 搜索
    private ImageView searchImageView;

    @ViewInject(R.id.lv_brand_search_result) // 搜索 结果
    private PullToRefreshListView searchResultListView;

    /**
     * Kept between calls so that pull-up paging repeats the same search.
     */
    private String keyWord = ""; // 搜索关键字
    private BrandResultAdapter brandResultAdapter;
    /**
     * pageNo is incremented as each request is sent. When a response arrives, the pageNo its
     * request sent decides its role, and 0 means it answers the first page.
     */
    private int pageNo = 0;
    /**
     * Sets both the page length requested and the size below which a page counts as the last one.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_search);

        initView();
        initListener();
    }

    private void initView() {
        ViewUtils.inject(this);
        keyWord = getIntent().getStringExtra("keyWord");
        // Set to 0 so the first reply replaces the list instead of appending to it.
        pageNo = 0;
        getDataFromSearch(keyWord);

        brandResultAdapter = new BrandResultAdapter(this);
        searchResultListView.setAdapter(brandResultAdapter);
    }

    private void initListener() {
        backImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);

        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indexes. isHomeUrl "1" with an empty
                // siteId opens the home URL. Any other value except "0", with an empty siteId,
                // opens the business center. Otherwise, meaning isHomeUrl "0" or a non-empty
                // siteId, the micro site opens with siteId as "connectionurl".
                RecommandBrandList_25_26.BrandInfoVoListEntity data = (RecommandBrandList_25_26.BrandInfoVoListEntity) brandResultAdapter.getItem(position - 1);
                // 0是微网 1是网址
                if (!"0".equals(data.getIsHomeUrl())&&"".equals(data.getSiteId())) {
                    // 跳转到品牌网址
                    if ("1".equals(data.getIsHomeUrl())) {
                        LogUtils.e("跳转进企业网址");
                        Intent intent = new Intent(BrandSearchActivity.this, activity_brand_to_net.class);
                        intent.putExtra("url", data.getHomeUrl());
                        startActivity(intent);
                    } else {
                        if ("".equals(data.getSiteId())) {
                            // 跳转到营销
                            LogUtils.e("跳转进企业中心");
                            MainActivity.GoToFragmentWithBack(new business_center(),true);
                        }
                    }
                } else {
                    // 微网
                    LogUtils.e("跳转进企业微网");
                    Intent intent = new Intent(BrandSearchActivity.this, brand_Micro_enterprise_network.class);
                    intent.putExtra("connectionurl", data.getSiteId());
                    startActivity(intent);
                }
            }
        });
        // 设置刷新方式
        searchResultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 设置监听
        searchResultListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Left empty: with PULL_FROM_END only the pull-up gesture is offered.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the page in pageNo using the keyword kept from the last search.
                getDataFromSearch(keyWord);
            }

        });
    }

    private void getDataFromSearch(String KeyWord) {
        String url = Url.getInstance().getBASEURL() + Url.getInstance().getSEARCH_BRAND();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("keyword", KeyWord);
        requestParams.addBodyParameter("pageNo", "" + pageNo);
        requestParams.addBodyParameter("pageSize", "" + pageSize);
        // Incremented before the response arrives. Example: the first call sends pageNo 0 and
        // leaves it at 1; the callback reads the sent pageNo 0 as "first page".
        final int sentPageNo = pageNo;
        pageNo++;
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RecommandBrandList_25_26 recommandBrandList_25_26 = new Gson().fromJson(responseInfo.result, RecommandBrandList_25_26.class);
                if (recommandBrandList_25_26.getCode() == 0) {
                    if (sentPageNo == 0) {
                        brandResultAdapter.setDatas(recommandBrandList_25_26.getBrandInfoVoList());
                    } else {
                        // Pages after the first are appended, and pageSize is passed along with
                        // them.
                        brandResultAdapter.addDatas(recommandBrandList_25_26.getBrandInfoVoList(), pageSize);
                    }
                    // Example with pageSize 10: page 2 is sent, pageNo becomes 3, and only 4
                    // results come back. pageNo returns to 2, so the next pull asks for page 2
                    // again.
                    if (recommandBrandList_25_26.getBrandInfoVoList().size() < pageSize) {
                        pageNo = pageNo - 1;
                    }
                    Log.e("搜索结果", recommandBrandList_25_26.getBrandInfoVoList().size() + "");
                } else {
                    // An error code undoes the advance, so the next pull asks for the same page.
                    pageNo = pageNo - 1;
                    Toast.makeText(BrandSearchActivity.this, recommandBrandList_25_26.getMsg(), Toast.LENGTH_SHORT).show();
                }
                LogUtils.e(recommandBrandList_25_26.getMsg());
                // Ends the pull indicator. Both callbacks call it, so the list never stays in its
                // refreshing state.
                searchResultListView.onRefreshComplete();
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Undoes the advance made when the request was sent, so that page is requested
                // again.
                pageNo = pageNo - 1;
                LogUtils.e(s);
                searchResultListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qr_code:
                finish();
                break;

            case R.id.iv_advisory:
                // Input that is empty after trimming leaves the current keyword and page
                // untouched.
                String newKeyWord = searchEditText.getText().toString().trim();
                if (!newKeyWord.isEmpty()) {
                    // Restarting at 0 makes the new results replace the old list instead of being
                    // appended to it.
                    pageNo = 0;
                    keyWord = newKeyWord;
                    getDataFromSearch(keyWord);
                } else {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
