/*
 * Shows a static research screen, titled from the Partner string resource, with back and call
 * actions like the other find screens. Views are injected in initView before initListener wires
 * them, and the activity is then registered through SysApplication's addActivity.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class find_view_plan_research extends Activity implements View.OnClickListener {

	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;

	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;

	@ViewInject(R.id.tv_detail_tell)
	private TextView tv_detail_tell;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		SysApplication.getInstance().addActivity(this);
	}

	private void initListener() {

		iv_find_back.setOnClickListener(this);
		tv_detail_tell.setOnClickListener(this);

	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_market_research_layout);
		// Until this runs the @ViewInject fields are null, so both the setText below and
		// initListener depend on it.
		ViewUtils.inject(this);
		context = this;
		tv_title_bar_Sourse.setText(getString(R.string.Partner));

		new Mivatro_utls().initSystemBar(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_find_back:
			finish();
			break;
		// Tapping the call text passes a fixed number string and this activity to
		// Mivatro_utls.tell, while back simply finishes.
		case R.id.tv_detail_tell:
			Mivatro_utls mutslts = new Mivatro_utls();
			mutslts.tell("10086", context);

			break;
		default:
			break;
		}

	}
}
