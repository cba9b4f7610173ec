/*
 * Shows two fixed sample orders with status 已收货 in a ListView and opens the order detail screen
 * when a row is tapped. onCreateView inflates the list layout, has xUtils fill lv, and only then
 * calls initdata, which reads lv to attach the adapter and click listener. The data and flow match
 * business_order_fragment_b except for that status string.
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
import com.mivatro.wordshow_app.adapter.listview_adapter_for_Old_order;
import com.mivatro.wordshow_app.entity.Old_Order;

import java.util.ArrayList;
import java.util.List;

//订单->已收货
public class business_order_fragment_c extends Fragment
{
    /**
     * Filled by ViewUtils.inject in onCreateView; null until then.
     */
    @ViewInject(R.id.lv)
    private ListView lv;
    private Context context;
    private List<Old_Order> sample_showList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Same layout as the other order and collection fragments; only its ListView with id lv is
        // used.
        View view = inflater.inflate(R.layout.fragment_collection_item_layout,container,false);
        context=getActivity();
        ViewUtils.inject(this,view);
        initdata();
        return view;
    }


    public void initdata()
    {
        // A new list on each view creation, so recreating the view does not stack duplicate rows.
        sample_showList=new ArrayList<>();
        // Six strings per order; the fourth is the status, the only field that differs from the
        // matching sample in business_order_fragment_b.
        Old_Order ly = new Old_Order(
                "20150/8044564654SDF",
                "Word Show杂志订阅",
                "2015-8-7",
                "已收货",
                "中通公司",
                "342342342423"
        );

        sample_showList.add(ly);

        Old_Order ly1 = new Old_Order(
                "20150/8044564654SDF",
                "Word AV杂志订阅",
                "2015-8-89",
                "已收货",
                "顺风公司",
                "234234234234"
        );

        sample_showList.add(ly1);

        // Binds a fresh adapter each time; no reference is kept for later updates.
        lv.setAdapter(new listview_adapter_for_Old_order(context,sample_showList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Opens the detail screen without extras, so every row shows the same target.
                Intent intent = new Intent(getActivity(), business_center_My_Order_detail.class);
                startActivity(intent);
            }
        });

    }
}
