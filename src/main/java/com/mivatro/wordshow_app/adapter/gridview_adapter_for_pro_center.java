/*
 * Lists the small product types from ProductTypeSmall_20 as a grid of icons with names. The caller
 * passes the Url object, which gives the picture prefix and the isChOrEg language flag. getView
 * reuses cells through an mHolder tag, writes the name only when isChOrEg is true, and always
 * starts an asynchronous icon load through the shared BitmapUtils.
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
import com.mivatro.wordshow_app.entity.ProductTypeSmall_20;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.List;

public class gridview_adapter_for_pro_center extends BaseAdapter {
    private List<ProductTypeSmall_20.ProTypeSmallVoListEntity> pro_centerList;
    private Context context;
    private Url murl;
    private BitmapUtils bitmapUtils;
    private int mwidth;

    /**
     * Unlike the adapters that cast the application context, this one takes the Url object from
     * its caller.
     */
    public gridview_adapter_for_pro_center(List<ProductTypeSmall_20.ProTypeSmallVoListEntity> pro_centerList, Context context, Url murl) {
        this.pro_centerList = pro_centerList;
        this.context = context;
        this.murl = murl;
        bitmapUtils = new BitmapUtils(context);
        // Only the first element returned by GetWindowsWidthAndHeight is kept.
        mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];
    }

    @Override
    public int getCount() {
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
            // As an example, a width of 1080 gives (1080 - 150) / 3 = 310.
            mholder.cb_pro.getLayoutParams().width = (mwidth - (5 * 10 * 3)) / 3;
            mholder.cb_pro.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mview.setTag(mholder);
        } else {
            mholder = (mHolder) mview.getTag();
        }
        // When isChOrEg is false the text is left as it is, so a recycled cell keeps its earlier
        // name or the layout's default.
        if (murl.isChOrEg()) {
            mholder.tv_showname.setText(pro_centerList.get(position).getName());
        }
        // The failure image is set on the shared loader before each display, so later loads use it
        // too.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.pro_center_loading_imageview);
        // display loads the serial icon asynchronously, with the picture prefix from Url put in
        // front of the relative icon path.
        bitmapUtils.display(mholder.cb_pro, murl.getPICBASEURL() + pro_centerList.get(position).getSerialIcon());
        return mview;
    }

    private class mHolder {
        private ImageView cb_pro;
        private TextView tv_showname;
    }
}
