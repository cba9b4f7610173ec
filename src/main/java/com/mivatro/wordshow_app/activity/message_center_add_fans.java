/*
 * Lists the new fans of the signed-in member. onCreate builds the view and its NewFansAdapter,
 * then reads memberId and accessToken from stored user info. It then posts both to the new-fans
 * endpoint. A code-0 response hands memberAttentVoList to the adapter; any other code toasts msg.
 * When the screen stops, the stored message cache is cleared through ClearMessageUtil.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.mivatro.wordshow_app.adapter.NewFansAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.Fans;
import com.mivatro.wordshow_app.entity.MemberFansNewListBean;
import com.mivatro.wordshow_app.utils.ClearMessageUtil;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;

import java.util.List;

/**
 * 添加新粉丝
 */
public class message_center_add_fans extends Activity {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.lv_add_fans)
    private ListView lv_add_fans;
    private Context context;
    private NewFansAdapter adapter;
    private String memberId;
    private String accToken;
    private CheckBox cb;
    private List<Fans> fansListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the response handler writes into the adapter it
        // creates. getUserInfo must precede requestDatas so the id and token are set before they
        // are posted.
        initView();
        initListener();
        //获取用户信息
        getUserInfo();
        //请求数据
        requestDatas();
        SysApplication.getInstance().addActivity(this);
    }
    //获取用户信息
    public void getUserInfo() {
        // Both values come from stored user info under memberId and accessToken; the token is
        // later posted under the name accToken.
        memberId = new Sp_Utils().GetUserInfoFromSp(this, "memberId");
        accToken = new Sp_Utils().GetUserInfoFromSp(this, "accessToken");
    }

    private void initListener() {
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 请求数据
     */
    public void requestDatas(){
        String url = Url.getInstance().getBASEURL() + Url.getInstance().getMEMBERFANSNEWLIST();
        //请求参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("accToken",accToken);

        // A new Ly_Xutls is made per request, and no loading dialog is shown.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MemberFansNewListBean memberFansNewListBean = new Gson().fromJson(responseInfo.result,MemberFansNewListBean.class);
                if (memberFansNewListBean.getCode()==0){
                    // The whole returned list goes to the adapter in one call; this screen has no
                    // paging.
                    adapter.setDatas(memberFansNewListBean.getMemberAttentVoList());
                }else {
                    Ts_Utils.ToastShort(memberFansNewListBean.getMsg(),1);
                }
                // The raw response is logged after every success, whatever its code.
                LogUtils.e(responseInfo.result);
            }

            // Failures are dropped: no message is shown and the list keeps what it had.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_add_fans);
        ViewUtils.inject(this);
        context = this;
        tv_title_bar_Sourse.setText(getString(R.string.add_fans));
        //状态栏
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
        //展示新增
        adapter = new NewFansAdapter(this);
        lv_add_fans.setAdapter(adapter);
    }

    /**
     * 页面停止时
     * 清除消息缓存
     */
    @Override
    protected void onStop() {
        // onStop runs whenever the activity stops being visible, including when another activity
        // covers it, so the cache is cleared each time, before super.onStop.
        new ClearMessageUtil(this).ClearMessage(2);
        super.onStop();
    }


}
