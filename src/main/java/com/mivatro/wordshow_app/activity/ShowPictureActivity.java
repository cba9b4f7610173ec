/*
 * Shows a swipeable gallery of pictures passed in by the caller. The imageUrl extra is a JSON
 * array string, which is parsed and handed to ShowPictureAdapter. The pager then opens at the
 * position extra, which defaults to 0. If the string does not parse, the stack trace is printed
 * and the pager gets no adapter. The back arrow closes the screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.ShowPictureAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Class Note:图片查看
 */

public class ShowPictureActivity extends Activity implements View.OnClickListener{
    private Url murl;
    @ViewInject(R.id.iv_find_back)
    private ImageView backImageView;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView titleTextView;
    private final String TITLE = "图片浏览";
    /**
     * Starting page index taken from the intent.
     */
    private int position = 0;
    @ViewInject(R.id.vp_show_pic)
    private ViewPager pictureViewPager;
    private List<ImageView> images = new ArrayList<>();
    private ShowPictureAdapter adapter;
    /**
     * The parsed image list, which becomes the adapter's data.
     */
    private JSONArray array;
    private ImageLoadUtil imageLoadUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        initView();
        setListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initView() {
        ViewUtils.inject(this);
        titleTextView.setText(TITLE);
        imageLoadUtil = new ImageLoadUtil(this);
        murl = (Url) getApplicationContext();
        String arr = getIntent().getStringExtra("imageUrl");
        position = getIntent().getIntExtra("position", 0);
        try {
            // The JSONArray constructor throws JSONException on malformed text, which the catch
            // below handles.
            array = new JSONArray(arr);
            Log.e("json", arr.toString());
            adapter = new ShowPictureAdapter(this, array);
            pictureViewPager.setAdapter(adapter);
            //设置当前页面
            pictureViewPager.setCurrentItem(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pictureViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setListener() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
