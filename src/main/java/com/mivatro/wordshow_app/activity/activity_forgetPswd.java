/*
 * Resets a forgotten password in two server calls. Requesting a code POSTs the mobile number and
 * name. On a zero retCode it starts a NumberThread that sends a message to the handler once a
 * second for 50 seconds; the handler disables the button and shows the seconds left, then restores
 * the button. Submitting checks that mobile, name, code and new password are all filled in, POSTs
 * them and closes the screen when the reply code is 0. onDestroy interrupts the countdown and
 * drops pending messages so no updates reach the finished screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.Sms_Verification;
import com.mivatro.wordshow_app.utils.Ly_Xutls;

public class activity_forgetPswd extends Activity implements View.OnClickListener {
	@ViewInject(R.id.iv_tip_back) private ImageView iv_tip_back;
	@ViewInject(R.id.et_mobile) private EditText et_mobile;
	@ViewInject(R.id.et_name) private EditText et_name;
	@ViewInject(R.id.et_newpswd) private EditText et_newpswd;
	@ViewInject(R.id.bt_getcode) private Button bt_getcode;
	@ViewInject(R.id.bt_submit) private Button bt_submit;
	@ViewInject(R.id.et_code) private EditText et_code;
	private Context context;
	private Url url;
	private Dialog dialog;//显示等待进度条
	private NumberThread numberThread;//倒数时间类
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch the button.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 1 is a countdown tick carrying the seconds left in what. For example, what 42
			// shows "42" followed by the can_reget string. arg1 2 ends the countdown and restores
			// the button.
			if (msg.arg1==1){//只要一发送消息，按钮就不能被点击
				bt_getcode.setClickable(false);
				bt_getcode.setText(""+msg.what+url.getString(R.string.can_reget));
			}else if (msg.arg1==2){
				// Clearing the reference here means onDestroy finds nothing to interrupt once the
				// countdown has ended.
				numberThread=null;
				bt_getcode.setClickable(true);
				bt_getcode.setText(url.getString(R.string.get));
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpswd_new_layout);
		InitView();
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Interrupting wakes the sleeping thread, which then returns without sending the final
		// reset message.
		if (numberThread != null) {
			numberThread.interrupt();
		}
		// A null token removes every pending message, so ticks already queued are not handled
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void InitView() {
		ViewUtils.inject(this);
		context = this;
		initListener();
		// Set after the listeners, which is fine because no click can be delivered until onCreate
		// has returned.
		url = (Url) getApplicationContext();	
	}

	private void initListener() {
		bt_getcode.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		iv_tip_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_tip_back:
			finish();
			break;
		case R.id.bt_getcode://获取验证码
			getCode();
			break;
		case R.id.bt_submit://提交
			ToModiPswd();
			break;
		}
	}

	public void getCode(){
		// A fresh thread is made on every call, because a Thread can only be started once; the
		// previous reference is replaced.
		numberThread = new NumberThread();//倒数时间类
		String mobilenumber = et_mobile.getText().toString().trim();
		String name = et_name.getText().toString().trim();
		// The name is checked before the mobile number, so an empty name is reported first even
		// when both are empty.
		if(!"".equals(name)){
			if("".equals(mobilenumber)){
				Toast.makeText(context, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();
			}else{
				RequestParams requestParams = new RequestParams();
				requestParams.addBodyParameter("mobile", mobilenumber);
				requestParams.addBodyParameter("name", name);
				LogUtils.e(url.getBASEURL()+url.getMODIPSWDCODE());
				// Disabling the button before the request stops repeated taps from sending several
				// code requests at once.
				bt_getcode.setClickable(false);
				new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url.getBASEURL()+url.getMODIPSWDCODE(), requestParams, new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								Sms_Verification sms_verification=new Gson().fromJson(responseInfo.result,Sms_Verification.class);
								LogUtils.e(sms_verification.toString());
								if (new Gson().fromJson(responseInfo.result, Sms_Verification.class).getRetCode()==0){
									// The thread was created in this call and never started, so
									// this check passes and it starts exactly once.
									if (!numberThread.isAlive()) {
										numberThread.start();
									}
									Toast.makeText(context, sms_verification.getErrMsg(), Toast.LENGTH_SHORT).show();
								}
								else{
									// On a non-zero retCode no countdown runs, so the button is
									// re-enabled here for another attempt.
									bt_getcode.setClickable(true);
									Toast.makeText(context, sms_verification.getErrMsg(), Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(HttpException e, String s) {
								Message failuremsg = Message.obtain();
								// The reset message makes the handler re-enable the button and
								// clear numberThread, just as at the end of a countdown.
								failuremsg.arg1 = 2;
								handler.sendMessage(failuremsg);
								LogUtils.e(s);
							}
						});
			}
		}else{
			Toast.makeText(context, getString(R.string.please_input_username), Toast.LENGTH_SHORT).show();
		}
	}

	public void ToModiPswd() {

		String mobilestr = et_mobile.getText().toString().trim();
		String pwd = et_newpswd.getText().toString().trim();
		String name = et_name.getText().toString().trim();
		String veriCode=et_code.getText().toString().trim();
		// Fields are checked in the order mobile, name, code, password, and only the first empty
		// one is reported.
		if (!"".equals(mobilestr)) {
			if (!"".equals(name)) {
				if (!"".equals(veriCode)){
					if (!"".equals(pwd)) {
						doTheReSetPswd(mobilestr,name,pwd,veriCode);//修改密码
					} else {
						Toast.makeText(context, getString(R.string.please_input_pswd), Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(context, getString(R.string.please_input_Security_Code), Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(context, getString(R.string.please_input_username), Toast.LENGTH_SHORT).show();
			}
		
		}else {
			Toast.makeText(context, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();
		}
		
	}

	private void doTheReSetPswd(String mobile,String name, String pwd,String veriCode) {
		String murl = url.getBASEURL() + url.getMODIPSWD();//地址
		RequestParams requestParams = new RequestParams();//参数
		requestParams.addBodyParameter("mobile", mobile);
		requestParams.addBodyParameter("name", name);
		requestParams.addBodyParameter("pwd", pwd);
		requestParams.addBodyParameter("veriCode", veriCode);
		// This local dialog is separate from the dialog field. It is shown in onStart and
		// dismissed in both onSuccess and onFailure.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_load_data);
		new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl, requestParams,new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
						if (baseInfoAtttion.getCode()==0){
							// The toast below still shows the server message whether the reset
							// succeeded or not.
							finish();
						}
						Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}
					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
					}
					
					@Override
					public void onFailure(HttpException e, String s) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						LogUtils.e(s);
						Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void DialogToLoadData(Context context){//加载条
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_load_data);
		dialog.show();
	}
	/**
	 * Runs off the main thread and never touches views; it only sends messages to handler, which
	 * applies them on the main thread.
	 */
	public class NumberThread extends Thread{
		@Override
		public void run() {
			super.run();
			// Sleeps 1 s before each tick, so ticks show 50 down to 1 over about 50 s, then the
			// reset is sent. An interrupt ends the countdown without sending the reset.
			for (int i = 50; i >0; i--) {//倒计时发送消息
				try {
					Thread.sleep(1000);//每秒一次
					Message message = Message.obtain();//创建message对象
					message.what = i;
					message.arg1 = 1;//标识倒计时中
					handler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
			Message msg2 = Message.obtain();//创建message对象
			msg2.arg1 = 2;
			handler.sendMessage(msg2);
		}
	}
}
