/*
 * Full-screen pager of album photos. The caller passes relative photo paths in the PhotoUrlList
 * extra, and each path becomes a zoomable GestureImageView loaded from the picture base address.
 * The views are built once and handed to MyPagerAdapter. For two or more photos the adapter
 * reports an almost endless page count and maps each page to a photo by position modulo the photo
 * count, reusing the same views as pages come and go.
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

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.imagezoom.GestureImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击进入专辑的时候，点击图片跳转到这里来展示完整的图片
 */
public class command_Pic_Show extends Activity implements View.OnClickListener {
    //接口地址
    private Url murl;
    //上下文对象
    private Context context;
    //绑定中间标题
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    //绑定返回键
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    //绑定ViewPager
    @ViewInject(R.id.vp)
    private ViewPager vp;
    //BitmapUtils
    private BitmapUtils bitmapUtils;
    //urlList
    private List<String> urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview must run first: it sets context, bitmapUtils and murl, which initdata uses to
        // build and load the image views.
        initview();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {


        //监听返回键
        iv_find_back.setOnClickListener(this);


    }

    private void initdata() {
        // The extra must be present; its entries are relative paths that are prefixed with the
        // picture base address below.
        urlList = getIntent().getStringArrayListExtra("PhotoUrlList");
        List<GestureImageView> mListViews = new ArrayList<GestureImageView>();
        for (int i = 0; i < urlList.size(); i++) {
            GestureImageView iv = new GestureImageView(context);
            // All views are created up front, one per path, and BitmapUtils loads each image into
            // its view.
            bitmapUtils.display(iv, murl.getPICBASEURL() + urlList.get(i));
            mListViews.add(iv);
        }
        vp.setAdapter(new MyPagerAdapter(context, mListViews));


    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_center_show_web_layout);
        //初始化视图
        ViewUtils.inject(this);
        context = this;
        tv_title_bar_Sourse.setText(getString(R.string.pic_show));
        //初始化：沉浸式状态栏
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);

        bitmapUtils = new BitmapUtils(context);

        // The application context is cast to Url to get the picture base address.
        murl = (Url) getApplicationContext();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
        }

    }

    /**
     *
     * 自定义个Viewpager的适配器
     */
    public class MyPagerAdapter extends PagerAdapter {

        /*图片View集合*/
        private List<GestureImageView> mListViews;
        /*上下文*/
        private Context context;

        /*无参的构造方法*/
        public MyPagerAdapter() {

        }

        /*有参的构造方法*/
        public MyPagerAdapter(Context mActivity, List<GestureImageView> mListViews) {
            context = mActivity;
            // The list is stored as given; the pager shows these same view objects for every
            // position.
            this.mListViews = mListViews;

        }

        //获得PagerAdapter中的个数
        @Override
        public int getCount() {
            // 无限循环
            return mListViews.size() == 1 ? mListViews.size() : Integer.MAX_VALUE;

        }

        //初始化一个PagerAdapter中的一项
        @Override
        public Object instantiateItem(View container, int position) {


            // 这里是解决无限循环,无限大小的核心
            if (((ViewPager) container).getChildCount() == mListViews.size()) {
                ((ViewPager) container).removeView(mListViews.get(position % mListViews.size()));
            }
            ((ViewPager) container).addView(mListViews.get(position % mListViews.size()), 0);
            // Example: with 3 photos, position 7 gives 7 % 3 = 1, the second view. A view can have
            // only one parent, and the same views serve every position, so once the pager holds
            // all of them the reused view is removed before it is added again at index 0. The view
            // itself is returned as the page key.
            return mListViews.get(position % mListViews.size());


        }

        /**
         * 判断，这个view是否来自于这个Object
         *
         * @param view
         * @param object
         * @return
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, so an identity check matches a page to its view.
            return view == object;
        }

        /**
         * 从ViewPager中移除对应位置的View
         *
         * @param view
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes the view that the position maps to by the same modulo rule; that view may be
            // added again later for another position.
            view.removeView(mListViews.get(position % mListViews.size()));
        }


    }
}
