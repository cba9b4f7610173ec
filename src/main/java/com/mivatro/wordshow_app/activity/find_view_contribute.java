/*
 * Shows fixed publication details in a grid, with the same back and call actions as the other find
 * screens. initView sets the layout, injects the views and attaches an anonymous adapter over a
 * local list of seven label strings. initListener then wires the clicks, which only works once
 * injection has run.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class find_view_contribute extends Activity implements View.OnClickListener {
	@ViewInject(R.id.tv_title_bar_Sourse)
	private TextView tv_title_bar_Sourse;

	@ViewInject(R.id.iv_find_back)
	private ImageView iv_find_back;

	@ViewInject(R.id.tv_detail_tell)
	private TextView tv_detail_tell;
	@ViewInject(R.id.gv_contribute_info)
	private MyGridView gv_contribute_info;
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
		setContentView(R.layout.activity_find_contribute_layout);
		ViewUtils.inject(this);
		tv_title_bar_Sourse.setText(getString(R.string.Contribute));

		context = this;
		// The list is final so the anonymous adapter can capture it, and its size drives getCount,
		// so the grid shows exactly these seven rows.
		final List<String> list = new ArrayList<String>();
		list.add("期刊名称：世界音响");
		list.add("英文名称：WORLDSHOW");
		list.add("出刊周期：单月");
		list.add("出版地：广州市");
		list.add("语言种类：中文");
		list.add("开版尺寸：16开");
		list.add("创刊时间：2006年");
		gv_contribute_info.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int arg0) {
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup arg2) {
                 //复用convertView
				View MyView= convertView;
				// Cache holds the inflated TextView so recycled rows skip findViewById. A row is
				// inflated and tagged only when the grid passes no convertView; otherwise the tag
				// stored earlier is read back.
				Cache cache;
				if (MyView==null){
					MyView = View.inflate(context, R.layout.item_gridview_for_contribute,null);
					cache = new Cache();
					cache.tv_item = (TextView) MyView.findViewById(R.id.tv_item);
					MyView.setTag(cache);
				}else {

					cache = (Cache) MyView.getTag();
				}
				// Every call rebinds the text, whether the row is new or recycled, so a reused row
				// never keeps a stale entry; for example, position 2 shows the third label.
				cache.tv_item.setText(list.get(position));
				return MyView;
			}
                class Cache {
               	private TextView tv_item;
                }
		});
		new Mivatro_utls().initSystemBar(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_find_back:
			finish();
			break;
		case R.id.tv_detail_tell:
			Mivatro_utls mutlit = new Mivatro_utls();
			mutlit.tell("10086", context);

			break;
		default:
			break;
		}
	}
}
