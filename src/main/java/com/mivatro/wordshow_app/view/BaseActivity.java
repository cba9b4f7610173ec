/*
 * Base activity that removes the window title and tints the status bar for every screen that
 * extends it.
 */
package com.mivatro.wordshow_app.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 界面的基类：不显示系统标题栏（界面布局里有自己的标题栏），并设置状态栏颜色。
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before any setContentView, so subclasses must call super.onCreate before
        // setting their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        new Mivatro_utls().initSystemBar(this);
    }
}
