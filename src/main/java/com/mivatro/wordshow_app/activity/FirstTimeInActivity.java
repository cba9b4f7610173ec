/*
 * Runs the first-launch guide as a swipeable pager of four full-window images. Tapping the last
 * image opens MainActivity and closes this screen. The activity is registered with SysApplication
 * when it is created.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class FirstTimeInActivity extends Activity {
    private ViewPager vp_firstin;
    private Mivatro_utls mivatro_utls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        SysApplication.getInstance().addActivity(this);
    }

    public void initView() {
        setContentView(R.layout.activity_firset_in_layout);
        vp_firstin = (ViewPager) findViewById(R.id.vp_firstin);
        mivatro_utls = new Mivatro_utls();
        // wid[0] is the window width and wid[1] is the height, both read once. Each page is sized
        // to the whole window, and FIT_XY stretches the image to fill it whatever the image's
        // aspect ratio.
        int[] wid = GetWindowsWidthAndHeight(this);
        List<ImageView> list = new ArrayList<>();
        ImageView lv = new ImageView(this);
        lv.setLayoutParams(new AbsListView.LayoutParams(wid[0], wid[1]));
        lv.setScaleType(ImageView.ScaleType.FIT_XY);
        lv.setImageResource(R.mipmap.index_1);
        ImageView lv1 = new ImageView(this);
        lv1.setLayoutParams(new AbsListView.LayoutParams(wid[0], wid[1]));
        lv1.setScaleType(ImageView.ScaleType.FIT_XY);
        lv1.setImageResource(R.mipmap.index_2);
        ImageView lv2 = new ImageView(this);
        lv2.setLayoutParams(new AbsListView.LayoutParams(wid[0], wid[1]));
        lv2.setScaleType(ImageView.ScaleType.FIT_XY);
        lv2.setImageResource(R.mipmap.index_3);
        ImageView lv3 = new ImageView(this);
        lv3.setLayoutParams(new AbsListView.LayoutParams(wid[0], wid[1]));
        lv3.setScaleType(ImageView.ScaleType.FIT_XY);
        lv3.setImageResource(R.mipmap.index_4);
        // Only the fourth page has a click listener, so the earlier pages can only be swiped past.
        // finish() removes this screen, so back from MainActivity does not return to the guide.
        lv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirstTimeInActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        list.add(lv);
        list.add(lv1);
        list.add(lv2);
        list.add(lv3);
        // The order of the list is the page order shown by the pager.
        vp_firstin.setAdapter(new viewpager_adapter_for_index(this, list));
    }

    /**
     * Returns a two-element array {width, height} in pixels of the default display of the window
     * manager reached through the given context.
     */
    public int[] GetWindowsWidthAndHeight(Context context) {
        //得出手机窗口的宽和高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int[] wid_hei = {width, height};
        return wid_hei;
    }
}
