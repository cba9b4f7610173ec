/*
 * Shows the shared BitmapBean.bitmaps list as a swipeable pager of zoomable images, opening at the
 * index passed as the "position" extra and showing an "n/total" title. onCreate must run initView
 * before initdata, because initView injects the views, reads the starting index and creates
 * mivatro_utls, all of which initdata uses. Swiping updates position. The delete button removes
 * that index from both the adapter and the shared list, so the editor screen shows the change when
 * it resumes.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.BitmapBean;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.imagezoom.GestureImageView;

import java.util.ArrayList;

public class business_center_community_show_pic extends Activity implements View.OnClickListener {


    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.vp_showpic_bigpic)
    private ViewPager vp_showpic_bigpic;


    private Context context;
    private viewpager_adapter_for_index adapter_for_index;
    /**
     * One page is built per stored bitmap in list order, so a page index equals a list index.
     */
    private ArrayList<ImageView> imageViews;
    private Mivatro_utls mivatro_utls;
    private int index;
    /**
     * Current page index: it starts from the intent extra, follows onPageSelected, and is the
     * index the delete button removes.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        imageViews = new ArrayList<>();
        mivatro_utls.GetWindowsWidthAndHeight(context);
        for (int i = 0; i < BitmapBean.bitmaps.size(); i++) {
            // Each page can be pinch-scaled between half and double size.
            GestureImageView imageView = new GestureImageView(context);
            imageView.setMinScale(0.5f);
            imageView.setMaxScale(2.0f);
            imageView.setImageBitmap(BitmapBean.bitmaps.get(i));
            imageViews.add(imageView);
        }

        adapter_for_index = new viewpager_adapter_for_index(context, imageViews);
        vp_showpic_bigpic.setAdapter(adapter_for_index);

        vp_showpic_bigpic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tv_include_title.setText((i + 1) + "/" + imageViews.size());
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Jumps to the page for the tapped slot; initView has already set the title for this
        // starting page.
        vp_showpic_bigpic.setCurrentItem(position);
    }

    private void initListener() {

        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);

    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_community_viewpager_show_bigpic);
        position = getIntent().getIntExtra("position", 0);

        context = this;
        mivatro_utls = new Mivatro_utls();
        ViewUtils.inject(this);
        tv_include_title.setText((position + 1) + "/" + BitmapBean.bitmaps.size());
        tv_include_add.setText(getString(R.string.delete));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_add:
                // The same index is removed from the adapter and from the shared list, which keeps
                // pages and stored bitmaps aligned.
                adapter_for_index.remove(position);
                BitmapBean.clearSingleBitmap(position);
                // When no pages remain, the title is reset and the viewer closes.
                if (imageViews.size() <= 0) {
                    tv_include_title.setText("0/0");
                    finish();
                }
                tv_include_title.setText((position + 1) + "/" + imageViews.size());
                break;
        }
    }
}
