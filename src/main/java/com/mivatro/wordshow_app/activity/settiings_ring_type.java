/*
 * Lets the user pick one of two ring types, shown as two rows with check boxes that act as a
 * single choice. Tapping a row checks its box and unchecks the other, and the first type is
 * checked each time the screen opens. The choice is neither stored nor read in this code; the back
 * button just closes the screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class settiings_ring_type extends Activity implements View.OnClickListener {

	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;
	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;
	@ViewInject(R.id.cb_type1)
	private CheckBox cb_type1;
	@ViewInject(R.id.rl_type1)
	private RelativeLayout rl_type1;
	@ViewInject(R.id.cb_type_2)
	private CheckBox cb_type_2;
	@ViewInject(R.id.rl_type_2)
	private RelativeLayout rl_type_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
		initListener();
		tv_title_bar_Sourse.setText(getString(R.string.ring_no));
		SysApplication.getInstance().addActivity(this);
	}

	private void initListener() {
		iv_find_back.setOnClickListener(this);
		rl_type1.setOnClickListener(this);
		rl_type_2.setOnClickListener(this);
	}

	private void initview() {
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_ring_no_layout);
		ViewUtils.inject(this);
		// The first type starts checked on every open, since no saved choice is restored.
		cb_type1.setChecked(true);
		new Mivatro_utls().initSystemBar(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_find_back:
				finish();
				break;
			// Taps on the row layouts, not the boxes, drive the choice; both boxes are set each
			// time so that exactly one stays checked.
			case R.id.rl_type1:
				cb_type1.setChecked(true);
				cb_type_2.setChecked(false);
				break;
			case R.id.rl_type_2:
				cb_type1.setChecked(false);
				cb_type_2.setChecked(true);
				break;
			default:break;
		}
	}
}
