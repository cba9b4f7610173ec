/*
 * Binds system messages to rows that each show a date, a title and a text. getView inflates
 * item_for_listview_system_message only when no recycled view is passed in and stores the three
 * TextViews in a holder in the view's tag; recycled views reuse that holder. The constructor keeps
 * the list by reference.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Message_sys;

import java.util.List;

public class listview_adapter_for_sys_message extends BaseAdapter {

    private List<Message_sys> messageSysList;//创建list对象接收传过来的数据用来填充
    private Context context;

    //构造方法，完成两个对象的初始化创建
    public listview_adapter_for_sys_message(List<Message_sys> rList, Context context) {
        this.messageSysList = rList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the message list's size. A null list throws here.
        return messageSysList.size();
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
        View mview = view;
        mHolder mholder;
        if (mview == null) {
            mview = View.inflate(context, R.layout.item_for_listview_system_message, null);
            mholder = new mHolder();
            // All three ids must exist in the layout, or the setText calls below throw on a null
            // view.
            mholder.tv_date = (TextView) mview.findViewById(R.id.tv_date);
            mholder.tv_title = (TextView) mview.findViewById(R.id.tv_title);
            mholder.tv_context = (TextView) mview.findViewById(R.id.tv_context);
            mview.setTag(mholder);
        } else {
            mholder = (mHolder) mview.getTag();
        }
        // Each message's date comes from getData, and all three texts are reset on every bind.
        mholder.tv_date.setText(messageSysList.get(i).getData());
        mholder.tv_title.setText(messageSysList.get(i).getTitle());
        mholder.tv_context.setText(messageSysList.get(i).getContext());

        return mview;
    }

    class mHolder {

        /**
         * One holder per inflated row view, kept in that view's tag.
         */
        private TextView tv_date;
        private TextView tv_title;
        private TextView tv_context;
    }
}
