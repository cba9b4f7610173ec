/*
 * Shows a swipeable gallery of zoomable images whose drawable resource IDs arrive in the launching
 * intent's "imagedata" integer list. onCreate builds the layout and injects the views, then
 * initdata creates one GestureImageView per ID and hands that list to MyPagerAdapter for the
 * ViewPager. It also asks Mivatro_utls to build the page indicator dots inside ll_point. The
 * adapter never creates views; it attaches and detaches the prebuilt ones as the pager moves.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.imagezoom.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class base_showpic extends Activity {

    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.ll_point)
    private LinearLayout ll_point;
    private Context context;
    private ArrayList<Integer> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        SysApplication.getInstance().addActivity(this);
    }

    private void initView() {
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showpic_layout);
        // Injection fills the @ViewInject fields from the layout just set, so it must follow
        // setContentView and precede initdata, which uses vp and ll_point.
        ViewUtils.inject(this);
        context = this;
        initdata();
        //设置顶部状态栏的背景颜色
        new Mivatro_utls().initSystemBar(this);
    }

    private void initdata() {
        List<GestureImageView> gestureImageViewList = new ArrayList<GestureImageView>();
        // The launching intent must carry extras with the "imagedata" list; each entry is used
        // directly as a drawable resource ID.
        arrayList = getIntent().getExtras().getIntegerArrayList("imagedata");
        int[] is = {R.mipmap.gv_1, R.mipmap.gv_2, R.mipmap.gv_3, R.mipmap.gv_4, R.mipmap.gv_5, R.mipmap.gv_6};
        for (int i = 0; i < arrayList.size(); i++) {
            GestureImageView iv = new GestureImageView(context);
            iv.setImageResource(arrayList.get(i));
            gestureImageViewList.add(iv);
        }
        // Every page view is built up front and kept for the activity's lifetime, so memory grows
        // with the number of IDs passed in.
        vp.setAdapter(new MyPagerAdapter(context, gestureImageViewList));
        //初始化点
        new Mivatro_utls().InitPointBigOne(vp, gestureImageViewList, context, ll_point);
    }


    /**
     * The page object returned by instantiateItem is the view itself, which is why
     * isViewFromObject can compare by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private Context context;
        private List<GestureImageView> mListViews;

        public MyPagerAdapter(Context context, List<GestureImageView> mListViews) {
            this.context = context;
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The view is only detached from the pager and stays in mListViews, so instantiateItem
            // can attach the same instance again later.
            ViewPager viewpager = (ViewPager) container;
            View container1 = mListViews.get(position);
            viewpager.removeView(container1);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ViewPager viewPager = (ViewPager) container;
            View container1 = mListViews.get(position);
            viewPager.addView(container1);
            return container1;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        arrayList.clear();
    }
}
