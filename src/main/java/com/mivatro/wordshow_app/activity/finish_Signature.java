/*
 * Edits one piece of profile text, either a signature or a hobby, for a screen that starts this
 * one and expects a result. The caller passes the current text as the Source extra and a title
 * code as the title extra. On submit, the trimmed text goes back as the result extra with result
 * code 2.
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
import com.mivatro.wordshow_app.utils.EditTextWatcher;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class finish_Signature extends Activity implements View.OnClickListener {
	@ViewInject(R.id.iv_include_back)
	private ImageView iv_include_back;
	@ViewInject(R.id.tv_finish_submit)
	private TextView tv_finish_submit;
	@ViewInject(R.id.et_finish_instroduces)
	private EditText et_finish_instroduces;
	@ViewInject(R.id.tv_include_add)
	private TextView tv_include_add;
	private Context context;
	@ViewInject(R.id.tv_include_title)
	private TextView tv_include_title;
	@ViewInject(R.id.tv_finish_count)
	private TextView tv_finish_count;
	/**
	 * This limit is shown in the counter label and handed to EditTextWatcher along with that
	 * label.
	 */
	private final static int MAX_LENG = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initView();
		initListener();
		SysApplication.getInstance().addActivity(this);
	}

	public void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_finish_instroduces);
		ViewUtils.inject(this);
		tv_include_add.setVisibility(View.GONE);
		context = this;
		// A missing title extra defaults to 0, which selects the hobby labels, as does any value
		// other than 5.
		int titleid = getIntent().getIntExtra("title", 0);
		String MyOldStr = getIntent().getStringExtra("Source");
		et_finish_instroduces.setText(MyOldStr);
		// Source must be present, since its length is read directly; for an old text of abc, the
		// counter starts at 3/200.
		tv_finish_count.setText(MyOldStr.length() + "/" + MAX_LENG);
		if (titleid == 5) {
			tv_include_title.setText(getString(R.string.Signature));
			et_finish_instroduces.setHint(getString(R.string.inputyoursignature));
		} else {
			tv_include_title.setText(getString(R.string.hobby));
			et_finish_instroduces.setHint(getString(R.string.inputyourhobby));
		}
		new Mivatro_utls().initSystemBar(this);
	}

	private void initListener() {
		iv_include_back.setOnClickListener(this);
		tv_finish_submit.setOnClickListener(this);
         et_finish_instroduces.addTextChangedListener(new EditTextWatcher(tv_finish_count,MAX_LENG));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_finish_submit:
			// 获取文本
			String str = et_finish_instroduces.getText().toString().trim();
			// Whitespace-only input trims to empty and only shows the toast, so the screen stays
			// open.
			if ("".equals(str)) {
				Toast.makeText(context, "数据为空，如不填写，可直接返回", Toast.LENGTH_SHORT).show();
			} else {
				// The launching intent is reused to carry the result, so the caller gets back its
				// own extras plus result; for example, input "  hi " returns result hi with code
				// 2.
				Intent mintent = this.getIntent();
				mintent.putExtra("result", str);
				setResult(2, mintent);
				finish();
			}
			break;
		case R.id.iv_include_back:
			// Back finishes without setResult, so the caller receives RESULT_CANCELED and no text.
			finish();
			break;
		default:
			break;
		}
	}
}
