/*
 * Registers a personal or business account from a username, phone, verification code and password.
 * Tapping either the icon or the label of a type swaps the selection images and sets pre_or_bus to
 * 2 for personal or 1 for business, and that value is sent as memberType. The code button checks
 * the phone and username, disables itself and posts to the code endpoint. On success NumberThread
 * counts down by sending messages to handler, which rewrites the button text every second and
 * re-enables it when a message with arg1 2 arrives. The register button checks each field for
 * emptiness in turn, posts the form and finishes the activity when retCode is 0.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mivatro.wordshow_app.entity.Sms_Verification;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 注册界面
 */
public class Register_Activity extends Activity implements View.OnClickListener {


    private TextView tv_tip_title;
    private TextView tv_tip_next;
    private TextView tv_register_personal;
    private TextView tv_register_business;
    private EditText et_username;
    private EditText et_code;

    private ImageButton imagebt_register_personal;
    private ImageButton imagbt_register_business;
    /**
     * Tracks the same choice as pre_or_bus; only pre_or_bus reaches the request.
     */
    private Boolean isPersonal;
    private Button bt_register_SecurityCode;
    private EditText et_phone;
    private EditText et_pass;
    private Button bt_register;
    private static int MIN;
    private Context context;
    private Url url;
    private int now_position;
    /**
     * The default of 2 matches isPersonal being set to true in InitView, so an untouched form
     * registers as personal.
     */
    private int pre_or_bus = 2;
    /**
     * Assigned only after a successful code request. onDestroy interrupts it.
     */
    private NumberThread timethread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (timethread != null) {
            // The interrupt wakes the thread's sleep and the thread returns, so no further ticks
            // are sent.
            timethread.interrupt();
        }
        // Passing null drops every pending message and callback, so no queued tick or reset
        // reaches the button after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void InitView() {
        setContentView(R.layout.activity_resister_new_layout);
        isPersonal = true;
        context = this;
        tv_tip_title = ((TextView) findViewById(R.id.tv_tip_title));
        tv_tip_next = ((TextView) findViewById(R.id.tv_tip_next));
        tv_tip_title.setText(getString(R.string.register));
        tv_tip_next.setText(getString(R.string.Login));
        tv_register_personal = ((TextView) findViewById(R.id.tv_register_personal));
        tv_register_business = ((TextView) findViewById(R.id.tv_register_business));
        imagebt_register_personal = ((ImageButton) findViewById(R.id.imagebt_register_personal));
        imagbt_register_business = ((ImageButton) findViewById(R.id.imagbt_register_business));
        bt_register_SecurityCode = ((Button) findViewById(R.id.bt_register_SecurityCode));
        et_phone = ((EditText) findViewById(R.id.et_phone));
        et_code = ((EditText) findViewById(R.id.et_code));
        et_pass = ((EditText) findViewById(R.id.et_pass));
        et_username = (EditText) findViewById(R.id.et_username);

        bt_register = ((Button) findViewById(R.id.bt_register));
        LoginActivity.ChangerTipNextText(getString(R.string.Login), getString(R.string.register));
        // The application context cast to Url provides the endpoint strings and is also used for
        // string lookups in handler.
        url = (Url) getApplicationContext();
    }

    private void initListener() {
        imagebt_register_personal.setOnClickListener(this);
        imagbt_register_business.setOnClickListener(this);
        tv_register_personal.setOnClickListener(this);
        tv_register_business.setOnClickListener(this);
        bt_register_SecurityCode.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        tv_tip_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon and the label of each type run identical branches, so either tap leaves the
            // same state.
            case R.id.tv_register_personal:
                imagebt_register_personal.setImageResource(R.mipmap.reg_selected);
                imagbt_register_business.setImageResource(R.mipmap.reg_unselected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_selected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_unselected);
                isPersonal = true;
                pre_or_bus = 2;
                break;
            case R.id.imagebt_register_personal:
                imagebt_register_personal.setImageResource(R.mipmap.reg_selected);
                imagbt_register_business.setImageResource(R.mipmap.reg_unselected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_selected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_unselected);
                isPersonal = true;
                pre_or_bus = 2;
                break;
            case R.id.imagbt_register_business:
                imagebt_register_personal.setImageResource(R.mipmap.reg_unselected);
                imagbt_register_business.setImageResource(R.mipmap.reg_selected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_unselected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_selected);
                isPersonal = false;
                pre_or_bus = 1;
                break;
            case R.id.tv_register_business:
                imagebt_register_personal.setImageResource(R.mipmap.reg_unselected);
                imagbt_register_business.setImageResource(R.mipmap.reg_selected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_unselected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_selected);
                isPersonal = false;
                pre_or_bus = 1;
                break;
            case R.id.bt_register_SecurityCode:
                //获取验证码
                GetTheCode();
                break;
            case R.id.bt_register:
                // Fields are checked in the order username, phone, code, password, and only the
                // first empty one is reported. For example, with the username filled and both
                // phone and code blank, only the phone toast appears and nothing is sent.
                if ("".equals(et_username.getText().toString().trim())) {
                    Toast.makeText(context, getString(R.string.input_the_username), Toast.LENGTH_SHORT).show();
                } else if ("".equals(et_phone.getText().toString().trim())) {
                    Toast.makeText(context, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();
                } else if ("".equals(et_code.getText().toString().trim())) {
                    Toast.makeText(context, getString(R.string.please_input_Security_Code), Toast.LENGTH_SHORT).show();
                } else if ("".equals(et_pass.getText().toString().trim())) {
                    Toast.makeText(context, getString(R.string.please_input_pswd), Toast.LENGTH_SHORT).show();

                } else {

                    // The trimmed texts are sent, so surrounding spaces never reach the server.
                    doInRegister(et_username.getText().toString().trim(), et_phone.getText().toString().trim(), et_pass.getText().toString().trim(), et_code.getText().toString().trim(), pre_or_bus);
                }


                break;
            case R.id.tv_tip_next:
                finish();//跳转登陆界面
                break;
        }
    }

    /**
     * 比较两个输入框的内容是否相同
     */
    public boolean ItisSame(Context context, EditText et1, EditText et2) {
        boolean result = false;
        String et1text = et1.getText().toString().trim();
        String et2text = et2.getText().toString().trim();
        if ("".equals(et1text)) {
            Toast.makeText(context, context.getString(R.string.please_input_pswd), Toast.LENGTH_SHORT).show();
        } else if ("".equals(et2text)) {
        }
        // result is always false here, so the value is just the result of equals.
        return et1text.equals(et2text) ? true : result;
    }

    public void doInRegister(String username, String mobilestr, String pwdstr, String veriCodestr, int memberTypeystr) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("mobile", mobilestr);
        requestParams.addBodyParameter("pwd", pwdstr);
        requestParams.addBodyParameter("name", username);
        requestParams.addBodyParameter("veriCode", veriCodestr);
        // Sent as the text "2" or "1".
        requestParams.addBodyParameter("memberType", "" + memberTypeystr);

        // A fresh HttpUtils is created for each call; GetTheCode goes through Ly_Xutls instead.
        HttpUtils httpUtils = new HttpUtils();
        LogUtils.e(mobilestr);
        LogUtils.e(username);
        LogUtils.e("" + memberTypeystr);
        LogUtils.e(url.getBASEURL() + url.getREGISTERURL());
        httpUtils.send(HttpRequest.HttpMethod.POST, url.getBASEURL() + url.getREGISTERURL(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson gson = new Gson();
                // A reply that is not valid JSON makes fromJson throw here, since no catch
                // surrounds it.
                Sms_Verification sms_verification = gson.fromJson(responseInfo.result, Sms_Verification.class);
                LogUtils.e((sms_verification.toString()));
                // errMsg is shown once on every parsed response.
                Toast.makeText(context, sms_verification.getErrMsg(), Toast.LENGTH_SHORT).show();
                // retCode 0 means success. finish is posted back to the main thread through
                // runOnUiThread from a new thread.
                if (sms_verification.getRetCode() == 0) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e((msg));
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * send the phone number and user name to the webservice
     * to request a verification code
     */
    public void GetTheCode() {
        RequestParams requestParams = new RequestParams();
        String murl = url.getBASEURL() + url.getCODEURL();
        String phoneNumber = et_phone.getText().toString().trim();
        String username = et_username.getText().toString().trim();
        LogUtils.e(murl);
        // The phone must pass isMobileNO and then the username must be non-empty. Either failure
        // shows a toast and returns before the button is disabled or a request is sent.
        if (new Mivatro_utls().isMobileNO(et_phone.getText().toString().trim())) {
            if (!"".equals(username)) {
                requestParams.addBodyParameter("mobile", phoneNumber);
                requestParams.addBodyParameter("name", username);
            } else {
                Toast.makeText(context, getString(R.string.input_the_username), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(context, url.getString(R.string.please_get_right_number), Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled only once validation has passed, so invalid input leaves it
        // usable.
        bt_register_SecurityCode.setClickable(false);
        LogUtils.e(et_phone.getText() + "");
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson_obj = new Gson();
                Sms_Verification sms_verification = gson_obj.fromJson(responseInfo.result, Sms_Verification.class);
                // Only retCode 0 starts the countdown. Any other code sends an arg1 2 message that
                // re-enables the button at once.
                if (sms_verification.getRetCode() == 0) {
                    timethread = new NumberThread();
                    timethread.start();
                    Toast.makeText(context, sms_verification.getErrMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, sms_verification.getErrMsg(), Toast.LENGTH_SHORT).show();
                    Message msg_ok2 = Message.obtain();
                    msg_ok2.arg1 = 2;
                    handler.sendMessage(msg_ok2);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure also re-enables the button through handler, so the user can
                // ask again right away.
                Toast.makeText(context, context.getString(R.string.getcode_failed_please_retry) + msg, Toast.LENGTH_SHORT).show();
                Message msg_error = Message.obtain();
                msg_error.arg1 = 2;
                handler.sendMessage(msg_error);

            }
        });
    }

    /**
     * Sends 50 ticks one second apart, with what counting down 50..1, then arg1 2 to reset. The
     * first tick comes after one second; the button was made unclickable when the request went out.
     * An interrupt is printed and ends the thread.
     */
    public class NumberThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop runs with i from 50 down to 1. For example, the first tick after one second
            // carries what 50 and the last carries 1, and then the reset message follows.
            for (int i = 50; i > 0; i--) {
                try {
                    sleep(1000);
                    Message message = Message.obtain();
                    message.what = i;
                    message.arg1 = 1;
                    // The thread never touches views itself; all button changes go through
                    // handler.
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            Message msg_ok1 = Message.obtain();
            msg_ok1.arg1 = 2;
            handler.sendMessage(msg_ok1);
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread, and handleMessage runs there. arg1 1 is a countdown tick, arg1 2
     * is a reset, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.arg1 == 1) {
                // Kept disabled on every tick, even if something else made it clickable in
                // between.
                bt_register_SecurityCode.setClickable(false);
                // Shows the remaining seconds followed by the can_reget string, for example 37 and
                // then that text.
                bt_register_SecurityCode.setText("" + msg.what + url.getString(R.string.can_reget));
            } else if (msg.arg1 == 2) {
                bt_register_SecurityCode.setClickable(true);
                // Restores the plain get label once the countdown ends or a request fails.
                bt_register_SecurityCode.setText(url.getString(R.string.get));
            }

        }
    };
}
