/*
 * Builds the home screen's tabbed news area: a tab strip bound to a view pager whose pages come
 * from an information-type list. onCreateView calls initView first, because that injects the views
 * and prepares the language flag, Gson, storage helper and cache flag that InitInfoType reads. The
 * list is then taken from shared-preference storage if it is there, or else fetched with a POST
 * request whose successful result is stored and bound. The header images open the scanner, or the
 * message centre or login depending on the account check, and the search field hands off to a
 * separate search activity.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mivatro.wordshow_app.activity.CaptureActivity;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.index_search;
import com.mivatro.wordshow_app.adapter.ListView_adapter_10_19;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.PointUtilsSecond;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

public class index_10_19 extends Fragment implements View.OnClickListener {

    private Context context;
    @ViewInject(R.id.iv_qr_code)
    private ImageView iv_qr_code;                                   //二维码

    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;                                  //咨询
    @ViewInject(R.id.et_search_key)
    private EditText et_search_key;                                 //搜索框


    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;                              //信息分类标题

    @ViewInject(R.id.vps)
    private ViewPager vps;


    @ViewInject(R.id.iv_index_toroll)
    private ImageView iv_index_toroll;

    /**
     * The application object cast to Url. It supplies the base URL, the request path and the
     * language flag.
     */
    private Url murl;                                               //当前语境
    private Ly_Xutls ly_xutls;
    /**
     * Holds the handle of the last network request so that onDestroy can cancel it.
     */
    private HttpHandler httpHandler;
    private Gson gson;
    private boolean IsEnOrCh;
    private Sp_Utils sp_utils;                      //使用sp来保存信息分类列表
    /**
     * Computed once in initView. It decides whether InitInfoType reads storage or goes to the
     * network.
     */
    private boolean IsHasThisCache;
    private PointUtilsSecond pointUtilsSecond;



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_layout_10_19, container, false);
        initView(view);
        InitInfoType();

        initListener();
        return view;
    }

    private void initListener() {
        iv_qr_code.setOnClickListener(this);
        iv_advisory.setOnClickListener(this);
        iv_index_toroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scrolls the tab strip sideways by the first value that GetWindowsWidthAndHeight
                // returns, plus 10 pixels. If that value is 1080, the strip moves 1090 pixels.
                tabs.smoothScrollBy(new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] + 10, 0);

            }
        });


        et_search_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view , boolean b) {
                // On gaining focus, the field opens the search activity and then clears its own
                // focus. Clearing focus calls this listener again with false, which restores the
                // hint, and it lets the next tap gain focus and open search once more.
                if (b){
                    et_search_key.setHint("");
                    Intent intnet = new Intent(context, index_search.class);
                    startActivity(intnet);
                    et_search_key.clearFocus();
                }else {
                    et_search_key.setHint(getString(R.string.search));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    //初始化控件
    private void initView(View view) {
        ViewUtils.inject(this, view);
        // context and murl must be set before the cache check and setPoint below, which both use
        // them.
        context = getActivity();
        ly_xutls = new Ly_Xutls();
        murl = (Url) context.getApplicationContext();
        // The language flag is read once here and passed to every adapter this fragment builds.
        IsEnOrCh = murl.isChOrEg();                 //true是中文——false英文
        gson = new Gson();
        sp_utils = new Sp_Utils();
        // Keeps up to six pages on each side of the current one alive, so switching between nearby
        // tabs doesn't rebuild their fragments.
        vps.setOffscreenPageLimit(6);
        // The key is the class's toString, for example "class
        // com.mivatro.wordshow_app.entity.InformationType_8". saveObj and readObj must use exactly
        // the same string.
        IsHasThisCache = sp_utils.HasThisDataOrNot(context, "" + InformationType_8.class);

        // Called with the hosting activity, since setPoint creates its helper from the context it
        // is given.
        setPoint(getActivity());
    }


    //如果缓存中有，就直接使用缓存，否则向网络请求
    private void InitInfoType() {

        // Once a list has been saved, every later view is built from storage and makes no request,
        // so new categories only appear if the stored copy is gone.
        if (IsHasThisCache) {
            InformationType_8 informationType_8 = (InformationType_8) sp_utils.readObj(context, "" + InformationType_8.class);
            // getChildFragmentManager is used because the pages are fragments nested inside this
            // fragment. Binding the tabs must come after setAdapter, so that the strip can read
            // the pages.
            vps.setAdapter(new ListView_adapter_10_19(getChildFragmentManager(), informationType_8, IsEnOrCh));
            tabs.setViewPager(vps);

        } else {
            GetInfoTypeByNet();
        }

    }

    //向网络请求获取咨询分类信息
    private void GetInfoTypeByNet() {
        // The full endpoint is the application's base URL joined to its info-type path. The
        // request carries empty parameters.
        String url = murl.getBASEURL() + murl.getGETINFOTYPE();
        RequestParams requestParams = new RequestParams();
        httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final InformationType_8 informationType_8 = gson.fromJson(responseInfo.result, InformationType_8.class);
                // A code of 0 counts as success. Any other code shows the server's message and
                // leaves the pager empty, with nothing stored.
                if (informationType_8.getCode() == 0) {
                    //保存至sp中
                    sp_utils.saveObj(context, informationType_8, "" + InformationType_8.class);
                    //绑定pagerAdapter
                    vps.setAdapter(new ListView_adapter_10_19(getChildFragmentManager(), informationType_8, IsEnOrCh));
                    tabs.setViewPager(vps);
                } else {
                    Toast.makeText(context, informationType_8.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Appending "" turns a null message into the text "null", so makeText never
                // receives null.
                Toast.makeText(context, s + "", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // The handler stays null when the list came from storage, so cancel is only called when a
        // request was actually made.
        if (httpHandler != null) {
            httpHandler.cancel();
        }

        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                //跳到扫码页面
                Intent qr_code = new Intent(context, CaptureActivity.class);
                startActivity(qr_code);
                break;
            case R.id.iv_advisory:
                //跳转到消息中心
                new CheckAccount(getActivity(), new CheckListener() {
                    @Override
                    public void online() {
                        Intent message_center  = new Intent(context, activity_message_center.class);
                        startActivity(message_center);
                    }

                    @Override
                    public void offline() {
                        Intent intent=new Intent(getActivity(), Login_Activity.class);
                        startActivity(intent);
                    }
                });
                break;

        }
    }



    /**
     * The helper is created once and reused on later calls. Both branches call the one-argument
     * initPoint on the message-centre image. A nonzero allCount adds the three-argument call with
     * 6 and that count.
     */
    public void setPoint(Context context) {
        //设置红点
        if (pointUtilsSecond == null) {
            pointUtilsSecond = new PointUtilsSecond(context);
        }
        if (Url.getInstance().allCount == 0) {
            pointUtilsSecond.initPoint(iv_advisory);
        } else {

            pointUtilsSecond.initPoint(iv_advisory);
            pointUtilsSecond.initPoint(iv_advisory, 6, Url.getInstance().allCount);
        }
    }


}
