/*
 * Renders a list of delivery addresses, one row per Address, with name, address, phone and postal
 * code, a checkbox, and a marker view. getView builds or recycles the row through a Cache holder
 * and writes the four labelled fields through MysetText. It then syncs the checkbox and the marker
 * with the entry's isit flag. Cache also stores the edit and delete TextViews as public fields, so
 * code holding a row's tag can reach them.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Address;

import java.util.List;

public class listview_adapter_for_address extends BaseAdapter {

    private List<Address> addressList;
    private Context context;
    /**
     * The parameters come list first, then context, the reverse of most other adapters in this
     * package, so callers must pass them in this order.
     */
    public listview_adapter_for_address(List<Address> addressList, Context context) {
        this.addressList = addressList;
        this.context = context;
    }
    @Override
    public int getCount() {
        return addressList.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {

        View MyView = convertView;
        Cache cache;
        if (MyView == null){
            MyView = View.inflate(context, R.layout.item_for_listview_manageraddress,null);
            cache = new Cache();
            cache.cb_item_Isselected = (CheckBox) MyView.findViewById(R.id.cb_item_Isselected);
            cache.tv_item_name = (TextView) MyView.findViewById(R.id.tv_item_name);
            cache.tv_item_address = (TextView) MyView.findViewById(R.id.tv_item_address);
            cache.tv_item_phone = (TextView) MyView.findViewById(R.id.tv_item_phone);
            cache.tv_item_emailcode = (TextView) MyView.findViewById(R.id.tv_item_emailcode);
            cache.tv_item_modi = (TextView) MyView.findViewById(R.id.tv_item_modi);
            cache.tv_item_delete = (TextView) MyView.findViewById(R.id.tv_item_delete);
            cache.tv_is_It = (TextView) MyView.findViewById(R.id.tv_is_It);
            MyView.setTag(cache);
        }else{
            cache = (Cache) MyView.getTag();
        }
        MysetText(cache.tv_item_name,"收货人：",addressList.get(position).getName());
        MysetText(cache.tv_item_address,"详细地址：",addressList.get(position).getAddress());
        MysetText(cache.tv_item_phone,"联系电话:",addressList.get(position).getPhone());
        MysetText(cache.tv_item_emailcode,"邮政编码：",addressList.get(position).getEmailcode());

        // Both branches set the marker visibility and the checkbox state because a recycled row
        // keeps both from its last position. For example, a row that showed an isit entry and is
        // reused for one without the flag must hide the marker and clear the check.
        if (addressList.get(position).isit()){
            cache.tv_is_It.setVisibility(View.VISIBLE);
            cache.cb_item_Isselected.setChecked(true);
        }else {
            cache.tv_is_It.setVisibility(View.GONE);
            cache.cb_item_Isselected.setChecked(false);
        }
        return MyView;
    }
    /**
     * Wraps title in strong tags and the value in a #595757 font, then sets the Html.fromHtml
     * result. The parameter named context is the value text and shadows the adapter's Context
     * field inside this method.
     */
    public void MysetText(TextView TV, String title,String context){

        TV.setText(Html.fromHtml("<strong><font col>" + title + "</strong>" + "<font color=\"#595757\">" + context + "</font>"));

    }

    /**
     * A static holder, so it keeps no reference to the adapter instance; fields without a modifier
     * are visible only within this package.
     */
    public static  class  Cache
    {
        public CheckBox cb_item_Isselected;
        TextView tv_item_name;
        TextView tv_item_address;
        TextView tv_item_phone;
        TextView tv_item_emailcode;
        public TextView tv_item_modi;
        public TextView tv_item_delete;
        TextView tv_is_It;

    }
}
