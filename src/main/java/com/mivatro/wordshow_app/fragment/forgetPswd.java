/*
 * A fragment for resetting a password with an SMS code. getCode posts the mobile number. On a zero
 * retCode it starts a NumberThread that counts down 50 seconds, sending one message per second to
 * the handler, which disables the code button and shows the remaining seconds. The final message
 * from the thread, or a failed code request, re-enables the button and clears numberThread so the
 * next request builds a fresh thread. ToModiPswd checks the four inputs, shows a loading dialog,
 * posts the reset and dismisses the dialog in every callback. onDestroyView stops the thread and
 * drops pending messages so nothing touches the view after it is gone.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.LoginActivity;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.Sms_Verification;
import com.mivatro.wordshow_app.utils.Ly_Xutls;

public class forgetPswd extends Fragment implements View.OnClickListener {

    private NumberThread numberThread;
    @ViewInject(R.id.bt_getcode)
    private Button bt_getcode;
    @ViewInject(R.id.bt_submit)
    private Button bt_submit;
    @ViewInject(R.id.et_comfirmpswd)
    private EditText et_comfirmpswd;
    @ViewInject(R.id.et_newpswd)
    private EditText et_newpswd;
    @ViewInject(R.id.et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    private Url url;
    /**
     * The handler is bound to the Looper of the thread that creates the fragment, so button
     * updates run there. arg1 is the message kind: 1 means a countdown tick, with what holding the
     * seconds left, and 2 means reset.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.arg1 == 1) {
                bt_getcode.setClickable(false);
                // For example, what = 50 shows "50" followed by the can_reget string.
                bt_getcode.setText(msg.what + url.getString(R.string.can_reget));
            }else if (msg.arg1 ==2) {
                // Clearing the reference makes getCode build a new thread next time, since a
                // finished Thread cannot be started again.
                numberThread=null;
                bt_getcode.setClickable(true);
                bt_getcode.setText(url.getString(R.string.get));
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgetpswd_layout, null);
        getParentFragment();
        // Injection must happen before initListener, because the buttons are null until they are
        // bound from this view.
        ViewUtils.inject(this,view);
        initListener();
        // The application object must be of type Url. The handler and both requests read URLs and
        // strings from it.
        url = (Url) getActivity().getApplication();
         return view;
    }

    private void initListener() {
        bt_getcode.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        if (numberThread != null) {
            // The interrupt breaks the thread's sleep, so its run() returns early.
            numberThread.interrupt();
            numberThread = null;
        }
        // The null token removes every pending tick or reset message, not just one kind.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        LoginActivity.HindBackKey();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_getcode://获取验证码
                getCode();
                break;

            case R.id.bt_submit://提交
                ToModiPswd();
                break;
        }
    }
    /**
     * 获取验证码
     */
    public void getCode() {

        // A Thread can be started only once, so a new one is created only when no countdown is pending.
        if (numberThread == null) {
            numberThread = new NumberThread();
        }
        String mobilenumber = et_mobile.getText().toString().trim();

        // The text is trimmed first, so whitespace-only input counts as empty and no request is
        // sent.
        if ("".equals(mobilenumber)) {
            Toast.makeText(getActivity(), getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();
        } else {

            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("mobile",mobilenumber);
            LogUtils.e(url.getBASEURL()+url.getMODIPSWDCODE());
            new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url.getBASEURL() + url.getMODIPSWDCODE(), requestParams, new RequestCallBack<String>() {


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Sms_Verification sms_verification = new Gson().fromJson(responseInfo.result, Sms_Verification.class);
                    LogUtils.e(sms_verification.toString());
                    if ((new Gson().fromJson(responseInfo.result, Sms_Verification.class).getRetCode()) == 0) {

                        // The isAlive check prevents a second start() on a running thread, which
                        // would throw IllegalThreadStateException.
                        if ((!numberThread.isAlive())) {
                            numberThread.start();
                        }
                        Toast.makeText(getActivity(),sms_verification.getErrMsg(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(),sms_verification.getErrMsg(),Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // The reset message has the same effect as the end of a countdown: the button
                    // is enabled again and numberThread is cleared.
                    Message failuremsg=Message.obtain();
                    failuremsg.arg1=2;
                    handler.sendMessage(failuremsg);
                    LogUtils.e(s);
                }


            });
        }
    }


    /**
     * 发起网络请求修改密码
     */

    public void ToModiPswd() {
        String mobilestr = et_mobile.getText().toString().trim();
        String pwd = et_newpswd.getText().toString().trim();
        String rePwd = et_comfirmpswd.getText().toString().trim();
        String veriCode = et_code.getText().toString().trim();

        // The checks run in order: mobile, code, password, confirmation, then match. Only the
        // first failure is reported. For example, a filled mobile field with an empty code shows
        // the code toast even if both passwords are empty.
        if (!"".equals(mobilestr)) {
            if (!"".equals(veriCode)) {
                if (!"".equals(pwd)) {
                    if (!"".equals(rePwd)) {
                        // The comparison is case-sensitive but made after trimming, so "abc " and
                        // "abc" count as equal.
                        if (pwd.equals(rePwd)) {
                            // The dialog is created before the request is sent, so the field is
                            // set before any callback dismisses it.
                            DialogToLoadData(getActivity());
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("mobile", mobilestr);
                            requestParams.addBodyParameter("pwd", pwd);
                            requestParams.addBodyParameter("rePwd", rePwd);
                            requestParams.addBodyParameter("veriCode", veriCode);

                            HttpUtils utils = new HttpUtils();
                            utils.send(HttpRequest.HttpMethod.POST, url.getBASEURL() + url.getMODIPSWD(), requestParams, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    Sms_Verification verification = new Gson().fromJson(responseInfo.result, Sms_Verification.class);
                                    LogUtils.e(verification.toString());
                                    if ((verification.getRetCode()) == 0) {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                                        LoginActivity.SelectWhichFragment(1);//登录界面
                                    } else {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), verification.getErrMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    Toast.makeText(getActivity(),s,Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(),getString(R.string.they_are_no_the_same), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(),getString(R.string.please_comfirm_pswd), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(),getString(R.string.please_input_pswd), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getActivity(),getString(R.string.please_input_Security_Code), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Set by DialogToLoadData and read by the reset callbacks; each call replaces it with a new
     * dialog.
     */
    private Dialog dialog;

    /**
     * 显示自定义对话框：加载数据
     */
    public void DialogToLoadData(Context context) {

        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_load_data);

        dialog.show();


    }
    /**
     * Each loop step sleeps first and then sends a tick. The first message, what = 50, arrives
     * about one second after start and the last, what = 1, about fifty seconds after.
     */
    public class NumberThread extends Thread {
        @Override
        public void run() {
            // With no Runnable target, Thread.run() does nothing, so this call has no effect.
            super.run();

            for (int i = 50; i > 0; i--) {
                try {
                    // An interrupt is caught and ends the countdown without the arg1 = 2 message.
                    Thread.sleep(1000);
                    //更新ui组件，必须写在handler直接或者间接的子类
                    Message message = Message.obtain();
                    message.what = i;
                    message.arg1 = 1;
                    handler.sendMessage(message);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

            }

            // This is reached only when all 50 ticks have been sent.
            Message msg2= Message.obtain();
            msg2.arg1=2;
            handler.sendMessage(msg2);
        }
    }

}
