/*
 * Builds a community home page from fixed data in three parts. A seven-image banner pager has
 * indicator dots, and a two-page menu pager shows eight clubs as six in a first 3-column grid and
 * two in a second. A recommendations list grows by three rows on each tap of the "more" text. Grid
 * taps open the club detail screen with the club's overall index and keep a single radio button
 * checked across both grids through preView. List taps open the comment detail screen.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.community_club_detail;
import com.mivatro.wordshow_app.activity.community_club_pl_detail;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_community;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_hot_recommand;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_GridView;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.entity.Menu;
import com.mivatro.wordshow_app.entity.Recommand;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.AutoHeightViewPager;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class community_a  extends  Fragment implements View.OnClickListener{

    /**
     * The host activity, set in onCreateView before Initdata builds views and adapters with it and
     * before grid taps start activities through it.
     */
    private Context context;
    @ViewInject(R.id.vp_community_pic)
    private AutoHeightViewPager vp_community_pic;
    @ViewInject(R.id.vp_community_menu)
    private AutoHeightViewPager vp_community_menu;
    @ViewInject(R.id.lv_community_context)
    private MyListView lv_community_context;
    /**
     * Shared by the list adapter and onClick: onClick appends to this same list object and then
     * notifies the adapter.
     */
    private List<Recommand> recommandList;
    private listview_adapter_for_hot_recommand recommandListAdapter;
    //首页的小圆点的布局id
    @ViewInject(R.id.ll_showpoint)
    private LinearLayout ll_showpoint;              // 圆点布局
    @ViewInject(R.id.tv_index_moredetail1)
    private TextView tv_index_moredetail1;         //点击更多的热点推荐的文字
    /**
     * The RadioButton checked by the most recent grid tap, kept across both grid pages so the
     * previous one can be unchecked.
     */
    private RadioButton preView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_layout, container, false);
        context = getActivity();
        // Must come before InitListener and Initdata, which both use the injected fields.
        ViewUtils.inject(this,view);
        //激活当前按钮，并且取消滚动时触发的监听
        MainActivity.SlectedTheRadioButtonButNoEffect(R.id.rb_menubar_3);
        InitListener();
        Initdata();
        return view;
    }

    private void Initdata() {

        List<ImageView> imageViewList = new ArrayList<>();
        // Seven identical banner images, each filling its page with CENTER_CROP.
        for (int i = 0; i < 7; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(R.mipmap.community_pic);
            imageViewList.add(iv);
        }
        vp_community_pic.setAdapter(new viewpager_adapter_for_index(context, imageViewList));
        // 实现圆圈的滚动
        new Mivatro_utls().InitPointBigOne(vp_community_pic,imageViewList,context,ll_showpoint);

        MyGridView gridView = new MyGridView(context);
        gridView.setFocusable(true);
        MyGridView gridView1 = new MyGridView(context);
        // Both grids use three columns, so the first grid's six entries make two rows and the
        // second grid's two entries make one partial row.
        gridView.setNumColumns(3);
        gridView1.setNumColumns(3);
        List<Menu> menus = new ArrayList<>();
        List<Menu> menus1 = new ArrayList<>();
        Menu menuItem = new Menu(R.mipmap.bg_holo_green, "演出\n俱乐部",true);
        Menu menuItem1 = new Menu(R.mipmap.bg_2, "教育\n俱乐部",false);
        Menu menuItem2 = new Menu(R.mipmap.bg_cheng, "影视\n俱乐部",false);
        Menu menuItem3 = new Menu(R.mipmap.bg_red, "娱乐\n俱乐部",false);
        Menu menuItem4 = new Menu(R.mipmap.bg_5, "技术\n俱乐部",false);
        Menu menuItem5 = new Menu(R.mipmap.bg_6, "设计\n俱乐部",false);
        Menu menuItem6 = new Menu(R.mipmap.bg_holo_red, "摄影\n俱乐部",false);
        Menu menuItem7 = new Menu(R.mipmap.bg_green, "活动\n俱乐部",false);
        // The first six entries go to the first grid and the last two to the second; the click
        // handler's getCurrentItem()*6 offset depends on this split of six per page.
        menus.add(menuItem);
        menus.add(menuItem1);
        menus.add(menuItem2);
        menus.add(menuItem3);
        menus.add(menuItem4);
        menus.add(menuItem5);
        menus1.add(menuItem6);
        menus1.add(menuItem7);
        initGridView(gridView, menus);
        initGridView(gridView1, menus1);

        // The list order is the page order, so the six-entry grid is page 0 and the two-entry grid
        // is page 1.
        List<GridView> gridViewList = new ArrayList<>();
        gridViewList.add(gridView);
        gridViewList.add(gridView1);
        viewpager_adapter_for_GridView viewpager_adapter_for_gridView = new viewpager_adapter_for_GridView(gridViewList, context);
        //设置viewpager的适配器
        vp_community_menu.setAdapter(viewpager_adapter_for_gridView);

        /**
         * 热点推荐的listview 适配器
         */
        recommandList = new ArrayList<>();
        // The first entry created is added eighth, so the list starts with recommand1 and holds
        // ten rows.
        Recommand recommand = new Recommand("宋德嵬\t Dewei Song", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand1 = new Recommand("小高\t Gao", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand2 = new Recommand("宋德嵬\t Dewei Song", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand3 = new Recommand("张辉\t Hui Zhang", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand4 = new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand5 = new Recommand("李逵\t Dewei Song", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand6 = new Recommand("凌宇\t Ly", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand7 = new Recommand("徐乐\t  buan", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand8 = new Recommand("张三丰\t Sanfeng Zhang", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand9 = new Recommand("宋德嵬\t Dewei Song", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        recommandList.add(recommand1);
        recommandList.add(recommand2);
        recommandList.add(recommand3);
        recommandList.add(recommand4);
        recommandList.add(recommand5);
        recommandList.add(recommand6);
        recommandList.add(recommand7);
        recommandList.add(recommand);
        recommandList.add(recommand8);
        recommandList.add(recommand9);
        recommandListAdapter = new listview_adapter_for_hot_recommand(recommandList,context);
        lv_community_context.setAdapter(recommandListAdapter);
        // Position is ignored, so every recommendation row opens the same detail screen with no
        // extras.
        lv_community_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, community_club_pl_detail.class);
                startActivity(intent);
            }
        });

    }

    private void InitListener() {
        //热点推荐列表点击更多后追加显示的新数据
        tv_index_moredetail1.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_index_moredetail1:
                // Each tap appends three identical rows, so the list grows from 10 to 13 rows,
                // then to 16, and so on with no limit.
                recommandList.add(new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52"));
                recommandList.add(new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52"));
                recommandList.add(new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52"));
                // Without this call the ListView keeps its old row count and the appended rows
                // stay hidden.
                recommandListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called once for each grid page, and each call gives its grid its own adapter and its own
     * listener.
     */
    public void initGridView(GridView gv, List<Menu> menuList) {
        gv.setAdapter(new gridview_adapter_for_community(menuList, context));

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Depends on the grid adapter storing a Ly_Holder as each item view's tag; any
                // other tag would make this cast throw.
                gridview_adapter_for_community.Ly_Holder tag = (gridview_adapter_for_community.Ly_Holder) view.getTag();
                RadioButton cb = tag.cb_title;
                Intent intent = new Intent(context, community_club_detail.class);
                // The position counts within its own grid page, so the six clubs of each earlier
                // page are added: the first page sends "0" to "5", the second "6" or "7".
                intent.putExtra("Title",vp_community_menu.getCurrentItem()*6+position+"");
                context.startActivity(intent);
                cb.setChecked(true);
                // The first tap only records the button. Later taps uncheck the previous button
                // when it differs and record the new one, while tapping the same button again
                // leaves it checked.
                if (preView == null) {
                    preView = cb;
                }else {
                    if (preView != cb) {
                        preView.setChecked(false);
                    }
                    preView = cb;
                }

            }
        });
    }
}
