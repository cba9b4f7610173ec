/*
 * Backs a grid of picked photo paths, kept as strings in pathList, with an extra add-button cell
 * while fewer than nine photos are held. The add, replace and set methods change pathList and then
 * call notifyDataSetChanged so the grid redraws. getCount and getView test the same nine-photo
 * limit, so the add cell always falls at index pathList.size().
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示已选择的照片的适配器
 */
public class PhotosAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder viewHolder;
	private List<String> pathList = new ArrayList<String>();// 照片路径列表

	private ImageLoadUtil imageLoadUtil;

	public PhotosAdapter(Context context) {
		this.context = context;
		imageLoadUtil = new ImageLoadUtil(context);

	}

	/**
	 * 获取照片路径列表
	 * 
	 * @return 照片路径列表
	 */
	public List<String> getList() {
		return pathList;
	}

	// 添加一张照片
	public void addPhoto(String imgPath) {
		pathList.add(imgPath);
		notifyDataSetChanged();
	}

	// 替换指定位置的照片
	public void setPhoto(int mIndex, String imgPath) {
		pathList.set(mIndex, imgPath);
		notifyDataSetChanged();
	}

	// 添加多张照片
	public void addPhotos(List<String> mPathList) {
		for (int i = 0; i < mPathList.size(); i++) {
			pathList.add(mPathList.get(i));
		}
		notifyDataSetChanged();
	}

	// 替换全部照片
	public void setPhotos(List<String> mPathList) {
		if (pathList != mPathList) {
			pathList.clear();
		}
		pathList = mPathList;
		notifyDataSetChanged();
	}

	/**
	 * For example, four photos give five cells with the fifth as the add button, while nine photos
	 * give nine cells and no button.
	 */
	@Override
	public int getCount() {
		// 不足9张时多出一项作为添加按钮
		if (pathList.size() < 9) {
			return pathList.size() + 1;
		} else {
			return pathList.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_single_photo_by_add_community, null);
		viewHolder = new ViewHolder();
		viewHolder.photoImageView = (ImageView) convertView.findViewById(R.id.iv_single_photo);
		// The add cell is the one just past the last photo, and every other position loads its
		// path through imageLoadUtil.
		if (pathList.size() < 9 && position == pathList.size()) {
			// 添加按钮
			viewHolder.photoImageView
					.setImageResource(R.drawable.add_photo);
		} else {
			imageLoadUtil
					.loadImage(viewHolder.photoImageView, pathList.get(position));
		}
		
		
		return convertView;
	}

	class ViewHolder {
		public ImageView photoImageView;

	}

}
