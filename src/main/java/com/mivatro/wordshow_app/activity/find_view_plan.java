/*
 * Lists five video entries and links out to related screens. onCreate runs initView, initListener
 * and initdata in that order. initView sets the layout, injects the fields and sets context, and
 * initdata then hands that context to the list adapter and uses it in the item-click intent.
 * Tapping any row opens find_view_plan_video_planning, the detail text opens
 * find_view_plan_detail, and the call text passes a fixed number string to Mivatro_utls.tell.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_video_show;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.video_show;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class find_view_plan extends Activity implements View.OnClickListener {
	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;
	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;
	@ViewInject(R.id.tv_detail)
	private TextView tv_detail;
	@ViewInject(R.id.lv_show)
	private ListView lv_show;
	@ViewInject(R.id.tv_call)
	private TextView tv_call;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		// initdata must follow initView because it reads lv_show and context, which are both null
		// until injection and assignment.
		initdata();

		SysApplication.getInstance().addActivity(this);
	}

	private void initListener() {
		iv_find_back.setOnClickListener(this);
		tv_detail.setOnClickListener(this);
		tv_call.setOnClickListener(this);
	}

	private void initdata() {
		// Each entry pairs a drawable id with a caption, and list order is display order, so show
		// is row 0 and show4 is row 4.
		List<video_show> videoShowList = new ArrayList<video_show>();
		video_show show =new video_show(R.mipmap.video_2_show, "WORLD SHOW 企业宣传片");video_show show1 =new video_show(R.mipmap.video_1_show, "视频|着迷的意义---2015陈洁仪演唱会广州站");video_show show2 =new video_show(R.mipmap.video_3_show, "2014ACME集团形象片");
		video_show show3 =new video_show(R.mipmap.video_3_show, "视频|田真换的演唱会花絮");video_show show4 =new video_show(R.mipmap.video_4_show, "WORLD SHOW 企业宣传片");
		videoShowList.add(show);
		videoShowList.add(show1);
		videoShowList.add(show2);
		videoShowList.add(show3);
		videoShowList.add(show4);
		lv_show.setAdapter(new listview_adapter_for_video_show(videoShowList,context));
		lv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position and id are ignored, so every row opens the same screen with no
				// extras; tapping row 0 and tapping row 4 behave alike.
				Intent intent = new Intent(context,find_view_plan_video_planning.class);
				startActivity(intent);
			}
		});

	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_video_plan_layout);
		ViewUtils.inject(this);
		context = this;
		tv_title_bar_Sourse.setText(getString(R.string.video_plan));
		new Mivatro_utls().initSystemBar(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_find_back:
			finish();
			break;
		case R.id.tv_detail:
			// The detail screen is started on top without finishing this one, so its back arrow
			// returns here.
			Intent intnet = new Intent(context,find_view_plan_detail.class);
			startActivity(intnet);
			break;
		case R.id.tv_call:
			Mivatro_utls mutlit = new Mivatro_utls();
			mutlit.tell("10086", context);
			break;

		default:
			break;
		}
	}
}
