/*
 * Robolectric tests walk the product screens from end to end. Each one opens activities with
 * intents, clicks views and waits for replies, then checks the rendered text, the next started
 * intent, toasts, and rows in the test server's tables. The home carousel and the category lists
 * pass a product id or product type on to the list and detail screens. The detail screen's three
 * ViewPager pages are reached through fragment(), which finds each one by the tag the pager gives
 * it. Within one test, later steps depend on server rows written by earlier steps, such as the
 * saved comment whose commentId the reply must carry as its parentId.
 */
package com.mivatro.wordshow_app.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_index_products_news_detail;
import com.mivatro.wordshow_app.activity.activity_product_detail_show_all_comment;
import com.mivatro.wordshow_app.activity.activity_product_detail_show_comment_and_review;
import com.mivatro.wordshow_app.activity.activity_products_item_detail;
import com.mivatro.wordshow_app.activity.activity_report;
import com.mivatro.wordshow_app.activity.activity_pro_detail;
import com.three_api.pull_torefresh.library.PullToRefreshGridView;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 展品：首页的展品轮播与分类、产品中心、分类产品列表与搜索、产品详情三个选项卡、评论（带图、点赞、回复、删除）、举报。
 */
public class ProductsJobsTest extends AppTestBase {

    /** 首页展品轮播与大小分类 → 产品中心 → 小分类产品列表（搜索）→ 产品详情 */
    @Test
    public void browseProductsFromHome() {
        FragmentActivity main = open(MainActivity.class);
        String home = texts(main.getWindow().getDecorView());
        // The home page must already show all three big category names before anything is clicked.
        assertTrue(home, home.contains("家居建材") && home.contains("电子科技") && home.contains("灯具照明"));
        ViewPager roll = main.findViewById(R.id.vp_mid_pic);
        // The carousel must hold exactly three pages, and clicking its first attached child must
        // start the detail screen for product 401.
        assertEquals(3, roll.getAdapter().getCount());
        roll.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(activity_pro_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("401", detail.getStringExtra("productId"));

        // The "more" link switches MainActivity to the product centre, so lv_menu and gv_context
        // are then found in the same activity.
        click(main, R.id.tv_index_moredetail2);
        ListView types = main.findViewById(R.id.lv_menu);
        // Choosing the second big category must load only that category's small types, so the
        // lighting entry has to disappear from the grid.
        types.performItemClick(types.getChildAt(1), 1, 1);
        waitReplies();
        String centre = texts(main.findViewById(R.id.gv_context));
        assertTrue(centre, centre.contains("智能设备") && !centre.contains("灯具照明"));
        // Switching back to the first big category makes the first small type the one that yields
        // productType "20".
        types.performItemClick(types.getChildAt(0), 0, 0);
        waitReplies();
        GridView smallTypes = ((PullToRefreshGridView) main.findViewById(R.id.gv_context)).getRefreshableView();
        smallTypes.performItemClick(smallTypes.getChildAt(0), 0, 0);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("20", list.getStringExtra("productType"));

        // Reusing the captured intent carries productType into the product list screen.
        Activity products = open(activity_index_products_news_detail.class, list);
        String shown = texts(products.getWindow().getDecorView());
        assertTrue(shown, shown.contains("星河吸顶灯") && shown.contains("晨曦台灯"));
        type(products, R.id.et_search_key, "台灯");
        ((EditText) products.findViewById(R.id.et_search_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitReplies();
        ListView rows = ((PullToRefreshListView) products.findViewById(R.id.lv_show_detail)).getRefreshableView();
        shown = texts(rows);
        assertTrue(shown, shown.contains("晨曦台灯") && !shown.contains("星河吸顶灯"));
        // Subtracting the first visible position turns adapter position 1 into a child index.
        // After filtering for "台灯" that row is the only match, so its productId must be 402.
        rows.performItemClick(rows.getChildAt(1 - rows.getFirstVisiblePosition()), 1, 0);
        Intent item = shadowOf(products).getNextStartedActivity();
        assertEquals(activity_products_item_detail.class.getName(), item.getComponent().getClassName());
        assertEquals("402", item.getStringExtra("productId"));
    }

    /** 产品详情：产品、详情选项卡，浏览量，分享（替身）与复制链接，举报入口；首页轮播打开的详情页 */
    @Test
    public void productDetail() {
        // Opening a product counts a visit: a toast appears and the first products row's
        // numVisitor reads 41 afterwards.
        FragmentActivity item = openProduct("401");
        assertEquals("浏览量+1", toast());
        assertEquals("41", server.table("products").get(0).get("numVisitor").toString());
        View product = fragment(item, 0).getView();
        String shown = texts(product);
        assertTrue(shown, shown.contains("星河吸顶灯") && shown.contains("12") && shown.contains("40"));

        // Tapping the detail title moves the pager to page 1, where the introduction and both spec
        // lines must be rendered.
        click(item, R.id.title_bar_detail);
        shown = texts(fragment(item, 1).getView());
        assertTrue(shown, shown.contains("产品介绍") && shown.contains("无极调光，支持手机控制")
                && shown.contains("直径 50cm") && shown.contains("功率 48W"));

        // The share menu is a popup window, so its content view comes from the application's
        // latest popup rather than from the activity.
        click(item, R.id.iv_showmenu);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first share entry is tapped with no assertion. Copy-link must then leave a clip
        // whose text ends with the product id.
        menu.findViewById(R.id.tv_chat).performClick();
        menu.findViewById(R.id.copy_url).performClick();
        ClipboardManager clip = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("401"));
        menu.findViewById(R.id.tv_report).performClick();
        assertEquals(activity_report.class.getName(), nextScreen(item));

        // This opens the carousel's own detail activity directly with product 402, as the home
        // carousel would.
        Activity fromRoll = open(activity_pro_detail.class,
                new Intent(RuntimeEnvironment.getApplication(), activity_pro_detail.class).putExtra("productId", "402"));
        shown = texts(fromRoll.getWindow().getDecorView());
        assertTrue(shown, shown.contains("晨曦台灯") && shown.contains("产品详情"));
        click(fromRoll, R.id.iv_showmenu);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_chatquanshare).performClick();
        // The moments share entry cannot run in the test, so the proof that it was tapped is a log
        // line ending with the unavailable message.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("WechatMoments not available here")));

        // 介绍是纯文字（没有 <p>）的展品：收起的介绍显示全文
        Activity plain = open(activity_pro_detail.class,
                new Intent(RuntimeEnvironment.getApplication(), activity_pro_detail.class).putExtra("productId", "403"));
        WebView intro = plain.findViewById(R.id.wv_instro);
        // The WebView's last loaded data must include the plain-text introduction even though it
        // has no paragraph tags.
        assertTrue(shadowOf(intro).getLastLoadData().data.contains("流光筒灯窄边框设计"));
    }

    /** 评论选项卡：带图发表、列表、点赞（不能重复）、回复及回复列表、删除评论连同回复 */
    @Test
    public void productComments() throws Exception {
        // Posting a comment needs a logged-in member, unlike commentRulesAndErrors.
        loginAs(MOBILE, PWD);
        FragmentActivity item = openProduct("401");
        click(item, R.id.title_bar_Evaluation);
        View comments = fragment(item, 2).getView();
        ((EditText) comments.findViewById(R.id.et_products_command_et)).setText("灯光很柔和");
        // The add-picture button starts a picker activity. Its result is fed back by hand with a
        // "PicList" extra holding one path from photo().
        comments.findViewById(R.id.iv_product_review_command_addpic).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo());
        shadowOf(item).receiveResult(shadowOf(item).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PicList", picked));
        comments.findViewById(R.id.tv_product_review_send_my_command).performClick();
        waitReplies();
        // After waiting, the first proComments row holds the text, and its first photo path sits
        // under the comment upload folder.
        assertEquals("评论成功", toast());
        Map<String, Object> saved = server.table("proComments").get(0);
        assertEquals("灯光很柔和", saved.get("commentContent"));
        assertTrue(saved.get("commentPhoto1").toString().startsWith("/upload/comment/"));

        // Reopening the product forces the comment list to load again from the server, so the new
        // comment shows up as a row.
        FragmentActivity again = openProduct("401");
        comments = fragment(again, 2).getView();
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.PullToRefreshListView_to_Show_Comment)).getRefreshableView();
        // Adapter position 2 is where the new comment row is expected; the first visible position
        // is subtracted to get its child index.
        View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertTrue(texts(row), texts(row).contains("灯光很柔和"));
        row.findViewById(R.id.tv_product_click_show_like_num).performClick();
        waitReplies();
        assertEquals(1, server.table("praises").size());
        // The row's text must change in place to show the comment followed by 1 and 0 after one
        // like.
        assertTrue(texts(row), texts(row).contains("灯光很柔和|1|0"));
        row.findViewById(R.id.tv_product_click_show_like_num).performClick();
        waitReplies();
        // A second like on the same comment is refused with a toast instead of adding a praise.
        assertEquals("您已经赞过了", toast());

        row.findViewById(R.id.tv_product_click_show_comment_num).performClick();
        // The comment-count button starts the reply screen, and that same intent is used to open
        // it.
        Intent replies = shadowOf(again).getNextStartedActivity();
        assertEquals(activity_product_detail_show_comment_and_review.class.getName(), replies.getComponent().getClassName());
        Activity reply = open(activity_product_detail_show_comment_and_review.class, replies);
        type(reply, R.id.et_content, "谢谢分享");
        click(reply, R.id.tv_send);
        assertEquals("回复成功", toast());
        // The reply is stored as the second proComments row, and its parentId equals the commentId
        // of the comment saved above.
        assertEquals(saved.get("commentId"), server.table("proComments").get(1).get("parentId"));
        ((PullToRefreshListView) reply.findViewById(R.id.PullToRefreshListView_send_product_review_null)).setRefreshing();
        waitReplies();
        assertTrue(texts(reply.getWindow().getDecorView()).contains("谢谢分享"));

        // The long-click listener is called directly with position 2, which opens the delete
        // dialog for that row.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_pic).performClick();
        waitReplies();
        // Deleting the comment must also remove its reply, leaving the table empty. The list's
        // adapter is a HeaderViewListAdapter, so the row count is read from the wrapped adapter.
        assertTrue(server.table("proComments").isEmpty());
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    /** 评论规则：空内容不发送；未登录时服务器回 200，转到登录页；展品不存在时提示 */
    @Test
    public void commentRulesAndErrors() {
        // No login is done here, so the second send reaches the server as an anonymous member.
        FragmentActivity item = openProduct("401");
        click(item, R.id.title_bar_Evaluation);
        View comments = fragment(item, 2).getView();
        comments.findViewById(R.id.tv_product_review_send_my_command).performClick();
        waitReplies();
        // An empty comment is refused on the device and never sent.
        assertEquals("请输入评论", toast());
        ((EditText) comments.findViewById(R.id.et_products_command_et)).setText("想了解价格");
        comments.findViewById(R.id.tv_product_review_send_my_command).performClick();
        waitReplies();
        assertEquals("请先登录", toast());
        // With text but no login, the server answers with the login message, the next screen is
        // the login activity, and nothing is saved.
        assertEquals("com.mivatro.wordshow_app.activity.Login_Activity", nextScreen(item));
        assertTrue(server.table("proComments").isEmpty());

        openProduct("999");
        // An id the server does not know only produces the missing-product toast.
        assertEquals("展品不存在", toast());
    }

    /** 举报：举报类型 → 填写详情（不能为空）→ 原文网址与获取方法 → 回到第一步（无接口） */
    @Test
    public void reportContent() {
        FragmentActivity report = open(activity_report.class);
        // The first next moves from report type to report detail, where an empty detail is refused
        // with a toast.
        click(report, R.id.tv_next);
        click(report, R.id.tv_report_next);
        assertEquals("请填写举报详情", toast());
        type(report, R.id.et_report_detail, "图片与实物不符");
        click(report, R.id.tv_report_next);
        click(report, R.id.tv_geturl);
        // The get-url link opens the help screen; the final next must bring back the first step,
        // whose cb_1 checkbox exists again.
        assertEquals("com.mivatro.wordshow_app.activity.activity_how_to_get_url", nextScreen(report));
        click(report, R.id.tv_report_next);
        assertNotNull(report.findViewById(R.id.cb_1));
    }

    /** 如分类产品列表点开一件展品 */
    private FragmentActivity openProduct(String productId) {
        // The "sharestr" extra is passed along with the id, as the category list passes it.
        return open(activity_products_item_detail.class, new Intent(RuntimeEnvironment.getApplication(),
                activity_products_item_detail.class).putExtra("productId", productId).putExtra("sharestr", "介绍"));
    }

    /** 详情页 ViewPager 的第 page 页（0 产品，1 详情，2 评论） */
    private static Fragment fragment(FragmentActivity item, int page) {
        // The pager's fragments are tagged "android:switcher:" plus the pager id and page index,
        // so this builds that tag and skips null entries.
        for (Fragment f : item.getSupportFragmentManager().getFragments()) {
            if (f != null && ("android:switcher:" + R.id.viewpager_product_detail_content + ":" + page).equals(f.getTag())) {
                return f;
            }
        }
        // Failing with the page number makes a missing page show up as a test failure, not a null
        // view.
        throw new AssertionError("no page " + page);
    }

    /** 手机相册里的一张图片 */
    private static String photo() throws Exception {
        // This writes a 40x30 PNG to the cache directory under a fixed name, replacing the file on
        // each call, and returns its path as a picker would.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
