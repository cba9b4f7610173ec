/*
 * Lists the user's fans in a ListView and filters them by keyword through a server search.
 * initdata posts memberId and accToken and keeps the full reply in AllFansList; a search posts the
 * keyword and shows SearchFansList, and an empty search puts AllFansList back. Each row has an
 * avatar that opens presonal_center_brand_show and a follow icon whose click goes through
 * Ly_Xutls.AtttionOrNoAtttionSomeMemBer. Handlers for the initial load and the follow clicks
 * collect in httpHandlerList, which onPause cancels and onResume inspects to resend a cancelled
 * first load.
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
import com.mivatro.wordshow_app.entity.MemFansList_30;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝界面
 */

public class center_fans extends Activity {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.ey_search_ket)
    private EditText ey_search_ket;
    @ViewInject(R.id.lv_show)
    private ListView lv_show;


    private Context context;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private String memberId;
    private String accToken;
    private MemFansList_30 AllFansList;
    private Gson gson;
    private CommonAdapter<MemFansList_30.MemberAttentVo> commonAdapter;
    private String KeyWord;
    private MemFansList_30 SearchFansList;
    private Sp_Utils sp_utils;
    /**
     * The getIsAttent value that marks a fan the user already follows; it picks the attent_two
     * icon, and any other value picks attention.
     */
    private String IsAttent = "1";
    /**
     * Index 0 always holds the initial-load handler, because initview creates the list and
     * initdata adds to it before any click; onResume depends on that.
     */
    private List<HttpHandler> httpHandlerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview must run before initdata, which reads murl, gson, the credentials and
        // httpHandlerList set there.
        initview();
        initListener();
        initdata();
        //添加进入List管理
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //关键字搜索
        ey_search_ket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyWord = ey_search_ket.getText().toString().trim();
                    // An empty keyword sends no request and puts back the list from the initial
                    // load, AllFansList, once it has arrived.
                    if ("".equals(KeyWord)) {
                        //重新将数据设置回去
                        if (AllFansList != null) {
                            SetMyAdapter(AllFansList);
                        }
                    } else {
                        InitSearchFansData(KeyWord);
                    }
                }
                return false;
            }
        });
    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏

        setContentView(R.layout.activity_center_fans_visitor_layout);

        //完成注解框架的绑定
        ViewUtils.inject(this);
        //失去焦点
        ey_search_ket.clearFocus();

        //上下文
        context = this;

        murl = (Url) getApplication();

        sp_utils = new Sp_Utils();

        ly_xutls = new Ly_Xutls();

        tv_title_bar_Sourse.setText(getString(R.string.fans));

        gson = new Gson();

        // The credentials are read once here and sent with every request this screen makes.
        memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(context, "accessToken");

        new Mivatro_utls().initSystemBar(this);

        //初始化请求用的list集合
        httpHandlerList = new ArrayList<>();

    }

    private void initdata() {
        String url = murl.getBASEURL() + murl.getGETFANGSLIST();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        requestParams.addBodyParameter("accToken", accToken);
        // Posts to the fans list endpoint and parses the reply's JSON into MemFansList_30.
        HttpHandler httpHandlerINIT = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AllFansList = gson.fromJson(responseInfo.result, MemFansList_30.class);
                // A nonzero retCode shows nothing; a success with an empty list shows the notdata
                // toast and leaves the ListView without an adapter.
                if (AllFansList.getRetCode() == 0) {
                    if (AllFansList.getMemberAttentVoList().size() == 0) {
                        new Ts_Utils().ToastShort(context, getString(R.string.notdata), 1);
                    } else {
                        //设置适配器
                        SetMyAdapter(AllFansList);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // A failed load only shows the message; onResume will not resend it, since it only
                // looks for a cancelled handler.
                new Ts_Utils().ToastShort(context, msg, 1);
            }
        });

        //将请求丢进去
        httpHandlerList.add(httpHandlerINIT);

    }

    //根据关键字从网络上获取数据
    private void InitSearchFansData(String KeyWord) {
        String url = murl.getBASEURL() + murl.getMEMBERFANSLISTBYKEYWORD();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        requestParams.addBodyParameter("accToken", accToken);
        requestParams.addBodyParameter("keyword", KeyWord);
        // This handler is not added to httpHandlerList, so onPause leaves a search request
        // running.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                SearchFansList = gson.fromJson(responseInfo.result, MemFansList_30.class);
                // On success the search results replace the shown list, an empty result included;
                // each search overwrites SearchFansList.
                if (SearchFansList.getRetCode() == 0) {
                    //设置适配器
                    SetMyAdapter(SearchFansList);
                } else {
                    // A nonzero retCode shows the server's msg and leaves the current list on
                    // screen.
                    Toast.makeText(context, SearchFansList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void SetMyAdapter(final MemFansList_30 memFansList_30) {
        // A new adapter is built on every call, for the initial list and for each search result
        // alike.
        commonAdapter = new CommonAdapter<MemFansList_30.MemberAttentVo>(
                context, memFansList_30.getMemberAttentVoList(), R.layout.item_for_listview_addfans) {
            @Override
            public void convert(final ViewHolder holder, final MemFansList_30.MemberAttentVo memberAttentVo) {
                // The avatar URL is PICBASEURL followed by the member's headPhoto path.
                holder.setImageUrl(R.id.iv_pic, murl.getPICBASEURL() +
                        memberAttentVo.getMemberVo().getHeadPhoto());
                holder.setText(R.id.tv_name, memberAttentVo.getMemberVo().getName());
                if (IsAttent.equals(memberAttentVo.getMemberVo().getIsAttent())) {
                    holder.setImageResource(R.id.cb_atttion, R.mipmap.attent_two);
                } else {
                    holder.setImageResource(R.id.cb_atttion, R.mipmap.attention);
                }
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the fan's own page and passes their memberId under the key
                        // MEMBERID.
                        Intent personal = new Intent(context, presonal_center_brand_show.class);
                        personal.putExtra("MEMBERID", memberAttentVo.getMemberVo().getMemberId());
                        startActivity(personal);
                    }
                });
                holder.setOnClickListener(R.id.cb_atttion, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Either branch gives the call the user's id, the fan's id, the token and
                        // this row's follow icon, and keeps the returned handler so onPause can
                        // cancel it.
                        if (IsAttent.equals(memberAttentVo.getMemberVo().getIsAttent())) {
                            HttpHandler httpHandleFans = ly_xutls.AtttionOrNoAtttionSomeMemBer(context, murl,
                                    memberId, memberAttentVo.getMemberVo().getMemberId(), accToken,
                                    (ImageView) holder.getConvertView().findViewById(R.id.cb_atttion));
                            //将请求丢进去
                            httpHandlerList.add(httpHandleFans);
                        } else {
                            HttpHandler httpHandlFans = ly_xutls.AtttionOrNoAtttionSomeMemBer(context, murl,
                                    memberId, memberAttentVo.getMemberVo().getMemberId(), accToken,
                                    (ImageView) holder.getConvertView().findViewById(R.id.cb_atttion));
                            httpHandlerList.add(httpHandlFans);
                        }
                    }
                });
            }
        };
        lv_show.setAdapter(commonAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load, if onPause cancelled it before its reply arrived, is sent again.
        if (AllFansList == null && httpHandlerList.get(0).isCancelled()) {
            initdata();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every stored handler gets cancel(); entries are never removed, so the list grows with
        // each follow click and each resent load.
        for (HttpHandler httpHandler : httpHandlerList) {
            if (null != httpHandler) {
                //取消掉所有请求
                httpHandler.cancel();
            }
        }

    }
}
