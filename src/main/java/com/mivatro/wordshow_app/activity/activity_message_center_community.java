/*
 * Shows the signed-in user's community messages in a pull-to-refresh list, loaded page by page
 * from the server. onCreate builds the views, reads memberId and accessToken from local storage,
 * wires the listeners, and then loads the first page. Pulling down reloads from page 1, and
 * pulling up fetches the next page. request and its two callbacks share the pageNo counter: it is
 * raised before each request and lowered again when a request fails, so after a failure it falls
 * back to the last page that loaded. The clear button and onStop both call ClearMessageUtil with
 * 4.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.CommunityMsgAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MessageCommunityBean;
import com.mivatro.wordshow_app.entity.community_msg;
import com.mivatro.wordshow_app.utils.ClearMessageUtil;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区消息
 */
public class activity_message_center_community extends Activity implements View.OnClickListener {
    @ViewInject(R.id.tv_clean_msg)
    private TextView tv_clean_msg; //清空
    @ViewInject(R.id.lv_community_show)
    private PullToRefreshListView messagePullToRefreshListView; //社区内容
    /**
     * Holds the rows shown: results for page 1 replace its data, and each later page is appended
     * through addDatas.
     */
    private CommunityMsgAdapter communityMsgAdapter;
    private Context context;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back; //返回
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;//标题
    //分页请求
    private int pageNo = 0;
    /**
     * Sent as pageSize with every request, and also passed to addDatas along with each later page.
     */
    private int pageSize = 10;
    /**
     * memberId and accToken are each read once in getUserData and sent as body parameters in every
     * request, so they must be set before request runs.
     */
    private String memberId; //用户ID
    private String accToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first because it fills the @ViewInject fields that initListener and
        // request use. getUserData has to run before request so the credentials are filled in.
        initView();
        getUserData();
        initListener();
        request();//请求消息列表内容
        // Registers this activity with the application-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        List<community_msg> community_msgList = new ArrayList<community_msg>();
        community_msg communityMsg = new community_msg(R.mipmap.third_pic, "送多多", "这东西还真不错，昨天在体育馆里的演唱会用到了他，效果是真的不错，不错呢", "06-10 09:47", "最近发现有很多音响发烧友都在讨论星河音响");
        community_msg communityMsg1 = new community_msg(R.mipmap.third_pic, "送稍稍", "这东西还真不错，昨天在体育馆里的演唱会用到了他，效果是真的不错，不错呢", "06-10 09:47", "最近发现有很多音响发烧友都在讨论星河音响");
        community_msg communityMsg2 = new community_msg(R.mipmap.third_pic, "送多多", "这东西还真不错，昨天在体育馆里的演唱会用到了他，效果是真的不错，不错呢", "06-10 09:47", R.mipmap.gv_2);
        community_msg communityMsg3 = new community_msg(R.mipmap.third_pic, "送多多", "这东西还真不错，昨天在体育馆里的演唱会用到了他，效果是真的不错，不错呢", "06-10 09:47", R.mipmap.gv_3);
        community_msg communityMsg4 = new community_msg(R.mipmap.third_pic, "送多多", "这东西还真不错，昨天在体育馆里的演唱会用到了他，效果是真的不错，不错呢", "06-10 09:47", R.mipmap.gv_4);
        community_msgList.add(communityMsg);
        community_msgList.add(communityMsg1);
        community_msgList.add(communityMsg2);
        community_msgList.add(communityMsg3);
        community_msgList.add(communityMsg4);
    }

    /**
     * 获取本地保存的用户数据
     */
    private void getUserData() {
        memberId = new Sp_Utils().GetUserInfoFromSp(this, "memberId");
        accToken = new Sp_Utils().GetUserInfoFromSp(this, "accessToken");
    }

    /**
     * 监听器
     */
    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_clean_msg.setOnClickListener(this);
        // Mode.BOTH enables both gestures: a pull down calls onPullDownToRefresh and a pull up
        // calls onPullUpToRefresh.
        messagePullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        messagePullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 0;//从首页开始
                // request raises pageNo before sending, so this reset makes it send page 1: 0
                // becomes 1, and the adapter's data is replaced.
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no reset here. If pages 1 and 2 have loaded, pageNo is 2, request sends
                // 3, and the rows of page 3 are appended.
                request();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_message_community_layout);
        // Fills the @ViewInject fields from the layout that was just set; before this call every
        // view field is null.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.communitymessage));
        context = this;
        new Mivatro_utls().initSystemBar(this);
        communityMsgAdapter = new CommunityMsgAdapter(this);
        // The adapter is attached before the first request, so the first response already has a
        // list to fill.
        messagePullToRefreshListView.setAdapter(communityMsgAdapter);
    }

    /**
     * 请求数据 ，社区消息列表
     */
    private void request() {
        pageNo++;//如果能请求数据，说明页码可以叠加
        // The callback runs only when the response arrives, and by then pageNo may have changed;
        // this final copy keeps the value that was sent.
        final int sentPageNo = pageNo;
        final String url = Url.getInstance().getBASEURL() + Url.getInstance().getMESSAGECOMMUNITY();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        // Numbers go out as strings, for example "1" for the first page.
        requestParams.addBodyParameter("pageNo", "" + pageNo);
        requestParams.addBodyParameter("pageSize", "" + pageSize);
        requestParams.addBodyParameter("accToken", accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MessageCommunityBean messageCommunityBean = null;
                try {
                    // fromJson returns null for a null or empty body, and that null then takes the
                    // failure branch below.
                    messageCommunityBean = new Gson().fromJson(responseInfo.result, MessageCommunityBean.class);
                } catch (JsonParseException e) {
                    LogUtils.e(e.getMessage());
                }
                // Only code 0 counts as success; any other code, or an answer that cannot be read,
                // is treated like a network failure.
                if (messageCommunityBean != null && messageCommunityBean.getCode() == 0) {
                    // Page 1, from the first load or a pull-down, replaces the list; later pages
                    // are appended. The page this request sent decides, not the shared counter.
                    if (sentPageNo == 1) {
                        communityMsgAdapter.setDatas(messageCommunityBean.getMessageCenterVoList());
                    } else {//请求之后，用addDatas
                        communityMsgAdapter.addDatas(messageCommunityBean.getMessageCenterVoList(), pageSize);
                    }
                } else {//如果请求不成功。页码还原
                    pageNo--;
                }
                LogUtils.e(responseInfo.result);
                // This runs whether or not the body could be read, so the pull indicator always
                // stops after a response.
                messagePullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                pageNo--;//如果请求不成功。页码还原
                // Ends the pull animation on network errors as well.
                messagePullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_clean_msg:
                //清除社区消息
                new ClearMessageUtil(this).ClearMessage(4);
                // Empties the list that is shown; the toast then reports success and the activity
                // closes.
                communityMsgAdapter.clearDatas();
                Ts_Utils.ToastShort("清除成功", 1);
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Makes the same ClearMessage(4) call as the clear button each time the activity stops,
        // before the superclass handles the stop.
        new ClearMessageUtil(this).ClearMessage(4);
        super.onStop();
    }
}
