/*
 * Shows a grid of picked images without an add-picture image. The counting matches the editable
 * grid: below eight entries the count still includes one trailing cell, but nothing is drawn into
 * that cell. Image cells are loaded remotely when their string starts with the picture base
 * address, and locally otherwise. Each cell is a square sized from the screen width.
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

public class ImageCheckBoxAdapter_Show extends BaseAdapter {
	private Context context;
	private List StrList;
    /**
     * Screen width in pixels, taken once in the constructor.
     */
    private int windowWitdh;
    private BitmapUtils bitmapUtils;

	public ImageCheckBoxAdapter_Show(Activity context, List StrList) {
		this.context = context;
		this.StrList = StrList;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowWitdh = dm.widthPixels;
		bitmapUtils=new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
	}
	
	@Override
	public int getCount() {
        // Below eight entries one extra cell is counted. For example, 5 images give 6 cells, with
        // the sixth left as the layout inflates it.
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
		// convertView is not used, so each call inflates a new cell.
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

        try {
			if(StrList.size() < 8){
				// Positions at or past the list size are not given an image.
				if(position < StrList.size()){
					// Strings starting with the picture base address go to BitmapUtils. Anything
					// else is treated as a local file path.
					if(((String) StrList.get(position)).startsWith(new Url().getPICBASEURL())) {
						bitmapUtils.display(girviewHolder.iv, StrList.get(position).toString());
					} else {
						ImageDownLoader.showLocationImage("" + StrList.get(position), context, girviewHolder.iv, R.mipmap.index_imageview_zhiding_img);
					}
				}
			} else {
				if(((String) StrList.get(position)).startsWith(new Url().getPICBASEURL())) {
					bitmapUtils.display(girviewHolder.iv, StrList.get(position).toString());
				} else {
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
