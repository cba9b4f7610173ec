/*
 * Shows the phone-and-password login form, sends the credentials to the server and opens
 * MainActivity when the server accepts them. onCreateView binds the views and fetches the Url
 * application and the "Userinfo" preferences that LoginPost and saveInfoInSp use later, so clicks
 * work only after it has run. A login click goes through LoginPost, which switches the button text
 * through loginSuccess and the handler and then POSTs the form. On a zero result code it stores
 * the returned member data with saveInfoInSp and leaves for MainActivity; otherwise it restores
 * the button text. The QQ and WeChat labels open a MyDialog whose confirm callback starts ShareSDK
 * authorization through LoginByQzone or LoginByWechat.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.LoginActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.Login_info;
import com.mivatro.wordshow_app.view.MyDialog;

public class login extends Fragment implements View.OnClickListener {


    private String TAG = "MIVATRO";
    private EditText et_login_phonenumber, et_login_password;
    private TextView tv_register_third_party_accounts_WeiXin, tv_login_third_party_accounts_QQ, tv_login_forgetpswd;
    private Button bt_login_tologin;
    /**
     * The application object cast to Url; it supplies the base and login endpoint paths, and it
     * also resolves strings and serves as the Toast context once the fragment has detached.
     */
    private Url url;
    /**
     * The private "Userinfo" preferences that saveInfoInSp writes the logged-in member into.
     */
    private android.content.SharedPreferences sp_login_info;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_layout, container, false);
        // Passes the register and Login strings to LoginActivity's tip texts when this view is
        // built, so the header matches this screen.
        LoginActivity.ChangerTipNextText(getString(R.string.register), getString(R.string.Login));

        et_login_phonenumber = ((EditText) view.findViewById(R.id.et_login_phonenumber));
        et_login_password = ((EditText) view.findViewById(R.id.et_login_password));

        bt_login_tologin = ((Button) view.findViewById(R.id.bt_login_tologin));
        bt_login_tologin.setOnClickListener(this);

        tv_login_third_party_accounts_QQ = ((TextView) view.findViewById(R.id.tv_login_third_party_accounts_QQ));
        tv_login_third_party_accounts_QQ.setOnClickListener(this);

        tv_register_third_party_accounts_WeiXin = ((TextView) view.findViewById(R.id.tv_login_third_party_accounts_WeiXin));
        tv_register_third_party_accounts_WeiXin.setOnClickListener(this);

        tv_login_forgetpswd = ((TextView) view.findViewById(R.id.tv_login_forgetpswd));
        tv_login_forgetpswd.setOnClickListener(this);

        url = ((Url) getActivity().getApplication());
        sp_login_info = getActivity().getSharedPreferences("Userinfo", Context.MODE_PRIVATE);
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forgetpswd:
                Log.e(TAG, "忘记密码");
                LoginActivity.SelectWhichFragment(3);
                LoginActivity.ChangerTipNextText("", getString(R.string.forgetPwd));//前面文字不显示，后面文字提示忘记密码

                break;
            case R.id.bt_login_tologin:
                if ("".equals(et_login_password.getText()) || "".equals(et_login_phonenumber.getText())) {
                    Log.e(TAG, "用户或者密码为空，弹窗警告");
                } else {
                    // LoginPost repeats the empty check on trimmed text and shows a toast, so
                    // input made only of spaces is still rejected there.
                    LoginPost(et_login_phonenumber, et_login_password);
                    Log.e(TAG, "登录操作");
                }

                break;
            case R.id.tv_login_third_party_accounts_QQ:
                Log.e(TAG, "用QQ授权登录");

                // Prompt codes are 1 for QQ and 2 for WeChat; ShowMyDialogMessage uses the same
                // code for the dialog text and for choosing the authorization method.
                ShowMyDialogMessage(1);
                break;
            case R.id.tv_login_third_party_accounts_WeiXin:
                Log.e(TAG, "用微信授权登录");
                ShowMyDialogMessage(2);
                break;


        }
    }

    //显示提示对话框
    public void ShowDialogMessage(final int prompt) {//1代表QQ 2代表微信 3代表微博
        // Codes other than 1 to 3 leave mprompt empty, so the message is just the SureToAuthorize
        // text.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.SureToAuthorize) + mprompt);
        // The positive button only logs; this dialog starts no authorization.
        builder.setPositiveButton(getResources().getString(R.string.AuthoRizeAndLogin), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Log.e(TAG, "进行第三方的授权登录操作");
            }
        });

        builder.create().show();
    }

    public void ShowMyDialogMessage(final int prompt) {//1代表QQ 2代表微信 3代表微博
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
        // The MyDialog callback ignores its name argument and branches on the captured prompt: 1
        // runs LoginByQzone, 2 runs LoginByWechat, and 3 shows the WeiBo text but starts nothing.
        MyDialog builder = new MyDialog(getActivity(), getResources().getString(R.string.SureToAuthorize) + mprompt, new MyDialog.OnCustomDialogListener() {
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


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment and changes the button there: arg1 1 shows login_now while a request
     * is out, and arg1 2 restores Login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                bt_login_tologin.setText(url.getString(R.string.login_now));
            } else if (msg.arg1 == 2) {
                bt_login_tologin.setText(url.getString(R.string.Login));
            }
        }
    };


    /*
    发送登录信息
     */
    public void LoginPost(final EditText mobile_et, final EditText pwd_et) {

        // Both fields are trimmed before the empty check, so "  " counts as empty and is not sent.
        String mobilestr = mobile_et.getText().toString().trim();
        String pwdstr = pwd_et.getText().toString().trim();
        if ("".equals(mobilestr) || "".equals(pwdstr)) {
            Toast.makeText(getActivity(), url.getString(R.string.please_input_login_info), Toast.LENGTH_SHORT).show();
        } else {
            // The endpoint is the application's base URL followed by its login path.
            String murl = url.getBASEURL() + url.getLOGIN();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("mobile", mobilestr);
            requestParams.addBodyParameter("pwd", pwdstr);
            requestParams.addBodyParameter("terminal", "android");
            // The button text changes before the request goes out. A non-zero result code or a
            // network failure sets it back to "Login".
            loginSuccess();
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The callback can arrive after the fragment has detached, when getActivity()
                    // is null; the result is then dropped, because the Intent and the toast below
                    // need the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Gson maps the raw JSON body onto Login_info; code 0 means success, and any
                    // other code comes with a text in getMsg() that is appended to the toast.
                    Login_info login = new Gson().fromJson(responseInfo.result, Login_info.class);
                    if (login.getCode() == 0) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // saveInfoInSp commits synchronously, so the member data is stored before
                        // MainActivity starts; finish() then closes the login screen.
                        saveInfoInSp(login);
                        startActivity(intent);
                        getActivity().finish();
                    } else {

                        // arg1 2 tells the handler to put the Login text back, ending the
                        // in-progress state set by loginSuccess.
                        Message msg = Message.obtain();
                        msg.arg1 = 2;
                        handler.sendMessage(msg);

                        Toast.makeText(getActivity(), url.getString(R.string.wrong_number) + login.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Message msg = Message.obtain();
                    msg.arg1 = 2;
                    handler.sendMessage(msg);
                    // s is the failure text that xUtils passes in. The application context
                    // still shows it after the fragment has detached.
                    Toast.makeText(url, s, Toast.LENGTH_SHORT).show();
                }
            });

        }

    }


    /*
    将登录信息存入sp
     */
    public void saveInfoInSp(Login_info login) {
        // Copies each member field from the response into its own key; some keys share a source:
        // hometown repeats aear, price repeats coins, and topic repeats accessToken.
        android.content.SharedPreferences.Editor ed = sp_login_info.edit();

        /*
            存入登录信息
         */
        ed.putString("memberId", login.getMemberInfo().getMemberId());// 存入用户id
        ed.putString("headPhoto", login.getMemberInfo().getHeadPhoto());// 存入用户头像链接
        ed.putString("name", login.getMemberInfo().getName());// 存入用户姓名
        ed.putString("nickName", login.getMemberInfo().getNickName());// 存入用户昵称
        ed.putString("type", login.getMemberInfo().getMemberType());// 存入用户类型
        ed.putString("aear", login.getMemberInfo().getAear());
        ed.putString("organization", login.getMemberInfo().getOrganization());
        ed.putString("intro", login.getMemberInfo().getIntro());
        ed.putString("mobile", login.getMemberInfo().getMobile());
        ed.putString("emailContact", login.getMemberInfo().getEmailContact());
        ed.putString("wechatContact", login.getMemberInfo().getWechatContact());
        ed.putString("weiboContact", login.getMemberInfo().getWeiboContact());
        ed.putString("qqContact", login.getMemberInfo().getQqContact());
        ed.putString("sex", login.getMemberInfo().getSex());
        ed.putString("constellation", login.getMemberInfo().getConstellation());
        ed.putString("hometown", login.getMemberInfo().getAear());
        ed.putString("job", login.getMemberInfo().getJob());
        ed.putString("price", login.getMemberInfo().getCoins());
        ed.putString("birthDate", login.getMemberInfo().getBirthDate());
        ed.putString("hobby", login.getMemberInfo().getHobby());
        ed.putString("signature", login.getMemberInfo().getSignature());
        ed.putString("topic", login.getMemberInfo().getAccessToken());
        ed.putString("registerTime", login.getMemberInfo().getRegisterTime());
        ed.putString("vip",login.getMemberInfo().getVipStatus());
        ed.putString("vipStartTime",login.getMemberInfo().getVipStartTime());
        ed.putString("vipEndTime", login.getMemberInfo().getVipEndTime());
        ed.putString("coins", login.getMemberInfo().getCoins());
        ed.putString("albumPhoto1", login.getMemberInfo().getAlbumPhoto1());
        ed.putString("albumPhoto2", login.getMemberInfo().getAlbumPhoto2());
        ed.putString("albumPhoto3", login.getMemberInfo().getAlbumPhoto3());
        ed.putString("albumPhoto4", login.getMemberInfo().getAlbumPhoto4());
        ed.putString("albumPhoto5", login.getMemberInfo().getAlbumPhoto5());
        ed.putString("albumPhoto6", login.getMemberInfo().getAlbumPhoto6());
        ed.putString("albumPhoto7", login.getMemberInfo().getAlbumPhoto7());
        ed.putString("albumPhoto8", login.getMemberInfo().getAlbumPhoto8());
        ed.putString("accessToken", login.getMemberInfo().getAccessToken());
        // commit() writes before returning, and LoginPost relies on this by calling this method
        // ahead of startActivity.
        ed.commit();

    }


    public void loginSuccess() {

        // Posts arg1 1 from a short-lived thread; the handler then sets login_now on its own
        // looper thread, because Android views may only be changed from the thread that created
        // them.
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

    /*
    QQ授权模块
     */
    public void LoginByQzone() {

        Log.e(TAG, "进行第三方的授权登录操作");
        // The SDK is initialized on every call, before the platform is fetched with the same
        // activity context.
        ShareSDK.initSDK(getActivity());
        Platform qzone = ShareSDK.getPlatform(getActivity(), QZone.NAME);
        qzone.SSOSetting(false);
        qzone.authorize();
        qzone.showUser(null);
        // The token is read from the platform's stored data right after authorize() and showUser()
        // and is only shown in a toast; it is neither sent to the server nor saved.
        String token = qzone.getDb().getToken();
        Toast.makeText(getActivity(), "the token is " + token, Toast.LENGTH_SHORT).show();


    }
    /*
    微信授权模块
     */
    public void LoginByWechat() {

        Log.e(TAG, "进行第三方的授权登录操作");
        ShareSDK.initSDK(getActivity());
        // Same steps as LoginByQzone, against the Wechat platform.
        Platform qzone = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
        qzone.SSOSetting(false);
        qzone.authorize();
        qzone.showUser(null);
        String token = qzone.getDb().getToken();
        Toast.makeText(getActivity(), "the token is " + token, Toast.LENGTH_SHORT).show();


    }
}
