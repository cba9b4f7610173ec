/*
 * Shows three hardcoded club posts in a ListView through
 * listview_adapter_for_club_with_three_type. onCreateView inflates the layout, injects lv via
 * initView, then calls initData; that order matters because initData calls methods on lv. The
 * three posts use three Club_news constructor forms: one ending in a drawable id, one ending after
 * the last string, and one ending in a list of nine drawable ids.
 */
package com.mivatro.wordshow_app.fragment;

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
import com.mivatro.wordshow_app.adapter.listview_adapter_for_club_with_three_type;
import com.mivatro.wordshow_app.entity.Club_news;

import java.util.ArrayList;
import java.util.List;

//主页-俱乐部-最新
public class club_a extends Fragment
{
    /**
     * Set by xUtils in initView; null before that runs.
     */
    @ViewInject(R.id.lv)
    private ListView lv;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The layout must contain a ListView with id lv for injection to find it.
        View view = inflater.inflate(R.layout.item_for_listview, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Rebuilt on each view creation; nothing keeps the posts between views.
     */
    private void initData()
    {
        List<Club_news> club_newsList=new ArrayList<>();
        // This form ends with a single extra drawable id after the four count strings.
        Club_news club_news=new Club_news(
                R.mipmap.abu_icon,
                "小陈 Chen", //谁的?
                28,
                true,//有没有关注?
                "师",//什么身份
                "音响师",//具体的专业是?
                "16-10 18:52",
                "我在深圳田XX的演唱会，给大家看看我在现场拍的图片呢",
                "25万",//多少热度？
                "3736",//关注度
                "1354",
                "23423",//点赞?
                R.mipmap.img_icon//合作商家图标
                );

        // This form has no trailing image argument, ending after the fourth count string.
        Club_news club_news1=new Club_news(
                R.mipmap.club_pic,
                "王明 Ming Wang", //谁的?
                46,
                true,//有没有关注?
                "师",//什么身份
                "音响师",//具体的专业是?
                "16-10 18:52",
               "最近发现哕iuhenduo演唱会都在用星澜股份公司新推出的那款D-123L的全智能音响产品。不知道发体验过这个宽产品的朋友们，觉得如何？",
                "25万",//多少热度？
                "3736",//关注度
                "1354",
                "2342"//点赞?
        );

        // Nine drawable ids in order gv_1 to gv_9, passed as the third post's image set.
        ArrayList<Integer> integerList=new ArrayList<>();
        integerList.add(R.mipmap.gv_1);
        integerList.add(R.mipmap.gv_2);
        integerList.add(R.mipmap.gv_3);
        integerList.add(R.mipmap.gv_4);
        integerList.add(R.mipmap.gv_5);
        integerList.add(R.mipmap.gv_6);
        integerList.add(R.mipmap.gv_7);
        integerList.add(R.mipmap.gv_8);
        integerList.add(R.mipmap.gv_9);
        Club_news club_news2=new Club_news(
                R.mipmap.temp_8_28,
                "Kai Ming Wang", //谁的?
                21,
                true,//有没有关注?
                "师",//什么身份
                "音响师",//具体的专业是?
                "16-10 18:52",
                "昨天苏打绿2015“在遇见”上海场地7月13号火热开唱，苏打绿“再遇见”,ACME助理打造撸vjingc的遗憾常会控制的很好",
                "25万",//多少热度？
                "3736",//关注度
                "1354",
                "1245",//点赞?
               integerList//图片集
        );

        club_newsList.add(club_news);
        club_newsList.add(club_news1);
        club_newsList.add(club_news2);
        // This adapter takes the list first and the activity second, the reverse order of the
        // order-list adapters.
        lv.setAdapter(new listview_adapter_for_club_with_three_type(club_newsList,getActivity()));
        // The listener body is empty, so tapping a row has no effect.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

            }
        });

    }

    private void initView(View view)
    {
        // Fills lv from the inflated view; initData must not run before this.
        ViewUtils.inject(this,view);
    }
}
