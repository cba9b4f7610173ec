/*
 * Startup screen that waits about 1.5 seconds, then opens the first-run guide on the first launch
 * and the main screen on every launch after that. Before that wait ends, it logs into chat if
 * stored credentials exist. It also starts a version request and a member-info request and shows a
 * toast naming the network type. The member-info reply is saved under MEM_DATA, where other
 * screens read the balance. Both request handlers are kept in ListHttpHandler, and onPause cancels
 * them. Because the delayed navigation calls finish, any request still running at that point is
 * cancelled.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.AppVersion_27;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.ChatUtil;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Net_Work_Utils;
import com.mivatro.wordshow_app.utils.Sp_Utils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private  String DefaultString = "NULL";
    private Context context;
    private Url murl;
    private Net_Work_Utils net_work_utils;
    private SharedPreferences sp;
    private Mivatro_utls mivatro_utls;
    private Sp_Utils sp_utils;
    private Ly_Xutls ly_xutils;
    /**
     * Handlers of the requests started here, kept so that onPause can cancel them.
     */
    private List<HttpHandler> ListHttpHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set.
        // setContentView only runs later, inside initview.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        super.onCreate(savedInstanceState);
        initview();
        getAppVersion();
        // This only starts the delay thread, so the lines after it run straight away, before any
        // navigation happens.
        ToLoginOrMain();//启动页面
        mivatro_utls.initSystemBarWithRGB(this,R.color.index_bar_1);
        Toast.makeText(context,"当前网络状态："+net_work_utils.getNetworkType(context),Toast.LENGTH_SHORT).show();

        /*获取会员信息*/
        Initdata();
        SysApplication.getInstance().addActivity(this);//把当前activity加入栈管理
    }


    private void initview() {
        setContentView(R.layout.activity_splashactivity_layout);
        context=SplashActivity.this;
        murl=(Url) getApplication();
        net_work_utils=new Net_Work_Utils();
        sp_utils=new Sp_Utils();
        ly_xutils=new Ly_Xutls();
        mivatro_utls=new Mivatro_utls();
        ListHttpHandler=new ArrayList<HttpHandler>();
        //环信聊天登陆
        if (new Sp_Utils().GetUserInfoFromSp(this, "loginName") != null && new Sp_Utils().GetUserInfoFromSp(this, "hxPwd") != null) {
            ChatUtil.loginChat();
        }
    }


    private void ToLoginOrMain() {
        // The sleep happens on a worker thread so the UI thread is not blocked. Starting the next
        // screen and finishing are done back on the UI thread through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1500);
                    runOnUiThread(new Runnable() {//更新UI信息

                        @Override
                        public void run() {
                            sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor  editor = sp.edit();
                            // An empty value means the key has never been written, which marks the
                            // first launch.
                            String FirstFlag=sp.getString("first","");//first这个key的value，不存在在返回“”
                            if(FirstFlag.equals("")){
                                // The flag is committed before the guide starts, so the next
                                // launch goes straight to MainActivity.
                                editor.putString("first", "yes");//第一次登陆
                                editor.commit();//提交数据
                                startActivity(new Intent(SplashActivity.this, FirstTimeInActivity.class));//进入新手引导界面

                            }else{
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));//进入主界面
                            }
                            finish();//结束splashActivity
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();//启动自己新建的继承Thread后需要添加start（）方法启动
    }

    //获取版本信息
    public void getAppVersion() {
        String url = murl.getBASEURL() + murl.getAPPVERSIONLATEST();

        RequestParams req = new RequestParams();
        req.addBodyParameter("terminal", "android");//参数添加
        // loadData returns a handler, which is stored so the request can be cancelled in onPause.
        HttpHandler httpHandler=ly_xutils.loadData(HttpRequest.HttpMethod.POST, url, req, new RequestCallBack<String>(){

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                AppVersion_27 appversion = gson.fromJson(responseInfo.result, AppVersion_27.class);//使用gson将json内容填充到appversion内
                if (appversion.getCode() == 0){
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {}
        });
        ListHttpHandler.add(httpHandler);
    }

    private void Initdata() {
        // The stored member id is posted as it is, even if nothing was saved for it.
        String MemberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        final String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", MemberId);//添加参数 key对应value
        HttpHandler httpHandler=new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>(){

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                MemberInfoAction_32 MemBean = gson.fromJson(responseInfo.result, MemberInfoAction_32.class);
                // Only a code 0 reply replaces the cached MEM_DATA record. Any other code leaves
                // the old record in place.
                if (MemBean.getCode() == 0) {
                    Sp_Utils sp_utils = new Sp_Utils();
                    sp_utils.saveObj(context, MemBean,"MEM_DATA");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {}
        });
        ListHttpHandler.add(httpHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels every stored request, skipping null entries.
        for(int i=0;i<ListHttpHandler.size();i++){
            HttpHandler thisHttpHandler=ListHttpHandler.get(i);
            if(thisHttpHandler!=null)
                thisHttpHandler.cancel();
        }
    }
}
