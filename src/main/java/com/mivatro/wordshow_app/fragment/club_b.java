/*
 * Shows a fixed list of three club posts in a ListView, and any row tap opens the
 * community_club_pl_detail screen. onCreateView inflates the layout, then initView injects the
 * annotated ListView, and initData builds the entries and sets the adapter and click listener. The
 * two steps must run in that order, because initData uses the lv field that the injection fills.
 */
package com.mivatro.wordshow_app.fragment;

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
import com.mivatro.wordshow_app.activity.community_club_pl_detail;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_club_with_three_type;
import com.mivatro.wordshow_app.entity.Club_news;

import java.util.ArrayList;
import java.util.List;

public class club_b extends  Fragment {

    /**
     * Filled only by ViewUtils.inject in initView; it is null before that call, so no code may
     * touch it earlier.
     */
    @ViewInject(R.id.lv)
    private ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_for_listview,container,false);
        // Must precede initData, which calls lv.setAdapter and lv.setOnItemClickListener on the
        // injected field.
        initView(view);
        initData();
        return  view;
    }
    private void initData() {
        List<Club_news> club_newsList = new ArrayList<>();
        // The three posts use three constructor forms: this one ends with a single image resource,
        // the second has no image argument, and the third ends with a list of nine image
        // resources.
        Club_news club_news1 =  new Club_news(R.mipmap.abu_icon,"小高 Gao",28,true,"师","音响师","16-10 18:52","我在深圳田XX的演唱会，给大家看看我在现场拍的图片呢","25万","3736","1354","3423",R.mipmap.img_icon);
        Club_news club_news2 =  new Club_news(R.mipmap.club_pic,"宋德威 Dewei Song",46,true,"师","音响师","16-10 18:52",
                "最近发现哟iuhenduo演唱会都在用锐丰股份公司新推出的那款D-123L的全智能音响产品。不知道发体验过这个宽产品的朋友们，觉得如何？","25万","3736","1354","3423");
        // Nine drawable ids, gv_1 through gv_9 in that order, handed to the third post.
        ArrayList<Integer> imgArr1 = new ArrayList<>();
        imgArr1.add(R.mipmap.gv_1);imgArr1.add(R.mipmap.gv_2);imgArr1.add(R.mipmap.gv_3);
        imgArr1.add(R.mipmap.gv_4);imgArr1.add(R.mipmap.gv_5);imgArr1.add(R.mipmap.gv_6);
        imgArr1.add(R.mipmap.gv_7);imgArr1.add(R.mipmap.gv_8);imgArr1.add(R.mipmap.gv_9);
        Club_news club_news3 =  new Club_news(R.mipmap.temp_8_28,"Ly Dewei Song",21,true,"师","音响师","16-10 18:52",
                "昨天苏打绿2015“在遇见”上海场在7月13号火热开唱，苏打绿“再遇见”,ACME助理打造撸vjingc的遗憾常会控制的很好","25万","3736","1354","3423",imgArr1);
        club_newsList.add(club_news1);
        club_newsList.add(club_news2);
        club_newsList.add(club_news3);

        /**
         * 圈子的listview 适配器
         */
         //吧圈子首页的listview 设置数据
        lv.setAdapter(new listview_adapter_for_club_with_three_type(club_newsList,getActivity()));
        // The position and id are ignored, so every row opens the same detail screen with no
        // extras attached.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), community_club_pl_detail.class);
                startActivity(intent);
            }
        });



    }

    private void initView(View view) {
        // Looks up the id of each @ViewInject field of this fragment inside the given view and
        // assigns the match to that field.
        ViewUtils.inject(club_b.this,view);
    }
}
