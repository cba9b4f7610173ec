/*
 * Lets the user pick a screen by touching parts of an image. A touch listener tests the
 * ACTION_DOWN position against fixed pixel rectangles, starts the matching activity, and records
 * in regionOpened whether any rectangle matched. The long-click listener reads that flag, which
 * the same gesture's earlier down event set. Both listeners return false, so the view's own click
 * and long-click handling still runs after them.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * Shows one image whose tap regions open different screens. A long press outside those regions
 * opens find_view_contribute.
 */
public class find_Cooperation extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_temp)
    private ImageView iv_temp;
    // Set when the last ACTION_DOWN opened a region's screen, so the long press opens nothing more
    private boolean regionOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {

        iv_find_back.setOnClickListener(this);
        iv_temp.setOnClickListener(this);
        iv_temp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!regionOpened) {
                    Intent intent = new Intent(find_Cooperation.this, find_view_contribute.class);
                    startActivity(intent);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        iv_temp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the down event is tested; later moves and the release leave the flag alone,
                // so it still holds when the long press of the same gesture fires.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A match is assumed first, and the final else clears the flag when no
                    // rectangle contains the point.
                    regionOpened = true;
                    // getX and getY are pixels relative to iv_temp, so these bounds depend on the
                    // size at which the image is drawn. This first region has no upper X bound:
                    // any x above 500 with y between 70 and 225 matches.
                    if (motionEvent.getX() > 500 && motionEvent.getY() > 70 && motionEvent.getY() < 225) {
                        Intent intent = new Intent(find_Cooperation.this, find_view_contribute.class);
                        startActivity(intent);
                    } else if (motionEvent.getX() > 380 && motionEvent.getX() < 511 && motionEvent.getY() > 270 && motionEvent.getY() < 404) {
                        Intent intent = new Intent(find_Cooperation.this, find_view_market_research.class);
                        startActivity(intent);
                    } else if (motionEvent.getX() > 140 && motionEvent.getX() < 302 && motionEvent.getY() > 330 && motionEvent.getY() < 490) {
                        Intent intent = new Intent(find_Cooperation.this, find_view_plan_research.class);
                        startActivity(intent);
                    } else if (motionEvent.getX() > 290 && motionEvent.getX() < 520 && motionEvent.getY() > 450 && motionEvent.getY() < 660) {
                        Intent intnet = new Intent(find_Cooperation.this, find_view_plan.class);
                        startActivity(intnet);
                    } else if (motionEvent.getX() > 250 && motionEvent.getX() < 420 && motionEvent.getY() > 690 && motionEvent.getY() < 850) {
                        Intent intnet = new Intent(find_Cooperation.this, find_view_advertosing.class);
                        startActivity(intnet);
                    } else if (motionEvent.getX() > 450 && motionEvent.getX() < 620 && motionEvent.getY() > 900 && motionEvent.getY() < 1100) {
                        Intent intnet = new Intent(find_Cooperation.this, find_view_plan_plan.class);
                        startActivity(intnet);
                    } else {
                        // Clearing the flag here is the only way a long press can open a screen.
                        regionOpened = false;
                    }
                }

                // Returning false lets the event reach the view's own touch handling, and that
                // handling is what produces the long click read above.
                return false;
            }
        });
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_find_cooperation_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.iwanttoCooperation));
        //----------------------自定义状态栏------------------------
        new Mivatro_utls().initSystemBar(this);

    }

    @Override
    public void onClick(View view) {
        // Only the back button has a case; clicks on iv_temp also arrive here and match nothing.
        switch (view.getId()) {

            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
