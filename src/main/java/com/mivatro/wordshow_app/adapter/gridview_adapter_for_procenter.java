/*
 * Lists the products of ProductBySmallType_15 as a grid of photos with names, with Url passed in
 * for the picture prefix and the isChOrEg flag. getView reuses cells through an mHolder tag. It
 * sets the name only when isChOrEg is true and loads each photo asynchronously through
 * BitmapUtils, capped at 200 by 200.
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
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;

import java.util.List;

public class gridview_adapter_for_procenter extends BaseAdapter {
    private List<ProductBySmallType_15.ProInfoVoListEntity> pro_centerList;
    private Context context;
    private Url murl;
    private BitmapUtils bitmapUtils;

    public gridview_adapter_for_procenter(List<ProductBySmallType_15.ProInfoVoListEntity> pro_centerList, Context context, Url murl) {
        this.pro_centerList = pro_centerList;
        this.context = context;
        this.murl = murl;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // A null product list throws NullPointerException here.
        return pro_centerList.size();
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
            // When isChOrEg is false the name is not written, so a recycled cell shows whatever
            // text it had before.
            mholder.tv_showname.setText(pro_centerList.get(position).getName());
        }
        // The cap is set on the shared loader each time and limits the decoded size of this and
        // later loads to 200 by 200.
        bitmapUtils.configDefaultBitmapMaxSize(200, 200);
        // No loading or failure image is configured here, so the loader's own defaults apply.
        bitmapUtils.display(mholder.cb_pro, murl.getPICBASEURL() + pro_centerList.get(position).getPhoto());
        return mview;
    }

    private class mHolder {
        private ImageView cb_pro;
        private TextView tv_showname;
    }
}
