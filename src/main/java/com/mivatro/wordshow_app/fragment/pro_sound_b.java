/*
 * Inflates a one-ListView layout, fills it with four fixed Advisory entries and sends every row
 * tap to the same detail activity. Control runs onCreateView, then initView, then initData:
 * initView injects the ListView and stores the host activity, and initData builds the list,
 * attaches a CommonAdapter that binds each entry and adds the click listener.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.business_center_brand_sample_other_detail;
import com.mivatro.wordshow_app.entity.Advisory;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Same layout, list and click behaviour as pro_sound_a.
 */
public class pro_sound_b extends Fragment {

    /**
     * Set by ViewUtils.inject in initView; it stays null until then.
     */
    @ViewInject(R.id.lv_show)
    private ListView lv_show;
    /**
     * The host activity, taken in initView and passed to the adapter and to the Intent.
     */
    private Context context;

    /**
     * initView runs first because initData reads lv_show and context, which only initView sets.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //返回碎片所展示的页面
        View view = inflater.inflate(R.layout.fragment_is_a_listview, container, false);
        //初始化页面
        initView(view);
        //初始化数据
        initData();
        return view;
    }

    private void initData() {
        // Two pictures and two titles alternate across the four entries; only the body text of the
        // first two differs from that of the last two.
        List<Advisory> advisoryList = new ArrayList<>();
        Advisory advisory = new Advisory();
        advisory.setPicid(R.mipmap.more_viewpager_1);
        advisory.setTitle("姜杰酷乐迪（KULEDY）3分频");
        advisory.setContext("KTS950是一款10英寸低音单元，2个3英寸纸锥中音和2个3英寸纸锥高音");
        advisoryList.add(advisory);

        advisory = new Advisory();
        advisory.setPicid(R.mipmap.more_viewpager_2);
        advisory.setTitle("爱咖A噶sound（A+）发布全新AR");
        advisory.setContext("Agasound(A+)重磅推出全新概念的AR系列音箱，“反相同轴全向波导”专利技术，卓尔不凡");
        advisoryList.add(advisory);

        advisory = new Advisory();
        advisory.setPicid(R.mipmap.more_viewpager_1);
        advisory.setTitle("姜杰酷乐迪（KULEDY）3分频");
        advisory.setContext("伦敦唱作型歌手Jessie Ware刚刚结束她的英国巡回演唱会。她使用的是Sennheiser话筒和无线监听系统，Adlib音响租赁集成公司为Jessie和她的乐队提供了整套系统");
        advisoryList.add(advisory);

        advisory = new Advisory();
        advisory.setPicid(R.mipmap.more_viewpager_2);
        advisory.setTitle("爱咖A噶sound（A+）发布全新AR");
        advisory.setContext("伦敦唱作型歌手Jessie Ware刚刚结束她的英国巡回演唱会。她使用的是Sennheiser话筒和无线监听系统，Adlib音响租赁集成公司为Jessie和她的乐队提供了整套系统");
        advisoryList.add(advisory);

        // convert runs for each shown row and copies the entry's picture, title and text into the
        // row views.
        lv_show.setAdapter(new CommonAdapter<Advisory>(context, advisoryList, R.layout.advisory_listview_item) {
            @Override
            public void convert(ViewHolder holder, Advisory item) {
                holder.setImageResource(R.id.iv_item_pic, item.getPicid());
                holder.setText(R.id.tv_item_title, item.getTitle());
                holder.setText(R.id.tv_item_context, item.getContext());
            }
        });

        // The tapped position is not read: every row opens the same activity.
        lv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Starts the detail activity without extras, so it cannot tell which row was
                // chosen.
                Intent intent = new Intent(context, business_center_brand_sample_other_detail.class);
                startActivity(intent);
            }
        });
    }

    /**
     * inject fills the annotated fields from the inflated view, and context is then read from
     * getActivity.
     */
    private void initView(View view) {
        ViewUtils.inject(this, view);
        context = getActivity();
    }
}
