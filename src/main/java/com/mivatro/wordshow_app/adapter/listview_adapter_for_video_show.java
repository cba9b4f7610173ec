/*
 * Binds video entries to rows that each show a picture and a title, using
 * item_for_listview_videoshow. getView inflates and finds the two views only when no recycled view
 * is given; otherwise it reads the holder from the tag. The picture is a drawable resource id
 * taken from each entry.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.video_show;

import java.util.List;

public class listview_adapter_for_video_show extends BaseAdapter {

    private List<video_show> videoShowList;//创建list对象接收传过来的数据用来填充
    private Context context;

    //构造方法，完成两个对象的初始化创建
    public listview_adapter_for_video_show(List<video_show> mList,Context context) {
        this.videoShowList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the size of the video list.
        return videoShowList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View mview=view;
        VideoCache videoCache;
        if (mview==null)
        {

            mview=View.inflate(context, R.layout.item_for_listview_videoshow, null);
            videoCache = new VideoCache();
            // Both ids must be in the layout, or the setters below throw on a null view.
            videoCache.iv_video = (ImageView) mview.findViewById(R.id.iv_video);
            videoCache.tv_title = (TextView) mview.findViewById(R.id.tv_title);
            mview.setTag(videoCache);
        }
        else
        {
            videoCache = (VideoCache) mview.getTag();
        }
        // getVideoid must be a valid drawable resource id. It is set as the background, so it
        // stretches to the view's bounds.
        videoCache.iv_video.setBackgroundResource(videoShowList.get(i).getVideoid());
        videoCache.tv_title.setText(videoShowList.get(i).getVideotext());
        return mview;
    }
    private class VideoCache
    {
        /**
         * Private, so only this adapter creates and reads these holders.
         */
        private ImageView iv_video;
        private TextView tv_title;
    }
}
