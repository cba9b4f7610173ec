/*
 * Shows one row per Fans entry with a picture and a name. getView inflates
 * item_for_listview_addfans for a fresh row and records the picture view, the name view and a
 * third ImageView, cb_atttion, in an mHolder attached as the tag. It reuses that holder when the
 * ListView passes back a recycled row, then rebinds picture and name from the entry at that
 * position.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Fans;

import java.util.List;

public class listview_adapter_for_addfans extends BaseAdapter {

    private Context context;
    private List<Fans>fansList;


    public listview_adapter_for_addfans(Context context, List<Fans> fansList) {
        this.context = context;
        this.fansList = fansList;
    }


    @Override
    public int getCount() {
        return fansList.size();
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
        mHolder mholder;
        // Testing convertView is the same as testing MyView here, because MyView was just assigned
        // from it.
        if (convertView == null){
            MyView = View.inflate(context, R.layout.item_for_listview_addfans,null);
            mholder = new mHolder();
            mholder.iv_pic = (ImageView) MyView.findViewById(R.id.iv_pic);
            mholder.tv_name = (TextView) MyView.findViewById(R.id.tv_name);
            mholder.cb_atttion = (ImageView) MyView.findViewById(R.id.cb_atttion);
            MyView.setTag(mholder);
        }else {
            mholder = (mHolder) MyView.getTag();
        }
        // Both values are reset on every call, so a recycled row never keeps the previous fan's
        // picture or name; the picture is applied as the view background from the entry's resource
        // id.
        mholder.iv_pic.setBackgroundResource(fansList.get(position).getPicid());
        mholder.tv_name.setText(fansList.get(position).getName());
        return MyView;
    }


    /**
     * Being a static nested class, a holder keeps no reference to the adapter; its public
     * ImageView fields are reachable by any code that gets the holder from a row's tag.
     */
    public static class mHolder{

        public ImageView iv_pic;
        private TextView tv_name;
        public ImageView cb_atttion;



    }
}
