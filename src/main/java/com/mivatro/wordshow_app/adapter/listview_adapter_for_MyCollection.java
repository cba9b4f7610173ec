/*
 * Feeds a ListView one row per Pro entry, each showing the entry's picture, title and date.
 * getCount reports the list size. getView inflates item_from_listview_pro_show once for each new
 * row and keeps its three child views in a MyHolder stored as the row's tag. When the ListView
 * hands back a recycled row, getView reads that holder back instead of calling findViewById again.
 * The constructor stores the caller's list reference, so the adapter always reads the caller's
 * current contents.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Pro;

import java.util.List;

public class listview_adapter_for_MyCollection extends BaseAdapter {

    private Context context;
    private List<Pro> proList;

    public listview_adapter_for_MyCollection (Context context,List<Pro>proList){
        this.context = context;
        this.proList = proList;
    }

    @Override
    public int getCount() {
        return proList.size();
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
        // The local is named View, which hides the android.view.View class everywhere below in
        // this method.
        View View = convertView;
        MyHolder myHolder;
        if (View == null){
            // inflate is static, so calling it through the null local named View still runs
            // View.inflate without a NullPointerException; the variable's value is evaluated and
            // ignored.
            View=  View.inflate(context, R.layout.item_from_listview_pro_show,null);
            myHolder = new MyHolder();
            myHolder.iv_item_pic = (ImageView) View.findViewById(R.id.iv_item_pic);
            myHolder.tv_item_title = (TextView) View.findViewById(R.id.tv_item_title);
            myHolder.tv_item_date = (TextView) View.findViewById(R.id.tv_item_date);
            View.setTag(myHolder);}
        else{
            myHolder = (MyHolder) View.getTag();
        }
        // Every field is set on each call, because a recycled row still shows the values of the
        // entry it last displayed.
        myHolder.tv_item_date.setText(proList.get(position).getDate());
        myHolder.iv_item_pic.setBackgroundResource(proList.get(position).getPicid());
        myHolder.tv_item_title.setText(proList.get(position).getTitle());
        return View;
    }

    class MyHolder {

        private ImageView iv_item_pic;
        private TextView tv_item_title;
        private TextView tv_item_date;
    }
}
