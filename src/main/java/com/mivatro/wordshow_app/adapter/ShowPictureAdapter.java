/*
 * Pages a JSON array of picture paths in a ViewPager, one zoomable image per entry. The
 * constructor builds one GestureImageView per entry and keeps it for the adapter's life, so
 * instantiateItem reuses that view, loads its picture from the picture base URL plus the entry and
 * adds it, while destroyItem removes it again. A touch listener tells the pager not to intercept
 * touches while the image reports isStrict, so panning a zoomed image does not change the page.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.three_api.imagezoom.GestureImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShowPictureAdapter extends PagerAdapter {
   private List<GestureImageView> imageViewList=new ArrayList<GestureImageView>();
    View view;
    private JSONArray imglist=null;
    private Context context;
    private Url murl;
    private ImageLoadUtil imageLoadUtil=null;

    public ShowPictureAdapter(Context context, JSONArray imglist){
        this.context=context;
        this.imglist=imglist;
        murl=(Url)context.getApplicationContext();
        imageLoadUtil=new ImageLoadUtil(context);
        for (int i=0;i<imglist.length();i++){
            final GestureImageView imageView =new GestureImageView(context);
            // Zoom is kept between 0.3 and 3 times the image size.
            imageView.setMinScale(0.3f);
            imageView.setMaxScale(3.0f);
            imageViewList.add(imageView);
        }

    }

    @Override
    public int getCount() {
        return imglist.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewpager=(ViewPager)container;
        // Positions past the last array index are ignored; otherwise only the stored view for this
        // position is removed.
        if (position<=imglist.length()-1){
            view=imageViewList.get(position);
            viewpager.removeView(view);//删除页卡

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewPager viewPager=(ViewPager)container;
         //图片请求
            try {
                imageLoadUtil. loadImage(imageViewList.get(position), murl.getPICBASEURL() + imglist.get(position).toString());
            }catch (JSONException e){
                e.printStackTrace();
            }

        imageViewList.get(position).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(imageViewList.get(position).isStrict()){
                    imageViewList.get(position).getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    imageViewList.get(position).getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the image view go on to handle the event itself.
                return false;
            }
        });
        view = imageViewList.get(position);
        viewPager.addView(view);
        return view;
    }

    public ImageView getView(int position) {
        return imageViewList.get(position);
    }


}
