/*
 * Shows one information article by its id, with its comments, reward and share actions, and an
 * emoji panel for writing a comment. Creation runs view setup, listener wiring, three data loads
 * and the first comment toggle in that order. The article detail arrives asynchronously and is
 * turned into a self-contained HTML page: text fields are HTML-encoded, the body is passed through
 * a Jsoup whitelist and then restyled, and the result is loaded into the WebView, which calls back
 * into the activity through a JavaScript bridge. Comments are paged through a shared page counter
 * guarded by an in-flight flag, and the counter labels are refreshed after a reward or a sent
 * comment by reloading the detail in a counters-only mode. The send button's label doubles as its
 * state: the click handler dispatches on whether it reads the reward or the send text.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.Interface.ScrollViewListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.ExpressionAdapter;
import com.mivatro.wordshow_app.adapter.ExpressionPagerAdapter;
import com.mivatro.wordshow_app.adapter.InformationCommentAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.ClickInfoTimes;
import com.mivatro.wordshow_app.entity.ContentDetail;
import com.mivatro.wordshow_app.entity.InformationCommentBean;
import com.mivatro.wordshow_app.utils.EmojiFilterUtil;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.MathUtils;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.mivatro.wordshow_app.view.ExpandGridView;
import com.mivatro.wordshow_app.view.MyListView;
import com.mivatro.wordshow_app.view.MyScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class index_context_detail extends Activity implements View.OnClickListener{
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.wv_showcontext)
    private WebView wv_showcontext;
    @ViewInject(R.id.iv_showmenu)
    private ImageView iv_showmenu;
    @ViewInject(R.id.tv_command_tosend)
    private TextView tv_command_tosend;
    private Context context;
    private Ly_Xutls ly_Xutls;
    private Url murl;
    private ContentDetail contentDetail;
    private Share_Utils share_utils;
    /**
     * Share summary text; replaced only when the launching intent carries a "ShareStr" extra, and
     * used as the body of every share target.
     */
    private String ShareStr="暂无分享数据";
    /**
     * Static, but refilled from shared preferences on every creation, so they hold the values of
     * the most recently created instance.
     */
    private static String MEMBERID;
    private static String ACCTOKEN;
    @ViewInject(R.id.tv_dashang)
    private TextView dashangTextView;
    @ViewInject(R.id.lv_comment)
    private MyListView commentListView;
    @ViewInject(R.id.tv_more)
    private TextView moreTextView;
    private InformationCommentAdapter informationCommentAdapter;
    private Gson gson;
    /**
     * Comment paging state: pageNo is incremented before each request and rolled back when a page
     * is short or fails, so a retry asks for the same page again; pageSize starts at 3 for a
     * preview and switches to 10 after the first successful load.
     */
    private int pageNo=0;
    private int pageSize=3;
    private String infoId;
    /**
     * True while a comment-page request is in flight; GetInfoCommantent does nothing while it is
     * set, and every callback clears it.
     */
    private boolean requestBoolean=false;
    @ViewInject(R.id.iclude_bottom)
    private LinearLayout bottomLinearLayout;
    @ViewInject(R.id.sv_content)
    private MyScrollView contentScrollView;
    @ViewInject(R.id.rl_comment)
    private RelativeLayout commentRelativeLayout;
    @ViewInject(R.id.iv_command_imoji)
    private ImageView smileImageView;
    private InputMethodManager manager;
    private List<String> reslist;
    @ViewInject(R.id.vPager)
    private ViewPager expressionViewpager;
    @ViewInject(R.id.rl_smile)
    private RelativeLayout smileRelativeLayout;
    @ViewInject(R.id.tv_dashang_num)
    private TextView dashangNumTextView;
    @ViewInject(R.id.tv_read)
    private TextView readTextView;
    @ViewInject(R.id.tv_comment)
    private TextView commentTextView;
    @ViewInject(R.id.iv_to_top)
    private ImageView toTopImageView;
    private int webHeight=0;
    /**
     * Once set by numReset it stays true, because nothing in this class clears it; from then on
     * GetContentDetail only updates the counter labels and never rebuilds the page.
     */
    private boolean numReset=false;
    /**
     * Starts true because onCreate calls setShowComment once, which flips it to false and hides
     * the comment area on first display.
     */
    private boolean showComment=true;
    /**
     * Becomes false once the server returns a short page or an error code, and keeps the "more"
     * label hidden afterwards.
     */
    private boolean more=true;
    @ViewInject(R.id.ll_info)
    private LinearLayout infoLinearLayout;
    private StringBuffer sb_content;
    private final int REFRESH=0;
    /**
     * Runs the fade-and-hide timers for the scroll-to-top button on the main thread; all of its
     * pending callbacks are cleared on every scroll.
     */
    private Handler mHandler = new Handler();
    private List<String > sharearr;
    @ViewInject(R.id.et_command_editcontent)
    private EditText et_command_editcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initdata();
        setShowComment();
        SysApplication.getInstance().addActivity(this);
    }
    /**
     * Starts the article request, configures the WebView, and starts the first comment request.
     * The detail response arrives later, so the WebView is fully set up before the page is loaded
     * into it.
     */
    private void initdata() {
        GetContentDetail(infoId);
        initWebViewData();
        GetInfoCommantent();
    }
    /**
     * Requests the next comment page. Example with five comments: the first call sends pageNo 1
     * and pageSize 3 and gets 3 rows, so pageNo is reset to 0 and pageSize to 10. Tapping "more"
     * then sends pageNo 1 and pageSize 10 and gets 5 rows, which replace the preview; since 5 <
     * 10, pageNo drops back to 0 and the "more" label is hidden.
     */
    private void GetInfoCommantent(){
        if(!requestBoolean){
            String url=Url.getInstance().getBASEURL()+Url.getInstance().getINFORMATIONCOMMENTPAGER();
            // Incremented before the request so the callbacks can roll it back on a short page, an
            // error code or a failure.
            pageNo=pageNo+1;
            RequestParams params=new RequestParams();
            params.addBodyParameter("infoId",infoId);
            params.addBodyParameter("pageNo",pageNo+"");
            params.addBodyParameter("pageSize",pageSize+"");
            // Set before the asynchronous call so that a second tap on "more" made before the
            // response arrives is ignored.
            requestBoolean=true;
            ly_Xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    InformationCommentBean informationCommentBean= new Gson().fromJson(responseInfo.result,InformationCommentBean.class);
                    Log.e("``````````````",String.valueOf(informationCommentBean.getInfoCommentVoList()));
                    if(informationCommentBean.getCode()==0){
                        // Page 1 replaces the adapter's rows, which also drops the 3-row preview
                        // once pageSize has become 10. Later pages call deleteData with the page
                        // size before appending the new rows.
                        if (pageNo==1){
                            informationCommentAdapter.setDatas(informationCommentBean.getInfoCommentVoList());
                        }else{
                            informationCommentAdapter.deleteData(pageSize);
                            informationCommentAdapter.addDatas(informationCommentBean.getInfoCommentVoList());
                        }
                        // A short page means the end was reached; pageNo is stepped back so it
                        // again names the last full page.
                        if (informationCommentBean.getInfoCommentVoList().size() < pageSize) {
                            pageNo--;
                        }
                        LogUtils.e(informationCommentBean.getInfoCommentVoList().size()+":"+pageSize);
                        if(informationCommentBean.getInfoCommentVoList().size() < pageSize || informationCommentBean.getInfoCommentVoList()==null){
                            moreTextView.setVisibility(View.GONE);
                            more=false;
                        }
                        // Only the first preview load switches the page size. pageNo goes back to
                        // 0 so the next request fetches page 1 at size 10 instead of skipping
                        // rows. Example with two comments: 2 < 3 sets pageNo to 0 and more to
                        // false, and then pageSize becomes 10.
                        if(pageSize==3){
                            if (pageNo<=1){
                                pageNo=0;
                                pageSize=10;
                            }
                        }
                    }
                    else {
                        // A non-zero code is handled like the end of the list: the page number is
                        // rolled back and further paging is hidden.
                        pageNo=pageNo-1;
                        moreTextView.setVisibility(View.GONE);
                        more=false;
                    }
                    requestBoolean=false;
                    // Restores the label that the "more" click handler set to the loading text.
                    moreTextView.setText("展开更多");
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Rolling back on failure lets the next tap request the same page again.
                    pageNo=pageNo-1;
                    requestBoolean=false;
                    moreTextView.setText("展开更多");
                }
                @Override
                public void onCancelled() {
                    requestBoolean=false;
                    super.onCancelled();
                }
            });
        }
    }
    /**
     * Records one view of the article for the "android" terminal and toasts the server's message.
     * A failed request is ignored. It is called only from the first full load in GetContentDetail.
     */
    private void AddClickTimes(String infoId){
        String url=murl.getBASEURL()+murl.getADDINFOCLICKTIME();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("infoId",infoId);
        requestParams.addBodyParameter("terminal","android");
        ly_Xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ClickInfoTimes clickInfoTimes=gson.fromJson(responseInfo.result, ClickInfoTimes.class);
                Toast.makeText(context,clickInfoTimes.getMsg(),Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(HttpException e, String s) {
            }

        });
    }
    /**
     * Configures the WebView for fitted, single-column layout with JavaScript on, and exposes a
     * Click object to the page as window.onClick. The generated HTML calls window.onClick.click()
     * when the publisher name is tapped.
     */
    private void initWebViewData() {
        WebSettings settings = wv_showcontext.getSettings();
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setPluginState(WebSettings.PluginState.ON);// 支持插件
        wv_showcontext.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_showcontext.getSettings().setJavaScriptEnabled(true);
        final Click click=new Click();
        wv_showcontext.addJavascriptInterface(click,"onClick");
        wv_showcontext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A full-screen video from the page is shown over the window and forces landscape orientation.
                customView=view;
                // The orientation in force before the video is saved so that onHideCustomView can
                // restore it.
                customViewOrientation=getRequestedOrientation();
                ((ViewGroup)getWindow().getDecorView()).addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // The null check makes a hide call with no custom view showing do nothing, so the
                // saved orientation is applied only once per shown view.
                if (customView!=null){
                    ((ViewGroup)getWindow().getDecorView()).removeView(customView);
                    customView=null;
                    setRequestedOrientation(customViewOrientation);
                }
            }
        });
        // Links clicked in the article load inside the same WebView instead of opening another
        // app.
        wv_showcontext.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(""+view.getContentHeight());
                // The share menu button gets its listener only once a page has finished loading.
                // Until then, tapping it does nothing, because the XML click handler path is not
                // registered for it in initListener.
                iv_showmenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showmenu(iv_showmenu);
                    }
                });
                webHeight=view.getContentHeight();
            }
        });
    }

	/*
     *JS方法类
	 * */
    public class Click{
        /**
         * Bridge object reached from the page's JavaScript. Methods marked with
         * JavascriptInterface run on a WebView thread, not on the UI thread.
         */
        public Click() {
        }

        /**
         * Opens the publisher's personal page with their member id. For content with no member
         * (the SendUsers case in GetContentDetail) nothing happens.
         */
        @JavascriptInterface
        public void click(){
                if(contentDetail.getInfoContentVo().getMemberVo()!=null){
                    Intent intent=new Intent(index_context_detail.this,presonal_center_brand_show.class);
                    intent.putExtra("MEMBERID",contentDetail.getInfoContentVo().getMemberVo().getMemberId());
                    startActivity(intent);
                }
        }
    }

    //绑定监听器
    private void initListener() {
        // The activity itself handles these clicks. The share menu button is not wired here; it is
        // wired in onPageFinished.
        iv_find_back.setOnClickListener(this);
        tv_command_tosend.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
        toTopImageView.setOnClickListener(this);
        commentRelativeLayout.setOnClickListener(this);
        smileImageView.setOnClickListener(this);
        dashangNumTextView.setOnClickListener(this);
        dashangTextView.setOnClickListener(this);


        //如果输入框清空，则发送按钮变为灰色
        tv_command_tosend.setText("打赏");
        // Keeps the button label in step with the input: any text shows the send label and white
        // text, and an empty field shows the reward label. onClick relies on these exact strings.
        // Emoji are only warned about here; ToSendTheCommand is what blocks them.
        et_command_editcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    tv_command_tosend.setText("发送");
                    tv_command_tosend.setTextColor(Color.argb(255,255,255,255));
                    tv_command_tosend.setBackgroundResource(R.drawable.textview_selector_one);
                    if (EmojiFilterUtil.containsEmoji(s.toString())) {
                        Toast.makeText(index_context_detail.this, "含有非法字符", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    tv_command_tosend.setText("打赏");
                    tv_command_tosend.setTextColor(Color.argb(255,0,0,0));
                    tv_command_tosend.setBackgroundResource(R.drawable.textview_selector_two);

                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //评论禁止listview滑动与scrollview有冲突
        commentListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passing false leaves the parent scroll view free to intercept moves. Returning
                // false lets the list still handle the touch itself.
                commentListView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        contentScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                //改动缩放按钮即时消失计时器
                toTopImageView.setVisibility(View.VISIBLE);
                if (myAnimation_AlphaAnimation != null) {
                    myAnimation_AlphaAnimation.cancel();
                }
                // The null token clears every pending runnable on this handler, so an earlier
                // scroll's fade or hide cannot fire during a newer scroll.
                mHandler.removeCallbacksAndMessages(null);
                // 一秒钟后执行动画
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //执行透明度渐变动画
                        myAnimation_AlphaAnimation = new AlphaAnimation(1, 0.1f);
                        myAnimation_AlphaAnimation.setDuration(500);//动画执行的时间
                        toTopImageView.startAnimation(myAnimation_AlphaAnimation);

                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                toTopImageView.setVisibility(View.GONE);

                            }
                        }, 500);
                    }
                }, 1000);
            }
        });
    }
    /**
     * The current fade animation, kept so that a new scroll can cancel it. The custom view fields
     * hold the full-screen video view and the orientation to restore when it closes.
     */
    private  AlphaAnimation myAnimation_AlphaAnimation;
    private View customView;
    private int customViewOrientation;
    /**
     * requestWindowFeature must run before setContentView, and ViewUtils.inject must run after it
     * so the annotated fields resolve to inflated views.
     */
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index_context_detail_show);
        context=this;
        ly_Xutls=new Ly_Xutls();
        // The application object is this app's Url subclass, which supplies every endpoint and
        // base address used here.
        murl=(Url)getApplication();
        sharearr=new ArrayList<String>();
        // HTML escaping is disabled, so '<', '>' and '&' in parsed JSON strings come through
        // unchanged.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        ViewUtils.inject(this);
        //创建信息评论适配器
        informationCommentAdapter = new InformationCommentAdapter(this);
        commentListView.setAdapter(informationCommentAdapter);
        String title=getIntent().getStringExtra("title");
        infoId=getIntent().getStringExtra("infoId");
        // 多数入口不传 ShareStr，此时保留默认文字
        if (getIntent().hasExtra("ShareStr")) ShareStr=getIntent().getStringExtra("ShareStr");
        MEMBERID=new Sp_Utils().GetUserInfoFromSp(context,"memberId");
        ACCTOKEN=new Sp_Utils().GetUserInfoFromSp(context,"accessToken");
        tv_title_bar_Sourse.setText(title);
        share_utils=new Share_Utils();
        new Mivatro_utls().initSystemBar(this);
        manager = (InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Builds the names "ee_1" through "ee_35". The first grid page gets indexes 0 to 19 (20
        // icons) and the second gets 20 to 34 (15 icons), and each page ends with a delete key.
        reslist =getExpressionRes(35);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        views.add(gv1);
        views.add(gv2);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
    }

    //点击监听事件设置
    @Override
    public void onClick(View v) {
        // The two reward labels and the reward mode of the send button all open the same reward
        // screen with request code 0. onActivityResult reacts to that code by refreshing the
        // counters.
        switch (v.getId()){
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.rl_comment:
                setShowComment();
                break;
            case R.id.tv_dashang: {
                // Skipped until a detail with content has been parsed, because the title and
                // plain-text body come from it.
                if (!hasContentDetail()) break;
                Intent intentSecond=new Intent(this,AddInformationRewardActivity.class);
                intentSecond.putExtra("infoId",infoId);
                intentSecond.putExtra("title",contentDetail.getInfoContentVo().getName());
                String contentSecond= MathUtils.delHTMLTag(contentDetail.getInfoContentVo().getContent());
                intentSecond.putExtra("content",contentSecond);
                startActivityForResult(intentSecond,0);
                break;
            }
            case R.id.tv_dashang_num: {
                if (!hasContentDetail()) break;
                Intent intent=new Intent(this,AddInformationRewardActivity.class);
                intent.putExtra("infoId",infoId);
                intent.putExtra("title",contentDetail.getInfoContentVo().getName());
                String content= MathUtils.delHTMLTag(contentDetail.getInfoContentVo().getContent());
                intent.putExtra("content",content);
                startActivityForResult(intent,0);
                break;
            }
            case R.id.tv_more:
                // The label is set back to its normal text by the comment request's callbacks. If
                // a request is already in flight, no new request is made.
                moreTextView.setText("读取中...");
                GetInfoCommantent();
                break;
            case R.id.iv_to_top:
                contentScrollView.smoothScrollTo(0,0);
                break;
            case R.id.iv_showmenu:
                showmenu(iv_showmenu);
                break;
            case R.id.iv_command_imoji:
                // Opening the emoji panel also hides the soft keyboard so the two do not overlap.
                // Closing the panel leaves the keyboard alone.
                if (smileRelativeLayout.getVisibility()==View.GONE){
                    smileRelativeLayout.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }else {
                    smileRelativeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_command_tosend:
                // The label text is the state: the reward text opens the reward screen and the
                // send text posts the comment.
                if(tv_command_tosend.getText().toString().equals("打赏")){
                    if (!hasContentDetail()) break;
                    Intent intent=new Intent(this,AddInformationRewardActivity.class);
                    intent.putExtra("infoId",infoId);
                    intent.putExtra("title",contentDetail.getInfoContentVo().getName());
                    String content= MathUtils.delHTMLTag(contentDetail.getInfoContentVo().getContent());
                    intent.putExtra("content",content);
                    startActivityForResult(intent,0);
                }else if(tv_command_tosend.getText().toString().equals("发送")){
                    ToSendTheCommand();
                }
                break;
        }
    }
    /**
     * False until a detail response with a content object has been stored, including after a
     * response that failed to parse into one.
     */
    private boolean hasContentDetail() {
        return contentDetail != null && contentDetail.getInfoContentVo() != null;
    }
    //发送评论
    private void ToSendTheCommand() {
        // Posts the trimmed input as a comment with the stored member id and token. Blank input
        // does nothing, and emoji only produce a toast. On code 0 the input is cleared, which
        // flips the button back to the reward label through the text watcher. Then the counters
        // are refreshed and the next comment page is requested.
        String CommandTent=et_command_editcontent.getText().toString().trim();
        if(!CommandTent.isEmpty()){
            if(EmojiFilterUtil.containsEmoji(CommandTent)){
                Ts_Utils.ToastShort("含有非法字符,请重新输入",1);
            }
            else {
                String url=murl.getBASEURL()+murl.getADDINFOMATIONCOMMAND();
                RequestParams requestParams=new RequestParams();
                requestParams.addBodyParameter("infoId",infoId);
                requestParams.addBodyParameter("memberId",MEMBERID);
                requestParams.addBodyParameter("commentContent",CommandTent);
                requestParams.addBodyParameter("accToken",ACCTOKEN);
                ly_Xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseInfoAtttion baseInfoAtttion=gson.fromJson(responseInfo.result,BaseInfoAtttion.class);
                        if(baseInfoAtttion.getCode()==0){
                            et_command_editcontent.setText("");
                            numReset();
                            GetInfoCommantent();
                            Toast.makeText(context,baseInfoAtttion.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(context,baseInfoAtttion.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    /*
     *弹出分享窗口
     */
    private void showmenu(ImageView iv) {
        //渲染出布局
        View MyView=View.inflate(context, R.layout.dialog_sample_menu_layout,null);
        //弹出窗口类
        PopupWindow pw=new PopupWindow(MyView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        //设置背景
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        pw.setFocusable(true);
        pw.showAsDropDown(iv);
        //设置动画阴影效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //设置消失效果
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //绑定事件监听器
        TextView tv_report =(TextView) MyView.findViewById(R.id.tv_report);
        // The report entry is hidden, so its listener cannot be reached from this menu.
        tv_report.setVisibility(View.GONE);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnet=new Intent(context,activity_report.class);
                startActivity(intnet);

            }
        });
        TextView tv_chatquanshare=(TextView)MyView.findViewById(R.id.tv_chatquanshare);
        final String ShareTitle=contentDetail.getInfoContentVo().getName();
        final String ShareImg=murl.getPICBASEURL()+contentDetail.getInfoContentVo().getPhotoUrl();

        tv_chatquanshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_utils.WechatMomentsShare(context,ShareTitle,murl.getINFO_BASE_URL()+infoId,ShareStr,ShareImg,murl.getSITE(),murl.getSITE_URL());

            }
        });
        TextView tv_chat=(TextView)MyView.findViewById(R.id.tv_chat);
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_utils.WhatShare(context,ShareTitle,murl.getINFO_BASE_URL()+infoId,ShareStr,ShareImg,murl.getSITE(),murl.getSITE_URL());
            }
        });
        TextView tv_sinaweibo=(TextView)MyView.findViewById(R.id.tv_sinaweibo);
        tv_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Weibo text is ShareStr cut to its first 100 characters followed by a "see
                // details" arrow and the link. Example: a 150-character ShareStr keeps characters
                // 0 to 99, while a 40-character one is used whole with the same suffix.
                share_utils.SinaShare(context,ShareStr.length()>100?ShareStr.substring(0,100)+"...,"+"详情可以查看"+"→"+murl.getINFO_BASE_URL()+infoId:ShareStr+"...,"+"详情可以查看"+"→"+murl.getINFO_BASE_URL()+infoId,ShareImg);
            }
        });
        TextView tv_zone_share=(TextView)MyView.findViewById(R.id.tv_zone_share);
        tv_zone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_utils.ZoneShare(context,ShareTitle,murl.getINFO_BASE_URL()+infoId,ShareStr,ShareImg,murl.getSITE(),murl.getSITE_URL());
            }
        });
        TextView tv_qq_share=(TextView)MyView.findViewById(R.id.tv_qq_share);
        tv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_utils.QqShare(context,ShareTitle,murl.getINFO_BASE_URL()+infoId,ShareStr,ShareImg,murl.getSITE(),murl.getSITE_URL());
            }
        });
        TextView copy_url=(TextView)MyView.findViewById(R.id.copy_url);
        copy_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制链接到剪切板
                Mivatro_utls.Lycopy(murl.getINFO_BASE_URL()+infoId,context);
                Toast.makeText(context,"链接已经复制到了剪切板，快点找个地方黏贴吧",Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Fetches the article and stores it in contentDetail for the click handlers and the share
     * menu. On the first good response it builds and loads the HTML page, records a view, fills
     * the read, comment and reward counters and shows the info block. After numReset, only the
     * counters are refreshed. A transport failure is just logged.
     */
    private void GetContentDetail(String infoId){
        RequestParams req=new RequestParams();
        req.addBodyParameter("infoId",infoId);
        ly_Xutls.loadData(HttpRequest.HttpMethod.POST,murl.getBASEURL()+murl.getGETCONTENTDETAIL(),req,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                contentDetail=gson.fromJson(responseInfo.result,ContentDetail.class);
                // Code 1, a missing content object or empty content shows a retry toast and leaves
                // the page and counters as they were.
                if (contentDetail.getCode()==1|| contentDetail.getInfoContentVo()==null || "".equals(contentDetail.getInfoContentVo().getContent())){
                    Toast.makeText(context,"获取数据失败，请重试",Toast.LENGTH_SHORT).show();
                }else {
                    //图文，没有MemberVo，要显示SendUsers
                    String name;
                    // Content without a member shows the sendUsers text as the publisher;
                    // otherwise the member's name is used.
                    if (contentDetail.getInfoContentVo().getMemberVo()==null){
                        name=contentDetail.getInfoContentVo().getSendUsers();
                    }else {
                        name=contentDetail.getInfoContentVo().getMemberVo().getName();
                    }
                    // Counter-only refresh after a reward or a new comment, which avoids reloading
                    // the WebView and counting another view.
                    if (numReset){
                        readTextView.setText(contentDetail.getInfoContentVo().getClickTimes());
                        commentTextView.setText(contentDetail.getInfoContentVo().getCommentNumber() + "");
                        dashangNumTextView.setText(contentDetail.getInfoContentVo().getCoinNumber()+"");
                    }else {
                        // The title, date, source and publisher are HTML-encoded, and only the
                        // body goes through the Jsoup whitelist. The publisher span's onclick
                        // calls the bridge registered as "onClick".
                        sb_content=new StringBuffer();
                        sb_content.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                                "<head>\n" +
                                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                                "<meta charset=\"UTF-8\">\n" +
                                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no,  target-densitydpi=device-dpi\">\n" +
                                "    <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">\n" +
                                "\n" +
                                "    <title></title>\n" +
                                "\n" +
                                "    <style>\n" +
                                "        img {\n" +
                                "            width: 100%;\n" +
                                "            height: auto;\n" +
                                "        }\n" +
                                "    </style>\n"+
                                "</head>\n");

                        sb_content.append("<body>\n" +
                                "<div style=\"width:100%; margin:20px,auto; text-align:left\">\n" +
                                "\t<div style=\"width:100%; font-size:19px\">\n" +
                                "\t\t<h3 style=\"text-align:center; font-weight:normal\">"+escapeText(contentDetail.getInfoContentVo().getName())+"</h3>\n" +
                                "\t</div>\n" +
                                "\t\t<span style=\"color:#8c8c8c; font-size:14px\">日期:&nbsp;"+escapeText(contentDetail.getInfoContentVo().getEditTime())+"&nbsp;&nbsp;</span> <span style=\"color:#8c8c8c; font-size:14px\">来源:&nbsp;"+escapeText(contentDetail.getInfoContentVo().getInforSource())+"&nbsp;&nbsp;</span><span id = \"name\" onclick=\"window.onClick.click()\" style=\"color:\t#3584DF; font-size:14px\">发布者:&nbsp;"+escapeText(name)+"</span>\n" +
                                "\t\t<span style=\"color:#607fa6\"></span>\n" +
                                "\t<div style=\"width:100%; margin:35px auto; font-size:1.6rem\">\n" +
                                "\t\t<div class=\"mcontent\";font-size=\"35px\">"+cleanContent(contentDetail.getInfoContentVo().getContent())+"</div>\n" +
                                "\t</div>\n" +
                                "\n" +
                                "</body></html>");

                        // The data is read as URL data, so '%' and '#' are escaped (else '#' ends the
                        // page and '%' is misdecoded). The charset in the MIME type is what makes the
                        // WebView decode the page as UTF-8.
                        wv_showcontext.loadData(ScaTheImgIn4_4(sb_content.toString()).replace("%","%25").replace("#","%23"), "text/html; charset=utf-8", "UTF-8");
                        // Only the full-load branch records a view, so refreshes after a reward or
                        // comment do not add to the count.
                        AddClickTimes(infoId);
                        readTextView.setText(contentDetail.getInfoContentVo().getClickTimes());
                        commentTextView.setText(contentDetail.getInfoContentVo().getCommentNumber() + "");
                        dashangNumTextView.setText(contentDetail.getInfoContentVo().getCoinNumber()+"");
                        infoLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });
    }

    /**
     * String.valueOf turns a null field into the literal text "null" before encoding, so missing
     * fields print that word instead of throwing.
     */
    private static String escapeText(Object text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Keeps the relaxed tag set plus iframes whose src is http or https, and style and class
     * attributes on every tag. Relative links stay relative, with BASEURL as the base used to
     * check them. A null body becomes the text "null".
     */
    private String cleanContent(String html) {
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addAttributes(":all", "style", "class")
                .addProtocols("iframe", "src", "http", "https")
                .preserveRelativeLinks(true);
        return Jsoup.clean(String.valueOf(html), murl.getBASEURL(), whitelist);
    }

    /**
     * Reparses the finished page and overwrites inline styles: every img gets width 100%, the html
     * and body tags get fixed fonts and backgrounds, the content div gets line height and font
     * size, and poster images get a max height. It returns the whole document as a string.
     */
    public String ScaTheImgIn4_4(String htmlContent){
        //该方法用于缩放html文件中图片源，来适应手机
        Document doc_Dis = Jsoup.parse(htmlContent) ;
        Elements ele_Img = doc_Dis.getElementsByTag("img") ;
        if(ele_Img.size() != 0){
            for (Element element:ele_Img) {
                element.attr("style","width:100%");
        }}

        //设置html属性
        Elements ele_Html = doc_Dis.getElementsByTag("html") ;
        ele_Html.attr("style", "font-family:\"微软雅黑\",Arial,\"宋体\"; font-size:62.8%; " +
                "color:#000;text-align:center;-webkit-text-size-adjust :none;background-color:#fff;width:100%;min-height:100%;");
        //视频iframe自适应


        Elements elements1=doc_Dis.getElementsByTag("iframe");
        int mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];
        // Gives embedded videos a 16:9 box: a 1080 px wide window gives 1080 × 0.5625 = 607.5,
        // truncated to 607 px. That value goes through px2dip, becomes the iframe parent's height
        // style, and the iframe fills the parent at 100% in both directions.
        int height= (int)(mwidth*0.5625);
        LogUtils.e(mwidth+"");
        LogUtils.e(height+"");
        if(elements1.size()!=0){
         for(Element e_Img: elements1){
            Element parent = e_Img.parent();
            parent.attr("style",String.format("height: %dpx",Integer.valueOf(new Mivatro_utls().px2dip(context,height))));
             e_Img.attr("height","100%");
             e_Img.attr("width","100%");

         }}


        //设置body属性
        Elements ele_Body =  doc_Dis.getElementsByTag("body") ;
        ele_Body.attr("style", "word-break:\"break-all\";folat:\"left\";font-family:\"微软雅黑\",Arial,\"宋体\"; " +
                "font-size:62.5%; color:#000;text-align:center;-webkit-text-size-adjust" +
                " :none;background-color:#fff;width:95.5%;min-height:100%;");
        Elements eles=doc_Dis.getElementsByClass("mcontent");
        eles.attr("style","line-height:2.0em;color:"+"\"#bfbfbf\""+";font-size:1.6rem");
        Elements AutoHeight=doc_Dis.getElementsByClass("tvp_poster_img");
        LogUtils.e("我找到了。。。。。。。。。。。。"+AutoHeight.size());
        AutoHeight.attr("style","maxHeight :75%");
        return doc_Dis.toString() ;
    }

    @Override
    protected void onPause() {
        super.onPause();
        wv_showcontext.stopLoading();  //停止加载
        wv_showcontext.reload();
    }
    /**
     * Sets the counters-only flag before refetching, so the response updates only the labels.
     */
    private void numReset(){
        numReset=true;
        GetContentDetail(infoId);
    }
    /**
     * Toggles the comment list and bottom bar. Showing them also scrolls to the bottom, and shows
     * the "more" label only while more pages remain.
     */
    public void setShowComment(){
        showComment=!showComment;
        if (showComment){
            bottomLinearLayout.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.VISIBLE);
            if (more){
                moreTextView.setVisibility(View.VISIBLE);
            }
            contentScrollView.fullScroll(MyScrollView.FOCUS_DOWN);
        }else {
            bottomLinearLayout.setVisibility(View.GONE);
            commentListView.setVisibility(View.GONE);
            if (!more){
                moreTextView.setVisibility(View.GONE);
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==0){
            numReset();
        }
    }
    /**
     * Builds one emoji grid page: page 1 holds the first 20 names, page 2 the rest, and any other
     * index gets only the delete key. Each cell's name must match a public static field of
     * SmileUtils, because the click handler reads that field by reflection.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        final List<String> list = new ArrayList<String>();
        if(i ==1){
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        }else if(i == 2){
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                      @Override
                                      public void onItemClick(AdapterView<?> parent, View view,
                                                              int position, long id) {
                                          String filename = expressionAdapter.getItem(position);
                                          try {
                                              // The delete key removes a whole emoji code or one
                                              // character before the cursor. It looks for the last
                                              // '[' before the cursor; if the text from there to
                                              // the cursor is a SmileUtils key, that span is
                                              // deleted, and otherwise only the single character
                                              // before the cursor is. Exceptions from the
                                              // reflection lookup or the edits are swallowed.
                                              if (filename != "delete_expression") { // 不是删除键，显示表情
                                                  // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                                                  Class clz = Class.forName("com.mivatro.wordshow_app.utils.SmileUtils");
                                                  Field field = clz.getField(filename);
                                                  et_command_editcontent.append(SmileUtils.getSmiledText(index_context_detail.this,
                                                          (String) field.get(null)));
                                              } else { // 删除文字或者表情
                                                  if (!TextUtils.isEmpty(et_command_editcontent.getText())) {

                                                      int selectionStart = et_command_editcontent.getSelectionStart();// 获取光标的位置
                                                      // With the cursor at position 0 there is nothing
                                                      // before it to delete.
                                                      if (selectionStart > 0) {
                                                          String body = et_command_editcontent.getText().toString();
                                                          String tempStr = body.substring(0, selectionStart);
                                                          int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                                          if (i != -1) {
                                                              CharSequence cs = tempStr.substring(i, selectionStart);
                                                              if (SmileUtils.containsKey(cs.toString()))
                                                                  et_command_editcontent.getEditableText()
                                                                          .delete(
                                                                                  i,
                                                                                  selectionStart);
                                                              else
                                                                  et_command_editcontent.getEditableText()
                                                                          .delete(
                                                                                  selectionStart - 1,
                                                                                  selectionStart);
                                                          } else {
                                                              et_command_editcontent.getEditableText()
                                                                      .delete(
                                                                              selectionStart - 1,
                                                                              selectionStart);
                                                          }
                                                      }
                                                  }

                                              }
                                          } catch (Exception e) {
                                          }

                                      }
                                  }

        );
        return view;
    }
    private void hideKeyboard() {
        // The keyboard is hidden only when the window is not already in the hidden input state and
        // some view has focus to supply a window token.
        if ( getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN ) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow( getCurrentFocus() .getWindowToken()
                        , InputMethodManager.HIDE_NOT_ALWAYS) ;
    }
    }
    /**
     * Returns getSum names in order, from "ee_1" to "ee_" followed by getSum. A count of zero or
     * less returns an empty list.
     */
    public List<String> getExpressionRes(int getSum ){
        List<String> reslist = new ArrayList<String>();
        for(int x=1;x<=getSum;x++){
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }
    @Override
    public void onBackPressed() { // 表情面板打开时先关闭面板
        if(smileRelativeLayout.getVisibility() == View.VISIBLE){
            smileRelativeLayout.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }
}
