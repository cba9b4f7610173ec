/*
 * Fills a grid of at most eight cells from a map of bitmaps keyed by position, with a
 * person_temp_6 cell after the bitmaps. Keys must match grid positions, because getView looks each
 * bitmap up by its position. Cell size is derived from the window width.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.Super_ImageView.widget.RectangleImageView;

import java.util.Map;

public class My_Pic_Adapter1 extends BaseAdapter {
    private Context context;
    private Map<Integer,Bitmap> ListStr;
    public My_Pic_Adapter1(Context context, Map<Integer,Bitmap> ListStr ){
        super();
        this.context = context;
        this.ListStr = ListStr;
    }
    @Override
    public int getCount() {
        // Below eight bitmaps all of them show plus the trailing cell, so 3 bitmaps give 4 cells;
        // from eight bitmaps on, the grid is capped at 8 cells.
        if(ListStr.size()<8) {
            return ListStr.size() + 1;
        }else{
            return 8;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder MyHolder = null;
        View Myview = null;
        if (MyHolder == null) {
            Myview = View.inflate(context, R.layout.grid_item_singlephoto,null);
            MyHolder = new Holder();
            MyHolder.iv_single_photo = (RectangleImageView)Myview.findViewById(R.id.iv_single_photo);
            // With a first value of 1080 from GetWindowsWidthAndHeight, the cell is (1080-180)/4 =
            // 225 wide and (1080-200)/4 = 220 high.
            MyHolder.iv_single_photo.getLayoutParams().width = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]-180)/4;
            MyHolder.iv_single_photo.getLayoutParams().height = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]-200)/4;
            Myview.setTag(MyHolder);
        }else{
            MyHolder = (Holder)Myview.getTag();
        }
        // Position 7, the eighth cell, and the trailing cell after the bitmaps show person_temp_6.
        // Earlier positions look up the bitmap stored under that same key.
        if(ListStr.size()<=8){
            if(position<7 && position<ListStr.size()){
                MyHolder.iv_single_photo.setImageBitmap(ListStr.get(position));
            }else{
                MyHolder.iv_single_photo.setImageResource(R.mipmap.person_temp_6);
            }
        }else{
            // With more than eight bitmaps, positions 0 to 6 show keys 0 to 6 and the remaining
            // map entries are not shown.
            if(position==7){
                MyHolder.iv_single_photo.setImageResource(R.mipmap.person_temp_6);
            }else{
                MyHolder.iv_single_photo.setImageBitmap(ListStr.get(position));
            }
        }
        return Myview;
    }

    private class Holder{
        private RectangleImageView iv_single_photo;
    }
}
