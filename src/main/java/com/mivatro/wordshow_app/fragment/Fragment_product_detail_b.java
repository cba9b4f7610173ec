/*
 * Shows a product's specification tab: two lists of name and value rows plus two text fields, all
 * read from the Product_detail_17 passed under "Product". onCreateView calls initView, which
 * injects the views and reads the argument, before InitTable, which needs both. One TableAdapter
 * class serves both lists, and its flag picks either the main parameter list or the standard
 * parameter list of getProInfoVo().
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Product_detail_17;
import com.mivatro.wordshow_app.view.MyListView;

public class Fragment_product_detail_b extends Fragment {

	@ViewInject(R.id.lv_show_product_detail)
	private MyListView lv_show_product_detail;
	@ViewInject(R.id.lv_show_product_detail1)
	private MyListView lv_show_product_detail1;

	@ViewInject(R.id.tv_table_paraFun)
	private TextView tv_table_paraFun;
	@ViewInject(R.id.tv_table_paraProperty)
	private TextView tv_table_paraProperty;

	private Product_detail_17 product_detail_17;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_product_detail_b, container,
				false);

		initView(view);

		InitTable(product_detail_17);

		return view;
	}

	private void initView(View view) {

		ViewUtils.inject(this, view);// 绑定view

		Bundle arguments = getArguments();
		// The argument must be present, because the log call and InitTable both dereference it.
		product_detail_17 = (Product_detail_17) arguments.getSerializable("Product");

		LogUtils.e(product_detail_17.toString());

	}

	private void InitTable(Product_detail_17 product_detail_17) {

		// true binds the main parameter list, false the standard parameter list.
		lv_show_product_detail.setAdapter(new TableAdapter(true));
		lv_show_product_detail1.setAdapter(new TableAdapter(false));

		tv_table_paraFun.setText(product_detail_17.getProInfoVo().getParaFun());
		tv_table_paraProperty.setText(product_detail_17.getProInfoVo().getParaProperty());

	}

	/**
	 * Holds the key and value views of one table row.
	 */
	private class MyTableHolder {
		private TextView tv_table_key;
		private TextView tv_table_value;
	}

	/**
	 * Reads rows straight from product_detail_17 on each call and keeps no copy; rows are bound by
	 * position only, not through getItem or getItemId.
	 */
	private class TableAdapter extends BaseAdapter {

		private Boolean IsList1 = true;

		public TableAdapter(Boolean isList1) {
			super();
			IsList1 = isList1;
		}

		@Override
		public int getCount() {
			// The row count is the size of the list selected by IsList1.
			return IsList1 ? product_detail_17.getProInfoVo().getParaMainVoList().size() : product_detail_17
					.getProInfoVo().getParaStandardVoList().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyTableHolder mHolder;
			View mView = convertView;

			// Inflates a row and caches its two TextViews in a MyTableHolder tag, which recycled
			// rows reuse.
			if (mView == null) {

				mView = View.inflate(getActivity(), R.layout.item_table_layout, null);

				mHolder = new MyTableHolder();

				mHolder.tv_table_key = (TextView) mView.findViewById(R.id.tv_table_key);
				mHolder.tv_table_value = (TextView) mView.findViewById(R.id.tv_table_value);

				mView.setTag(mHolder);

			} else {

				mHolder = (MyTableHolder) mView.getTag();
			}

			if (IsList1) {
				mHolder.tv_table_key.setText(product_detail_17.getProInfoVo().getParaMainVoList().get(position)
						.getName());
				mHolder.tv_table_value.setText(product_detail_17.getProInfoVo().getParaMainVoList().get(position)
						.getValue());
				LogUtils.e(product_detail_17.getProInfoVo().getParaMainVoList().get(position).getName() + "");
			} else {
				mHolder.tv_table_key.setText("规格");
				mHolder.tv_table_key.setText(product_detail_17.getProInfoVo().getParaStandardVoList().get(position)
						.getName());
				mHolder.tv_table_value.setText(product_detail_17.getProInfoVo().getParaStandardVoList().get(position)
						.getValue());
			}

			return mView;
		}

	}

}
