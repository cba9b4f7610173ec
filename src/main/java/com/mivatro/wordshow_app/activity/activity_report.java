/*
 * Hosts a report flow inside one container layout, starting with report_first. Fragments move to
 * the next step through the static ToNextFragment, which swaps the fragment shown in that
 * container. ToNextFragment works only while an instance of this activity is alive, because it
 * relies on the static fm that initView sets and onDestroy clears.
 */
package com.mivatro.wordshow_app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.report_first;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class activity_report extends FragmentActivity implements View.OnClickListener {
	// 顶部左上角的返回按钮
	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;
	@ViewInject(R.id.ll_report_topleace)
	private LinearLayout ll_report_topleace;
	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		initListener();

		// Adds this screen to SysApplication's list of activities.
		SysApplication.getInstance().addActivity(this);
	}

	private void initListener() {
		iv_find_back.setOnClickListener(this);
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_report_layout);
		ViewUtils.inject(this);
		tv_title_bar_Sourse.setText(getString(R.string.report));
		fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.ll_report_topleace, new report_first());
		ft.commit();
		new Mivatro_utls().initSystemBar(this);// 设置标题栏的风格
	}

	/**
	 * Static, so every instance shares it; it always holds the manager of the most recently
	 * created instance.
	 */
	static FragmentManager fm;

	/**
	 * 外部的Fragment调用Activity替换页面的方法
	 * 
	 * @param fragmentid
	 *            要显示的碎片
	 */
	public static void ToNextFragment(Fragment fragmentid) {
		// Precondition: fm must be non-null, so this may only be called after initView and before
		// onDestroy; otherwise it throws a NullPointerException.
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.ll_report_topleace, fragmentid);
		ft.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_find_back:// 返回按钮
			finish();
			break;

		}
	}

	@Override
	protected void onDestroy() {
		// fm is cleared only if it still belongs to this instance, so destroying an older report
		// screen does not remove a newer one's manager.
		if (fm == getSupportFragmentManager()) {
			fm = null;
		}
		super.onDestroy();
	}

}
