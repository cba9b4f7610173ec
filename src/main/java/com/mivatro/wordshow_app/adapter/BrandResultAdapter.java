/*
 * Feeds a list view with brand rows, each showing a logo loaded from the picture base URL plus the
 * entry's logo path, and the entry's name. setDatas replaces the rows and addDatas appends a page
 * after trimming any partial last page; both call notifyDataSetChanged so the view redraws.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.RecommandBrandList_25_26;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class BrandResultAdapter extends BaseAdapter {

	private List<RecommandBrandList_25_26.BrandInfoVoListEntity> list = new ArrayList<RecommandBrandList_25_26.BrandInfoVoListEntity>();
	private Context context;
	private ImageLoadUtil imageLoadUtil;
	private Mivatro_utls mivatro_utls;

	public BrandResultAdapter(Context context) {
		this.context = context;
		imageLoadUtil = new ImageLoadUtil(context);
		mivatro_utls = new Mivatro_utls();
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list do not
	 * show here.
	 */
	public void setDatas(List<RecommandBrandList_25_26.BrandInfoVoListEntity> list) {
		this.list.clear();
		for (int i = 0; i < list.size(); i++) {
			this.list.add(list.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * Removes the size % pageSize trailing rows before appending, so a partial last page is
	 * replaced rather than duplicated: with 23 rows and pageSize 10, num is 3, 20 rows remain and
	 * the new page follows. pageSize must not be zero, since the modulo would throw
	 * ArithmeticException.
	 */
	public void addDatas(List<RecommandBrandList_25_26.BrandInfoVoListEntity> list, int pageSize) {
		int num = this.list.size() % pageSize;
		for (int i = 0; i < num; i++) {
			this.list.remove(this.list.size() - 1);
		}
		for (int i = 0; i < list.size(); i++) {
			this.list.add(list.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns null when the list is empty instead of indexing into it.
		return list.size() <= 0 ? null : list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.phone_item_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.catalogTextView = (TextView) view.findViewById(R.id.catalog);
			viewHolder.brandImageView = (ImageView) view.findViewById(R.id.head_img);
			viewHolder.nameTextView = (TextView) view.findViewById(R.id.title);
			// Sizing happens only when a row is first inflated, and recycled rows keep it. On a
			// 1080-pixel-wide window the logo is 216 pixels wide and 60 pixels high.
			viewHolder.brandImageView.getLayoutParams().width = (int) (mivatro_utls.GetWindowsWidthAndHeight(context)[0] * 0.2f);
			viewHolder.brandImageView.getLayoutParams().height = 60;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The shared row layout's catalog header is never shown in this list.
		viewHolder.catalogTextView.setVisibility(View.GONE);
		imageLoadUtil.loadImage(viewHolder.brandImageView, Url.getInstance().getPICBASEURL() + list.get(i).getBrandLogo());
		viewHolder.nameTextView.setText(list.get(i).getName());
		return view;
	}

	/**
	 * Scratch holder that each getView call reassigns; it carries no state between rows.
	 */
	private ViewHolder viewHolder;

	class ViewHolder {
		public TextView catalogTextView;
		public ImageView brandImageView;
		public TextView nameTextView;
	}
}
