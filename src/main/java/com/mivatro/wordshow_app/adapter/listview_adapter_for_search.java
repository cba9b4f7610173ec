/*
 * Adapter that shows each string of a list as one row in the platform's simple_list_item_1 layout.
 * It holds the search screen's list by reference, so that screen edits the list and then calls
 * notifyDataSetChanged.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索历史列表：每行一个搜索过的关键字。
 */
public class listview_adapter_for_search extends BaseAdapter {
    private Context context;
    private List<String> stringList;//搜索页清空或添加记录后notifyDataSetChanged

    public listview_adapter_for_search(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int i) {
        return stringList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(stringList.get(i));
        return view;
    }
}
