/*
 * Shared base for the Robolectric tests. Before each test it starts the server on a free port with
 * seed data and points the JVM's http and https proxy settings at it. After each test it drains
 * replies, tears down every screen opened through open, and stops the server. open, next, click
 * and the login steps all call waitReplies, so each returns with pending main-thread work already
 * run. The server and the list of opened screens are static and shared by all tests in the JVM.
 */
package com.mivatro.wordshow_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import server.StubServer;

/**
 * 测试共用：每个测试以 test-seed.json 启动服务器替身（App 经代理设置访问它），
 * 并提供打开界面、等待回复、登录等步骤。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** 种子数据中的个人会员 */
    protected static final String MOBILE = "13900000001";
    protected static final String PWD = "abc123";

    /**
     * Replaced in each startServer. The static helpers read it from here.
     */
    protected static StubServer server;
    /**
     * Controllers opened through open, which stopServer tears down and then clears. Screens built
     * directly with Robolectric.buildActivity or nextController are not added.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // 端口由系统分配，App 经代理设置访问它（几个测试进程可同时运行）
        server = StubServer.start(0, seed());
        proxyToServer();
    }

    /** 代理设置指向 server：http（图片）直达 port()，https（接口）经替身的 CONNECT 隧道；本测试 JVM 信任替身的
     *  自签名证书。Bugly 的 https 上报也留在本机，握手失败，无害 */
    protected static void proxyToServer() throws Exception {
        // These are the standard JVM proxy system properties, so they apply to every URL
        // connection in the process until they are changed.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(scheme.equals("http") ? server.port() : server.tunnelPort()));
        }
        // Replaces the process-wide default socket factory used by HttpsURLConnection with the one
        // from StubServer.trust().
        HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.trust().getSocketFactory());
    }

    /** 服务器替身的种子数据 */
    protected String seed() throws Exception {
        // Reads the classpath resource as UTF-8. Subclasses override seed to use other data.
        try (InputStream in = AppTestBase.class.getResourceAsStream("/test-seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @After
    public void stopServer() {
        // 先让本测试发出的请求回复完，再关闭打开过的界面，免得回复或界面留到下一个测试
        waitReplies();
        for (ActivityController<?> controller : OPENED) {
            // pause, stop, destroy runs the normal teardown callbacks in order.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        // A second drain runs any work the teardown callbacks posted before the server goes away.
        waitReplies();
        server.stop();
    }

    /** 让后台线程的 HTTP 回复送回主线程并执行：至少 0.6 秒，直到服务器 0.2 秒无请求（最多 6 秒） */
    protected static void waitReplies() {
        // Each round sleeps 40 ms, then runs all queued main-looper tasks. The first 15 rounds
        // always run (15 × 40 = 600 ms). After that the loop ends as soon as server.quiet(200) is
        // true. It stops at 150 rounds (6000 ms) even if requests keep arriving.
        for (int i = 0; i < 150 && (i < 15 || !server.quiet(200)); i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Interruption is turned into an unchecked exception, so callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume. The controller is recorded
        // for teardown before the replies are drained.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        waitReplies();
        return controller.get();
    }

    /** from 启动的下一个界面（没有时为 null）的类名 */
    protected static String nextScreen(Activity from) {
        // Robolectric takes the oldest started intent off the queue, so a second call sees the
        // next one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** 打开 from 刚启动的下一个界面 */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " 没有打开下一个界面");
        }
        // Loads the class named in the intent and passes the same intent, so its extras reach the
        // new screen.
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** 打开 from 启动的下一个界面，可再推进它的生命周期 */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> nextController(Activity from) throws Exception {
        // Not added to OPENED, so the caller drives this screen's lifecycle.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<Activity> c = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        waitReplies();
        return c;
    }

    /** 登录后进入"我的"标签 */
    protected MainActivity meTab(String mobile, String pwd) {
        loginAs(mobile, pwd);
        // A new main screen is opened after login so it starts with the logged-in state.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_5);
        return main;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitReplies();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 界面上可见的全部文字 */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** 在列表底部上拉 */
    protected static void pullUp(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // Scrolls the inner list down by the widget's height, up to 20 times, until the last row
        // is visible.
        for (int i = 0; i < 20 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            lv.scrollListBy(list.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px above the bottom and drags 400 px upward over 150 ms: down, two
        // moves, then up.
        float x = 10, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 400, 0));
        waitReplies();
    }

    /** 如用户一样在登录页登录 */
    protected Login_Activity loginAs(String mobile, String pwd) {
        // Returns the login screen so callers can check which screen it started, or which toast it
        // showed.
        Login_Activity login = open(Login_Activity.class);
        type(login, R.id.et_login_phonenumber, mobile);
        type(login, R.id.et_login_password, pwd);
        click(login, R.id.bt_login_tologin);
        return login;
    }
}
