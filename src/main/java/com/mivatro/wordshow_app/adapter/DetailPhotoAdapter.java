/*
 * Fills a grid of equal square photos from a list of picture paths, each loaded from the picture
 * base URL plus its path. setAre sets the side length used for every cell. Until it is called,
 * sideLength is 0 and every image gets zero width and height.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailPhotoAdapter extends BaseAdapter {

    private List<String> urlList = new ArrayList<>();
    private Context context;
    private ImageLoadUtil imageLoadUtil;
    private Url murl;
    private int sideLength = 0;

    public DetailPhotoAdapter(Context context) {
        this.context = context;
        imageLoadUtil = new ImageLoadUtil(context);
        murl = (Url) context.getApplicationContext();
    }

    /**
     * Compares element by element with List.equals and redraws only when the new list differs. The
     * caller's list is kept, not copied, so later changes to it reach the grid without a redraw.
     */
    public void setDatas(List<String> datas) {
        if(!this.urlList.equals(datas)) {
            this.urlList = datas;
            notifyDataSetChanged();
        }
    }

    public void setAre(int length){this.sideLength = length;}

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw path, without the base URL.
        return urlList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_single_photo_big, null);
            mViewHolder = new ViewHolder();
            mViewHolder.singleImageView = (ImageView) view.findViewById(R.id.iv_single_photo);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        imageLoadUtil.loadImage(mViewHolder.singleImageView, murl.getPICBASEURL() + urlList.get(i).toString());

        // Size is applied on every bind, not only on inflate, so a new value from setAre reaches
        // recycled cells too.
        ViewGroup.LayoutParams params = mViewHolder.singleImageView.getLayoutParams();
        params.height = sideLength;
        params.width = sideLength;
        mViewHolder.singleImageView.setLayoutParams(params);

        return view;
    }

    private ViewHolder mViewHolder;

    class ViewHolder {
        public ImageView singleImageView;
    }
}
