/*
 * Supplies item views for the LinearLayoutBaseAdapter layout, passing the sample list to the base
 * class and inflating one item_for_business_listview row per position.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.sample;
import com.mivatro.wordshow_app.view.LinearLayoutBaseAdapter;

import java.util.List;

public class MyLinearLayoutAdapter extends LinearLayoutBaseAdapter {
	private Context context;
	private List<sample> list;
	public MyLinearLayoutAdapter(Context context, List<sample> list) {
		super(context,list);
		this.context = context;
		this.list = list;
	}

	@Override
	protected View getView(int position) {
		return View.inflate(context, R.layout.item_for_business_listview,
				null);
	}

	
}
