/*
 * Shows community topics in a ListView with two row layouts: an image row when a topic has a
 * non-zero picture id, and a text-only row otherwise. getItemViewType and getView use the same
 * picture-id test, so the type each row reports always matches the layout it gets. Each getView
 * call inflates a fresh row and binds title, date and, for image rows, the picture and count.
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
import com.mivatro.wordshow_app.entity.Topic;

import java.util.List;

public class listview_adapter_for_community extends BaseAdapter {

    private List<Topic> topicList;
    private Context context;
    /**
     * Type ids 0 and 1 both fall inside the range of two that VIEW_TYPE gives.
     */
    final int VIEW_TYPE = 2;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    LayoutInflater inflater;
    public listview_adapter_for_community(List<Topic> topicList, Context context){
        this.topicList = topicList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; getView reads topicList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        //返回当前位置item的type类型
        return topicList.get(position).getPicid() == 0 ? TYPE_2:TYPE_1;
    }

    @Override
    public int getViewTypeCount() {
        //返回Item的类型总数，一般为1
        return VIEW_TYPE;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

            // The recycled view argument is ignored, and a new row is inflated on every call. A
            // picid of 0 means the topic has no picture.
            if(topicList.get(i).getPicid() == 0){
                //当广告图没有图片时  使用无图布局
                    view = View.inflate(context,R.layout.item_for_community_listview_noimg,null);
                    TextView tv_item_title;
                    TextView tv_item_date;
                tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
                tv_item_date = (TextView) view.findViewById(R.id.tv_item_date);
                //将数据赋给Item
                tv_item_title.setText(topicList.get(i).getTitle());
                tv_item_date.setText(topicList.get(i).getDate());

            }else {
                //当广告图有图片时，使用有图布局
                    view = View.inflate(context, R.layout.item_for_community_listview, null);
                    ImageView iv_item_pic;
                    TextView tv_item_title,tv_item_count,tv_item_date;
                iv_item_pic = (ImageView)view.findViewById(R.id.iv_item_pic);
                tv_item_title = (TextView)view.findViewById(R.id.tv_item_title);
                tv_item_count = (TextView)view.findViewById(R.id.tv_item_count);
                tv_item_date = (TextView)view.findViewById(R.id.tv_item_date);
                //将数据赋给Item
                iv_item_pic.setBackgroundResource(topicList.get(i).getPicid());
                tv_item_title.setText(topicList.get(i).getTitle());
                tv_item_count.setText(topicList.get(i).getCount());
                tv_item_date.setText(topicList.get(i).getDate());
            }

        return view;
    }
    public class MyHolder{
        ImageView iv_item_pic;
        TextView tv_item_title,tv_item_count,tv_item_date;
    }
    public class MyHolder1{
        TextView tv_item_title;
        TextView tv_item_count;
        TextView tv_item_date;
    }
}
