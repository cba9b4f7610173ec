/*
 * Shows one community topic in a single pull-to-refresh list, with the topic itself at position 0,
 * the members who praised it at position 1, and comments from position 2 on, while a bottom bar
 * offers comment, reply, emoji and reward input. Every server call is a form POST through Ly_Xutls
 * whose JSON reply Gson parses into a bean; code 0 means success, and in the comment, reply and
 * praise calls code 200 opens the login dialog. Praise and comment paging share the counters
 * praiseNo and commentNo: each load raises its counter before sending and lowers it again when a
 * page comes back short or fails, so the next load asks for the same page again and the adapter
 * trims the earlier partial rows before it appends. Reply mode starts when the user taps another
 * member's comment and ends after a reply is sent or when onLayoutChange sees the keyboard close.
 * After any change the code refetches the detail, which from then on only refreshes the counts,
 * and reloads page 1 of the comments.
 */
package com.mivatro.wordshow_app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.DetailPhotoAdapter;
import com.mivatro.wordshow_app.adapter.DetailPraiseAdapter;
import com.mivatro.wordshow_app.adapter.ExpressionAdapter;
import com.mivatro.wordshow_app.adapter.ExpressionPagerAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.AddCommentBean;
import com.mivatro.wordshow_app.entity.AddCommentReplyBean;
import com.mivatro.wordshow_app.entity.DeleteCommentBean;
import com.mivatro.wordshow_app.entity.PraiseResponseBean;
import com.mivatro.wordshow_app.entity.TopicContentCommentListBean;
import com.mivatro.wordshow_app.entity.TopicContentDetailBean;
import com.mivatro.wordshow_app.entity.TopicContentPraiseListBean;
import com.mivatro.wordshow_app.utils.AgeStringUtil;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.CommentReplyDialog;
import com.mivatro.wordshow_app.utils.DeleteDialog;
import com.mivatro.wordshow_app.utils.EmojiFilterUtil;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.LoadingDialog;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.ExpandGridView;
import com.mivatro.wordshow_app.view.MyGridView;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Handles clicks for the back, menu, emoji and send controls itself, and receives layout changes
 * of the root layout, which onResume registers so that a closing soft keyboard can be detected.
 */
public class CommunityDetailActivity extends Activity implements View.OnClickListener,View.OnLayoutChangeListener{
    /**
     * Comes from the "TITLE" intent extra and is only shown in the title bar.
     */
    private String TITLE = "";
    /**
     * Comes from the "contentId" intent extra; every topic-level request sends it as contentId,
     * topic praise sends it as the id, and the reward screen receives it.
     */
    private String contentId = "";
    /**
     * Read from shared preferences by getUserDatas; getTopicContentDetail treats the literal
     * string "NULL" as no member and does not send it.
     */
    private String memberId;
    private MenuAdapter menuAdapter;
    private ContentAdapter contentAdapter;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView titleTextView;//标题
    @ViewInject(R.id.iv_find_back)
    private ImageView backImageView;//返回
    @ViewInject(R.id.iv_showmenu)
    private ImageView menuImageView;//菜单
    @ViewInject(R.id.fl_menu_content)
    private FrameLayout menuFrameLayout;//菜单布局
    @ViewInject(R.id.lv_dialog_menu)
    private ListView menuListView;//菜单列表
    @ViewInject(R.id.lv_community_detail)
    private PullToRefreshListView detailRefreshView;//详情列表
    /**
     * Tracks whether the share/report menu overlay is open. onClick and MenuListener both flip it,
     * so it must change on every show and every hide to stay in step with the overlay's
     * visibility.
     */
    private boolean isVisible = false;
    private InputMethodManager inputMethodManager;
    @ViewInject(R.id.et_comment)
    private EditText commentEditText;//评论输入框
    @ViewInject(R.id.iv_smile)
    private ImageView smileImageView;//表情
    @ViewInject(R.id.rl_smile)
    private RelativeLayout smileRelativeLayout;//表情选择框
    @ViewInject(R.id.tv_send)
    private TextView sendTextView;//发送
    /**
     * When true, the send button posts through addCommentReply with memberReplyId instead of
     * addComment. Tapping another member's comment sets it; a successful reply response or the
     * keyboard closing clears it.
     */
    private boolean isReplyComment=false;//是否回复评论
    /**
     * Name of the commenter being answered, taken from the tapped row and used only to build the
     * input hint.
     */
    private String commentName="";//评论人
    /**
     * Member id of the comment being answered, read from a hidden text view in the tapped row and
     * sent as memberReplyId.
     */
    private String memberReplyId="";
    /**
     * Display height in pixels, read once in onCreate.
     */
    private int screenHeight = 0;// 屏幕高度
    /**
     * One third of screenHeight; a root layout bottom edge that moves by more than this counts as
     * the keyboard opening or closing. A 1920-pixel screen gives 640.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度
    /**
     * The application object cast to Url; it supplies the base URL, the picture base URL and every
     * endpoint path used here.
     */
    private Url murl;
    /**
     * Emoji resource names ee_1 to ee_35 from getExpressionRes, split over the two emoji grid
     * pages.
     */
    private List<String> reslist;
    private Sp_Utils sp_utils;
    /**
     * Access token from shared preferences; the literal "NULL" makes the send button show the
     * login dialog instead of posting.
     */
    private String  accToken;
    /**
     * Page counters for the praise and comment lists. Each load raises its counter before sending,
     * so it holds the page just requested; a short page or a failure lowers it again, and
     * resetting it to 0 makes the next load fetch page 1 and replace the list.
     */
    private int praiseNo=0,commentNo=0;
    /**
     * Set on the first detail response to whether the viewer is the topic's author.
     */
    private boolean theSamePerson=false;
    /**
     * Declared but never assigned in this class.
     */
    private CommentReplyDialog commentReplyDialog;
    @ViewInject(R.id.ll_root_layout)
    private LinearLayout rootLinearLayout;
    /**
     * Second input method manager, used only by hideKeyboard.
     */
    private InputMethodManager manager;
    /**
     * Kept as a field so the confirm click handler created inside the long-press listener can
     * close the dialog it belongs to.
     */
    private DeleteDialog deleteDialog;
    /**
     * Holds the HttpHandler returned by the latest comment list request.
     */
    private HttpHandler handler = null;
    /**
     * True while a comment list request is running; getTopicContentCommentList returns at once
     * while it is set, and the success, failure and cancel callbacks each clear it.
     */
    private boolean requestBoolean = false;
    private @ViewInject(R.id.vPager)
    ViewPager expressionViewpager;//表情区域
    /**
     * Values passed to praiseRequest as addOrDelete; its endpoint choice compares against the same
     * 0 and 1 literally.
     */
    private final int ADDPRAISE = 0;//添加点赞
    private final int DELETEPRAISE = 1;//删除点赞
    /**
     * Values passed to praiseRequest as topicOrComment, selecting between the contentId and
     * commentId parameters.
     */
    private final int TOPIC = 0;//话题
    private final int COMMENT = 1;//评论
    /**
     * Set by ContentAdapter.addFirstItem. Once it is true, later detail responses only copy counts
     * through refreshDetailNum, so the topic row is built from the first response only.
     */
    private boolean isSecond = false;//话题详情是否已加载
    /**
     * Shown while a comment or reply is being posted and cancelled in both result callbacks.
     */
    private LoadingDialog loadingDialog;//加载中

    @Override
    protected  void  onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, which is why this
        // and the overlay request come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setContentView(R.layout.activity_community_detail);
        // The application class must be a Url subclass or this cast throws on start.
        murl = (Url) getApplicationContext();
        // Fills every @ViewInject field from the layout; initView and setListener use those
        // fields, so this call must stay before them.
        ViewUtils.inject(CommunityDetailActivity.this);
        // Starts the first praise page and comment page requests before onResume fetches the topic
        // detail, so those rows can arrive in any order.
        initView();
        setListener();
        getUserDatas();
        // Created before any send is possible, because addComment and addCommentReply show it
        // without a null check.
        loadingDialog = LoadingDialog.create(CommunityDetailActivity.this);
        loadingDialog.setTipContent("评论中……");
        // Uses the deprecated Display.getHeight; the value only feeds the keyboard threshold
        // below.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        SysApplication.getInstance().addActivity(this);
    }
    /**
     * 初始化UI
     */
    private void initView() {
        // A missing extra leaves these fields null rather than empty.
        TITLE = getIntent().getStringExtra("TITLE");
        contentId = getIntent().getStringExtra("contentId");
        titleTextView.setText(TITLE);
        // The menu list lives inside menuFrameLayout, which starts hidden and is toggled by the
        // menu button.
        menuAdapter = new MenuAdapter(CommunityDetailActivity.this);
        menuListView.setAdapter(menuAdapter);
        contentAdapter=new ContentAdapter(CommunityDetailActivity.this);
        // One adapter serves the topic, praise and comment rows; getCount always reports at least
        // 2 rows, so the first two rows exist even before any data.
        detailRefreshView.setAdapter(contentAdapter);
        detailRefreshView.setFocusable(true);
        // Only pulling up at the end triggers onRefresh, which loads the next comment page; there
        // is no pull-down to reload from the top.
        detailRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Both counters start at 0, so these calls ask for page 1 with 20 praises and 10 comments.
        getTopicContentPraiseList(20);//获取点赞列表
        getTopicContentCommentList(10);//获取评论列表
        manager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化表情
        reslist = getExpressionRes(35);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        views.add(gv1);
        views.add(gv2);
        // The pager shows the two grid pages; each page's item clicks write into commentEditText.
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity as a listener on each resume; onLayoutChange uses it to end reply
        // mode when the keyboard closes.
        rootLinearLayout.addOnLayoutChangeListener(this);
        // Reading the stored ids again picks up a login made in another screen while this one was
        // paused.
        getUserDatas();
        // The first call fills the topic row; later calls, such as after returning from the reward
        // screen, only refresh the counts.
        getTopicContentDetail();
    }
    //获取用户数据
    private void getUserDatas(){
        // Values are read fresh on every call; nothing is cached beyond the two fields.
        sp_utils = new Sp_Utils();
        memberId=sp_utils.GetUserInfoFromSp(CommunityDetailActivity.this,"memberId");
        accToken=sp_utils.GetUserInfoFromSp(this, "accessToken");
    }
    //设置监听
    private void setListener(){
        backImageView.setOnClickListener(this);
        menuImageView.setOnClickListener(this);
        menuFrameLayout.setOnClickListener(this);
        commentEditText.setOnClickListener(this);
        smileImageView.setOnClickListener(this);
        // Switches the send button between its reward and send roles by its text, and onClick
        // chooses its action from that same text.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With an empty box the button reads "打赏" (reward) in black on selector two; any
                // text turns it into a white "发送" (send) on selector one.
                if(charSequence.length()<=0){
                    sendTextView.setText("打赏");
                    sendTextView.setTextColor(Color.argb(255,0,0,0));
                    sendTextView.setBackgroundResource(R.drawable.textview_selector_two);
                }else{
                    sendTextView.setText("发送");
                    sendTextView.setTextColor(Color.argb(255,255,255,255));
                    sendTextView.setBackgroundResource(R.drawable.textview_selector_one);
                    //过滤表情
                    if(EmojiFilterUtil.containsEmoji(charSequence.toString())){
                        Toast.makeText(CommunityDetailActivity.this,"含有非法字符",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        sendTextView.setOnClickListener(this);
        //菜单点击事件监听
        MenuListener menuListener = new MenuListener();
        menuListView.setOnItemClickListener(menuListener);
        //上拉加载
        detailRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                //获取评论列表
                getTopicContentCommentList(10);


            }
        });
    }
    //事件监听
    @Override
    public void onClick(View view) {
        // Dispatches on the view id, so each control registered in setListener needs its own case
        // here.
        switch (view.getId()){
            case R.id.iv_find_back://返回上一级
                finish();
                break;
            case R.id.iv_showmenu://显示菜单
                Toast.makeText(CommunityDetailActivity.this,"点击菜单",Toast.LENGTH_SHORT).show();
                // The same button shows and hides the overlay; notifyDataSetInvalidated rebinds
                // the rows, which replays their fade-in animation.
                isVisible=!isVisible;
                if(isVisible){
                    menuFrameLayout.setVisibility(View.VISIBLE);
                    menuAdapter.notifyDataSetInvalidated();
                }else{
                    menuFrameLayout.setVisibility(View.GONE);
                }
                break;
            // Tapping the dimmed area outside the menu closes it; the flag is flipped so the next
            // menu tap opens it again.
            case R.id.fl_menu_content://隐藏菜单
                menuFrameLayout.setVisibility(View.GONE);
                isVisible=!isVisible;
                break;
            case R.id.iv_smile://显示表情
                // Opening the emoji panel hides the soft keyboard so the two do not both take the
                // screen; closing it does not bring the keyboard back.
                if(smileRelativeLayout.getVisibility() == View.GONE){
                    smileRelativeLayout.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }else{
                    smileRelativeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_send://打赏或发送评论
                // The label set by the text watcher decides the action: an empty box means reward,
                // which needs a logged-in account; it opens RewardActivity for this topic, or else
                // the login dialog.
                if(sendTextView.getText().toString().equals("打赏")){
                    new CheckAccount(CommunityDetailActivity.this, new CheckListener() {
                        @Override
                        public void online() {
                            Intent intent = new Intent(CommunityDetailActivity.this,RewardActivity.class);
                            intent.putExtra("contentId",contentId);
                            startActivity(intent);

                        }

                        @Override
                        public void offline() {
                            LoginDialog loginDialog = new LoginDialog(CommunityDetailActivity.this);
                            loginDialog.showDialog();

                        }
                    });

                }else {
                    String commentContent = commentEditText.getText().toString();
                    // A stored token of "NULL" means no login, so nothing is posted and the login
                    // dialog opens.
                    if(accToken.equals("NULL")){
                        new LoginDialog(this).showDialog();
                    }else {
                        // An empty box gets a prompt; the emoji check then blocks posting text
                        // that EmojiFilterUtil flags.
                        if (commentContent.length() <= 0 || commentContent == null || commentContent.equals("")) {
                            Toast.makeText(CommunityDetailActivity.this, "请输入信息", Toast.LENGTH_SHORT).show();
                        } else {
                            if (EmojiFilterUtil.containsEmoji(commentContent)) {
                                Toast.makeText(CommunityDetailActivity.this, "含有非法字符,请重新输入", Toast.LENGTH_SHORT).show();
                            } else {
                                // Reply mode, set by tapping someone else's comment, posts to the
                                // reply endpoint with memberReplyId; otherwise a top-level comment
                                // is posted.
                                if (isReplyComment) {
                                    addCommentReply(commentContent);
                                } else {
                                    addComment(commentContent);

                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    //软键盘收起时重置回复状态
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了 1/3屏幕高，就认为软件盘是打开的
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){

        }else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){
            // The root layout's bottom edge grew by more than a third of the screen, so the
            // keyboard has just closed: reply mode ends and the hint goes back to the default. For
            // example, with keyHeight 640 a bottom going from 1000 to 1800 grows by 800 and
            // resets.
            isReplyComment=false;
            commentName="";
            commentEditText.setHint("我也来说两句……");
            // Moving focus to the list takes it off the input box, so a later tap on the box
            // starts a fresh top-level comment.
            commentEditText.clearFocus();
            detailRefreshView.setFocusable(true);
            detailRefreshView.requestFocus();
            memberReplyId="";
        }
    }
    //获取话题详情
    private void getTopicContentDetail(){
        // Called from onResume and after every comment, reply or delete; isSecond decides whether
        // the response builds the topic row or only refreshes its counts.
        String url = murl.getBASEURL()+murl.getGETTOPICCONTENTDETAIL();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("contentId",contentId);
        // memberId is only sent when one is stored; the value "NULL" is left out.
        if(!memberId.equals("NULL")){
            requestParams.addBodyParameter("memberId",memberId);
        }
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Responses with a non-zero code, and network failures, are ignored, so the topic
                // row keeps whatever it showed before.
                TopicContentDetailBean topicContentDetailBean=new Gson().fromJson(responseInfo.result,TopicContentDetailBean.class);
                if(topicContentDetailBean.getCode()==0){//请求成功
                    // After the first load only the comment, praise, reward and view counts are
                    // copied, leaving the rest of the row as first drawn.
                    if(isSecond){//详情已加载，只刷新数量
                        refreshDetailNum(topicContentDetailBean);//刷新
                    }else{
                        contentAdapter.addFirstItem(topicContentDetailBean);
                        // The author's id comes from the nested member object; a response without
                        // it would throw here.
                        theSamePerson = memberId.equals(topicContentDetailBean.getContentVo().getMemberVo().getMemberId());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    //话题点赞列表
    private void getTopicContentPraiseList(final int pageSize){
        // Loads the next praise page; page 1 replaces the praise row's list and later pages are
        // appended to it.
        String url = murl.getBASEURL()+murl.getGETTOPICCONTENTPRAISELIST();
        // The counter rises before the request, so it names the page being fetched and becomes
        // pageNo below.
        praiseNo++;//标记数加1
        // Captures the page number now, because praiseNo may change before the response arrives
        // and the callback must know whether this was page 1.
        final int sentPraiseNo = praiseNo;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("contentId",contentId);
        requestParams.addBodyParameter("pageNo",""+praiseNo);
        requestParams.addBodyParameter("pageSize",""+pageSize);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                TopicContentPraiseListBean topicContentPraiseListBean = new Gson().fromJson(responseInfo.result,TopicContentPraiseListBean.class);
                if(topicContentPraiseListBean.getCode()==0){//请求成功
                    if(sentPraiseNo==1){//第一页
                        contentAdapter.setSecondItem(topicContentPraiseListBean);
                    }else {
                        contentAdapter.addSecondItem(topicContentPraiseListBean);
                    }
                    // A page shorter than pageSize is the last one, so the counter steps back and
                    // the next "more" tap asks for that page again. For example, pageSize 20 with
                    // page 2 returning 7 moves praiseNo from 2 back to 1.
                    if(topicContentPraiseListBean.getCommunityPraiseVoList().size()<pageSize){//最后
                        praiseNo--;
                    }
                }else {//请求失败
                    // A non-zero code also steps the counter back, so the same page is asked for
                    // next time.
                    praiseNo--;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                praiseNo--;
            }
        });
    }
    //评论列表
    private void getTopicContentCommentList(final int pageSize){
        // A request already running makes this call do nothing, including the page 1 reloads
        // started after posting or deleting a comment.
        if(!requestBoolean){
            String url = murl.getBASEURL()+murl.getGETTOPICCONTENTCOMMENTLIST();
            // Rises before sending, so commentNo is the page requested and becomes pageNo.
            commentNo++;//标记加1
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("contentId",contentId);
            requestParams.addBodyParameter("pageNo",""+commentNo);
            requestParams.addBodyParameter("pageSize",""+pageSize);

            // Set before the request starts so a second pull made during it is ignored.
            requestBoolean = true;
            handler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    TopicContentCommentListBean topicContentCommentListBean = new Gson().fromJson(responseInfo.result,TopicContentCommentListBean.class);
                    if(topicContentCommentListBean.getCode()==0){
                        // Reads commentNo when the response arrives: page 1 replaces the whole
                        // comment list, any later page is appended.
                        if(commentNo==1){
                            contentAdapter.refreshCommentList(topicContentCommentListBean);
                        }else {
                            contentAdapter.addCommentList(topicContentCommentListBean);
                        }
                        // A short page is the last one, so the counter steps back and the next
                        // pull fetches it again. For example, page 3 returning 4 comments after
                        // two full pages gives 24 rows; commentNo falls from 3 to 2, and on the
                        // next pull addCommentList removes 24 % 10 = 4 rows before appending the
                        // new page 3.
                        if(topicContentCommentListBean.getCommunityCommentVoList().size()<pageSize){
                            commentNo--;
                        }
                    }else {
                        commentNo--;
                    }
                    // The refresh indicator is released 500 ms later, but the busy flag below is
                    // cleared at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
//                            加载完成之后，需调用onRefreshComplete()，不然上啦下啦将不能继续刷新数据
                            detailRefreshView.onRefreshComplete();
                        }
                    },500);
                    requestBoolean = false;


                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A failed page is not counted, so the next pull asks for it again.
                    commentNo--;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailRefreshView.onRefreshComplete();
                        }
                    },500);
                    requestBoolean=false;

                }

                @Override
                public void onCancelled() {
                    super.onCancelled();
                    requestBoolean = false;

                }
            });
        }
    }
    //添加评论
    private void addComment(String commentContent){
        // The dialog and the disabled button stay until a result callback cancels the dialog and
        // re-enables the button.
        loadingDialog.show();
        sendTextView.setClickable(false);
        String url = murl.getBASEURL()+murl.getADDCOMMENT();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("contentId",contentId);
        requestParams.addBodyParameter("memberId",memberId);
        requestParams.addBodyParameter("commentContent",commentContent);
        requestParams.addBodyParameter("accToken",accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AddCommentBean addCommentBean = new Gson().fromJson(responseInfo.result, AddCommentBean.class);
                // The server's message is shown whatever the code is.
                Toast.makeText(CommunityDetailActivity.this,addCommentBean.getMsg(),Toast.LENGTH_SHORT).show();
                if(addCommentBean.getCode()==0){
                    // Clearing the text also turns the button back into the reward button through
                    // the text watcher; the detail refetch updates the comment count.
                    commentEditText.setText("");
                    getTopicContentDetail();
                }else if(addCommentBean.getCode()==200){
                    toLogin();
                }
                // These steps run for every code, so the comment list is reloaded even when
                // posting failed.
                sendTextView.setClickable(true);
                // Resetting to 0 makes the next load request page 1 and replace the list, so the
                // new comment shows without duplicate rows.
                commentNo = 0;
                getTopicContentCommentList(10);
                loadingDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sendTextView.setClickable(true);
                loadingDialog.cancel();
            }
        });

    }
    /*
    * 点赞操作
    * topicOrComment：话题0，评论1
    * addOrDelete：add:0,delete:1
    * id ：无论是话题contentID还是评论commentID都用一个参数ID
    *
    * 点赞操作和删除点赞操作都要用到这个方法
    *
     */
    private void praiseRequest(int topicOrComment,int  addOrDelete,String id,final View view){
        // Chooses one of four endpoints from the two flags; any other combination leaves only the
        // base URL.
        String url = murl.getBASEURL();
        if(topicOrComment==0 && addOrDelete ==0){
            url = url+murl.getADDPRAISETOPIC();
        }else if(topicOrComment==0 && addOrDelete ==1){
            url = url+murl.getDELETEPRAISETOPIC();
        }else if(topicOrComment==1 && addOrDelete ==0){
            url =  url+murl.getADDPRAISECOMMENT();
        }else if(topicOrComment==1 && addOrDelete ==1){
            url =  url+murl.getDELETEPRAISECOMMENT();
        }
        RequestParams params = new RequestParams();

        // The same id argument is sent as contentId for the topic and as commentId for a comment.
        if(topicOrComment == 0){
            params.addBodyParameter("contentId",id);
        }else if(topicOrComment==1){
            params.addBodyParameter("commentId",id);
        }

        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("accToken",accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PraiseResponseBean praiseResponseBean = new Gson().fromJson(responseInfo.result,PraiseResponseBean.class);
                Toast.makeText(CommunityDetailActivity.this,praiseResponseBean.getMsg(),Toast.LENGTH_SHORT).show();
                // The server's message has already been shown; counts only change on code 0.
                if(praiseResponseBean.getCode()==0){//请求成功
                    //取出父布局
                    TextView praiseNum = (TextView) ((LinearLayout)((LinearLayout)view.getParent()).getParent()).findViewById(R.id.tv_praise_num);
                    ImageView view1 = (ImageView)((LinearLayout)((LinearLayout)view.getParent()).getParent()).findViewById(R.id.iv_praise);
                    //点赞人数加一
                    int Num = Integer.parseInt(praiseNum.getText().toString());
                    // A comment praise just raises the shown number; the comment bean is not
                    // changed, so rebinding the row shows the server's old count until the list
                    // reloads.
                    if(topicOrComment==1){
                        praiseNum.setText(""+(Num+1));
                    }


                    // Topic praise updates the held bean instead: count plus one and isPraise "1",
                    // so the next tap on the topic sends a delete. praiseNo is reset so the praise
                    // row reloads from page 1.
                    if(topicOrComment==0 && addOrDelete ==ADDPRAISE){//话题点赞
                        praiseNo=0;
                        getTopicContentPraiseList(20);//刷新点赞列表
                        contentAdapter.topicContentDetailBean.getContentVo().setPraiseNumber(Num+1);
                        contentAdapter.topicContentDetailBean.getContentVo().setIsPraise("1");
                        contentAdapter.notifyDataSetChanged();
                    }else if(topicOrComment==0 && addOrDelete ==DELETEPRAISE){//取消话题点赞
                        praiseNo=0;
                        getTopicContentPraiseList(20);//刷新点赞列表
                        contentAdapter.topicContentDetailBean.getContentVo().setPraiseNumber(Num-1);
                        contentAdapter.topicContentDetailBean.getContentVo().setIsPraise("0");
                        contentAdapter.notifyDataSetChanged();
                    }

                }else if(praiseResponseBean.getCode()==200){//跳转登录
                    toLogin();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    //删除评论
    private void deleteComment(String commentId,final int position){
        // position is the list row of the comment, from 2 on, as stored in the row's hidden
        // position view.
        String url = murl.getBASEURL()+murl.getDELETECOMMENT();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId",contentId);
        params.addBodyParameter("commentId",commentId);
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("accToken",accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DeleteCommentBean deleteCommentBean = new Gson().fromJson(responseInfo.result,DeleteCommentBean.class);
                if(deleteCommentBean.getCode()==0){
                    // The row is removed locally at once; the detail refetch then updates the
                    // comment count and the page 1 reload replaces the whole list with the
                    // server's copy.
                    contentAdapter.deleteData(position);
                    getTopicContentDetail();
                    commentNo = 0;
                    getTopicContentCommentList(10);
                }else{
                    // A failed delete only shows the server's message; network failures show
                    // nothing.
                    Toast.makeText(CommunityDetailActivity.this,deleteCommentBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }
    //跳转登录
    private void toLogin(){
        LoginDialog loginDialog = new LoginDialog(CommunityDetailActivity.this);
        loginDialog.showDialog();
    }
    //添加评论回复
    private void addCommentReply(String commentContent){
        // Same flow as addComment, with memberReplyId naming the member whose comment is answered.
        String url = murl.getBASEURL()+murl.getADDCOMMENTREPLY();
        sendTextView.setClickable(false);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId",contentId);
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("memberReplyId",memberReplyId);
        params.addBodyParameter("commentContent",commentContent);
        params.addBodyParameter("accToken",accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AddCommentReplyBean addCommentReplyBean = new Gson().fromJson(responseInfo.result,AddCommentReplyBean.class);
                // On success the input is cleared and the keyboard hidden; the count and page 1
                // comments are reloaded.
                if(addCommentReplyBean.getCode()==0){
                    getTopicContentDetail();
                    commentEditText.setText("");
                    commentNo = 0;
                    getTopicContentCommentList(10);
                    commentEditText.clearFocus();
                    // Hiding the keyboard also fires onLayoutChange, which clears reply mode in
                    // the same way as the lines below.
                    inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }else if(addCommentReplyBean.getCode()==200){
                    toLogin();
                }
                // These resets run for every code but not on network failure, so a reply that
                // failed in transit keeps reply mode and can be sent again.
                sendTextView.setClickable(true);
                loadingDialog.cancel();
                isReplyComment=false;
                commentName="";
                commentEditText.setHint("我也来说两句……");
                memberReplyId="";
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sendTextView.setClickable(true);
                loadingDialog.cancel();
            }
        });

    }
    //刷新详情浏览数量
    public void refreshDetailNum(TopicContentDetailBean topicContentDetailBean){
        // Called only once isSecond is true, so the adapter already holds a detail bean to copy
        // into.
        contentAdapter.refreshFirst(topicContentDetailBean);
    }
    //表情
    private View getGridChildView(int i) {
        // Builds one emoji page: page 1 holds names 0 to 19 (20 items), page 2 holds 20 to the end
        // (15 of 35), and both end with a delete key entry.
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(CommunityDetailActivity.this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's name is either an emoji resource name or the delete key entry.
                String filename = expressionAdapter.getItem(position);
                try {
                    if (filename != "delete_expression") { // 不是删除键，显示表情
                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                        Class clz = Class.forName("com.mivatro.wordshow_app.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        commentEditText.append(SmileUtils.getSmiledText(CommunityDetailActivity.this,
                                (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(commentEditText.getText())) {

                            // Deletion works back from the cursor: if the text from the last "["
                            // to the cursor is a SmileUtils key, that whole token is removed,
                            // otherwise one character is. For example, with "ab[k]" and the cursor
                            // at 5, "[k]" from index 2 is removed if it is a key, otherwise only
                            // index 4.
                            int selectionStart = commentEditText.getSelectionStart();// 获取光标的位置
                            // With the cursor at 0 there is nothing before it to delete.
                            if (selectionStart > 0) {
                                String body = commentEditText.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        commentEditText.getEditableText().delete(i, selectionStart);
                                    else
                                        commentEditText.getEditableText().delete(selectionStart - 1,
                                                selectionStart);
                                } else {
                                    // No "[" before the cursor, so a single character is removed.
                                    commentEditText.getEditableText().delete(selectionStart - 1,
                                            selectionStart);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }
    //隐藏键盘
    private void hideKeyboard() {
        // Hides only when the window's input mode is not already STATE_HIDDEN and a view holds
        // focus, whose token identifies the window.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Builds names ee_1 to ee_getSum in order; 35 gives ee_1 to ee_35, and 0 gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);

        }
        return reslist;
    }
    //返回键处理
    @Override
    public void onBackPressed() {
        //若表情框显示，则在点击返回则隐藏
        if(smileRelativeLayout.getVisibility()==View.VISIBLE){
            // Back first closes the emoji panel; only a second press, with the panel hidden,
            // leaves the screen.
            smileRelativeLayout.setVisibility(View.GONE);
        }else
        super.onBackPressed();
    }
    /**
     * Shared by the topic row's praise area; whether it adds or removes a praise depends on the
     * held bean's isPraise flag.
     */
    private class PraiseTopicListen implements android.view.View.OnClickListener {

        @Override
        public void onClick(final View v) {
            new CheckAccount(CommunityDetailActivity.this, new CheckListener() {
                @Override
                public void online() {
                    // "0" sends an add and "1" a delete; any other value sends nothing.
                    if(contentAdapter.topicContentDetailBean.getContentVo().getIsPraise().equals("0")){
                        praiseRequest(TOPIC,ADDPRAISE,contentId,v);
                    }else if(contentAdapter.topicContentDetailBean.getContentVo().getIsPraise().equals("1")){
                        praiseRequest(TOPIC,DELETEPRAISE,contentId,v);
                    }

                }

                @Override
                public void offline() {
                    //登录
                    Intent intent = new Intent(CommunityDetailActivity.this,Login_Activity.class);
                    startActivity(intent);
                }
            });

        }
    }
    /**
     * Shared by every comment row's praise area; it always sends an add, never a delete.
     */
    private class PraiseCommentListen implements android.view.View.OnClickListener {

        @Override
        public void onClick(final View v) {
            new CheckAccount(CommunityDetailActivity.this, new CheckListener() {
                @Override
                public void online() {
                        // Searches below the clicked praise area, so the hidden tv_comment_id view
                        // must sit inside ll_praise in the comment layout.
                        String commentId = ((TextView)v.findViewById(R.id.tv_comment_id)).getText().toString();
                        praiseRequest(COMMENT,ADDPRAISE,commentId,v);
                }

                @Override
                public void offline() {
                    Intent intent = new Intent(CommunityDetailActivity.this,Login_Activity.class);
                    startActivity(intent);
                }
            });
        }
    }
    //菜单适配器
    class MenuAdapter extends BaseAdapter{
        /**
         * A new animation is created on every bind; this field only keeps the latest one.
         */
        private AlphaAnimation myAnimation_AlphaAnimation;
        /**
         * One holder field reused by every getView call; it is reassigned before each use.
         */
        private ViewHolder mViewHolder;
        //名字
        private List<String> nameList = new ArrayList<String>();
        //图标
        private List<Integer> iconList = new ArrayList<Integer>();
        //context
        private Context context;
        /**
         * The eight labels and eight icons are parallel lists, where index i of each describes row
         * i, so any added entry needs both.
         */
        public  MenuAdapter(Context context){
            this.context = context;
            nameList.add("收藏");
            nameList.add("复制链接");
            nameList.add("微信朋友圈");
            nameList.add("微信好友");
            nameList.add("QQ空间");
            nameList.add("QQ好友");
            nameList.add("新浪微博");
            nameList.add("举报");
            iconList.add(R.drawable.collection);
            iconList.add(R.drawable.copy_url);
            iconList.add(R.drawable.circle_of_friends);
            iconList.add(R.drawable.weixin);
            iconList.add(R.drawable.qq_space);
            iconList.add(R.drawable.qq);
            iconList.add(R.drawable.weibo);
            iconList.add(R.drawable.report);

        }
        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int i) {
            return nameList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the holder stored in the view's tag, and fades both icon and label in from 0.1 to
         * full opacity over 500 ms on every bind.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view!=null){
                mViewHolder = (ViewHolder) view.getTag();
            }else{
                view = LayoutInflater.from(context).inflate(R.layout.item_dialog_menu_community_detail,null);
                mViewHolder = new ViewHolder();
                mViewHolder.iconImageView = (ImageView)view.findViewById(R.id.iv_menu_icon);
                mViewHolder.nameTextView = (TextView)view.findViewById(R.id.tv_menu_name);
                view.setTag(mViewHolder);
            }
            mViewHolder.iconImageView.setImageResource(iconList.get(i));
            mViewHolder.nameTextView.setText(nameList.get(i));
            myAnimation_AlphaAnimation=new AlphaAnimation(0.1f,1.0f);
            myAnimation_AlphaAnimation.setDuration(500);
            mViewHolder.iconImageView.startAnimation(myAnimation_AlphaAnimation);
            mViewHolder.nameTextView.startAnimation(myAnimation_AlphaAnimation);
            return view;
        }


        /**
         * Caches the two child views so a recycled row skips findViewById.
         */
        class ViewHolder{
            public ImageView iconImageView;
            public TextView nameTextView;
        }
    }
    //详情适配器
    class ContentAdapter extends BaseAdapter {
        /**
         * The activity context; the adapter also reaches the activity's fields and methods
         * directly as an inner class.
         */
        private Context context;//context
        /**
         * Public because PraiseTopicListen and praiseRequest read and change its praise state; it
         * stays null until the first detail response.
         */
        public TopicContentDetailBean topicContentDetailBean;
        /**
         * Holds every loaded comment page in one list; rows from 2 on map to its index minus 2.
         */
        private TopicContentCommentListBean topicContentCommentListBean;
        /**
         * Holds every loaded praise page in one list, shown in the grid at row 1.
         */
        private TopicContentPraiseListBean topicContentPraiseListBean;
        /**
         * One holder field shared by all three row kinds and reassigned in each getView branch.
         */
        private ViewHolder mViewHolder;
        /**
         * A single listener instance serves every row; each finds its row through the clicked
         * view, not through stored state.
         */
        private PraiseTopicListen praiseTopicListen;
        private PraiseCommentListen praiseCommentListen;
        /**
         * Display width in pixels, used to size the topic's photo cells.
         */
        private int width = 0;
        /**
         * One photo adapter for the topic row; its data and cell size are set again on every bind.
         */
        private DetailPhotoAdapter detailPhotoAdapter;

        private ImageLoadUtil imageLoadUtil;


        public ContentAdapter(Context context){
            this.context = context;
            praiseTopicListen = new PraiseTopicListen();
            praiseCommentListen = new PraiseCommentListen();
            detailPhotoAdapter = new DetailPhotoAdapter(context);
            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.failure);
            imageLoadUtil = new ImageLoadUtil(context,errorDrawable);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Read once here, so the photo cell sizes follow the width at creation time.
            width = wm.getDefaultDisplay().getWidth();

        }
        /**
         * Turns a list position into a comment index by subtracting the two header rows; position
         * 5 removes comment 3. Positions below 2, or a comment list not yet loaded, return false
         * and change nothing.
         */
        public boolean deleteData(int position){
            try {
                if(position >=2){
                    topicContentCommentListBean.getCommunityCommentVoList().remove(position-2);
                    this.notifyDataSetChanged();
                    return true;
                }else {
                    return false;
                }
            }catch (NullPointerException e){
                return false;
            }


        }
        /**
         * Copies only the comment, praise, reward and view counts into the bean held since the
         * first load; the bean must already be set.
         */
        public void refreshFirst(TopicContentDetailBean topicContentDetailBean){
            this.topicContentDetailBean.getContentVo().setCommentNumber(topicContentDetailBean.getContentVo().getCommentNumber());
            this.topicContentDetailBean.getContentVo().setPraiseNumber(topicContentDetailBean.getContentVo().getPraiseNumber());
            this.topicContentDetailBean.getContentVo().setRewardCoins(topicContentDetailBean.getContentVo().getRewardCoins());
            this.topicContentDetailBean.getContentVo().setBrowserNumber(topicContentDetailBean.getContentVo().getBrowserNumber());
            this.notifyDataSetChanged();
        }
        /**
         * Stores the first detail response and sets isSecond, which turns later detail responses
         * into count refreshes.
         */
        public void addFirstItem(TopicContentDetailBean topicContentDetailBean){
            this.topicContentDetailBean = topicContentDetailBean;
            this.notifyDataSetChanged();
            isSecond=true;
        }
        /**
         * Page 1 of praises replaces the whole list.
         */
        public void setSecondItem(TopicContentPraiseListBean topicContentPraiseListBean){
            this.topicContentPraiseListBean = topicContentPraiseListBean;
            this.notifyDataSetChanged();
        }
        /**
         * Removes size % 10 trailing entries, then appends the new page. For example, 27 held
         * entries lose 7, leaving 20, before the re-requested page is added; the held bean must
         * already be set by page 1.
         */
        public void addSecondItem(TopicContentPraiseListBean topicContentPraiseListBean){
            int num = this.topicContentPraiseListBean.getCommunityPraiseVoList().size()%10;//最后一页读取时，重复读取多少数量
            for (int i=0;i<num;i++){//先去除多余的重复部分再添加
                this.topicContentPraiseListBean.getCommunityPraiseVoList().remove(this.topicContentPraiseListBean.getCommunityPraiseVoList().size()-1);
            }
            for (int i=0;i<topicContentPraiseListBean.getCommunityPraiseVoList().size();i++){
                this.topicContentPraiseListBean.getCommunityPraiseVoList().add(topicContentPraiseListBean.getCommunityPraiseVoList().get(i));
            }
            this.notifyDataSetChanged();
        }

        /**
         * Page 1 of comments replaces the whole list, which also drops rows removed locally by
         * deleteData.
         */
        public void refreshCommentList(TopicContentCommentListBean topicContentCommentListBean){
            this.topicContentCommentListBean = topicContentCommentListBean;
            this.notifyDataSetChanged();
        }
        /**
         * Only the incoming bean is null-checked; the held list must already exist from a page 1
         * load, and it is trimmed by size % 10 before the new page is added, as for praises.
         */
        public void addCommentList(TopicContentCommentListBean topicContentCommentListBean){
            if(topicContentCommentListBean!=null){
                int num = this.topicContentCommentListBean.getCommunityCommentVoList().size()%10;//最后一页读取时，重复读取多少数量
                for (int i=0;i<num;i++){//先去除多余的重复部分再添加
                    this.topicContentCommentListBean.getCommunityCommentVoList().remove(this.topicContentCommentListBean.getCommunityCommentVoList().size()-1);
                }
                for (int i=0;i<topicContentCommentListBean.getCommunityCommentVoList().size();i++){
                    this.topicContentCommentListBean.getCommunityCommentVoList().add(topicContentCommentListBean.getCommunityCommentVoList().get(i));
                }
                this.notifyDataSetChanged();
            }
        }
        /**
         * Comments plus the two header rows; with no comments loaded there are only the 2 headers,
         * so 13 comments give 15 rows.
         */
        @Override
        public int getCount() {
            return (topicContentCommentListBean!=null&&topicContentCommentListBean.getCommunityCommentVoList()!=null)?topicContentCommentListBean.getCommunityCommentVoList().size()+2:2;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself; no code here reads items through it.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * View.setBackground, used for the sex and age badge, needs API 16.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // The three row kinds use different layouts, and the adapter tells recycled views
            // apart by which tag key (tag_first, tag_second or tag_other) holds their holder.
            if(i==0){//话题内容
                // A recycled view is reused only if it was built as the topic row; any other view
                // is replaced by a fresh inflate.
                if(convertView!=null&&convertView.getTag(R.id.tag_first)!=null){
                    mViewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
                }else{
                    convertView  = LayoutInflater.from(context).inflate(R.layout.community_details,null);
                    mViewHolder = new ViewHolder();
                    mViewHolder.photosMyGridView = (MyGridView)convertView.findViewById(R.id.gv_detail_photos);
                    mViewHolder.headImageView = (ImageView)convertView.findViewById(R.id.iv_community_head);
                    mViewHolder.vipImageView =(ImageView)convertView.findViewById(R.id.iv_community_vip_icon);
                    mViewHolder.nameTextView=(TextView)convertView.findViewById(R.id.tv_name);
                    mViewHolder.sexAndAgeTextView=(TextView)convertView.findViewById(R.id.tv_sex_age);
                    mViewHolder.personCompanyTextView=(TextView)convertView.findViewById(R.id.tv_person_company);
                    mViewHolder.jobImageView=(ImageView)convertView.findViewById(R.id.iv_job);
                    mViewHolder.jobTextView=(TextView)convertView.findViewById(R.id.tv_job);
                    mViewHolder.praiseNumTextView=(TextView)convertView.findViewById(R.id.tv_praise_num);
                    mViewHolder.praiseImageView=(ImageView)convertView.findViewById(R.id.iv_praise);
                    mViewHolder.contentTextView=(TextView)convertView.findViewById(R.id.tv_content);
                    mViewHolder.sendtimeTextView = (TextView)convertView.findViewById(R.id.tv_time);
                    mViewHolder.praiseLinearLayout = (LinearLayout)convertView.findViewById(R.id.ll_praise);
                    // The praise listener is attached once, at inflate time, and stays on the
                    // reused view.
                    mViewHolder.praiseLinearLayout.setOnClickListener(praiseTopicListen);
                    mViewHolder.readNumTextView = (TextView)convertView.findViewById(R.id.tv_read_num);
                    mViewHolder.commandNumTextView = (TextView)convertView.findViewById(R.id.tv_command_num);
                    mViewHolder.dashangNumTextView = (TextView)convertView.findViewById(R.id.tv_dashang_num);
                    mViewHolder.titleTextView = (TextView)convertView.findViewById(R.id.tv_topic_title);

                    // The grid shares the adapter's single photo adapter, whose data is replaced
                    // below.
                    mViewHolder.photosMyGridView.setAdapter(detailPhotoAdapter);

                }
                // Until the detail arrives the topic row keeps its empty inflated layout.
                if(topicContentDetailBean!=null){

                    // The head photo path is appended to the picture base URL; the loader gets the
                    // failure drawable set in the constructor.
                    imageLoadUtil.loadImage(mViewHolder.headImageView,murl.getPICBASEURL()+topicContentDetailBean.getContentVo().getMemberVo().getHeadPhoto());
                    mViewHolder.headImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(topicContentDetailBean!=null){
                                Intent intent = new Intent(CommunityDetailActivity.this,presonal_center_brand_show.class);
                                intent.putExtra("MEMBERID",topicContentDetailBean.getContentVo().getMemberVo().getMemberId());
                                startActivity(intent);
                            }
                        }
                    });
                    // vipStatus "1" shows the VIP badge; any other value hides it.
                    if(topicContentDetailBean.getContentVo().getMemberVo().getVipStatus().equals("1")){
                        mViewHolder.vipImageView.setVisibility(View.VISIBLE);
                    }else {
                        mViewHolder.vipImageView.setVisibility(View.GONE);
                    }
                    // Shows the name and nickname separated by two spaces.
                    mViewHolder.nameTextView.setText(topicContentDetailBean.getContentVo().getMemberVo().getName()+"  "+topicContentDetailBean.getContentVo().getMemberVo().getNickName());
//                            性别
                    if(topicContentDetailBean.getContentVo().getMemberVo().getSex()!=null&&!topicContentDetailBean.getContentVo().getMemberVo().getSex().equals("")){
                        if(topicContentDetailBean.getContentVo().getMemberVo().getSex().equals("1")){//女
                            mViewHolder.sexAndAgeTextView.setText("♀"+AgeStringUtil.getAge(topicContentDetailBean.getContentVo().getMemberVo().getAge()));
                            Drawable drawableTwo = getResources().getDrawable(R.drawable.text_view_women_style);
                            mViewHolder.sexAndAgeTextView.setBackground(drawableTwo);
                        }else if (topicContentDetailBean.getContentVo().getMemberVo().getSex().equals("2")){//男
                            mViewHolder.sexAndAgeTextView.setText("♂"+AgeStringUtil.getAge(topicContentDetailBean.getContentVo().getMemberVo().getAge()));
                            Drawable drawableTwo = getResources().getDrawable(R.drawable.text_view_man_style);
                            mViewHolder.sexAndAgeTextView.setBackground(drawableTwo);
                        }else{//未知
                            mViewHolder.sexAndAgeTextView.setText("");
                        }
                    }else{//未设置
                        mViewHolder.sexAndAgeTextView.setText("");
                    }

//                            显示个人徽章或者公司徽章
                    if(topicContentDetailBean.getContentVo().getMemberVo().getMemberType().equals("1")){//公司
                        // Member type "1" gets the company badge and "2" the personal badge; any
                        // other value leaves the view as it was.
                        mViewHolder.personCompanyTextView.setText("企");
                        mViewHolder.personCompanyTextView.setBackgroundResource(R.drawable.company_badge_icon);
                    }else if(topicContentDetailBean.getContentVo().getMemberVo().getMemberType().equals("2")){//个人
                        mViewHolder.personCompanyTextView.setText("师");
                        mViewHolder.personCompanyTextView.setBackgroundResource(R.drawable.person_badge_icon);
                    }
//                            职业
                    mViewHolder.jobTextView.setText(topicContentDetailBean.getContentVo().getMemberVo().getJob());
                    if(topicContentDetailBean.getContentVo().getMemberVo().getJob()!=null&&topicContentDetailBean.getContentVo().getMemberVo().getJob().length()>0&&topicContentDetailBean.getContentVo().getMemberVo().getJob().equals("")){
                    }
                    mViewHolder.titleTextView.setText(topicContentDetailBean.getContentVo().getTitle());
                    mViewHolder.contentTextView.setText(topicContentDetailBean.getContentVo().getContent());
                    // For image topics the nine photo fields are gathered and empty ones dropped.
                    if(topicContentDetailBean.getContentVo().getType().equals("image")){
                        final List<String> photoList = new ArrayList<>();
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto1());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto2());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto3());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto4());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto5());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto6());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto7());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto8());
                        photoList.add(topicContentDetailBean.getContentVo().getPhoto9());
                        // Walks backwards so that removing an entry does not shift the indices
                        // still to be checked.
                        for(int k= photoList.size();k>0;k--){
                            if(photoList.get(k-1)==null || photoList.get(k-1).length()<=0){
                                photoList.remove(k-1);
                            }
                        }

                        // One photo gets one column of width - 30; two or four get two columns of
                        // (width - 35) / 2; any other count gets three columns of (width - 40) /
                        // 3. On a 1080-pixel screen that is 1050, 522 or 346 pixels.
                        if(photoList.size() ==1 ){
                            mViewHolder.photosMyGridView.setNumColumns(1);
                            detailPhotoAdapter.setAre(width-30);
                        }else if(photoList.size()==2||photoList.size()==4){
                            mViewHolder.photosMyGridView.setNumColumns(2);
                            detailPhotoAdapter.setAre((width-35)/2);
                        }else {
                            mViewHolder.photosMyGridView.setNumColumns(3);
                            detailPhotoAdapter.setAre((width-40)/3);
                        }

                        // The grid shows these entries as given; the cell size set above is
                        // applied by the same adapter.
                        detailPhotoAdapter.setDatas(photoList);

                        mViewHolder.photosMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(CommunityDetailActivity.this,ShowPictureActivity.class);
                                intent.putExtra("position",i);
                                // Passes the clicked index and every photo value as a JSON array
                                // string, so the viewer can page through the whole set.
                                JSONArray jsonArray = new JSONArray(photoList);
                                String imageUrl = jsonArray.toString();
                                intent.putExtra("imageUrl",imageUrl);
                                startActivity(intent);
                            }
                        });


                    }else if(topicContentDetailBean.getContentVo().getType().equals("video")){

                    }
                    // Counts are concatenated to empty strings because setText with an int would
                    // be read as a resource id.
                    mViewHolder.sendtimeTextView.setText(topicContentDetailBean.getContentVo().getSendTime());
                    mViewHolder.readNumTextView.setText(""+topicContentDetailBean.getContentVo().getBrowserNumber());
                    mViewHolder.commandNumTextView.setText(""+topicContentDetailBean.getContentVo().getCommentNumber());
                    mViewHolder.dashangNumTextView.setText("打赏 "+topicContentDetailBean.getContentVo().getRewardCoins());

                    mViewHolder.praiseNumTextView.setText(""+topicContentDetailBean.getContentVo().getPraiseNumber());
                    // isPraise "0" shows the empty icon and "1" the filled one; PraiseTopicListen
                    // uses the same flag to choose add or delete.
                    if(topicContentDetailBean.getContentVo().getIsPraise().equals("0")){//没点赞
                        mViewHolder.praiseImageView.setImageResource(R.drawable.no_praise);
                    }else if(topicContentDetailBean.getContentVo().getIsPraise().equals("1")){//点赞了
                        mViewHolder.praiseImageView.setImageResource(R.drawable.praise);
                    }

                }
                // The holder is stored under tag_first each time, marking the view as a topic row
                // for recycling.
                convertView.setTag(R.id.tag_first,mViewHolder);
            }else if(i==1){//点赞列表
                // The praise row is only reused from a view that was built as the praise row.
                if(convertView!=null&&convertView.getTag(R.id.tag_second)!=null){
                    mViewHolder = (ViewHolder) convertView.getTag(R.id.tag_second);
                }else{
                    // A fresh praise row needs only the grid; other holder fields stay null.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_community_detail_second,null);

                    mViewHolder = new ViewHolder();
                    mViewHolder.photosMyGridView = (MyGridView)convertView.findViewById(R.id.gv_praise_photo);
                }
                // Without praise data the whole section is hidden; with data a new
                // DetailPraiseAdapter is built on every bind.
                if(topicContentPraiseListBean!=null){
                    ((LinearLayout)convertView.findViewById(R.id.ll_second)).setVisibility(View.VISIBLE);
                    final DetailPraiseAdapter adapter = new DetailPraiseAdapter(context,topicContentPraiseListBean.getCommunityPraiseVoList());
                    mViewHolder.photosMyGridView.setAdapter(adapter);
                    mViewHolder.photosMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Opens the tapped praiser's profile; this local memberId hides the
                            // activity's field of the same name.
                            String memberId = ((TopicContentPraiseListBean.CommunityPraiseVo)adapter.getItem(i)).getMemberVo().getMemberId();//获取memberId
                            Intent intent = new Intent(CommunityDetailActivity.this,presonal_center_brand_show.class);
                            intent.putExtra("MEMBERID",memberId);
                            startActivity(intent);
                        }
                    });
                    final TextView moreTextView = (TextView)convertView.findViewById(R.id.tv_more);
                    // A list size that is not a multiple of 20 means the last page was short, so
                    // "more" is hidden. Example: 27 hides it and 40 shows it. An empty list gives
                    // 0 and shows it.
                    if(topicContentPraiseListBean.getCommunityPraiseVoList().size()%20>0){
                        moreTextView.setVisibility(View.GONE);
                    }else {
                        moreTextView.setVisibility(View.VISIBLE);
                    }
                    // Each tap loads the page after praiseNo; a short last page steps the counter
                    // back, so tapping again re-reads that page.
                    moreTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getTopicContentPraiseList(20);
                        }
                    });

                }else{
                    ((LinearLayout)convertView.findViewById(R.id.ll_second)).setVisibility(View.GONE);
                }
                // Marks the view as the praise row so only position 1 reuses it.
                convertView.setTag(R.id.tag_second,mViewHolder);
            }else if(i>1 && topicContentCommentListBean!=null){//评论列表
                // A missing view, or one built as the topic or praise row, gets a fresh comment
                // layout; otherwise the holder under tag_other is reused.
                if(convertView ==null || convertView.getTag(R.id.tag_first)!=null || convertView.getTag(R.id.tag_second)!=null){
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_detail_comment,null);
                    mViewHolder = new ViewHolder();
                    mViewHolder.headImageView = (ImageView)convertView.findViewById(R.id.iv_community_item_head);
                    mViewHolder.vipImageView =(ImageView)convertView.findViewById(R.id.iv_community_item_vip_icon);
                    mViewHolder.nameTextView = (TextView)convertView.findViewById(R.id.tv_name_one);
                    mViewHolder.replayTextView = (TextView)convertView.findViewById(R.id.tv_reply);
                    mViewHolder.replayNameTextView = (TextView)convertView.findViewById(R.id.tv_name_two);
                    mViewHolder.praiseLinearLayout = (LinearLayout)convertView.findViewById(R.id.ll_praise);
                    mViewHolder.praiseNumTextView = (TextView)convertView.findViewById(R.id.tv_praise_num);
                    mViewHolder.praiseImageView = (ImageView)convertView.findViewById(R.id.iv_praise);
                    mViewHolder.contentTextView = (TextView)convertView.findViewById(R.id.tv_item_content);
                    mViewHolder.sendtimeTextView = (TextView)convertView.findViewById(R.id.tv_item_send_time);
                    mViewHolder.commentIdTextView = (TextView)convertView.findViewById(R.id.tv_comment_id);
                    mViewHolder.itemPositionTextView = (TextView)convertView.findViewById(R.id.tv_item_position);
                    mViewHolder.onclickRelativeLayout = (RelativeLayout)convertView.findViewById(R.id.rl_onclick);
                    mViewHolder.memberReplyIdTextView=(TextView)convertView.findViewById(R.id.tv_item_memberReplyId);
                    mViewHolder.commentTypeTextView = (TextView)convertView.findViewById(R.id.tv_item_commentType);
                    convertView.setTag(R.id.tag_other,mViewHolder);
                }else {
                    mViewHolder = (ViewHolder) convertView.getTag(R.id.tag_other);
                }

                // Rows from 2 on map to comment index i - 2; getCount only exceeds 2 when the
                // comment list exists, so this index is always in range.
                final TopicContentCommentListBean.CommunityCommentVo communityCommentVo= topicContentCommentListBean.getCommunityCommentVoList().get(i-2);
                imageLoadUtil.loadImage(mViewHolder.headImageView,murl.getPICBASEURL()+communityCommentVo.getMemberVo().getHeadPhoto());
                mViewHolder.headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(communityCommentVo!=null){
                            Intent intent = new Intent(CommunityDetailActivity.this,presonal_center_brand_show.class);
                            intent.putExtra("MEMBERID",communityCommentVo.getMemberVo().getMemberId());
                            startActivity(intent);
                        }
                    }
                });
                // Comment type "0" hides praise and shows the reply label with the answered
                // member's name, which must then be present; type "1" hides the reply parts and
                // shows the praise count.
                if(communityCommentVo.getCommentType().equals("0")){//评论
                    mViewHolder.praiseLinearLayout.setVisibility(View.GONE);
                    mViewHolder.replayTextView.setVisibility(View.VISIBLE);
                    mViewHolder.replayNameTextView.setVisibility(View.VISIBLE);
                    mViewHolder.nameTextView.setText(communityCommentVo.getMemberVo().getName()+" "+communityCommentVo.getMemberVo().getNickName());
                    mViewHolder.replayNameTextView.setText(communityCommentVo.getMemberReply().getName()+" "+communityCommentVo.getMemberReply().getNickName());
                    // Content is passed through SmileUtils so bracketed smiley keys show as
                    // images.
                    mViewHolder.contentTextView.setText(SmileUtils.getSmiledText(context,communityCommentVo.getContent()));
                    mViewHolder.sendtimeTextView.setText(communityCommentVo.getCommentTime());
                }else if(communityCommentVo.getCommentType().equals("1")){
                    mViewHolder.replayTextView.setVisibility(View.GONE);
                    mViewHolder.replayNameTextView.setVisibility(View.GONE);
                    mViewHolder.praiseLinearLayout.setVisibility(View.VISIBLE);
                    mViewHolder.nameTextView.setText(communityCommentVo.getMemberVo().getName()+" "+communityCommentVo.getMemberVo().getNickName());
                    mViewHolder.praiseNumTextView.setText(communityCommentVo.getPraiseNumber()+"");
                    mViewHolder.contentTextView.setText(SmileUtils.getSmiledText(context,communityCommentVo.getContent()));
                    mViewHolder.sendtimeTextView.setText(communityCommentVo.getCommentTime());
                }
                // vipStatus "1" shows the badge; anything else hides it, since the view may be
                // recycled from a VIP row.
                if(communityCommentVo.getMemberVo().getVipStatus().equals("1")){
                    mViewHolder.vipImageView.setVisibility(View.VISIBLE);
                }else {
                    mViewHolder.vipImageView.setVisibility(View.GONE);
                }
//                            评论Id
                mViewHolder.commentIdTextView.setText(communityCommentVo.getCommentId());
//                            评论人的Id
                mViewHolder.memberReplyIdTextView.setText(communityCommentVo.getMemberVo().getMemberId());
                // The position is written into a hidden view so the long-press handler can read it
                // back, next to the comment id and member id stored the same way above.
                mViewHolder.itemPositionTextView.setText(""+i);
                mViewHolder.commentTypeTextView.setText(communityCommentVo.getCommentType());
//                            点赞事件
                mViewHolder.praiseLinearLayout.setOnClickListener(praiseCommentListen);
//                            长按删除评论
                mViewHolder.onclickRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    // Filled when the long press happens and read later by the dialog's confirm
                    // handler.
                    String commentId;
                    int itemPosition;
                    @Override
                    public boolean onLongClick(final View view) {
                        // Only the comment's own author gets the delete dialog; other members'
                        // long presses do nothing.
                        String memberId = communityCommentVo.getMemberVo().getMemberId();//获取memberId
                        if(memberId.equals(CommunityDetailActivity.this.memberId)){
                            // Reads the hidden id and position views through the FrameLayout
                            // parent of rl_onclick, so that nesting must stay in the comment
                            // layout.
                            commentId = ((TextView)((FrameLayout)view.getParent()).findViewById(R.id.tv_comment_id)).getText().toString();
                            itemPosition = Integer.parseInt(((TextView)((FrameLayout)view.getParent()).findViewById(R.id.tv_item_position)).getText().toString());
                            //前两项为话题内容和点赞列表，评论从位置2开始
                            if(itemPosition>=2){
                                deleteDialog = new DeleteDialog(CommunityDetailActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteDialog.cancelDialog();
                                        deleteComment(commentId,itemPosition);//删除评论
                                    }
                                });
                                deleteDialog.showDialog();
                            }
                        }
                        // Returning false leaves the long press unconsumed, so the platform may
                        // still deliver the click handler below when the finger lifts.
                        return false;
                    }
                });
                mViewHolder.onclickRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped comment's author id is stored in memberReplyId even when it
                        // is the viewer's own comment, which is then not answered.
                        memberReplyId = ((TextView)((FrameLayout)view.getParent()).findViewById(R.id.tv_item_memberReplyId)).getText().toString();
                        // Replying to another member turns on reply mode, sets the hint to that
                        // member's name and asks for the keyboard; the next send then posts
                        // through addCommentReply.
                        if(!memberId.equals(memberReplyId)){
                            isReplyComment=true;
                            commentName = ((TextView)((FrameLayout)view.getParent()).findViewById(R.id.tv_name_one)).getText().toString();
                            commentEditText.setFocusable(true);
                            commentEditText.requestFocus();
                            commentEditText.setHint("回复"+commentName+"：");
                            inputMethodManager.showSoftInput(commentEditText,InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
            return convertView;
        }


        /*
        *将所有控件放在(ViewHolder)holder中，方便管理
        * 优化性能
        *
         */
        class ViewHolder {
            /**
             * One holder type serves all three row layouts; fields that a layout does not contain
             * stay null for that row.
             */
            public ImageView headImageView;//头像
            public ImageView vipImageView;//VIP
            public TextView nameTextView;//评论名字
            public TextView replayTextView;//预留  回复
            public TextView replayNameTextView;//预留  回复人名字
            public LinearLayout praiseLinearLayout;//点赞布局
            public TextView praiseNumTextView;//内容下点赞数量
            public TextView commandNumTextView;//评论数量
            public TextView dashangNumTextView;//已打赏值数量
            public TextView readNumTextView;//浏览数量
            public ImageView praiseImageView;//点赞
            public TextView contentTextView;//评论内容
            public TextView sendtimeTextView;//发送时间
            public TextView commentIdTextView ;//评论Id
            public TextView memberReplyIdTextView ;// memberReplyId

            public TextView commentTypeTextView ;//评论类型
            public TextView itemPositionTextView;//列表项位置
            public RelativeLayout onclickRelativeLayout;//小布局点击事件
            public MyGridView photosMyGridView;
            public ImageView jobImageView;
            public TextView sexAndAgeTextView;
            public TextView personCompanyTextView;
            public TextView jobTextView;
            public TextView titleTextView;
        }
    }
    //菜单监听器
    class MenuListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Reads the label from the tapped row, shows it in a toast and closes the overlay,
            // flipping the flag so the menu button opens it again next time.
            String name = ((TextView)view.findViewById(R.id.tv_menu_name)).getText().toString();
            Toast.makeText(CommunityDetailActivity.this,name,Toast.LENGTH_SHORT).show();
            menuFrameLayout.setVisibility(View.GONE);
            isVisible = !isVisible;
            switch (position){
                case 0:
                    break;
                case 1:
                    break;
            }
        }
    }

}
