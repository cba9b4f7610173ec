/*
 * Fills a photo grid from a mixed list: String entries are loaded as remote images from the
 * picture base URL through xUtils BitmapUtils, Bitmap entries are shown directly, and one extra
 * trailing cell shows the person_temp_6 image. Each cell's width and height are a quarter of the
 * window width minus a margin.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.List;

public class My_Pic_Adapter extends BaseAdapter {
    private Context context;
    private List  ListStr;
    private BitmapUtils bitmapUtils;
    private Url murl;
    public My_Pic_Adapter(Context context, List ListStr ){
        super();
        this.context = context;
        this.ListStr = ListStr;
        bitmapUtils = new BitmapUtils(context);
        murl = (Url)context.getApplicationContext();
        // The same drawable covers both the loading and the failed state, so a broken URL looks
        // the same as one still loading.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
    }
    @Override
    public int getCount() {
        // One more than the list size for the trailing fixed cell; an empty list still gives one
        // cell.
        return ListStr.size()+1;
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
            MyHolder.iv_single_photo = (RoundImageView)Myview.findViewById(R.id.iv_single_photo);
            // Size comes from the first value of GetWindowsWidthAndHeight; if it is 1080, the cell
            // is (1080-160)/4 = 230 wide and (1080-180)/4 = 225 high.
            MyHolder.iv_single_photo.getLayoutParams().width = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]-160)/4;
            MyHolder.iv_single_photo.getLayoutParams().height = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]-180)/4;
            Myview.setTag(MyHolder);
        }else{
            MyHolder = (Holder)Myview.getTag();
        }
        // The position equal to the list size is the trailing cell added by getCount.
        if(ListStr.size()==position){
            MyHolder.iv_single_photo.setImageResource(R.mipmap.person_temp_6);
        }else{
            // Entries of any other type leave the image as it is.
            if(ListStr.get(position) instanceof String){
                bitmapUtils.display(MyHolder.iv_single_photo,murl.getPICBASEURL()+ListStr.get(position));
            }else if(ListStr.get(position) instanceof Bitmap){
                MyHolder.iv_single_photo.setImageBitmap((Bitmap)(ListStr.get(position)));
            }
        }
        return Myview;
    }

    private class Holder{
        private RoundImageView iv_single_photo;
    }
}
