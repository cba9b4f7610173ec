/*
 * Registers the device with the Tencent XG push library and starts its push service. After a
 * successful default registration, it posts the device token, with the logged-in member's id and
 * access token, to the app's server. The member fields come from Sp_Utils' user-info file, so
 * login has to follow SaveUserInfo for the upload to carry real values rather than "NULL". The
 * upload runs later, inside the success callback, not during login itself.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

/**
 * 信鸽工具类
 **/
public class XGUtil {
    /**
     * This is captured once when the class loads, so Url.getInstance() must already return a live
     * instance before any XGUtil member is first used.
     */
    private static Context context = Url.getInstance().getApplicationContext();

    /**
     * 注册信鸽推送并启动推送服务
     *
     * @param listener 注册的回调 如果为 null 则使用默认回调 注册成功后上传token
     */
    public static void login(XGIOperateCallback listener) {
        // A listener passed in by the caller replaces the default callback entirely, so in that
        // case no token upload happens here.
        if (listener == null) {
            XGPushManager.registerPush(context, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Log.e("注册结果"+" and token：", "success:" + data.toString());
                    UpdateUserToken(data.toString());
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.e("注册结果：", "failure:" + msg+data.toString());
                }
            });


        } else {
            XGPushManager.registerPush(context, listener);
        }

        // The service is started right after registerPush is called, without waiting for either
        // callback, so it runs whether or not registration succeeds.
        Intent service = new Intent(context, XGPushService.class);
        context.startService(service);
    }

    /**
     * 注销信鸽推送
     */
    public void logout() {
        // Unregisters using the same application context that login registered with.
        XGPushManager.unregisterPush(context);

    }

    /**
     * 上传信鸽用户 token值
     */
    private static void UpdateUserToken(String xgtoken) {
        //上传路径
        String murl = Url.getInstance().getBASEURL() + Url.getInstance().getUPDATEUSERTOKEN();
        //上传参数
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", new Sp_Utils().GetUserInfoFromSp(context, "memberId"));
        // The token field is taken from Url's equipment_toklen field.
        requestParams.addBodyParameter("token", Url.getInstance().equipment_toklen);
        requestParams.addBodyParameter("terminal", "android");
        requestParams.addBodyParameter("accToken", new Sp_Utils().GetUserInfoFromSp(context, "accessToken"));
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 成功
                BaseInfoAtttion mBaseInfo = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // The server signals success with code 0; any other code is only logged, and
                // nothing is retried.
                if (mBaseInfo.getCode() == 0) {
                    LogUtils.e("在url里面注册信鸽的token成功"+mBaseInfo.getMsg());
                } else {
                    LogUtils.e(mBaseInfo.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

                // 失败
                LogUtils.e(s);

            }
        });

    }
}
