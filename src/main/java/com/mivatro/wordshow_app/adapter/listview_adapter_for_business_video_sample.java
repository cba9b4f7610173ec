/*
 * Shows video_sample entries with a background picture, title, context text and date. getView
 * inflates item_for_business_video_sample for new rows, or otherwise takes the MyHolder from the
 * tag, then binds every field from the entry at the position. The row's delete view is hidden on
 * each bind.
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
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.List;

public class listview_adapter_for_business_video_sample extends BaseAdapter {

    private Context context;
    private List<video_sample>video_sampleList;


    /**
     * The constructor takes the list first and the context second, like the _other variant of this
     * adapter.
     */
    public listview_adapter_for_business_video_sample(List<video_sample> video_sampleList, Context context) {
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
        if (MyView == null)
        {MyView = View.inflate(context, R.layout.item_for_business_video_sample, null);
        myHolder = new MyHolder();
        myHolder.iv_pic = (ImageView) MyView.findViewById(R.id.iv_pic);
        myHolder.tv_title = (TextView) MyView.findViewById(R.id.tv_title);
        myHolder.tv_context = (TextView) MyView.findViewById(R.id.tv_context);
        myHolder.tv_delete = (TextView) MyView.findViewById(R.id.tv_delete);
        myHolder.tv_date = (TextView) MyView.findViewById(R.id.tv_date);
        MyView.setTag(myHolder);}
        else
        {myHolder = (MyHolder) MyView.getTag();}
        myHolder.iv_pic.setBackgroundResource(video_sampleList.get(position).getPicid());
        myHolder.tv_date.setText(video_sampleList.get(position).getDate());
        myHolder.tv_title.setText(video_sampleList.get(position).getTitle());
        // tv_delete is public, so outside code can reach it through the row tag. Each getView sets
        // it back to GONE, so any visibility set elsewhere lasts only until that row is next
        // bound.
        myHolder.tv_delete.setVisibility(View.GONE);
        // Only this adapter passes the context text through Mivatro_utls.ToDBC; the _other adapter
        // shows it unchanged.
        myHolder.tv_context.setText(Mivatro_utls.ToDBC(video_sampleList.get(position).getContext()));
        return MyView;
    }

    /**
     * An inner, non-static class, so each holder carries a reference to the adapter that created
     * it.
     */
    public class MyHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_context;
        public TextView tv_delete;
        private TextView tv_date;

    }
}
