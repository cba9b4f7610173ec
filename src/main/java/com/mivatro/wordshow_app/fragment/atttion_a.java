/*
 * Lists the members returned by the member attention list request sent with memberType "2", using
 * the accessToken and memberId passed as fragment arguments. onCreateView fills the fields in
 * initview and then starts the request. A response with retCode 0 is bound through a
 * CommonAdapter; any other retCode, or a failure, is shown as a toast. Each row shows a head photo
 * and a name: tapping the photo opens that member's page, and tapping the attention icon passes
 * the member and the icon to AtttionOrNoAtttionSomeMemBer. onPause cancels requests, and onResume
 * reloads if nothing was parsed yet.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemBerList_29;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class atttion_a extends Fragment {

    private String token;
    private String memberId;
    private Ly_Xutls ly_xutls;
    private Gson gson;
    /**
     * Last parsed response, kept even when its retCode is nonzero; it stays null until a response
     * arrives without an HTTP failure.
     */
    private MemBerList_29 AllmemBerList;
    private Ts_Utils ts_utils;
    private Context context;
    @ViewInject(R.id.lv_show)
    private ListView listView;
    private CommonAdapter<MemBerList_29.MemberAttentVo> commonAdapter;
    private Url murl;
    /**
     * Handles of the requests started here, kept so onPause can cancel them.
     */
    private List<HttpHandler> httpHandlerList;
    /**
     * Set in onPause when no response had been parsed yet, and cleared by the next onResume.
     */
    private boolean reloadOnResume;
    /**
     * The list last passed to ChangerData; once it is bound, only the adapter reads it.
     */
    private MemBerList_29 SeatchMemBerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atttion_a, container, false);
        // initview must run first, because GetMenAttentList reads murl, memberId, token, ly_xutls
        // and httpHandlerList, which initview sets.
        initview(view);
        initdata();
        return view;
    }

    private void initdata() {
        GetMenAttentList();
    }

    private void GetMenAttentList() {
        String url = murl.getBASEURL() + murl.getGETMEMBERATTENTIONLIST();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        // The other attention fragment in this package sends "1" here; otherwise its request is
        // the same.
        params.addBodyParameter("memberType", "2");
        params.addBodyParameter("accToken", token);
        HttpHandler httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AllmemBerList = gson.fromJson(responseInfo.result, MemBerList_29.class);
                // A retCode of 0 counts as success; any other value shows the server's msg and
                // leaves the list as it was.
                if (AllmemBerList.getRetCode() == 0) {
                    //列表设置
                    SetMyAdapter(AllmemBerList);
                } else {
                    ts_utils.ToastShort(context, AllmemBerList.getMsg(), 1);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ts_utils.ToastShort(context, s, 1);
            }
        });
        // The handle is stored so the request can be cancelled if the fragment pauses before the
        // response arrives.
        httpHandlerList.add(httpHandler);
    }

    /**
     * Builds a new adapter over the member list of the given response on every call and replaces
     * the list view's adapter; nothing is merged with the rows shown before.
     */
    private void SetMyAdapter(MemBerList_29 memBerList) {
        commonAdapter = new CommonAdapter<MemBerList_29.MemberAttentVo>(context, memBerList.getMemberAttentVoList(), R.layout.item_for_listview_addfans) {

            @Override
            public void convert(ViewHolder holder, final MemBerList_29.MemberAttentVo memberAttentVo) {
                final ImageView iv_atttion = (ImageView) holder.getConvertView().findViewById(R.id.cb_atttion);
                holder.setImageUrl(R.id.iv_pic, murl.getPICBASEURL() + memberAttentVo.getMemberVo().getHeadPhoto());
                holder.setText(R.id.tv_name, memberAttentVo.getMemberVo().getName());
                // Every row starts with the attentioned icon, and the tag below is set again on
                // each bind, so whatever a click changed on this view is overwritten when the row
                // is next bound.
                holder.setImageResource(R.id.cb_atttion, R.mipmap.attentioned);
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent personal = new Intent(context, presonal_center_brand_show.class);
                        personal.putExtra("MEMBERID", memberAttentVo.getMemberVo().getMemberId());
                        startActivity(personal);
                    }
                });
                iv_atttion.setTag("取消关注");
                holder.setOnClickListener(R.id.cb_atttion, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is looked up again from the row's view at click time and passed
                        // on with the fragment's memberId, the row member's id and the token.
                        ly_xutls.AtttionOrNoAtttionSomeMemBer(context, murl, memberId, memberAttentVo.getMemberVo().getMemberId(), token, (ImageView) holder.getConvertView().findViewById(R.id.cb_atttion));
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
    }


    private void initview(View view) {
        ViewUtils.inject(this, view);
        context = getActivity();
        token = (String) getArguments().get("accessToken");
        memberId = (String) getArguments().get("memberId");
        murl = (Url) context.getApplicationContext();
        ly_xutls = new Ly_Xutls();
        gson = new Gson();
        ts_utils = new Ts_Utils();
        httpHandlerList = new ArrayList<>();
    }


    //改变数据
    public void ChangerData(MemBerList_29 memBerList) {
        // Shows the given list in place of the full one; AllmemBerList is left unchanged so
        // ReBackData can bring it back.
        this.SeatchMemBerList = memBerList;
        SetMyAdapter(SeatchMemBerList);
    }

    //返回数据
    public void ReBackData() {
        // Rebinds the list from the last full response; AllmemBerList is null until the first
        // response is parsed, so this needs a prior load.
        SetMyAdapter(AllmemBerList);
    }

    //取消全部的网络请求
    @Override
    public void onPause() {
        super.onPause();
        // A load that failed or was cancelled leaves AllmemBerList null, so the next onResume
        // requests it again; a parsed response with a nonzero retCode counts as loaded and is not
        // retried.
        reloadOnResume = AllmemBerList == null;
        // Every request started since the fragment was created is cancelled, including ones that
        // already finished.
        for (HttpHandler httpHandler : httpHandlerList) {
            if (httpHandler != null) {
                httpHandler.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // The flag is cleared before the request, so a later resume without a new pause does
            // not load a second time.
            reloadOnResume = false;
            GetMenAttentList();
        }
    }
}
