/*
 * Shows a row of remote image thumbnails from a list of relative paths. Each path is joined to the
 * application's picture base address and loaded by xUtils BitmapUtils, which shows one placeholder
 * while loading and the same image on failure. Each cell is a square whose side is one eighth of a
 * width read once at construction.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.List;

/**
 * 图片地址列表适配器
 */
public class PicUrlAdapter extends BaseAdapter {
	private Context context;

	private List<String> PicUrlStr;

	private Url murl;

	private BitmapUtils bitmapUtils;

	private int mwidth;

	public PicUrlAdapter(Context context, List<String> picUrlStr) {

		this.context = context;

		PicUrlStr = picUrlStr;

		// The application context is cast to Url, so the application object must be that class or
		// this throws.
		murl = (Url) context.getApplicationContext();

		bitmapUtils = new BitmapUtils(context);

		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);

		bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);

		// Uses the first element of the returned array, read once; for example, 1080 gives cells
		// of 135 pixels.
		mwidth = (new Mivatro_utls().GetWindowsWidthAndHeight(context))[0];
	}

	@Override
	public int getCount() {
		return PicUrlStr.size() > 0 ? PicUrlStr.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View Mview = view;

		PicHolder holder;

		if (Mview == null)
		{
			Mview = View.inflate(context,
					R.layout.item_product_comment_show_pic_layout, null);
			holder = new PicHolder();

			holder.iv_ShowPic = (ImageView) Mview.findViewById(R.id.iv_ShowPic);

			// The size is set only when a row is first inflated, and recycled rows keep the size
			// already set.
			holder.iv_ShowPic.setLayoutParams(new AbsListView.LayoutParams(mwidth / 8,
					mwidth / 8));

			Mview.setTag(holder);

		} else
		{
			holder = (PicHolder) Mview.getTag();
		}

		// The path is appended straight to the base address with no separator added between them.
		bitmapUtils.display(holder.iv_ShowPic, murl.getPICBASEURL() + PicUrlStr.get(i));

		return Mview;
	}

	private class PicHolder {

		private ImageView iv_ShowPic;
	}

}
