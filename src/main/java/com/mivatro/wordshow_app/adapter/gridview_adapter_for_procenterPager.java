/*
 * Shows one page of products from ProductPagerBySmallType_16 as a grid of photos with names, using
 * the Url object passed in for the picture prefix and the isChOrEg flag. getCount treats a null
 * list as empty. getView reuses cells through an mHolder tag, writes names only when isChOrEg is
 * true, and loads photos asynchronously with a placeholder and a 200 by 200 size cap.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductPagerBySmallType_16;

import java.util.List;

public class gridview_adapter_for_procenterPager extends BaseAdapter {
    private List<ProductPagerBySmallType_16.ProInfoVoListEntity> pro_centerList;
    private Context context;
    private Url murl;
    private BitmapUtils bitmapUtils;

    public gridview_adapter_for_procenterPager(List<ProductPagerBySmallType_16.ProInfoVoListEntity> pro_centerList, Context context, Url murl) {
        this.pro_centerList = pro_centerList;
        this.context = context;
        this.murl = murl;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView is not asked for any position and never
        // indexes the null list.
        return pro_centerList == null ? 0 : pro_centerList.size();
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
        View mview = convertView;
        mHolder mholder;
        if (mview == null) {
            mview = View.inflate(context, R.layout.item_for_gridview_pro, null);
            mholder = new mHolder();
            mholder.cb_pro = (ImageView) mview.findViewById(R.id.cb_pro);
            mholder.tv_showname = (TextView) mview.findViewById(R.id.tv_showname);
            mview.setTag(mholder);
        } else {
            mholder = (mHolder) mview.getTag();
        }
        if (murl.isChOrEg()) {
            // With isChOrEg false the name is skipped, and a recycled cell keeps its earlier text.
            mholder.tv_showname.setText(pro_centerList.get(position).getName());
        }
        // The loading placeholder is shown in the cell until the photo arrives; it is set on the
        // shared loader for each bind.
        bitmapUtils.configDefaultLoadingImage(R.mipmap.temp_8_12_5);
        // Caps decoding at 200 by 200 for this and every later load through the same loader.
        bitmapUtils.configDefaultBitmapMaxSize(200, 200);
        bitmapUtils.display(mholder.cb_pro, murl.getPICBASEURL() + pro_centerList.get(position).getPhoto());
        return mview;
    }

    private class mHolder {
        private ImageView cb_pro;
        private TextView tv_showname;
    }
}
