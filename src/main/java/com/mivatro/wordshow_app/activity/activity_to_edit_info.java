/*
 * Lets the user edit one text value passed in the "Source" extra and returns the trimmed new value
 * to the caller under "info" with result code 1. Saving empty text is refused with a toast, and
 * the back icon closes the screen without setting a result.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;

/**
 *
 * 实现修改用户信息
 */
public class activity_to_edit_info extends Activity implements View.OnClickListener {
	private Context context;
	// 顶部左上角的返回按钮
	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;
	// 顶部右上角的保存按钮
	@ViewInject(R.id.tv_saveChanger)
	private TextView tv_saveChanger;
	// 用来存放之前的内容
	private String MyOldStr;
	// 内容编辑框
	@ViewInject(R.id.et_changerInfo)
	private EditText et_changerInfo;
	// 来自Intent的code标记
	private int tag_code = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_edit_meminfo_layout);

		ViewUtils.inject(this);

		context = activity_to_edit_info.this;

		// Defaults to 0 when the caller gives no "code" extra.
		tag_code = getIntent().getIntExtra("code", 0);
		MyOldStr = getIntent().getStringExtra("Source");
		// The "Source" extra is required: without it MyOldStr is null and this call throws.
		et_changerInfo.setText(MyOldStr.toString());

		initListener();

		// Adds this screen to SysApplication's list of activities.
		SysApplication.getInstance().addActivity(this);
	}

	// 初始化控件事件
	private void initListener() {
		iv_find_back.setOnClickListener(this);
		tv_saveChanger.setOnClickListener(this);
	}

	// 控件点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_find_back:
			finish();
			break;
		case R.id.tv_saveChanger:
			SaveInfoChagner();
			break;
		}
	}

	// 保存信息
	private void SaveInfoChagner() {
		// The text is trimmed, so input of only spaces counts as empty and is refused.
		final String saveInfo = et_changerInfo.getText().toString().trim();
		if ("".equals(saveInfo)) {
			Toast.makeText(context, "内容为空，将不能保存,如不修改，可直接返回", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// 通过Intent把修改后的内容返回给调用方
			Intent mintent = new Intent();
			mintent.putExtra("info", saveInfo);
			// Callers must check for result code 1; closing through the back icon leaves the
			// default RESULT_CANCELED with no data.
			setResult(1, mintent);
			finish();
		}

	}

}
