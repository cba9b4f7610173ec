/*
 * Binds a list of sample entries to rows of item_for_business_listview, each with a background
 * picture, title, context text and count. Unlike the other adapters in this package, it inflates
 * through LayoutInflater with the parent and attachToRoot false. New rows get their four views
 * cached in a Cache tag, and recycled rows reuse it. Every field is rebound from the entry at the
 * current position.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.sample;

import java.util.List;

public class listview_adapter_for_business extends BaseAdapter {
    private List<sample>list;
    private Context context;
    /**
     * The list comes first and the context second, so callers must follow this order rather than
     * the context-first order of several other adapters.
     */
    public listview_adapter_for_business(List<sample>list,Context context){
        this.list = list;
        this.context = context;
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
        View Myview = convertView;
        Cache cache;
        if (Myview == null){
            // Passing parent makes the root element's layout size attributes take effect. false is
            // needed because the ListView adds the returned row itself, and an AdapterView rejects
            // addView calls.
            Myview = LayoutInflater.from(context).inflate(R.layout.item_for_business_listview,parent,false);
            cache = new Cache();
            cache.iv_item_pic = (ImageView) Myview.findViewById(R.id.iv_item_pic);
            cache.tv_item_title = (TextView) Myview.findViewById(R.id.tv_item_title);
            cache.tv_item_context = (TextView) Myview.findViewById(R.id.tv_item_context);
            cache.tv_item_count = (TextView) Myview.findViewById(R.id.tv_item_count);
            Myview.setTag(cache);
        }else{
            cache = (Cache) Myview.getTag();
        }

        cache.iv_item_pic.setBackgroundResource(list.get(position).getPicid());
        cache.tv_item_title.setText(list.get(position).getTitle());
        cache.tv_item_context.setText(list.get(position).getContext());
        // This calls the sample entry's getCount, which is unrelated to this adapter's getCount
        // that reports the list size.
        cache.tv_item_count.setText(list.get(position).getCount());
        return Myview;
    }

    class Cache {


        private ImageView iv_item_pic;
        private TextView tv_item_title;
        private TextView tv_item_context;
        private TextView tv_item_count;
    }
}
