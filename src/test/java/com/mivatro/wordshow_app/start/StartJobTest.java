/*
 * Robolectric tests of start-up. They check where the splash leads on a first and a later run, and
 * which fragment each bottom tab puts in fl_main_content. They also cover two static MainActivity
 * calls, GoToFragmentWithBack and ChangertheRadioButton, made while a screen is pushed or while no
 * main screen exists.
 */
package com.mivatro.wordshow_app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.FirstTimeInActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.SplashActivity;
import com.mivatro.wordshow_app.fragment.brand;
import com.mivatro.wordshow_app.fragment.business_center;
import com.mivatro.wordshow_app.fragment.community;
import com.mivatro.wordshow_app.fragment.find;
import com.mivatro.wordshow_app.fragment.index;
import com.mivatro.wordshow_app.fragment.personal_center;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 启动：启动页 → 首次运行的新手引导 → 主界面五个标签 */
public class StartJobTest extends AppTestBase {

    private static String afterSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets 1600 ms of real time pass before draining replies, then reports the screen the
        // splash started.
        Thread.sleep(1600);
        waitReplies();
        return nextScreen(splash);
    }

    @Test
    public void firstRunShowsGuideThenLaterRunsGoStraightToTabs() throws Exception {
        assertEquals(FirstTimeInActivity.class.getName(), afterSplash());
        // Both calls run in the same test, so the first run must leave a record that sends the
        // second splash straight to MainActivity.
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void eachTabOpensItsScreen() {
        MainActivity main = open(MainActivity.class);
        assertTrue(content(main) instanceof index);
        assertTrue(texts(main.getWindow().getDecorView()).contains("2024 国际家居博览会开幕"));
        // tabs[i] pairs with screens[i]. Tab 1 is left out because index was already checked as
        // the starting content.
        int[] tabs = {R.id.rb_menubar_2, R.id.rb_menubar_3, R.id.rb_menubar_4, R.id.rb_menubar_5};
        Class<?>[] screens = {brand.class, community.class, find.class, personal_center.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(screens[i], content(main).getClass());
        }
    }

    @Test
    public void tabClickedAfterAPushedScreenLeavesItCleanly() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_2);
        // A fragment is pushed with back from outside the tabs, and the tab click after it must
        // still replace the content with find.
        MainActivity.GoToFragmentWithBack(new business_center(), true);//品牌格子打开企业中心
        waitReplies();
        click(main, R.id.rb_menubar_4);
        assertTrue(content(main) instanceof find);
    }

    @Test
    public void tabAskedForBeforeTheMainScreenExistsIsShownWhenItOpens() {
        ActivityController<MainActivity> earlier = Robolectric.buildActivity(MainActivity.class).setup();
        waitReplies();
        earlier.pause().stop().destroy();//主界面已关闭
        // Called while no MainActivity is alive. The value 4 is expected to select the same find
        // screen as rb_menubar_4 once the next MainActivity opens.
        MainActivity.ChangertheRadioButton(4);
        MainActivity main = open(MainActivity.class);
        assertTrue(content(main) instanceof find);
    }

    private static Object content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }
}
