/*
 * Asks the server whether the stored member session is still valid and reports the answer through
 * a CheckListener. Constructing an instance sends the request at once; the member id and access
 * token come from Sp_Utils and are posted to the login-status address, and a response code of 0
 * calls online while any other code calls offline.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CheckAccountBean;

public class CheckAccount {
    private Context context;
    private CheckListener checkListener;
    public CheckAccount(Context context,CheckListener checkListener){
        this.context=context;
        this.checkListener=checkListener;
        check();
    }
    /**
     * Returns false immediately, before any response; the real result arrives only through the
     * listener callbacks. A network failure shows the error text as a toast and calls neither
     * online nor offline.
     */
    public boolean check(){
        Sp_Utils utils=new Sp_Utils();
        String memberId=utils.GetUserInfoFromSp(context,"memberId");
        String token=utils.GetUserInfoFromSp(context,"accessToken");
        String url= Url.getInstance().getBASEURL()+ Url.getInstance().getMEMBERLOGINSTATUS();
        RequestParams params=new RequestParams();
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("accToken",token);
        Ly_Xutls ly_xutls=new Ly_Xutls();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CheckAccountBean checkAccountBean=new Gson().fromJson(responseInfo.result, CheckAccountBean.class);
                if(checkAccountBean.getCode()==0){
                    checkListener.online();
                }else{
                    checkListener.offline();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
        return false;
    }
}
