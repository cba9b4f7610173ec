/*
 * Adapter for a dialog list in which each row is a CheckBox labelled with one string. The holder
 * class is public and static so that code handling a row click can take the CheckBox from the
 * row's tag.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mivatro.wordshow_app.R;

import java.util.List;

/**
 * 筛选弹窗里的单选列表：每行一个复选框，文字为选项内容。
 */
public class listview_adapter_for_dialog extends BaseAdapter {
    private List<String> stringList;
    private Context context;

    public listview_adapter_for_dialog(List<String> stringList, Context context) {
        // The list is held by reference, so changes the caller makes show after
        // notifyDataSetChanged.
        this.stringList = stringList;
        this.context = context;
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
        Cache cache;
        if (view == null) {
            view = View.inflate(context, R.layout.item_for_listview_dialog, null);
            cache = new Cache();
            cache.cb_item_wait_for_choose = (CheckBox) view.findViewById(R.id.cb_item_wait_for_choose);
            //点击列表项时调用方从tag取出复选框
            view.setTag(cache);
        } else {
            cache = (Cache) view.getTag();
        }
        // Only the label is set here; the checked state is left to the caller.
        cache.cb_item_wait_for_choose.setText(stringList.get(i));
        return view;
    }

    public static class Cache {
        public CheckBox cb_item_wait_for_choose;
    }
}
