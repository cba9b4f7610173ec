/*
 * Fills a grid of menu tiles from a list of Menu, where each cell is a RelativeLayout background
 * under a RadioButton label. getView inflates the cell layout only when no recycled view is given,
 * keeps both children in a Ly_Holder set as the view's tag, and on every call writes the
 * background resource and title of the Menu at that position.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Menu;

import java.util.List;

public class gridview_adapter_for_community extends BaseAdapter {
    private List<Menu> menuList;
    private Context context;
    private RadioButton rb_pre;

    public gridview_adapter_for_community(List<Menu> menuList, Context context) {
        this.menuList = menuList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; the Menu data is read directly from menuList in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View MyView = convertView;
        Ly_Holder ly_holder;
        if (MyView == null) {
            MyView = View.inflate(context, R.layout.item_for_gridview_community, null);
            ly_holder = new Ly_Holder();
            ly_holder.rl_container = (RelativeLayout) MyView.findViewById(R.id.rl_container);
            ly_holder.cb_title = (RadioButton) MyView.findViewById(R.id.cb_title);
            MyView.setTag(ly_holder);
        } else {
            ly_holder = (Ly_Holder) MyView.getTag();
        }
        // getBg_picid must yield a drawable resource id; in Android, an id of 0 removes the
        // background.
        ly_holder.rl_container.setBackgroundResource(menuList.get(position).getBg_picid());
        ly_holder.cb_title.setText(menuList.get(position).getTitle());

        return MyView;
    }

    /**
     * cb_title is public, so code outside the class that reads a cell's tag can reach its
     * RadioButton.
     */
    public static class Ly_Holder {
        private RelativeLayout rl_container;
        public RadioButton cb_title;
    }
}
