/*
 * Fills the product-category column with one CheckBox per entry in data's ProTypeVoList. getView
 * labels each box with the full or short name, depending on Url's language flag. It checks only
 * the row at position 0. The holder is public so that a click handler can take the CheckBox from
 * the row tag.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.pro_listview_data_19;

/**
 * 产品资讯页左侧的产品类别列表：每行一个复选框，默认选中第一项（右边先显示第一类的产品）。
 */
public class pro_center_listview_adapter extends BaseAdapter {
    private pro_listview_data_19 data;
    private Context context;

    public pro_center_listview_adapter(pro_listview_data_19 data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Both data and its ProTypeVoList must be non-null here; an empty list yields an empty
        // column.
        return data.getProTypeVoList().size();
    }

    @Override
    public Object getItem(int i) {
        return data.getProTypeVoList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder myHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_pro_center_listview, null);
            myHolder = new MyHolder();
            myHolder.cb = (CheckBox) view.findViewById(R.id.cb);
            //点击列表项时调用方从tag取出复选框
            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }
        pro_listview_data_19.ProTypeVoListEntity entity = data.getProTypeVoList().get(i);
        //中文显示全称，英文显示简称
        myHolder.cb.setText(Url.getInstance().isChOrEg() ? entity.getName() : entity.getShortName());
        // This runs on every bind, so a check set elsewhere is overwritten whenever the row is
        // redrawn. A recycled row that lands at position 0 is checked again, and all other rows
        // are cleared.
        myHolder.cb.setChecked(i == 0);
        return view;
    }

    public static class MyHolder {
        public CheckBox cb;
    }
}
