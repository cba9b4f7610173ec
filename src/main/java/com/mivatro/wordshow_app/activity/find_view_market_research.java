/*
 * Presents a static market research screen under a custom title bar and registers itself with
 * SysApplication when created. Its two clicks either close the screen or pass a fixed number
 * string to Mivatro_utls.tell, with this activity as context.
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

public class find_view_market_research extends Activity implements View.OnClickListener {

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
		initview();
		initListener();
		SysApplication.getInstance().addActivity(this);
	}

	private void initListener() {

		iv_find_back.setOnClickListener(this);
		tv_detail_tell.setOnClickListener(this);

	}

	private void initview() {
		// Requesting no title only works before content is set, which is why this call leads
		// initview.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_view_market_research_layout);
		// The injected views stay null until this runs, so the title text and initListener must
		// come after it.
		ViewUtils.inject(this);

		tv_title_bar_Sourse.setText(getString(R.string.Market_Research));

		context = this;

		new Mivatro_utls().initSystemBar(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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
