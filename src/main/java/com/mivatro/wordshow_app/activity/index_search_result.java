/*
 * Shows paged search results for one keyword, either members or articles (ZIXUN), depending on the
 * TYPE extra. initview reads KEY_WORD and TYPE from the launching intent and runs the first
 * search. After that, the pull-down, pull-up, keyboard search key and the edit box's right
 * drawable rerun the same type of search. startSearchMember and startSearchZiXun post the keyword,
 * page number and page size and parse the JSON with Gson. On code 0 they either replace the kept
 * list (page 1) or extend it, then rebuild the list view's adapter. The static PAGERNO is the page
 * to request next: each successful response increments it, and new searches and onDestroy set it
 * back to 1.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.ContentPagerAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ContentPager;
import com.mivatro.wordshow_app.entity.Search_Member_Result;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.view.MyEditText;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class index_search_result extends Activity implements View.OnClickListener {
    @ViewInject(R.id.et_search_key)
    private MyEditText et_search_key;       //搜索关键字
    private String keyWord;
    /**
     * Page to request next, shared by both search kinds. Being static, it belongs to the class
     * rather than to one activity instance, which is why onDestroy sets it back to 1.
     */
    private static int PAGERNO = 1;
    /**
     * Size of the kept list just before a page is appended; the list view is scrolled to this row
     * so the first new result comes into view. Example: after a 10-row first page, the second
     * response sets it to 10.
     */
    private int LIST_INDEX;
    private static final String PAGETSIZE = "10";                   //默认每页条数
    /**
     * Values of the TYPE extra. 1 and 2 are also sent as memberType to the member search, and 3
     * selects the article search; 4 and 5 match no branch in this class.
     */
    private static final String BUSINESS_MEMBER = "1";
    private static final String PERSONAL_MEMBER = "2";
    private static final String ZIXUN = "3";                        //资讯
    private static final String PRODUCT = "4";                      //商品
    private static final String COMMUNITY = "5";                    //社区
    @ViewInject(R.id.lv_search_showresult)
    private PullToRefreshListView lv_search_showresult;
    private Context context;
    private String mType;                                   //成员类型
    /**
     * Member results across all loaded pages; initResultMemberUI hands this same list object to
     * each new adapter.
     */
    private List<Search_Member_Result.MemberVoListEntity> list;
    private CommonAdapter<Search_Member_Result.MemberVoListEntity> MemberResultAdapter;
    private CommonAdapter<ContentPager.InfoContentVoListEntity> ZiXunResultAdapter;
    private Url murl;
    @ViewInject(R.id.iv_qr_code)
    private ImageView iv_qr_code;
    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;
    private Ly_Xutls ly_xutls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }


    private void initListener() {
        iv_qr_code.setOnClickListener(this);
        iv_advisory.setOnClickListener(this);
        lv_search_showresult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: the page resets before page 1 is requested, and the
                // page-1 answer replaces the list.
                PAGERNO = 1;
                if (mType.equals(BUSINESS_MEMBER) || mType.equals(PERSONAL_MEMBER)) {
                    startSearchMember(mType, keyWord, PAGERNO, PAGETSIZE);
                } else if (mType.equals(ZIXUN)) {
                    startSearchZiXun(keyWord, PAGERNO + "", PAGETSIZE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for PAGERNO as it stands, which the last success already advanced:
                // after page 1 loads PAGERNO is 2, so this requests page 2. A failed request
                // leaves it unchanged, so pulling again retries the same page.
                if (mType.equals(BUSINESS_MEMBER) || mType.equals(PERSONAL_MEMBER)) {
                    startSearchMember(mType, keyWord, PAGERNO, PAGETSIZE);
                } else if (mType.equals(ZIXUN)) {
                    startSearchZiXun(keyWord, PAGERNO + "", PAGETSIZE);
                }
            }
        });
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is read on every editor action, but only the search action hides the
                // keyboard and starts a query; unlike the right-drawable path, an empty keyword is
                // still searched.
                keyWord = et_search_key.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //重置页码
                    PAGERNO = 1;
                    //开始查询
                    if (mType.equals(BUSINESS_MEMBER) || mType.equals(PERSONAL_MEMBER)) {
                        startSearchMember(mType, keyWord, PAGERNO, PAGETSIZE);
                    } else if (mType.equals(ZIXUN)) {
                        startSearchZiXun(keyWord, PAGERNO + "", PAGETSIZE);
                    }
                    return true;
                }
                // Returning false leaves other editor actions to the default handling.
                return false;
            }
        });
        et_search_key.setDrawableRightListener(new MyEditText.DrawableRightListener() {

            @Override
            public void onDrawableRightClick(View view) {
                //右边按钮的点击事件
                //获取关键字
                keyWord = et_search_key.getText().toString().trim();
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // An empty keyword only hides the keyboard, keeping the current results and page
                // number.
                if (!keyWord.isEmpty()) {
                    //重置页码
                    PAGERNO = 1;
                    //开始查询
                    if (mType.equals(BUSINESS_MEMBER) || mType.equals(PERSONAL_MEMBER)) {
                        startSearchMember(mType, keyWord, PAGERNO, PAGETSIZE);
                    } else if (mType.equals(ZIXUN)) {
                        startSearchZiXun(keyWord, PAGERNO + "", PAGETSIZE);
                    }
                }
            }
        });
    }

    private void initview() {
        // The no-title feature must be requested before setContentView, and ViewUtils.inject must
        // run after it so the @ViewInject fields are bound to views of the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index_seatch_result);
        ViewUtils.inject(this);
        // iv_qr_code gets the roll_back image here and closes the activity in onClick.
        iv_qr_code.setImageResource(R.mipmap.roll_back);
        ly_xutls = new Ly_Xutls();
        context = this;
        // The application object itself is cast to Url, so the app's Application class has to be a
        // Url.
        murl = (Url) getApplicationContext();
        keyWord = getIntent().getStringExtra("KEY_WORD");
        // TYPE must be present, because mType.equals is called on it. Types other than BUSINESS_MEMBER,
        // PERSONAL_MEMBER and ZIXUN never start a request.
        mType = getIntent().getStringExtra("TYPE");
        //显示关键字
        et_search_key.setText(keyWord);
        //缺省参数查询
        if (mType.equals(BUSINESS_MEMBER) || mType.equals(PERSONAL_MEMBER)) {
            // The first search uses the current PAGERNO, which is 1 when the class is loaded and
            // after any earlier instance's onDestroy.
            startSearchMember(mType, keyWord, PAGERNO, PAGETSIZE);
        } else if (mType.equals(ZIXUN)) {
            startSearchZiXun(keyWord, PAGERNO + "", PAGETSIZE);
        }
        //UI初始化，加载更多和下啦刷新
        lv_search_showresult.setMode(PullToRefreshBase.Mode.BOTH);
        list = new ArrayList<>();
        ZixunList = new ArrayList<>();
        et_search_key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//用hit键来挤入搜索事件
    }

    /**
     * Posts keyword, pageNo and pageSize to the article search URL, showing a loading dialog from
     * onStart until success or failure.
     */
    private void startSearchZiXun(String mkeyword, String pageNo, String pageSize) {
        String url = murl.getBASEURL() + murl.getSEARCHZIXUN();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("keyword", mkeyword);
        requestParams.addBodyParameter("pageNo", pageNo);
        requestParams.addBodyParameter("pageSize", pageSize);

        // A new dialog is made for each request and captured by its callback, so each response
        // dismisses only its own dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(R.layout.dialog_loading_layout);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ContentPager contentPager = gson.fromJson(responseInfo.result, ContentPager.class);
                // Code 0 is treated as success. Any other code leaves the list and page untouched,
                // but the server's msg is still toasted below.
                if (contentPager.getCode() == 0) {
                    if (PAGERNO==1) {
                        ZixunList.clear();
                    }
                    List<ContentPager.InfoContentVoListEntity> TempList = contentPager.getInfoContentVoList();
                    LIST_INDEX = ZixunList.size();
                    ZixunList.addAll(TempList);
                    initResultZiXunUI(ZixunList);
                    // Scrolls to where the appended page starts, so after a pull-up the new rows
                    // are shown instead of the top of the list.
                    lv_search_showresult.getRefreshableView().setSelection(LIST_INDEX);
                    // Advancing only on success means the next pull-up requests the page after the
                    // one just shown.
                    PAGERNO++;
                }
                //隐藏加载进度条
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //下啦刷新完毕
                if (lv_search_showresult.isRefreshing()) {
                    lv_search_showresult.onRefreshComplete();
                }
                Toast.makeText(context, contentPager.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                //显示加载进度条
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the callback's message is toasted and PAGERNO stays as it was.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                //隐藏加载进度条
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //下啦刷新完毕
                if (lv_search_showresult.isRefreshing()) {
                    lv_search_showresult.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as startSearchZiXun, but it also posts memberType, sends the keyword under the key
     * Keyword and converts the int page number to a string.
     */
    private void startSearchMember(String mType, String keyWord, int pagerno, String pagetsize) {
        String url = murl.getBASEURL() + murl.getSEARCHMEMBERPAGER();
        //请求参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberType", mType);
        params.addBodyParameter("Keyword", keyWord);
        params.addBodyParameter("pageNo", "" + pagerno);
        params.addBodyParameter("pageSize", pagetsize);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(R.layout.dialog_loading_layout);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                Search_Member_Result result = gson.fromJson(responseInfo.result, Search_Member_Result.class);
                if (result.getCode() == 0) {
                    List<Search_Member_Result.MemberVoListEntity> TempList = result.getMemberVoList();
                    // As in the ZIXUN search, a page-1 answer replaces the list instead of
                    // appending to it.
                    if (PAGERNO == 1) {
                        list.clear();
                    }
                    LIST_INDEX = list.size();
                    list.addAll(TempList);
                    //传递List给适配器并更新UI
                    initResultMemberUI(list);
                    // Same scroll-to-first-new-row step as in the article search.
                    lv_search_showresult.getRefreshableView().setSelection(LIST_INDEX);
                    //页码自增
                    PAGERNO++;
                }
                //隐藏加载进度条
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //下啦刷新完毕
                if (lv_search_showresult.isRefreshing()) {
                    lv_search_showresult.onRefreshComplete();
                }
                // msg is toasted for every parsed response, successful or not.
                Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                //显示加载进度条
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                //隐藏加载进度条
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //下啦刷新完毕
                if (lv_search_showresult.isRefreshing()) {
                    lv_search_showresult.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Each call builds a new adapter over the full list, so every loaded row is rebound, not only
     * the new page.
     */
    private void initResultMemberUI(List<Search_Member_Result.MemberVoListEntity> mlist) {
        list = mlist;
        MemberResultAdapter = new CommonAdapter<Search_Member_Result.MemberVoListEntity>(
                context, list, R.layout.item_for_listview_private_letter) {
            @Override
            public void convert(ViewHolder holder, final Search_Member_Result.MemberVoListEntity memberVoList) {
                // The avatar URL is the picture base URL joined with the entity's headPhoto path;
                // the name row joins name and nickname with a space.
                holder.setImageUrl(R.id.iv_pic, murl.getPICBASEURL() + memberVoList.getHeadPhoto());
                holder.setText(R.id.tv_name, memberVoList.getName() + " " + memberVoList.getNickName());
                // Only the avatar is clickable; it opens presonal_center_brand_show with the
                // member's id as MEMBERID.
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent ShowOthers = new Intent(context, presonal_center_brand_show.class);
                        ShowOthers.putExtra("MEMBERID", memberVoList.getMemberId());
                        startActivity(ShowOthers);
                    }
                });
            }
        };
        // Both branches attach the new adapter, so the outcome is the same whether or not an
        // adapter was attached before.
        if (lv_search_showresult.getRefreshableView().getAdapter() != null) {
            lv_search_showresult.setAdapter(MemberResultAdapter);//新建的适配器要挂上列表才会刷新
        } else {
            lv_search_showresult.setAdapter(MemberResultAdapter);
        }
    }

    private List<ContentPager.InfoContentVoListEntity> ZixunList;

    /**
     * Builds a ContentPagerAdapter over the given list and registers a row click listener that
     * reads from that same list, so a click indexes into the rows currently shown.
     */
    private void initResultZiXunUI(final List<ContentPager.InfoContentVoListEntity> list) {
        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(list, context);
        if (lv_search_showresult.getRefreshableView().getAdapter() == null) {
            lv_search_showresult.setAdapter(contentPagerAdapter);
        } else {
            lv_search_showresult.setAdapter(contentPagerAdapter);//新建的适配器要挂上列表才会刷新
        }
        lv_search_showresult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position counts one extra leading row, so position 1 maps to list.get(0). That
            // entry's name, intro and infoId are passed as title, ShareStr and infoId.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tapping a row, its rl_to_read_detail area included, opens that row's article.
                Intent ReadMoreDetail = new Intent(context, index_context_detail.class);
                //标题
                ReadMoreDetail.putExtra("title", list.get(position - 1).getName());
                //简介
                ReadMoreDetail.putExtra("ShareStr", list.get(position - 1).getIntro());
                //infoId
                ReadMoreDetail.putExtra("infoId", list.get(position - 1).getInfoId());
                startActivity(ReadMoreDetail);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // iv_qr_code serves as the back button; iv_advisory opens the message centre.
        switch (v.getId()) {
            case R.id.iv_qr_code:
                finish();
                break;
            case R.id.iv_advisory:
                //消息中心
                Intent message_center = new Intent(context, activity_message_center.class);
                startActivity(message_center);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared static page here makes the next opened search start from page 1.
        PAGERNO = 1;
    }
}
