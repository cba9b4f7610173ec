/*
 * Lists products of one type as rows with a thumbnail, a name and a description. The constructor
 * gets the picture base URL holder by casting the application context to Url, and creates one
 * BitmapUtils for all rows. On each bind, getView first checks BitmapUtils' disk cache for the
 * image URL. On a hit it decodes the cached file directly; on a miss it starts an asynchronous
 * load. Row views are inflated and sized only when no recycled view is passed in.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.List;

public class listview_adapter_for_pro_detail_list extends BaseAdapter {

    private List<ProductBySmallType_15.ProInfoVoListEntity> list;

    private Context context;
    private Url murl;
    private BitmapUtils bitmapUtils;

    //构造方法，完成两个对象的初始化创建
    public listview_adapter_for_pro_detail_list(List<ProductBySmallType_15.ProInfoVoListEntity> rList, Context context) {
        this.list = rList;
        this.context = context;
        // The application class must be Url, or this cast throws ClassCastException.
        murl = (Url) context.getApplicationContext();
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
        advisoryCache cache;
        if (MyView == null) {
            /**
             * 为了加快效率，这样效率更高。在生成View对象时就进行findViewById，并将findviewbyid找到的组件存入一个缓存读器
             * 利用setTag(),key=advisoryCache(缓存读器对象)--》value=myview（view对象）
             *在根据position取值需要时，就根据convertView获取getTag。这样就不用着么麻烦findviewById了
             */
            MyView = View.inflate(context, R.layout.pro_detail_item_layout, null);

            cache = new advisoryCache();
            cache.iv_item_pic = (ImageView) MyView.findViewById(R.id.iv_item_pic);
            // Both sides use index 0, which makes a square image. A value of 720 gives (int)(720 *
            // 0.2) = 144 by 144. Recycled rows keep the size set when they were first inflated.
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
        // Reapplied to the shared BitmapUtils on every bind: a 161 by 155 decode cap, five
        // threads, and one placeholder for both loading and failure.
        bitmapUtils.configDefaultBitmapMaxSize(161, 155);
        bitmapUtils.configThreadPoolSize(5);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        /**
         * bitmaputils有缓存机制
         * 每次操作时如果图片已经存在，那么不从服务器获取，直接从本地取出
         */
        if (bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + list.get(position).getPhoto()) != null) {
            cache.iv_item_pic.setImageBitmap(BitmapFactory.decodeFile(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + list.get(position).getPhoto()).getPath()));//如果缓存中有图片，直接使用
        } else {
            // On a miss, display shows the placeholder and loads the image in the background,
            // saving it to the disk cache so a later bind of this URL takes the branch above.
            bitmapUtils.display(cache.iv_item_pic, murl.getPICBASEURL() + list.get(position).getPhoto());
        }
        // getDescription fills the view with id tv_item_context.
        cache.tv_item_title.setText(list.get(position).getName());
        cache.tv_item_context.setText(list.get(position).getDescription());
        return MyView;
    }


    //缓存item布局中的控件
    public class advisoryCache {
        /**
         * Lets the inflate branch and the recycle branch reach the same three views without
         * calling findViewById again.
         */
        private ImageView iv_item_pic;
        private TextView tv_item_title;
        private TextView tv_item_context;
    }

}
