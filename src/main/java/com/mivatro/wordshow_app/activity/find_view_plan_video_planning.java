/*
 * Shows a video planning screen whose menu icon opens a popup anchored under it. While the popup
 * is up, the activity window is dimmed to 0.7 alpha. The popup's dismiss listener restores full
 * opacity, so any path that closes the popup also undims the screen. The popup's report item
 * starts activity_report.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class find_view_plan_video_planning extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;

	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;

	@ViewInject(R.id.iv_showmenu)
	private ImageView iv_showmenu;
	@ViewInject(R.id.tv_planning_text)
	private TextView tv_planning_text;
	@ViewInject(R.id.iv_planning_video)
	private ImageView iv_planning_video;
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
		iv_showmenu.setOnClickListener(this);

	}

	private void initview() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_panning_layout);
		ViewUtils.inject(this);

		tv_title_bar_Sourse.setText(getString(R.string.video_planning));

		context = this;
		new Mivatro_utls().initSystemBar(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_find_back:
			finish();
			break;
		case R.id.iv_showmenu:
			// The icon is passed as the anchor so the popup drops down beneath it.
			showmenu(iv_showmenu);
			break;
		default:
			break;
		}

	}

	private void showmenu(ImageView iv) {

		// A new menu view and PopupWindow are built on each tap rather than kept in a field.
		View MyView = View.inflate(context, R.layout.dialog_sample_menu_layout,
				null);
		// The popup is 350 pixels wide and as tall as its content. The final true makes it
		// focusable, so it takes touch and key input while shown. pw is final so the report click
		// handler below can dismiss it.
		final PopupWindow pw = new PopupWindow(MyView, 350,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置背景
		pw.setBackgroundDrawable(getResources().getDrawable(
				R.color.background_tab_pressed));
		// 点击外面的空白处把它消失

		pw.setFocusable(true);

		pw.showAsDropDown(iv);
		// Dimming changes the activity window's own attributes, so it has to be undone explicitly,
		// which the dismiss listener below does.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// The current attributes are read again rather than reusing the outer lp, and
				// alpha is set back to 1, fully opaque.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});

		/*********************** 动作区域 *********************************************************************************/
		TextView tv_report = (TextView) MyView.findViewById(R.id.tv_report);
		// The popup is dismissed here, so it and the 0.7 dim are gone when the user returns from
		// the report screen.
		tv_report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intnet = new Intent(context,activity_report.class);
				startActivity(intnet);
				pw.dismiss();
			}
		});
	}


}
