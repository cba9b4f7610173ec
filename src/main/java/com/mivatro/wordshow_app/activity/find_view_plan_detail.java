/*
 * Shows a static detail screen reached from the video plan list. Its back arrow finishes it, and
 * its call text passes a fixed number string to Mivatro_utls.tell. onCreate builds and injects the
 * view before wiring clicks, then registers with SysApplication.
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

public class find_view_plan_detail extends Activity implements View.OnClickListener {

	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;

	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;

	@ViewInject(R.id.tv_detail_tell)
	private TextView tv_detail_tell;

	private Context context;

	@ViewInject(R.id.tv_detail)
	private TextView tv_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
		initListener();
		SysApplication.getInstance().addActivity(this);
	}

	private void initListener() {

		iv_find_back.setOnClickListener(this);
		tv_detail_tell.setOnClickListener(this);

	}

	private void initview() {
		// The title feature request must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_view_detail_layout);
		// ViewUtils.inject fills every @ViewInject field from the layout set just above, and
		// initListener relies on that, so initview must run first.
		ViewUtils.inject(this);
		context = this;
        tv_title_bar_Sourse.setText(getString(R.string.view_detail));
		new Mivatro_utls().initSystemBar(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_find_back:
			finish();
			break;
		case R.id.tv_detail_tell:
			Mivatro_utls mutslts = new Mivatro_utls();
			mutslts.tell("10086", context);

			break;
		default:
			break;
		}
	}
}
