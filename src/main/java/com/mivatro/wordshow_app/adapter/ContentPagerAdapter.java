/*
 * Lists information articles, each row showing a square picture, title, intro, click count and
 * edit time. The picture is decoded straight from BitmapUtils' disk cache when a cached file
 * exists, and otherwise loaded through BitmapUtils.display. The adapter keeps the list it was
 * given and has no method to change it, so the owner must change that list and call
 * notifyDataSetChanged itself.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ContentPager;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.io.File;
import java.util.List;

public class ContentPagerAdapter extends BaseAdapter {
    private List<ContentPager.InfoContentVoListEntity> list;
    private BitmapUtils bitmapUtils;
    private StringBuilder stringBuilder;
    private Context context;
    private Url murl;

    public ContentPagerAdapter(List<ContentPager.InfoContentVoListEntity> list, Context context) {
        this.list = list;
        this.context = context;
        // Casting the application context requires the application class to be Url; otherwise this
        // throws ClassCastException.
        murl = (Url) context.getApplicationContext();
        bitmapUtils = new BitmapUtils(context);
        stringBuilder = new StringBuilder();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every position, so they cannot be used for
        // lookup.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View MyView, ViewGroup viewGroup) {
        //生成页面的视图
        advisoryCache ChoseCache;
        if (MyView == null) {
            MyView = View.inflate(context, R.layout.advisory_listview_item, null);
            ChoseCache = new advisoryCache();
            ChoseCache.iv_item_pic = (ImageView) MyView.findViewById(R.id.iv_item_pic);
            // Width and height are both a quarter of the window width, so the picture is square:
            // 1080 pixels wide gives 270 by 270. This is set only on inflate because recycled rows
            // keep it.
            ChoseCache.iv_item_pic.getLayoutParams().width = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.25);
            ChoseCache.iv_item_pic.getLayoutParams().height = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.25);
            ChoseCache.tv_item_context = (TextView) MyView.findViewById(R.id.tv_item_context);
            ChoseCache.tv_item_title = (TextView) MyView.findViewById(R.id.tv_item_title);
            ChoseCache.tv_showClickTimes = (TextView) MyView.findViewById(R.id.tv_showClickTimes);
            ChoseCache.iv_hire = (ImageView) MyView.findViewById(R.id.iv_hire);
            ChoseCache.tv_showEditTimes = (TextView) MyView.findViewById(R.id.tv_showEditTimes);
            ChoseCache.rl_to_read_detail = (RelativeLayout) MyView.findViewById(R.id.rl_to_read_detail);
            MyView.setTag(ChoseCache);
        } else {
            ChoseCache = (advisoryCache) MyView.getTag();
        }
        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        bitmapDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        // Sets the image BitmapUtils shows when a load fails.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        try {
            // Any exception from the cache lookup or the decode lands in the catch, which falls
            // back to a normal load of the same URL.
            File imgcache = bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL()
                    + list.get(i).getPhotoUrl());
            if (imgcache.exists()) {
                Bitmap bitMap = BitmapFactory.decodeFile(imgcache.getPath());
                ChoseCache.iv_item_pic.setImageBitmap(bitMap);
            } else {
                bitmapUtils.display(ChoseCache.iv_item_pic, murl.getPICBASEURL() + list.get(i).getPhotoUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmapUtils.display(ChoseCache.iv_item_pic, murl.getPICBASEURL() + list.get(i).getPhotoUrl());
        }
        ChoseCache.tv_item_title.setText(list.get(i).getName());
        // The hire marker is always hidden but still takes its space, being INVISIBLE rather than
        // GONE.
        ChoseCache.iv_hire.setVisibility(View.INVISIBLE);
        ChoseCache.tv_showClickTimes.setText(list.get(i).getClickTimes());
        ChoseCache.tv_item_context.setText(list.get(i).getIntro());
        // A null edit time shows the literal text NULL.
        ChoseCache.tv_showEditTimes.setText(list.get(i).getEditTime() != null ? list.get(i).getEditTime() : "NULL");
        return MyView;
    }

    //装载控件的类
    public class advisoryCache {
        private ImageView iv_item_pic;     //图片
        private TextView tv_item_title;   //头
        private TextView tv_item_context;  //内容
        private TextView tv_showClickTimes;
        private TextView tv_showEditTimes;
        public RelativeLayout rl_to_read_detail;

        private ImageView iv_hire;   //雇佣标记
    }
}
