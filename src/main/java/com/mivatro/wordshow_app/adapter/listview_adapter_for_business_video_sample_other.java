/*
 * Lists video_sample entries with a background picture, title, context text and date, using
 * item_for_business_video_sample_other, which has no delete view. Each getView either inflates a
 * row and caches its four views in a MyHolder tag, or takes the holder from a recycled row. It
 * then rewrites all four fields from the entry at the position.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.video_sample;

import java.util.List;

public class listview_adapter_for_business_video_sample_other extends BaseAdapter {

    private Context context;
    private List<video_sample>video_sampleList;


    public listview_adapter_for_business_video_sample_other(List<video_sample> video_sampleList, Context context) {
        this.video_sampleList = video_sampleList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return video_sampleList.size();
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
        MyHolder myHolder;
        // Inflating with a null parent means the root element's layout size attributes in the XML
        // are not applied by this call.
        if (MyView == null)
        {
            MyView = View.inflate(context, R.layout.item_for_business_video_sample_other, null);
            myHolder = new MyHolder();
            myHolder.iv_pic = (ImageView) MyView.findViewById(R.id.iv_pic);
            myHolder.tv_title = (TextView) MyView.findViewById(R.id.tv_title);
            myHolder.tv_context = (TextView) MyView.findViewById(R.id.tv_context);
            myHolder.tv_date = (TextView) MyView.findViewById(R.id.tv_date);
            MyView.setTag(myHolder);}
        else
        {   myHolder = (MyHolder) MyView.getTag();}
        // All four fields are rewritten on every call because a recycled row still shows the
        // previous entry's picture and texts.
        myHolder.iv_pic.setBackgroundResource(video_sampleList.get(position).getPicid());
        myHolder.tv_title.setText(video_sampleList.get(position).getTitle());
        myHolder.tv_context.setText(video_sampleList.get(position).getContext());
        myHolder. tv_date.setText(video_sampleList.get(position).getDate());
        return MyView;
    }

    /**
     * An inner, non-static holder; its private fields are still readable by the enclosing adapter,
     * which fills and reads them in getView.
     */
    public class MyHolder {


        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_context;
        private TextView tv_date;

    }
}
