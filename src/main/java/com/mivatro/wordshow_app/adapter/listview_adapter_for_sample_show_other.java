/*
 * Binds sample show entries to rows using the item_from_listview_ample_show_other layout, showing
 * a picture, a title, a text, a count and a date. It works like the sample show adapter, except
 * the row has no delete view. getView inflates and looks up views only for new rows; recycled rows
 * reuse the holder stored in their tag. Every bind sets all five displayed values, so nothing left
 * over from a previous entry remains on a reused row.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.sample_show;

import java.util.List;

public class listview_adapter_for_sample_show_other extends BaseAdapter {
    private List<sample_show> list;

    private Context context;



    public listview_adapter_for_sample_show_other(List<sample_show> rList, Context context) {
        this.list = rList;
        this.context = context;

    }

    @Override
    public int getCount() {
        // The row count is the list's size.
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
        View MyView = convertView;

        // Starts null but is assigned on both branches before use.
        MyHolder mHolder=null;
        if (MyView == null) {

            MyView = View.inflate(context, R.layout.item_from_listview_ample_show_other, null);

            mHolder = new MyHolder();
            mHolder.iv_show_pic = (ImageView) MyView.findViewById(R.id.iv_show_pic);
            mHolder.tv_title = (TextView) MyView.findViewById(R.id.tv_title);
            mHolder.tv_context = (TextView) MyView.findViewById(R.id.tv_context);
            // iv_more is found and stored in a public field, but this adapter sets nothing on it,
            // so it shows what the layout defines.
            mHolder.iv_more = (ImageView) MyView.findViewById(R.id.iv_more);
            mHolder.tv_count= (TextView) MyView.findViewById(R.id.tv_count);
            mHolder.tv_date= (TextView) MyView.findViewById(R.id.tv_date);

            /**
             * 将缓存存到View对象中
             */
            MyView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) MyView.getTag();
        }

        // getPicid is used as a drawable resource id for the background. An invalid id makes
        // setBackgroundResource throw.
        mHolder.iv_show_pic.setBackgroundResource(list.get(position).getPicid());
        mHolder.tv_title.setText(list.get(position).getTitle());
        mHolder.tv_context.setText(list.get(position).getContext());
        // getCount here is the entry's own method, not the adapter's row count.
        mHolder.tv_count.setText(list.get(position).getCount());
        mHolder.tv_date.setText(list.get(position).getDate());

        return MyView;
    }

    public class MyHolder
    {
        /**
         * This holder has no tv_delete, which matches a layout without a delete view. iv_more is
         * public so code outside the adapter can reach it through the tag.
         */
        private ImageView iv_show_pic;
        private TextView tv_title;
        private TextView tv_context;
        public ImageView iv_more;
        private TextView tv_count;
        private TextView tv_date;
    }
}
