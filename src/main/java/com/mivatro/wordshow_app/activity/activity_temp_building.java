/*
 * Shows a fixed placeholder layout on top of BaseActivity, with no logic of its own.
 */
package com.mivatro.wordshow_app.activity;

import android.os.Bundle;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.view.BaseActivity;

public class activity_temp_building extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_layout);
    }
}
