/*
 * Sends the app's member-related HTTP requests through the xUtils library and turns the JSON
 * replies into Toasts, icon changes and cached data. loadData is the common send path; the follow,
 * save-profile, member-info and visitor calls all build POST body parameters and pass a callback
 * to it. Each reply is parsed with Gson into an entity whose code field decides the branch, and 0
 * is treated as success. The member-info request saves its reply in preferences under "MEM_DATA",
 * where RewardDialog reads the coin balance. DownLoadData and GetBitCacheAndSca handle file
 * downloads and cached images apart from that flow.
 */
package com.mivatro.wordshow_app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.entity.MemberInfoVo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Describe:  数据访问
 */
public class Ly_Xutls {

    /**
     * 加载数据
     *
     * @param httpMethod
     * @param url
     * @param requestParams
     * @param callback      回调函数
     * @return
     */
    public HttpHandler loadData(HttpRequest.HttpMethod httpMethod, String url, RequestParams requestParams, RequestCallBack<String> callback) {
        // A new HttpUtils is built on every call, so the 1000 ms cache expiry and the 30000 ms (30
        // s) socket timeout apply only to this request.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        http.configSoTimeout(30000);
        // allowD is a static flag, so setting it here leaves debug logging on for every later
        // LogUtils.d call in the process, not just this one.
        LogUtils.allowD = true;
        // Only query-string parameters are logged; the callers in this class send body parameters,
        // so those are not logged. Null params are swapped for an empty RequestParams so that
        // send() always gets an object.
        if (requestParams != null) {
            if (requestParams.getQueryStringParams() != null) {
                LogUtils.d(url + requestParams.getQueryStringParams().toString());
            }
        } else {
            requestParams = new RequestParams();
        }
        // The request runs asynchronously and the callback fires later; the returned handler lets
        // the caller cancel it.
        return http.send(httpMethod, url, requestParams, callback);
    }


    /**
     * 下载数据
     *
     * @param httpMethod
     * @param url
     * @param requestParams 保存路径
     * @param callback      回调函数
     * @return
     */
    public HttpHandler DownLoadData(HttpRequest.HttpMethod httpMethod, String url, String requestParams, RequestCallBack<File> callback) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.configSoTimeout(30000);
        LogUtils.allowD = true;

        // Here requestParams is the target file path, not request parameters. A missing file is
        // created empty first; if creation throws, the trace is printed and the download still
        // starts.
        File file = new File(requestParams);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // In xUtils the two true flags are autoResume and autoRename, so a partial file can be
        // continued and the saved name may be replaced by the server's file name.
        return httpUtils.download(url, requestParams, true, true, callback);
    }

    /**
     * 从磁盘缓存中获取bitmap并缩放
     *
     * @param mUtils
     * @return
     */
    public Bitmap GetBitCacheAndSca(Context context, Mivatro_utls mUtils, BitmapUtils bitmapUtils, Url murl, String url) {
        // Precondition: the image for PICBASEURL + url must already be in the BitmapUtils disk
        // cache. It is scaled to a square, mUtils.dip2px(context, 120) on each side, without
        // filtering.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + url).getPath()), mUtils.dip2px(context, 120), mUtils.dip2px(context, 120), false);
    }

    /**
     * 进行关注和取消关注的方法
     *
     * @param memberId
     * @param memberAttentId
     */
    public HttpHandler AtttionOrNoAtttionSomeMemBer(final Context context, Url murl, String memberId, String memberAttentId, String accToken, final ImageView TagerView) {
        RequestParams requestParams = new RequestParams();
        String url = murl.getBASEURL() + murl.getADDMEMBERINFOACTION();
        // memberId is the follower and memberAttentId is the member being followed or unfollowed;
        // the server toggles between the two states.
        requestParams.addBodyParameter("memberId", memberId);
        LogUtils.e("memberId" + memberId);
        requestParams.addBodyParameter("memberAttentId", memberAttentId);
        LogUtils.e("memberAttentId" + memberAttentId);
        requestParams.addBodyParameter("accToken", accToken);
        // Following yourself sends no request and returns null, so callers must accept a null
        // handler. memberAttentId must be non-null or equals throws.
        if(memberAttentId.equals(memberId)){
            return null;
        }
        HttpHandler httpHandler = loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfo = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfo.getCode() == 0) {
                    Toast.makeText(context, baseInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    LogUtils.e(baseInfo.getMsg());
                    // The icon is chosen by matching the server's exact success text: the follow
                    // message shows the "attentioned" icon and the unfollow message shows
                    // "attention". Any other message with code 0 only shows the toast and leaves
                    // the icon as it is.
                    if (baseInfo.getMsg().equals("关注成功！")) {
                        TagerView.setImageResource(R.mipmap.attentioned);
                    } else if (baseInfo.getMsg().equals("取消关注成功！")) {
                        TagerView.setImageResource(R.mipmap.attention);
                    }
                } else {
                    Toast.makeText(context, baseInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        return httpHandler;
    }

    /**
     * 保存个人数据信息
     *
     * @param context
     * @param mem
     * @param accToken
     * @param murl
     * @return
     */
    public HttpHandler SaveMemInfo(final Context context, MemberInfoVo mem, String accToken, Url murl) throws UnsupportedEncodingException {
        String url = murl.getBASEURL() + murl.getUPDATAMEMBERINFO();
        RequestParams requestParams = new RequestParams();
        // The whole MemberInfoVo is serialised to JSON and sent as the single "memInfo" body field
        // alongside the token.
        String memInfoStr = new Gson().toJson(mem);
        requestParams.addBodyParameter("memInfo", memInfoStr);
        requestParams.addBodyParameter("accToken", accToken);
        // The dialog is only created here. onLoading shows it, and both onSuccess and onFailure
        // dismiss it if it is showing, so it never stays up after the request ends.
        final Dialog dialog = new Dialog(context);
        HttpHandler httpHandler = loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfo = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfo.getCode() == 0) {
                    Toast.makeText(context, "code==0" + baseInfo.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "code==1" + baseInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, "error" + msg, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);

                // onLoading can fire several times while the body uploads; each call sets the
                // loading layout again and calls show(), which does nothing further on a dialog
                // that is already showing.
                dialog.setContentView(R.layout.dialog_loading_layout);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        return httpHandler;
    }

    /**
     * 获取会员基本信息并缓存
     *
     * @param context
     */
    private void getMemBerBaseinfo(final Context context, Sp_Utils sp, Url murl) {
        // The memberId comes from the values Sp_Utils stored in shared preferences and is the only
        // parameter sent.
        String requestParams = sp.GetUserInfoFromSp(context, "memberId");
        String memberInfo = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", requestParams);
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        Ly_Xutls lyXutls = new Ly_Xutls();
        lyXutls.loadData(HttpRequest.HttpMethod.POST, memberInfo, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MemberInfoAction_32 memberInfoAction_32 = new Gson().fromJson(responseInfo.result, MemberInfoAction_32.class);
                if (memberInfoAction_32.getCode() == 0) {
                    Sp_Utils sp = new Sp_Utils();
                    // On code 0 the whole parsed reply is stored under "MEM_DATA", which
                    // RewardDialog later reads to show the member's coins.
                    sp.saveObj(context, memberInfoAction_32, "MEM_DATA");
                } else {
                    Toast.makeText(context, memberInfoAction_32.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Showing the dialog in onStart ties it to the moment the request begins; it
                // cannot be cancelled by the user.
                dialog.show();
            }
        });
    }

    /**
     * Reports that memberVisitorId visited memberId's page. The handler is not returned, so the
     * request cannot be cancelled from the caller.
     */
    public void AddMemberVisitor(String memberId, String accToken, String memberVisitorId, Url murl, final Context context) {
        String url = murl.getBASEURL() + murl.getADDMEMBERVISTOR();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("accToken", accToken);
        params.addBodyParameter("memberVisitorId", memberVisitorId);
        loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {
                    Toast.makeText(context, "到访成功", Toast.LENGTH_SHORT).show();
                } else if (baseInfoAtttion.getCode() == 200) {
                    LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.showDialog();
                } else {
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
