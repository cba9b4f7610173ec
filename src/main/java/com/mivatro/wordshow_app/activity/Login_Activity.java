/*
 * Runs the phone-and-password login screen, with QQ and WeChat authorization through ShareSDK
 * after a confirmation dialog, plus links to forgot-password and register. A password login posts
 * to the server with xUtils and parses the reply with Gson. On code 0 it saves the user, caches
 * member info, registers the device token, logs into chat and opens MainActivity. A main-thread
 * Handler switches the button text between an in-progress label and the normal one. The keyboard
 * is hidden on every click and when the screen stops.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.Login_info;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.ChatUtil;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyDialog;

public class Login_Activity extends Activity implements View.OnClickListener {
    private String TAG = "MIVATRO";
    private Context context;

    private EditText et_login_phonenumber;//用户名
    private EditText et_login_password;//密码
    private Button bt_login_tologin;//登录
    private TextView tv_tip_next;//注册功能

    private TextView tv_register_third_party_accounts_WeiXin;//用微信授权登录
    private TextView tv_login_forgetpswd;//忘记密码
    private TextView tv_login_third_party_accounts_QQ;//用QQ授权登录
    /**
     * This opens the private "Userinfo" preferences file. User data itself is written through
     * Sp_Utils.
     */
    private SharedPreferences sp_login_info;

    private Url url;
    private Sp_Utils sp_utils;
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitView();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onStop() {
        hideKeyboard();
        super.onStop();
    }

    private void InitView() {
        setContentView(R.layout.activity_login_new_layout);
        context = this;
        sp_utils = new Sp_Utils();

        et_login_phonenumber = (EditText) findViewById(R.id.et_login_phonenumber);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        bt_login_tologin = (Button) findViewById(R.id.bt_login_tologin);
        tv_tip_next = (TextView) findViewById(R.id.tv_tip_next);
        tv_tip_next.setOnClickListener(this);
        bt_login_tologin.setOnClickListener(this);
        tv_login_third_party_accounts_QQ = (TextView) findViewById(R.id.tv_login_third_party_accounts_QQ);
        tv_login_third_party_accounts_QQ.setOnClickListener(this);
        tv_register_third_party_accounts_WeiXin = (TextView) findViewById(R.id.tv_login_third_party_accounts_WeiXin);
        tv_register_third_party_accounts_WeiXin.setOnClickListener(this);
        tv_login_forgetpswd = (TextView) findViewById(R.id.tv_login_forgetpswd);
        tv_login_forgetpswd.setOnClickListener(this);
        // The application object is cast to Url, which supplies the base URL, endpoint paths and
        // strings. The cast works only if Url is the app's Application class.
        url = (Url) getApplicationContext();
        sp_login_info = context.getSharedPreferences("Userinfo", Context.MODE_PRIVATE);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click action, including the ones that open another
        // screen.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.bt_login_tologin://点击进行登录操作
                // LoginPost checks the trimmed text again and shows a toast when either field is
                // empty.
                if ("".equals(et_login_password.getText()) || "".equals(et_login_phonenumber.getText())) {
                    Log.e(TAG, "用户或者密码为空，弹窗警告");
                } else {
                    LoginPost(this.et_login_phonenumber, this.et_login_password);
                    Log.e(TAG, "登录操作");
                }
                break;
            case R.id.tv_login_third_party_accounts_QQ://点击用QQ授权登录
                Log.e(TAG, "用QQ授权登录");
                ShowMyDialogMessage(1);
                break;
            case R.id.tv_login_third_party_accounts_WeiXin://点击用微信授权登录
                Log.e(TAG, "用微信授权登录");
                ShowMyDialogMessage(2);
                break;
            case R.id.tv_login_forgetpswd://点击忘记密码
                Log.e(TAG, "忘记密码");
                Intent forgerPswd = new Intent(context, activity_forgetPswd.class);
                startActivity(forgerPswd);
                break;
            case R.id.tv_tip_next://点击进入了注册窗口
                Intent registerIntent = new Intent(context, Register_Activity.class);
                startActivity(registerIntent);
                break;
        }
    }

    /**
     * A prompt of 1, 2 or 3 selects the QQ, WeChat or Weibo label. On confirm, only 1 and 2 start
     * an authorization. Any other value leaves the label empty.
     */
    public void ShowMyDialogMessage(int prompt) {
        String mprompt = "";
        switch (prompt) {
            case 1:
                mprompt = getResources().getString(R.string.QQ);
                break;
            case 2:
                mprompt = getResources().getString(R.string.WeiXin);
                break;
            case 3:
                mprompt = getResources().getString(R.string.WeiBo);
                break;
        }
        // The message is the SureToAuthorize string followed by the platform name. The name
        // argument passed to back is not used.
        MyDialog builder = new MyDialog(context, getResources().getString(R.string.SureToAuthorize) + mprompt, new MyDialog.OnCustomDialogListener() {
            @Override
            public void back(String name) {
                if (prompt == 1) {
                    LoginByQzone();
                } else if (prompt == 2) {
                    LoginByWechat();
                }
            }
        });
        builder.show();
    }

    public void LoginPost(final EditText mobile_et, EditText pwd_et) {
        // Both values are trimmed, so a field with only spaces counts as empty and triggers the
        // please_input_login_info toast.
        String mobilestr = mobile_et.getText().toString().trim();
        String pwdstr = pwd_et.getText().toString().trim();
        if ("".equals(mobilestr) || "".equals(pwdstr)) {
            Toast.makeText(context, url.getString(R.string.please_input_login_info), Toast.LENGTH_SHORT).show();
        } else {
            // The endpoint is the base URL plus the login path. The body carries name, pwd and
            // terminal=android.
            String murl = url.getBASEURL() + url.getLOGIN();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("name", mobilestr);
            requestParams.addBodyParameter("pwd", pwdstr);
            requestParams.addBodyParameter("terminal", "android");
            // This posts arg1=1 so the button shows the login_now text while the request is in
            // flight. It is called before the request is sent.
            loginSuccess();
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    Login_info login = gson.fromJson(responseInfo.result, Login_info.class);
                    // Code 0 means success. The steps are: save the user info, cache the member
                    // data that the login gates read, register the device token, log into chat,
                    // then open MainActivity and close this screen so back does not return here.
                    if (login.getCode() == 0) {
                        saveInfoInSp(login);
                        Initdata();
                        UpdateUserToken(login);
                        Intent intent = new Intent(context, com.mivatro.wordshow_app.activity.MainActivity.class);
                        ChatUtil.loginChat();
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-zero code posts arg1=2 to restore the button text, and a toast
                        // shows the wrong_number text followed by the server's message.
                        Message msg = Message.obtain();
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                        Toast.makeText(context, url.getString(R.string.wrong_number) + login.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure shows the xUtils error string and restores the button
                    // through the handler.
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    Message msg = Message.obtain();
                    msg.arg1 = 2;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    public void saveInfoInSp(Login_info login) {
        sp_utils.SaveUserInfo(context, login);
    }


    public void loginSuccess() {
        // The message goes through the handler, which was built on the main thread when the
        // activity was constructed. So handleMessage runs on the main thread, where it may change
        // the button.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = Message.obtain();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void LoginByQzone() {
        Log.e(TAG, "进行第三方的授权登录操作");
        // ShareSDK is initialized on every attempt. authorize and showUser(null) start
        // authorization and the user-info request. The token and profile fields are then read
        // straight from the platform's stored data and logged.
        ShareSDK.initSDK(context);
        Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
        qzone.SSOSetting(false);
        qzone.authorize();
        qzone.showUser(null);
        String token = qzone.getDb().getToken();
        Toast.makeText(context, "the token is " + token, Toast.LENGTH_SHORT).show();
        LogUtils.e(qzone.getDb().getUserGender());
        LogUtils.e(qzone.getDb().getUserIcon());
        LogUtils.e(qzone.getDb().getUserId());
        LogUtils.e(qzone.getDb().getUserName());
        LogUtils.e("" + qzone.getDb().getExpiresIn());
        LogUtils.e("" + qzone.getDb().getExpiresTime());
        LogUtils.e("" + qzone.getDb().getPlatformVersion());
    }

    public void LoginByWechat() {
        Log.e(TAG, "进行第三方的授权登录操作");
        ShareSDK.initSDK(context);
        // These are the same steps as for QQ using the WeChat platform. The token that is read is
        // not kept.
        Platform qzone = ShareSDK.getPlatform(context, Wechat.NAME);
        qzone.SSOSetting(false);
        qzone.authorize();
        qzone.showUser(null);
        qzone.getDb().getToken();
    }

    // arg1 == 1: login in progress, arg1 == 2: login finished or failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                bt_login_tologin.setText(url.getString(R.string.login_now));
            } else if (msg.arg1 == 2) {
                bt_login_tologin.setText(url.getString(R.string.Login));
                // Besides restoring the text, arg1=2 refetches member info. It uses whichever
                // memberId is already stored, so after a failed login that is the last saved
                // user's id.
                Initdata();
            }


        }
    };


    private void Initdata() {
        // The memberId is read from the user info that saveInfoInSp stored. A code-0 reply is
        // saved under "MEM_DATA" with Sp_Utils.saveObj. Any other code shows the server message.
        String memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        String murl = url.getBASEURL() + url.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                MemberInfoAction_32 memberInfoAction_32 = gson.fromJson(responseInfo.result, MemberInfoAction_32.class);
                if (memberInfoAction_32.getCode() == 0) {
                    Sp_Utils sp_utils = new Sp_Utils();
                    sp_utils.saveObj(context, memberInfoAction_32, "MEM_DATA");
                } else {
                    Toast.makeText(context, memberInfoAction_32.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when the window's soft-input mode is not STATE_HIDDEN and
        // some view has focus, because hiding needs that view's window token. HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown with SHOW_FORCED.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            LogUtils.e("111111111111111111111111111");
            if (getCurrentFocus() != null) {
                LogUtils.e("22222222222222222222222222222222222222222222");
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    private void UpdateUserToken(Login_info login) {
        // This posts memberId, the device token held by the Url singleton, terminal=android and
        // the login's access token. The result is only logged, and navigation to MainActivity does
        // not wait for it.
        String murl = url.getBASEURL() + url.getUPDATEUSERTOKEN();
        RequestParams requestParams = new RequestParams();
        LogUtils.e(login.getMemberInfo().getMemberId());
        LogUtils.e(Url.getInstance().equipment_toklen + "");
        requestParams.addBodyParameter("memberId", login.getMemberInfo().getMemberId());
        requestParams.addBodyParameter("token", Url.getInstance().equipment_toklen);
        requestParams.addBodyParameter("terminal", "android");
        requestParams.addBodyParameter("accToken", login.getMemberInfo().getAccessToken());
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                BaseInfoAtttion baseInfoAtttion = gson.fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {
                    LogUtils.e("注册信鸽的token" + baseInfoAtttion.getMsg());
                } else {
                    LogUtils.e(baseInfoAtttion.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });
    }
}
