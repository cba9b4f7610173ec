/*
 * Lists community messages with two row layouts, chosen by whether a message's arti value is the
 * empty string. getItemViewType makes the choice, and getView inflates the matching layout and
 * tags it with an empty holder. No message fields are bound to the rows.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.community_msg;

import java.util.List;

public class listview_adapter_for_community_msg extends BaseAdapter{

    private List<community_msg> community_msgList;
    private Context context;
    /**
     * TYPE_COUNT of 3 covers the largest type id, 2. NOW_TYPE is overwritten on each getView call.
     */
    private int TYPE_COUNT = 3,TYPE_1 = 1,TYPE_2 = 2,NOW_TYPE;

    public listview_adapter_for_community_msg(List<community_msg> community_msgList,Context context){
        this.community_msgList = community_msgList;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Any arti other than the empty string, including null, gives TYPE_1; only an empty arti
        // gives TYPE_2.
        return !"".equals(community_msgList.get(position).getArti())?TYPE_1:TYPE_2;
    }

    @Override
    public int getCount() {
        return community_msgList.size();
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
        NOW_TYPE = getItemViewType(i);
        if(NOW_TYPE==TYPE_1){
            TYPE_1_Holder type_1_holder;
            // A new type-1 row is inflated only when nothing is recycled; a recycled row is
            // returned as it is, since nothing is bound from the list.
            if(view==null){
                view = View.inflate(context, R.layout.item_for_community_lsitview_type1,null);
                type_1_holder = new TYPE_1_Holder();

                view.setTag(type_1_holder);
            }else{
                type_1_holder = (TYPE_1_Holder)view.getTag();
            }
        }else if(NOW_TYPE==TYPE_2){
            TYPE_2_Holder type_2_holder;
            // A type-2 layout is inflated only when no view is recycled; otherwise the recycled
            // view is returned unchanged.
            if(view==null){
                if(view==null){
                    view = View.inflate(context, R.layout.item_for_community_lsitview_type2,null);
                    type_2_holder = new TYPE_2_Holder();

                    view.setTag(type_2_holder);
                }else{
                    type_2_holder = (TYPE_2_Holder)view.getTag();
                }
            }
        }
        return view;
    }
    /**
     * Both holders have no fields, so the tag marks a row but caches no child views.
     */
    private class TYPE_1_Holder{

    }
    private class TYPE_2_Holder{

    }
}
