/*
 * Shows a fixed industry contact screen: it inflates the layout, injects its views, sets the
 * title, hides the add button and wires only the back button, which closes the activity. No code
 * here fills the contact picture, name, phone, email or other fields, so they show whatever the
 * layout holds.
 */
package com.mivatro.wordshow_app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.view.BaseActivity;

public class personal_hangye_cantacts extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.iv_contacts_pic)
	private ImageView iv_contacts_pic;
	@ViewInject(R.id.tv_cantacts_name)
	private TextView tv_cantacts_name;
	@ViewInject(R.id.tv_cantacts_sex)
	private TextView tv_cantacts_sex;
	@ViewInject(R.id.tv_caontacts_job)
	private TextView tv_caontacts_job;
	@ViewInject(R.id.tv_caontacts_jianjie)
	private TextView tv_caontacts_jianjie;
	@ViewInject(R.id.tv_caontacts_email)
	private ImageView tv_caontacts_email;
	@ViewInject(R.id.tv_contacts_danwei)
	private TextView tv_contacts_danwei;
	@ViewInject(R.id.tv_contacts_phone)
	private TextView tv_contacts_phone;
	@ViewInject(R.id.tv_contacts_submit)
	private TextView tv_contacts_submit;
	@ViewInject(R.id.iv_include_back)
	private ImageView iv_include_back;
	@ViewInject(R.id.tv_include_title)
	private TextView tv_include_title;
	@ViewInject(R.id.tv_include_add)
	private TextView tv_include_add;
	/**
	 * initview must run before initListener, because the listener setup uses fields that injection
	 * fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
		initListener();
	}


	/**
	 * Besides the back listener, sets the title text and hides the add button, which gets no
	 * listener.
	 */
	private void initListener() {
		iv_include_back.setOnClickListener(this);
		tv_include_title.setText(getString(R.string.Industry_Directory));
		tv_include_add.setVisibility(View.GONE);
	}

	private void initview() {
		setContentView(R.layout.activity_hangye_contacts_layout);
		// Injection must follow setContentView so the annotated ids can be found in the inflated
		// layout.
		ViewUtils.inject(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered, so it is the only id handled here.
		switch (v.getId()){
			case R.id.iv_include_back:
				finish();
				break;
			default:break;
		}
	}

}
