/*
 * Fills a ListView with two fixed sample orders and opens the order detail screen when any row is
 * tapped. onCreateView inflates the shared list layout, has xUtils inject lv, then calls initdata,
 * which relies on lv already being set.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.business_center_My_Order_detail;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_order;
import com.mivatro.wordshow_app.entity.Order;

import java.util.ArrayList;
import java.util.List;

//订单-》全部
public class business_order_fragment_a extends Fragment
{
    /**
     * Filled by ViewUtils.inject in onCreateView; null before that call.
     */
    @ViewInject(R.id.lv)
    private ListView lv;
    private Context context;
    private List<Order> sample_showList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the collection list layout; all this fragment needs from it is the ListView with
        // id lv.
        View view = inflater.inflate(R.layout.fragment_collection_item_layout,container,false);
        context=getActivity();
        ViewUtils.inject(this,view);
        initdata();
        return view;
    }

    public void initdata()
    {
        // A new list on every view creation, so rebuilding the view does not duplicate rows.
        sample_showList=new ArrayList<>();
        // Order takes four strings; how each one is displayed is left to
        // listview_adapter_for_order.
        Order ly = new Order(
                "20150/8044564654SDF",
                "Word Show杂志订阅",
                "2015-8-7",
                "待付款"
        );

        sample_showList.add(ly);

        Order ly1 = new Order(
                "20150/787987413223",
                "XXX杂志订阅",
                "2015-8-89",
                "待付款"
        );
        sample_showList.add(ly1);

        // The adapter is not kept in a field; nothing here changes the list after binding.
        lv.setAdapter(new listview_adapter_for_order(context,sample_showList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // No extras are passed, so every row leads to the same detail screen.
                Intent intent = new Intent(getActivity(), business_center_My_Order_detail.class);
                startActivity(intent);
            }
        });

    }

}
