/*
 * Builds the community tab: a pager of seven identical picture pages with an indicator row, a
 * two-page pager of club grids, and a list of hot topics filled with fixed sample entries.
 * onCreateView injects the annotated views, wires the one click listener and then fills everything
 * in Initdata, so both steps depend on injection having run first. Tapping a club opens
 * community_club_detail with the club's overall index as a string extra, and moves the checked
 * state to that club's radio button, tracked through preView across both grids. Tapping a list row
 * opens community_club_pl_detail, and the more-detail text appends three sample rows on each tap.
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

/**
 * 社群
 */
public class community_b extends Fragment implements View.OnClickListener {
    /**
     * Holds the hosting activity, set in onCreateView before any other method here runs; the image
     * views, grids, adapters and intents are all built with it.
     */
    private Context context;
    @ViewInject(R.id.vp_community_pic)
    private AutoHeightViewPager vp_community_pic;
    @ViewInject(R.id.ll_showpoint)
    private LinearLayout ll_showpoint;
    @ViewInject(R.id.vp_community_menu)
    private AutoHeightViewPager vp_community_menu;
    @ViewInject(R.id.lv_community_context)
    private MyListView lv_community_context;
    @ViewInject(R.id.tv_index_moredetail1)
    private TextView tv_index_moredetail1;
    private listview_adapter_for_hot_recommand recommandListAdapter;
    /**
     * Created in Initdata and grown in onClick; onClick can rely on it being set because
     * onCreateView calls Initdata before returning the view.
     */
    private List<Recommand> recommandList;
    /**
     * The radio button checked last in either club grid, or null before the first tap; because it
     * is a single field, a tap on one page can uncheck a club on the other page.
     */
    private RadioButton preView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_layout, container, false);
        context = getActivity();
        // Fills every @ViewInject field from the inflated view; it must run before InitListener
        // and Initdata, which dereference those fields.
        ViewUtils.inject(this, view);
        //默认选中title
        MainActivity.SlectedTheRadioButtonButNoEffect(R.id.rb_menubar_3);
        InitListener();
        Initdata();
        return view;
    }

    private void Initdata() {
        //图片数据加载
        List<ImageView> imageViewList = new ArrayList<>();
        // All seven pages use the same background resource, so the pager shows seven copies of one
        // picture; the list size also sets the page count handed to the indicator helper.
        for (int i = 0; i < 7; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(R.mipmap.community_pic);
            imageViewList.add(iv);
        }
        vp_community_pic.setAdapter(new viewpager_adapter_for_index(context, imageViewList));
        // Gets the same list as the adapter together with ll_showpoint, so the indicator is built
        // for exactly these seven pages.
        new Mivatro_utls().InitPointBigOne(vp_community_pic, imageViewList, context, ll_showpoint);

        //MenuGridView的加载
        MyGridView gridView = new MyGridView(context);
        gridView.setFocusable(true);
        MyGridView gridView1 = new MyGridView(context);
        // Three columns lay out the first page's six clubs as two full rows and the second page's
        // two clubs as one partial row.
        gridView.setNumColumns(3);
        gridView1.setNumColumns(3);
        List<Menu> menus = new ArrayList<>();
        List<Menu> menus1 = new ArrayList<>();
        // Only the first club is created with true as its third argument; the other seven pass
        // false.
        Menu menu = new Menu(R.mipmap.bg_holo_green, "演出\n俱乐部", true);
        Menu menu1 = new Menu(R.mipmap.bg_2, "教育\n俱乐部", false);
        Menu menu2 = new Menu(R.mipmap.bg_cheng, "影视\n俱乐部", false);
        Menu menu3 = new Menu(R.mipmap.bg_red, "娱乐\n俱乐部", false);
        Menu menu4 = new Menu(R.mipmap.bg_5, "技术\n俱乐部", false);
        Menu menu5 = new Menu(R.mipmap.bg_6, "设计\n俱乐部", false);
        Menu menu6 = new Menu(R.mipmap.bg_holo_red, "摄影\n俱乐部", false);
        Menu menu7 = new Menu(R.mipmap.bg_green, "活动\n俱乐部", false);
        menus.add(menu);
        menus.add(menu1);
        menus.add(menu2);
        menus.add(menu3);
        menus.add(menu4);
        menus.add(menu5);
        // The six-then-two split matters: the click handler adds six per earlier page, so moving a
        // club between lists or changing the first list's size changes the index strings sent on.
        menus1.add(menu6);
        menus1.add(menu7);
        initGridView(gridView, menus);
        initGridView(gridView1, menus1);
        List<GridView> gridViewList = new ArrayList<>();
        gridViewList.add(gridView);
        gridViewList.add(gridView1);
        viewpager_adapter_for_GridView viewpager_adapter_for_gridView = new viewpager_adapter_for_GridView(gridViewList, context);
        vp_community_menu.setAdapter(viewpager_adapter_for_gridView);

        //热播主题数据加载
        recommandList = new ArrayList<>();
        Recommand recommand = new Recommand("陈明\t Ming Chen", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand1 = new Recommand("小林\t Lin", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand2 = new Recommand("陈明\t Ming Chen", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand3 = new Recommand("刘洋\t Yang Liu", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand4 = new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand5 = new Recommand("李逵\t Ming Chen", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand6 = new Recommand("赵磊\t Zl", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand7 = new Recommand("孙雨\t  yuyu", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand8 = new Recommand("张三丰\t Sanfeng Zhang", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        Recommand recommand9 = new Recommand("陈明\t Ming Chen", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52");
        // Rows are added in a different order from the variables: recommand1 to recommand7 first,
        // then recommand, recommand8 and recommand9, giving ten rows.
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
        recommandListAdapter = new listview_adapter_for_hot_recommand(recommandList, context);
        lv_community_context.setAdapter(recommandListAdapter);
        // Every row opens the same screen with no extras, so the tapped position i is not passed
        // on.
        lv_community_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转至评论详情界面
                startActivity(new Intent(context,community_club_pl_detail.class));
            }
        });
    }

    private void InitListener() {
        // Only this text view gets a listener, which is why onClick handles a single id.
        tv_index_moredetail1.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_index_moredetail1:
                //模拟刷新数据保存到recommandList中
                recommandList.add(new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52"));
                recommandList.add(new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52"));
                recommandList.add(new Recommand("Ojdfefem", "各位朋友们，请问大家又去看过ACME集团举办的第三方斯蒂芬斯蒂芬", "06-10 16:52"));
                // Tells the list view that its adapter's data changed, so it redraws with the
                // appended rows.
                recommandListAdapter.notifyDataSetChanged();
                break;
        }
    }

    //初始化GridView
    public void initGridView(GridView gv, List<Menu> menuList) {
        // Each grid gets its own adapter over the list passed in, so the position i in the click
        // handler counts from zero within that grid.
        gv.setAdapter(new gridview_adapter_for_community(menuList, context));
        //设置item点击事件
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on each item view carrying a
                // gridview_adapter_for_community.Ly_Holder as its tag; its cb_title is the radio
                // button whose checked state is handled below.
                gridview_adapter_for_community.Ly_Holder holder = (gridview_adapter_for_community.Ly_Holder) view.getTag();
                RadioButton cb = holder.cb_title;
                //点击Grid条目后Activity跳转
                Intent intent = new Intent(context,community_club_detail.class);
                // i is the position within this grid only, so the six clubs of each earlier page are
                // added: the first page sends "0" to "5" and the second "6" or "7".
                intent.putExtra("Title",vp_community_menu.getCurrentItem()*6+i+"");
                context.startActivity(intent);
                cb.setChecked(true);
                // Keeps one club checked: the first tap only records the button, a tap on a
                // different button unchecks the previous one, and tapping the same button again
                // leaves it checked.
                if (preView == null) {
                    preView = cb;
                } else if (preView != cb) {
                    preView.setChecked(false);
                    preView = cb;
                }


            }
        });
    }

}
