/*
 * Runs the app's first-launch path end to end under Robolectric against a seeded server. It prints
 * the visible text of each screen and saves each screen as a 480×800 PNG. The flow goes from
 * splash to guide to main, then through each of the five bottom tabs. Each started screen is
 * opened with the base class's next helper, and waitReplies drains the queued work between steps.
 */
package com.mivatro.wordshow_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivatro.wordshow_app.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 启动示例（不是测试）：以 Robolectric 为宿主，启动服务器替身（种子数据 stubs/server/seed.json），
 * 从启动页 SplashActivity 进入，首次运行经新手引导到主界面，依次点五个标签，
 * 打印每屏显示的文字，并把每屏存为 target/screens/*.png。
 * 运行：mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Override
    protected String seed() throws Exception {
        // Overrides the base seed so this run reads its data from a path relative to the working
        // directory, not from the test resource.
        return Files.readString(Paths.get("stubs/server/seed.json"));
    }

    @Test
    public void start() throws Exception {
        // 原生图形库须先在主线程初始化，之后后台线程解码图片才不出错
        File warm = File.createTempFile("warm", ".png");
        try (FileOutputStream out = new FileOutputStream(warm)) {
            BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.index_1)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Decoding the file just written means both resource decoding and file decoding have run
        // once on the main thread before any screen starts.
        BitmapFactory.decodeFile(warm.getPath());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // Waits 1.6 s of real time, then idles the main looper through waitReplies, before asking
        // which screen the splash started.
        Thread.sleep(1600);
        waitReplies();
        Activity guide = next(splash);
        show("guide", guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_firstin);
        // Jumps without animation to page index 3 of the guide pager.
        pager.setCurrentItem(3, false);
        waitReplies();
        // Clicks every child the pager currently holds, because ViewPager child order is not tied
        // to page index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();//只有最后一页有点击事件
        }
        Activity main = next(guide);
        show("main", main);
        // After each tab is clicked and its replies are drained, the same main screen is captured
        // as tab1 to tab5.
        int[] tabs = {R.id.rb_menubar_1, R.id.rb_menubar_2, R.id.rb_menubar_3, R.id.rb_menubar_4, R.id.rb_menubar_5};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitReplies();
            show("tab" + (i + 1), main);
        }
    }

    /**
     * Prints the visible text, then forces an exact 480×800 measure and layout before drawing, so
     * every PNG has the same size. Files are overwritten under target/screens, relative to the
     * working directory.
     */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(root));
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
