/*
 * Shows six bundled web images as zoomable pages in a ViewPager that can be swiped as if endless.
 * initdata wraps each drawable in a GestureImageView and hands the list to MyPagerAdapter. The
 * adapter reports a huge page count and maps every page position onto the list with modulo.
 * initview must run before initdata, because the image views are built with the context it sets.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.imagezoom.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class business_center_show_web extends Activity implements View.OnClickListener{

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.vp)
    private ViewPager vp;
    private Context context;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        initview();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener( this );
    }

    private void initdata() {
        List< GestureImageView > gestureImageViewList = new ArrayList<>();
        // Fixed page order; the pager starts at position 0, which shows the first image.
        int[] webimage = {R.mipmap.web_img_1, R.mipmap.web_img_2, R.mipmap.web_img_3,
                R.mipmap.web_img_4, R.mipmap.web_img_5, R.mipmap.web_img_6};
        for (int i = 0; i < webimage.length; i++) {
            GestureImageView iv = new GestureImageView(context);
            iv.setImageResource(webimage[i]);
            gestureImageViewList.add(iv);
        }
        //设置adapter
        vp.setAdapter( new MyPagerAdapter( context, gestureImageViewList ) );
    }

    private void initview() {
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.activity_center_show_web_layout);
        ViewUtils.inject( this );
        context = this;
        tv_title_bar_Sourse.setText( getString( R.string.web_text ) );
        /*初始化状态条高度*/
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
            /*返回上一级*/
            case R.id.iv_find_back:
                this.finish();
                break;
             default:
                   break;
        }
    }

    /**
     * Reuses the same image views for every position instead of creating new ones, so a view may
     * still be attached when its position comes up again.
     */
    public class MyPagerAdapter extends PagerAdapter{

        private Context context;
        private List<GestureImageView> mListViews;


        public MyPagerAdapter(){}
        public MyPagerAdapter(Context mActivity, List<GestureImageView> mListViews) {
            this.context = mActivity;
            this.mListViews = mListViews;
        }
        @Override
        public int getCount() {
            // With exactly one view the pager has one page; otherwise Integer.MAX_VALUE pages make
            // it seem endless. Paging starts at position 0, so only forward swiping goes on
            // without end.
            return mListViews.size() == 1 ? mListViews.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // A View can have only one parent, and addView throws if it still has one. When the
            // pager already holds as many children as there are views, the view for this position
            // is removed first. With six views, position 7 maps to index 7 % 6 = 1.
            if (((ViewPager) container).getChildCount() == mListViews.size()) {
                ((ViewPager) container).removeView(mListViews.get(position % mListViews.size()));
            }
            ((ViewPager) container).addView(mListViews.get(position % mListViews.size()), 0);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return mListViews.get(position % mListViews.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view == arg1;
        }
        //移除当前页
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view at this position's index; with six views, destroying position 8
            // removes index 2.
            container.removeView(mListViews.get(position % mListViews.size()));
        }
    }
}
