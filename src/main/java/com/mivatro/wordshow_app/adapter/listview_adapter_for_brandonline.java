/*
 * Lists brand entries, each row showing an image, a title, the Brand's context string and a status
 * line. getView inflates item_for_listview_brand_online, or reuses the MyHolder tag of a recycled
 * row. It binds the image and texts, then chooses the status text and colour from ispass,
 * resolving the text through the adapter's Context.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Brand;

import java.util.List;

public class listview_adapter_for_brandonline extends BaseAdapter {

    private Context context;
    private List<Brand>brandList;

    public listview_adapter_for_brandonline (Context context,List<Brand>brandList){
        this.context =context;
        this.brandList =brandList;

    }
    @Override
    public int getCount() {
        return brandList.size();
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
        if (MyView==null){
            MyView = View.inflate(context, R.layout.item_for_listview_brand_online,null);
            myHolder = new MyHolder();
            myHolder.iv_item_pic= (ImageView) MyView.findViewById(R.id.iv_item_pic);
            myHolder.tv_item_title= (TextView) MyView.findViewById(R.id.tv_item_title);
            myHolder.tv_item_time= (TextView) MyView.findViewById(R.id.tv_item_time);
            myHolder.tv_item_state= (TextView) MyView.findViewById(R.id.tv_item_state);
            MyView.setTag(myHolder);
        }else{
            myHolder = (MyHolder) MyView.getTag();
        }
        // setImageResource makes the picture the view's content, whereas the other adapters here
        // set it as the view background.
        myHolder.iv_item_pic.setImageResource(brandList.get(position).getPicid());
        myHolder.tv_item_title.setText(brandList.get(position).getTitle());
        // The view named tv_item_time receives the entry's getContext value.
        myHolder.tv_item_time.setText(brandList.get(position).getContext());
        // Passed entries get the pass string in red and all others get the checking string in
        // gray. Colour is set in both branches because a recycled row otherwise keeps the previous
        // entry's colour.
        if (brandList.get(position).ispass())
        {   myHolder.tv_item_state.setTextColor(Color.RED);
            myHolder.tv_item_state.setText(context.getString(R.string.pass));
        }
        else{
            myHolder.tv_item_state.setTextColor(Color.GRAY);
            myHolder.tv_item_state.setText(context.getString(R.string.checking));
        }
        return MyView;
    }
    class MyHolder {

        ImageView iv_item_pic;
        TextView tv_item_title;
        TextView tv_item_time;
        TextView tv_item_state;

    }
}
