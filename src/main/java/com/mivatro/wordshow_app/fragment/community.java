/*
 * Hosts a titled screen with a tab strip over a two-page ViewPager. initView injects the annotated
 * views, builds two tab titles from string resources, and gives the pager a MyAdapter backed by
 * the child fragment manager. It then binds the tab strip to the pager, and initListener makes the
 * top-left icon open the message center. MyAdapter takes its page count and labels from the titles
 * array. It creates community_a for page 0 and community_b for page 1 on first request and keeps
 * them in this fragment's fields.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

public class community extends Fragment implements View.OnClickListener {

    /**
     * Its length sets the page count, and index 0 pairs with community_a and index 1 with
     * community_b in MyAdapter.getItem.
     */
    private String[] titles;
    private PagerSlidingTabStrip tabs;
    private ViewPager pagers;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;      //打开消息中心
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    /**
     * Created lazily by MyAdapter.getItem and reused for later requests of the same position while
     * this fragment object lives.
     */
    private community_a homeFragment;
    private community_b attentionFragment ;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_communitymain_layout, container, false);
        initView(view);
        // Runs after initView because iv_find_back is null until the injection there.
        initListener();
        return view;
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
    }


    private void initView(View view) {
        ViewUtils.inject(this,view);
        titles = new String[]{getActivity().getString(R.string.all_top), getActivity().getString(R.string.only_atttion)};
        tv_title_bar_Sourse.setText(getActivity().getString(R.string.Fan_clubs));
        // These two views are found by id directly rather than through @ViewInject.
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        pagers = (ViewPager) view.findViewById(R.id.pagers);
        // The child fragment manager makes the page fragments nested children of this fragment, so
        // their lifecycle follows it.
        pagers.setAdapter(new MyAdapter(getChildFragmentManager(),titles));
        tabs.setViewPager(pagers);

        // View.setPadding takes raw pixels, so this is 5 px on the left and right, not
        // density-scaled.
        tabs.setPadding(5, 0, 5, 0);
        tabs.setScrollOffset(2);
    }

    @Override
    public void onClick(View v) {
        // Only iv_find_back registers this listener, so no other id ever reaches the switch.
        switch (v.getId()){
            case R.id.iv_find_back:
                Intent message_center = new Intent(getActivity(), activity_message_center.class);
                startActivity(message_center);
                break;
        }
    }

    public class MyAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the same array reference that was passed in, not a copy.
         */
        String[] _titles ;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this._titles = titles;
        }

        @Override
        public int getItemPosition(Object object) {
           // Defers to the base PagerAdapter, which reports POSITION_UNCHANGED, so
           // notifyDataSetChanged never replaces the existing pages.
           return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must lie between 0 and _titles.length - 1, or the array access throws.
            return _titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        @Override
        public Fragment getItem(int position){
            // Positions other than 0 and 1 return null; with the two titles built in initView the
            // pager asks only for these two.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (homeFragment == null) {
                        homeFragment = new community_a();
                    }
                    fragment = homeFragment;
                    break;
                case 1:
                    if (attentionFragment == null) {
                        attentionFragment = new community_b();
                    }
                    fragment = attentionFragment;
                    break;
            }
            return fragment;
        }

    }


}
