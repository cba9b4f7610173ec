/*
 * Tells the server to mark one type of message as read for the stored member. ClearMessage posts
 * the member id, access token and the type as text to the read-status address, and only logs the
 * outcome: success for code 0, failure otherwise, and a connection message on network error, with
 * nothing returned to the caller.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.UpdateMessageReadStatusBean;

public class ClearMessageUtil {
    private Context context;
    public ClearMessageUtil(Context context){
        this.context=context;
    }
    /**
     * Returns before the server answers, and since results are only logged, a caller cannot learn
     * whether the reset happened.
     */
    public void ClearMessage(int type){
        String memberId=new Sp_Utils().GetUserInfoFromSp(context,"memberId");
        String accToken=new Sp_Utils().GetUserInfoFromSp(context,"accessToken");
        // The int is sent as its decimal string, e.g. type 2 becomes "2".
        String msgType=""+type;
        String url= Url.getInstance().getBASEURL()+ Url.getInstance().getUPDATEMESSAGEREADSTATUS();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("memberId",memberId );
        requestParams.addBodyParameter("accToken", accToken);
        requestParams.addBodyParameter("msgType",msgType);
        Ly_Xutls ly_xutls=new Ly_Xutls();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                UpdateMessageReadStatusBean updateMessageReadStatusBean=new Gson().fromJson(responseInfo.result, UpdateMessageReadStatusBean.class);
                if(updateMessageReadStatusBean.getCode()==0){
                    LogUtils.d("清零成功");
                }else{
                    LogUtils.d("清零失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.d("连接失败");
            }
        });
    }
}
