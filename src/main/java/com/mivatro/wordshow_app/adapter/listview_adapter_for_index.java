/*
 * Shows content entries as rows with a thumbnail, a name and an intro. Images are loaded by
 * BitmapUtils from a URL made by appending each entry's photo path to the picture base URL. That
 * base URL comes from the application object, which the constructor gets by casting the
 * application context to Url. getView inflates and sizes a row only when no recycled view is
 * given; recycled rows keep that size and reuse the holder from their tag.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CommendContent;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.List;

public class listview_adapter_for_index extends BaseAdapter {
    private List<CommendContent.InfoContentVoListEntity> list;

    /**
     * Reassigned on every getView call, so it holds only the holder of the row bound last and
     * carries no state from one row to the next.
     */
    private advisoryCache cache;
    private Url murl;
    private Context context;
    private BitmapUtils bitmapUtils;

    //构造方法，完成两个对象的初始化创建
    public listview_adapter_for_index(List<CommendContent.InfoContentVoListEntity> rList, Context context) {
        this.list = rList;
        this.context = context;
        // The application class must be Url, or this cast throws ClassCastException when the
        // adapter is built.
        murl = (Url) context.getApplicationContext();

        // One BitmapUtils per adapter, so all rows share its loader threads and caches.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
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
        //复用convertView，避免重复加载布局
        View MyView = convertView;
        if (MyView == null) {
            /**
             * 为了加快效率，这样效率更高。在生成View对象时就进行findViewById，并将findviewbyid找到的组件存入一个缓存读器
             * 利用setTag(),key=advisoryCache(缓存读器对象)--》value=myview（view对象）
             *在根据position取值需要时，就根据convertView获取getTag。这样就不用着么麻烦findviewById了
             */
            MyView = View.inflate(context, R.layout.advisory_listview_item, null);

            cache = new advisoryCache();
            cache.iv_item_pic = (ImageView) MyView.findViewById(R.id.iv_item_pic);
            // Width and height both use index 0 of GetWindowsWidthAndHeight, which makes the image
            // square. A value of 1080 gives (int)(1080 * 0.2) = 216 by 216. The size is set only
            // here, when a row is first inflated.
            cache.iv_item_pic.getLayoutParams().width = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.2);
            cache.iv_item_pic.getLayoutParams().height = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.2);
            cache.tv_item_context = (TextView) MyView.findViewById(R.id.tv_item_context);
            cache.tv_item_title = (TextView) MyView.findViewById(R.id.tv_item_title);
            /**
             * 将缓存存到View对象中
             */
            MyView.setTag(cache);
        } else {
            //如果复用发生，可以直接从MyView中获取。就不用findViewById查找浪费时间了
            cache = (advisoryCache) MyView.getTag();
        }


        BitmapDisplayConfig btd = new BitmapDisplayConfig();
        btd.setBitmapConfig(Bitmap.Config.RGB_565);
        // These settings are reapplied to the shared BitmapUtils on every bind: decoded bitmaps
        // capped at 161 by 155, five loader threads, and one placeholder used both while loading
        // and on failure.
        bitmapUtils.configDefaultBitmapMaxSize(161, 155);
        bitmapUtils.configThreadPoolSize(5);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        // The URL is plain concatenation with no separator added, so either the base must end with
        // a slash or the photo path must start with one. The load runs asynchronously, and the
        // placeholder shows until it finishes.
        bitmapUtils.display(cache.iv_item_pic, murl.getPICBASEURL() + list.get(position).getPhotoUrl());
        cache.tv_item_title.setText(list.get(position).getName());
        cache.tv_item_context.setText(list.get(position).getIntro());
        return MyView;
    }

    /**
     * 给图片加边角
     *
     * @param bitmap1 原始图片
     * @param bitmap2 边角图片
     * @return 合成后的图片，原始图片为null时返回null
     */
    private Bitmap CanvasToNewBitMap(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1 == null)
            return null;
        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();

        int ww = bitmap2.getWidth();
        int wh = bitmap2.getHeight();
        //以第一张图片为标准，创建一张新的bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);//初始化canvas
        cv.drawBitmap(bitmap1, 0, 0, null);//在0,0坐标开始画入src
        cv.drawBitmap(bitmap2, w - ww + 5, h - wh + 5, null);//在src的右下角画入水印
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newb;
    }


    //缓存item布局中的控件
    public class advisoryCache {
        /**
         * The fields are private, but the enclosing adapter can still read and write them, since
         * this is an inner class.
         */
        private ImageView iv_item_pic;
        private TextView tv_item_title;
        private TextView tv_item_context;
    }

}
