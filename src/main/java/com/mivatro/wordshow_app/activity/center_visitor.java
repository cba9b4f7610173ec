/*
 * Shows the logged-in member's visitors for today in a list and lets the user filter them by
 * keyword through a second server request. onCreate binds the views and reads memberId, vipStatus
 * and accessToken from preferences, then posts them to the visitor endpoint. The parsed result is
 * kept in ALLToDayViSitorList and handed to SetMyAdapter, which builds a new list adapter. A
 * search action posts the keyword to a separate endpoint and shows that result instead, and an
 * empty keyword puts the first full result back. Every request handler is stored so onPause can
 * cancel them, and onResume reloads the full list if a cancelled load left it unset.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ToDayVisitorList_31;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：今日访客
 */
public class center_visitor extends Activity{

    //上下文对象
    private Context context;

    /**
     * Application object cast to Url; it supplies the base, endpoint and picture base addresses
     * used to build every request and image URL here.
     */
    private Url murl;
    //用于搜索，得到的keyword
    private String KeyWord;
    //从SharePerference中得到的memberid----------会员id
    private String memberId;
    //从SharePerference中得到的vipStatus---------会员 状态码
    private String vipStatus;
    //从SharePerference中得到的accToken---------令牌
    private String accToken;
    //绑定标题栏控件
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    //绑定返回键
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    //绑定中间EditText
    @ViewInject(R.id.ey_search_ket)
    private EditText ey_search_ket;
    //绑定展示数据的ListView
    @ViewInject(R.id.lv_show)
    private ListView lv_show;
    /**
     * Replaced by a new instance on each SetMyAdapter call rather than updated in place.
     */
    private CommonAdapter<ToDayVisitorList_31.MemberVisitorVo> VisitorAdapter;
    private Gson gson;
    /**
     * Its loadData takes the HTTP method, URL, params and callback and returns the HttpHandler
     * that is stored for cancelling.
     */
    private Ly_Xutls ly_xutls;
    private Sp_Utils sp_utils;
    //放所有请求的HttpHandler
    private List<HttpHandler> httpHandlerList;
    /**
     * 实体对象，请求接口得到的所有 的数据，方便诶后续过程如果要清空EditText，我们就直接通过此集合拿到最开始的数据
     */
    private ToDayVisitorList_31 ALLToDayViSitorList;
    /**
     * 用于在 搜索框搜索内容时，输入型请求接口从而封装数据再赋值给mAdapter
     */
    private ToDayVisitorList_31 SearchToDayViSitorList;
    //Set in onPause, so onResume knows the requests were cancelled
    private boolean pausedRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected and the preference values read before the listeners are attached
        // or the first request is built, because both use those fields.
        initview();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);


    }

    private void initListener() {
        //监听返回键
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 搜索框的搜索动作
         */
        ey_search_ket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a lookup; other editor actions are
                // ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //用文本框里面的内容去请求服务器
                    KeyWord = ey_search_ket.getText().toString();
                    // The text is not trimmed, so a keyword made only of spaces is still sent to
                    // the server.
                    if ("".equals(KeyWord)) {
                        //关键字为空，显示最开始的全部数据
                        if (ALLToDayViSitorList != null) {
                            // Before the first load has produced a result the field is null, and
                            // clearing the box leaves the list as it is.
                            SetMyAdapter(ALLToDayViSitorList);
                        }
                    } else {
                        //关键字不为空,那么就需要进行数据的加载
                        InitSearchFansData(KeyWord);
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for the editor action still runs.
                return false;
            }
        });
    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_center_fans_visitor_layout);
        //初始化视图
        ViewUtils.inject(this);
        ey_search_ket.clearFocus();
        tv_title_bar_Sourse.setText(getString(R.string.today_visitor));
        context = this;
        //url初始化
        murl = (Url) getApplication();
        //xutils初始化
        ly_xutls = new Ly_Xutls();
        //SharePerference的初始化
        sp_utils = new Sp_Utils();
        //创建gson
        gson = new Gson();
        //HttpHandler集合创建、初始化
        httpHandlerList = new ArrayList<HttpHandler>();
        //拿到SharePerference里面用户的memberid
        memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        //SharePerference里面用户的vip
        vipStatus = sp_utils.GetUserInfoFromSp(context, "vip");
        //SharePerference里面用户的令牌accToken
        accToken = sp_utils.GetUserInfoFromSp(context, "accessToken");

        //初始化：沉浸式状态栏
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);

    }

    private void initdata() {
        // The visitor endpoint path is appended to the base address held by the Url application
        // object.
        String uls = murl.getBASEURL() + murl.getGETVISISTOR();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("vipStatus", vipStatus);
        params.addBodyParameter("accToken", accToken);

        // The returned handler is kept so onPause can cancel this request if the screen is left
        // before the server answers.
        HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, uls, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The parsed response is stored as the full list before retCode is checked, and
                // later empty searches restore from it.
                ALLToDayViSitorList = gson.fromJson(responseInfo.result, ToDayVisitorList_31.class);
                // A retCode of 0 is taken as success; any other value shows the server's msg in a
                // toast.
                if (ALLToDayViSitorList.getRetCode() == 0) {
                    //先获取数据里面data集合的长度，判断长度是否为0，为0的话tosat提示。。。否则，OK
                    if (ALLToDayViSitorList.getMemberVisitorVoList().size() != 0) {
                        //有数据，刷新列表
                        SetMyAdapter(ALLToDayViSitorList);
                    } else {
                        //没有数据，提示服务器返回的信息
                        Ts_Utils ts_utils = new Ts_Utils();
                        ts_utils.ToastShort(context, ALLToDayViSitorList.getMsg(), 1);
                    }
                } else {
                    //请求失败，提示服务器返回的信息
                    Ts_Utils ts_utils = new Ts_Utils();
                    ts_utils.ToastShort(context, ALLToDayViSitorList.getMsg(), 1);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a transport failure the message string s passed by the library is shown as
                // is.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
        //添加到HttpHandler的集合
        httpHandlerList.add(httpHandler);

    }

    /**
     * ey_List搜索框有内容的时候
     *
     * @param keyWord 搜索框的内容
     */
    private void InitSearchFansData(String keyWord) {
        // Searches use a separate keyword endpoint and send the same member values plus the
        // keyword.
        String URL = murl.getBASEURL() + murl.getMEMBERVISITORTODAYBYKEYWORD();
        //创建params
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("vipStatus", vipStatus);
        params.addBodyParameter("keyword", keyWord);
        params.addBodyParameter("accToken", accToken);

        HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Each search replaces SearchToDayViSitorList; the full list in
                // ALLToDayViSitorList is left untouched.
                SearchToDayViSitorList = gson.fromJson(responseInfo.result, ToDayVisitorList_31.class);
                if (SearchToDayViSitorList.getRetCode() == 0) {
                    // Unlike the first load, an empty result list is still shown here, which
                    // clears the visible rows.
                    SetMyAdapter(SearchToDayViSitorList);
                } else {
                    Toast.makeText(context, SearchToDayViSitorList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
        //添加到httpHandler集合
        httpHandlerList.add(httpHandler);
    }

    /**
     * 用给定的数据创建适配器并显示
     */
    private void SetMyAdapter(final ToDayVisitorList_31 toDayVisitorList_31) {
        // A fresh adapter over the given entity's visitor list is built on each call, so switching
        // between full and search results swaps the whole list.
        VisitorAdapter = new CommonAdapter<ToDayVisitorList_31.MemberVisitorVo>(
                context,
                toDayVisitorList_31.getMemberVisitorVoList(),
                //还是复用一下算了
                R.layout.item_for_listview_private_letter) {
            @Override
            public void convert(ViewHolder holder, final ToDayVisitorList_31.MemberVisitorVo memberVisitorVo) {
                //核心--------------设置数据等等
                holder.setImageUrl(R.id.iv_pic, murl.getPICBASEURL() + memberVisitorVo.getMemberVo().getHeadPhoto());
                // Each row shows name, nickname and visit time; the head photo path is relative
                // and is joined to the picture base address on the line above.
                holder.setText(R.id.tv_name, memberVisitorVo.getMemberVo().getName());
                holder.setText(R.id.tv_text, memberVisitorVo.getMemberVo().getNickName());
                holder.setText(R.id.tv_date, memberVisitorVo.getVisitTime());
                //添加点击事件，去到他们的详情页面啊
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //把访客的memberId传给详情页
                        Intent personaIntent = new Intent(context, presonal_center_brand_show.class);
                        // The visitor's memberId is passed under the MEMBERID extra so the detail
                        // page can load that member.
                        personaIntent.putExtra("MEMBERID", memberVisitorVo.getMemberVo().getMemberId());
                        startActivity(personaIntent);
                    }
                });
            }
        };
        lv_show.setAdapter(VisitorAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false on the first onResume after onCreate, so the load started there is not
        // sent twice. Example: the user leaves before the first response, onPause cancels it and
        // sets the flag, and on return ALLToDayViSitorList is still null, so initdata runs again;
        // a cancelled search is not repeated.
        if (pausedRequests && ALLToDayViSitorList == null) {
            initdata();
        }
        pausedRequests = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before cancelling so the next onResume knows requests may have been dropped.
        pausedRequests = true;
        //停止全部的网络请求
        for (HttpHandler httpHandler : httpHandlerList) {
            // Every stored handler is cancelled, including those from earlier searches; null
            // entries are skipped.
            if (httpHandler != null) {
                httpHandler.cancel();
            }
        }
    }
}
