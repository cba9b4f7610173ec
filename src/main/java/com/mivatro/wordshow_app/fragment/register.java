/*
 * Runs phone-number sign-up: the user picks a personal or business account, asks for an SMS code,
 * then posts phone, password twice, code and account type to the register endpoint. A code request
 * disables its button, and on success starts a NumberThread that posts a message each second to
 * the main-thread handler, which relabels the button and finally re-enables it. A register reply
 * with retCode 0 makes LoginActivity switch to fragment 1. onDestroyView interrupts the countdown
 * and clears queued messages, so the handler stops touching the button once the view is gone.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivatro.wordshow_app.activity.LoginActivity;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.Sms_Verification;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class register extends Fragment implements View.OnClickListener {
    private ImageButton imagebt_register_personal;
    private ImageButton imagbt_register_business;
    private TextView tv_register_personal;
    private TextView tv_register_business;
    private Button bt_register_SecurityCode;
    private Button bt_register;
    private Boolean isPersonal;

    /**
     * The default of 2 matches the personal option selected on open; doInRegister sends it as the
     * string memberType, e.g. "2".
     */
    private int pre_or_bus = 2;    //1是商家 2是个人

    private EditText et_phone;
    private EditText et_code;
    private EditText et_pass;
    private EditText et_repass;
    private static int MIN = 0;
    private int now_position;
    /**
     * The application object cast to Url: it gives the base and endpoint paths and also serves as
     * a Context for strings and toasts.
     */
    private Url url;
    /**
     * Set only when a code request succeeds; read in onDestroyView to stop the countdown.
     */
    private NumberThread timethread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root the layout_* attributes of the layout's root view are not applied.
        View view = inflater.inflate(R.layout.fragment_register_layout, null);
        // initView must come first, since initListener sets listeners on the views it looks up.
        initView(view);
        initListener();
        return view;

    }

    @Override
    public void onDestroyView() {
        // An interrupt wakes the thread from sleep into its catch block, where it returns;
        // removeCallbacksAndMessages(null) then drops countdown messages already queued.
        if (timethread != null) {
            timethread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    public void initView(View view) {
        isPersonal = true;
        tv_register_personal = (TextView) view.findViewById(R.id.tv_register_personal);
        tv_register_business = (TextView) view.findViewById(R.id.tv_register_business);
        imagebt_register_personal = (ImageButton) view.findViewById(R.id.imagebt_register_personal);
        imagbt_register_business = (ImageButton) view.findViewById(R.id.imagbt_register_business);
        bt_register_SecurityCode = (Button) view.findViewById(R.id.bt_register_SecurityCode);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_code = (EditText) view.findViewById(R.id.et_code);
        et_pass = (EditText) view.findViewById(R.id.et_pass);
        et_repass = (EditText) view.findViewById(R.id.et_repass);
        bt_register = (Button) view.findViewById(R.id.bt_register);
        LoginActivity.ChangerTipNextText(getString(R.string.Login), getString(R.string.register));
        // The application class must be Url, or this cast throws ClassCastException.
        url = (Url) getActivity().getApplicationContext();
    }

    private void initListener() {
        imagebt_register_personal.setOnClickListener(this);
        imagbt_register_business.setOnClickListener(this);
        tv_register_personal.setOnClickListener(this);
        tv_register_business.setOnClickListener(this);
        bt_register_SecurityCode.setOnClickListener(this);
        bt_register.setOnClickListener(this);
    }

    /**
     * The four type cases come in pairs: the label and its image button act the same, and each
     * pair swaps both images and both backgrounds so only one option looks selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_personal:       //个人功能实现
                imagebt_register_personal.setImageResource(R.mipmap.reg_selected);
                imagbt_register_business.setImageResource(R.mipmap.reg_unselected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_selected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_unselected);
                isPersonal = true;
                pre_or_bus = 2;
                break;
            case R.id.imagebt_register_personal:      //  个人单选按钮实现
                imagebt_register_personal.setImageResource(R.mipmap.reg_selected);
                imagbt_register_business.setImageResource(R.mipmap.reg_unselected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_selected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_unselected);
                isPersonal = true;
                pre_or_bus = 2;
                break;
            case R.id.imagbt_register_business:      //  商家单选按钮实现
                imagebt_register_personal.setImageResource(R.mipmap.reg_unselected);
                imagbt_register_business.setImageResource(R.mipmap.reg_selected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_unselected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_selected);
                isPersonal = false;
                pre_or_bus = 1;
                break;
            case R.id.tv_register_business:    //商家功能实现
                imagebt_register_personal.setImageResource(R.mipmap.reg_unselected);
                imagbt_register_business.setImageResource(R.mipmap.reg_selected);
                tv_register_personal.setBackgroundResource(R.mipmap.tv_unselected);
                tv_register_business.setBackgroundResource(R.mipmap.tv_selected);
                isPersonal = false;
                pre_or_bus = 1;
                break;

            case R.id.bt_register_SecurityCode:
                GetTheCode();
                break;

            // Checks run in order: passwords (ItisSame), then code, then phone; only when all pass
            // is the request sent. An empty first password shows ItisSame's prompt and then the
            // mismatch toast as well.
            case R.id.bt_register:
                if (!ItisSame(getActivity(), et_pass, et_repass)) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.they_are_no_the_same), Toast.LENGTH_SHORT).show();
                } else {
                    if ("".equals(et_code.getText().toString().trim())) {
                        Toast.makeText(getActivity(), getString(R.string.please_input_Security_Code), Toast.LENGTH_SHORT).show();
                    } else if ("".equals(et_phone.getText().toString().trim())) {
                        Toast.makeText(getActivity(), getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();
                    } else {
                        // Every field is trimmed before sending, and the account type comes from
                        // pre_or_bus.
                        doInRegister(et_phone.getText().toString().trim(), et_pass.getText().toString().trim()
                                , et_repass.getText().toString().trim(), et_code.getText().toString().trim()
                                , pre_or_bus);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @return 判断两次输入框的内容是不是一样的
     */
    public boolean ItisSame(Context context, EditText et1, EditText et2) {

        String et1text = et1.getText().toString().trim();
        String et2text = et2.getText().toString().trim();
        // flag stays false unless both trimmed fields are non-empty and equal; e.g. " pw " and
        // "pw" pass. An empty second field returns false without a toast of its own.
        boolean flag = false;
        //输入框没有输入就弹出提示
        if ("".equals(et1text)) {
            Toast.makeText(context, context.getString(R.string.please_input_pswd), Toast.LENGTH_SHORT).show();
        } else if ("".equals(et2text)) {
        }
        //判断两次输入框的内容是不是一样的
        else if (et1text.equals(et2text)) {
            flag = true;
        }

        return flag;

    }

    /**
     * 注册界面的请求
     */
    public void doInRegister(String mobilestr, String pwdstr, String rePwdstr, String veriCodestr, int memberTypeystr) {
        // All five values go as form body fields of a POST; "" + memberTypeystr turns the int into
        // text.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobilestr);
        params.addBodyParameter("pwd", pwdstr);
        params.addBodyParameter("rePwd", rePwdstr);
        params.addBodyParameter("veriCode", veriCodestr);
        params.addBodyParameter("memberType", "" + memberTypeystr);
        HttpUtils utils = new HttpUtils();
        LogUtils.e(url.getBASEURL() + url.getREGISTERURL());
        utils.send(HttpRequest.HttpMethod.POST, url.getBASEURL() + url.getREGISTERURL(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //使用gson解析json数据
                Sms_Verification bean = new Gson().fromJson(responseInfo.result, Sms_Verification.class);
                LogUtils.e(bean.toString());
                // The response may arrive after the fragment is detached; then getActivity is null
                // and both the toast and the screen switch are skipped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Toast.makeText(getActivity(), bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                //做界面跳转
                if (bean.getRetCode() == 0) {    //成功

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoginActivity.SelectWhichFragment(1);
                                }
                            });

                        }
                    }.start();

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure is logged and its message is shown to the user.
                LogUtils.e(s);
                // Uses the application as the toast Context, so this works even when the fragment
                // is no longer attached.
                Toast.makeText(url, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 发送短信验证用的工具方法
     */
    public void GetTheCode() {

        RequestParams params = new RequestParams();
        String murl = url.getBASEURL() + url.getCODEURL();
        LogUtils.e(murl);
        // An invalid number gets a toast and returns before the button is disabled, so the user
        // can try again at once.
        if (new Mivatro_utls().isMobileNO(et_phone.getText().toString().trim())) {
            params.addQueryStringParameter("mobile", et_phone.getText().toString().trim());
        } else {
            Toast.makeText(getActivity(), url.getString(R.string.please_get_right_number), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before sending so repeated taps do not send more requests; the failure callback
        // or the end of the countdown enables it again.
        bt_register_SecurityCode.setClickable(false);

        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //使用gson解析json数据
                final Sms_Verification verification = new Gson().fromJson(responseInfo.result, Sms_Verification.class);
                //使用线程做一个倒计时的效果
                timethread = new NumberThread();
                // The countdown starts on any HTTP success, whatever retCode the parsed reply
                // holds.
                timethread.start();
                LogUtils.e(verification.toString());
                Toast.makeText(getActivity(), verification.getErrMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Re-enabled here because no countdown was started to do it.
                bt_register_SecurityCode.setClickable(true);
                Toast.makeText(getActivity(), getActivity().getString(R.string.getcode_failed_please_retry) + s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts one message per second. The first arrives after 1 s with what = 50 and the last with
     * what = 1, then a final arg1 = 2 message after about 50 s. An interrupt ends the thread.
     */
    public class NumberThread extends Thread {
        @Override
        public void run() {
            super.run();
            for (int i = 50; i > 0; i--) {
                try {
                    sleep(1000);
                    // what carries the seconds left and arg1 = 1 marks a countdown tick, so the
                    // handler can tell ticks from the final message.
                    Message message = Message.obtain();
                    message.what = i;
                    //正在倒计时的message
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Returning here skips the arg1 = 2 message, so an interrupted countdown never
                    // re-enables the button.
                    return;
                }
            }
            //倒计时完message
            Message msg2 = Message.obtain();
            // arg1 = 2 tells the handler the countdown is over.
            msg2.arg1 = 2;
            handler.sendMessage(msg2);

        }
    }

    /**
     * Built with the no-argument constructor on the thread that creates the fragment, so
     * handleMessage runs there and can change the button for NumberThread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                bt_register_SecurityCode.setClickable(false);
                // e.g. what = 50 shows "50" followed by the can_reget text.
                bt_register_SecurityCode.setText(msg.what + url.getString(R.string.can_reget));
            } else if (msg.arg1 == 2) {
                bt_register_SecurityCode.setClickable(true);
                // Puts back the get label; with clickable true the next tap calls GetTheCode
                // again.
                bt_register_SecurityCode.setText(url.getString(R.string.get));
            }
        }
    };
}
