/*
 * Feeds a grid of up to eight picked images. While fewer than eight are present, a trailing cell
 * shows an add-picture image. Each image cell is filled in one of two ways by its string: entries
 * that start with the picture base address are loaded remotely through xUtils BitmapUtils, and all
 * others are shown as local files by ImageDownLoader. Cells are sized as squares from the screen
 * width read once in the constructor. Any failure while binding a cell shows a toast and a
 * launcher-icon fallback.
 */
package com.mivatro.wordshow_app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.view.RoundImageView;
import com.three_api.imagecheck.ImageDownLoader;

import java.util.List;

public class ImageCheckBoxAdapter extends BaseAdapter {
	private Context context;
	private List StrList;
    /**
     * Screen width in pixels, read once at construction and used for every cell's size.
     */
    private int windowWitdh;

    private BitmapUtils bitmapUtils;

	public ImageCheckBoxAdapter(Activity context, List StrList) {
		this.context = context;
		this.StrList = StrList;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowWitdh = dm.widthPixels;
        bitmapUtils=new BitmapUtils(context);
        // The same placeholder is used while an image loads and when loading fails.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
	}
	
	@Override
	public int getCount() {
        // Adds one extra cell for the add-picture slot only below eight entries. For example, 3
        // images give 4 cells and 8 images give 8 cells, with no add cell.
        if(StrList.size() < 8){
		    return StrList.size() + 1;
        } else {
            return StrList.size();
        }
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// view starts as null and convertView is not used, so every call inflates a fresh cell.
		View view = null;
		GridViewHolder girviewHolder = null;
		if (view == null) {
	        LayoutInflater mInflater=LayoutInflater.from(context);
	        view=mInflater.inflate(R.layout.item_girdivew_layout, null);
	        girviewHolder=new GridViewHolder();
	        girviewHolder.iv=(RoundImageView)view.findViewById(R.id.iv);
            girviewHolder.iv_delete_icon = (ImageView) view.findViewById(R.id.iv_delete_icon);

            view.setTag(girviewHolder);
		} else {
			girviewHolder=(GridViewHolder)view.getTag();
		}

        //横向4个图片，减去两边及间距共80
        girviewHolder.iv.getLayoutParams().width = (windowWitdh - 80)/ (4);
        girviewHolder.iv.getLayoutParams().height = (windowWitdh - 80)  / (4);

        //最后一个为添加图片
        try {
			if(StrList.size() < 8){
				if(position < StrList.size()){
                    //远程图片
                    if(((String) StrList.get(position)).startsWith(new Url().getPICBASEURL())) {
                        bitmapUtils.display(girviewHolder.iv, StrList.get(position).toString());
                    } else {//本地图片
                        // The empty-string concatenation turns the element into the path passed to
                        // the local loader.
                        ImageDownLoader.showLocationImage("" + StrList.get(position), context, girviewHolder.iv, R.mipmap.index_imageview_zhiding_img);
                    }
				} else if(position == StrList.size()){
	                girviewHolder.iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.person_temp_6));
				}
			} else {
                //远程图片
                if(((String) StrList.get(position)).startsWith(new Url().getPICBASEURL())) {
                    bitmapUtils.display(girviewHolder.iv, StrList.get(position).toString());
                } else {//本地图片
                    ImageDownLoader.showLocationImage("" + StrList.get(position), context, girviewHolder.iv, R.mipmap.index_imageview_zhiding_img);
                }

			}
		} catch (Exception e) {
            e.printStackTrace();
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
	        girviewHolder.iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

		}
        return view;
	}

	public class GridViewHolder{
		public RoundImageView iv;
        public ImageView iv_delete_icon;
	}
}
