// Replacement for the bundled letter-sorted list adapter SortAdapter (com.three_api.adapter, not served by any
// registry): own code written from the app's callers. Shows each entry's logo and name under a letter heading at
// the first entry of every section, and finds a section's first row for the side bar.
package com.three_api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.three_api.handle.ImageLoader;
import com.three_api.model.PhoneModel;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<PhoneModel> mList;
    private final ImageLoader mImageLoader;

    public SortAdapter(Context context, List<PhoneModel> list) {
        mContext = context;
        mList = list;
        mImageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.threeapi_item_sort, parent, false);
        }
        PhoneModel model = mList.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.threeapi_sort_catalog);
        // 每个字母的第一项显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(model.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.threeapi_sort_name)).setText(model.getName());
        ImageView logo = (ImageView) convertView.findViewById(R.id.threeapi_sort_logo);
        logo.setImageDrawable(null);
        mImageLoader.DisplayImage(model.getImgSrc(), logo);
        return convertView;
    }

    /** 首字母为 section 的第一项的位置，没有则为 -1 */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            String letters = mList.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        String letters = mList.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? -1 : letters.charAt(0);
    }
}
