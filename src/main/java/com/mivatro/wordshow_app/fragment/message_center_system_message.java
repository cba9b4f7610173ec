/*
 * Shows the member's system messages (msgType 1) in a pull-to-refresh list and loads them page by
 * page from the message-center endpoint. onCreateView runs initView to inject the list and attach
 * SystemMessageAdapter, then getUserData to load the member id and access token, and then request,
 * which sends both. pageNo is state shared by these steps: request increments it before sending, a
 * pull-down resets it to 0 for a fresh first page, and failed or short responses step it back so
 * the same page is asked for again.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
import com.mivatro.wordshow_app.adapter.SystemMessageAdapter;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_sys_message;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MessageCenterPagerByMsgTypeBean;
import com.mivatro.wordshow_app.entity.Message_sys;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class message_center_system_message extends Fragment {
    @ViewInject(R.id.lv_system_show)
    private PullToRefreshListView lv_show;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Number of the last page requested; it starts at 0 because request() increments it before
     * sending, so the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Sent as the page size and also used to spot the last page, when a response returns fewer
     * items than this.
     */
    private int pageSize = 10;
    private Context context;
    private String memberId;
    private String accToken;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_system_message, null);
        initView(view);
        getUserData();
        request();
        return view;
    }

    /**
     * Turns each MessageCenterVo into a Message_sys of add time, title and content, and sets a
     * listview_adapter_for_sys_message on lv_show itself rather than systemMessageAdapter.
     */
    private void initdata(MessageCenterPagerByMsgTypeBean messageCenterPagerByMsgTypeBean) {
        List<Message_sys> message_sysList = new ArrayList<>();
        for (int i = 0; i < messageCenterPagerByMsgTypeBean.getMessageCenterVoList().size(); i++) {
            MessageCenterPagerByMsgTypeBean.MessageCenterVo messageCenterVo=messageCenterPagerByMsgTypeBean.getMessageCenterVoList().get(i);
            Message_sys message_sys = new Message_sys(messageCenterVo.getAddTime(), messageCenterVo.getTitle(), messageCenterVo.getContent());
            message_sysList.add(message_sys);
        }
        lv_show.setAdapter(new listview_adapter_for_sys_message(message_sysList, context));
    }

    private void initView(View view) {
        ViewUtils.inject(this, view);
        context = getActivity();
        systemMessageAdapter = new SystemMessageAdapter(context);
        lv_show.getRefreshableView().setAdapter(systemMessageAdapter);
        // BOTH enables pull-down and pull-up, which go to the two callbacks below.
        lv_show.setMode(PullToRefreshBase.Mode.BOTH);
        lv_show.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the next request() send page 1, and page 1 replaces the
                // adapter data instead of appending.
                pageNo = 0;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                request();
            }
        });
    }

    private void request() {
        String url = Url.getInstance().getBASEURL() + Url.getInstance().getMESSAGECENTERPAGERBYMSGTYPE();
        pageNo++;
        // Captured so the callback sees the page this request sent, even if pageNo changes before
        // the response arrives.
        final int sentPageNo = pageNo;
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("msgType", "1");
        params.addBodyParameter("accToken", accToken);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("pageSize", pageSize + "");

        Ly_Xutls ly_xutls = new Ly_Xutls();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MessageCenterPagerByMsgTypeBean messageCenterPagerByMsgTypeBean = new Gson().fromJson(responseInfo.result, MessageCenterPagerByMsgTypeBean.class);
                if (messageCenterPagerByMsgTypeBean.getCode() == 0) {
                    // Page 1, as sent by this request, replaces the adapter data, and later pages
                    // append.
                    if (sentPageNo == 1) {
                        systemMessageAdapter.setDatas(messageCenterPagerByMsgTypeBean.getMessageCenterVoList());
                    } else {
                        systemMessageAdapter.addDatas(messageCenterPagerByMsgTypeBean.getMessageCenterVoList(), pageSize);
                    }
                    // A short page means the end was reached, so pageNo steps back and the next
                    // pull-up asks for the same page again; for example, page 3 returning 4 of 10
                    // items leaves pageNo at 2, and the next pull-up requests page 3.
                    if (messageCenterPagerByMsgTypeBean.getMessageCenterVoList().size() < pageSize) {
                        pageNo--;
                    }
                } else {
                    Ts_Utils.ToastShort(messageCenterPagerByMsgTypeBean.getMsg(), 1);
                    // A non-zero code undoes the increment, so the same page is requested on the
                    // next pull.
                    pageNo--;
                }
                LogUtils.e(responseInfo.result);
                // Stops the refresh indicator after every response; the failure path does the same
                // after undoing the increment.
                lv_show.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                pageNo--;
                lv_show.onRefreshComplete();
            }
        });
    }

    private void getUserData() {
        // Reads the memberId and accessToken keys, the same names that saveInfoInSp stores after
        // login; request() needs both, which is why this runs before it.
        memberId = new Sp_Utils().GetUserInfoFromSp(getActivity(), "memberId");
        accToken = new Sp_Utils().GetUserInfoFromSp(getActivity(), "accessToken");
    }
}
