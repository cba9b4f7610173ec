/*
 * Robolectric tests for the news features. seed() adds twelve items of type 2 to the shared test
 * data so that type spans more than one page. Each test drives MainActivity,
 * index_more_infomation, index_context_detail or AddInformationRewardActivity through the base
 * helpers and checks the screen. It also checks the fake server's rows, which info and member look
 * up by id. Some values outlive a screen, such as the static flowersNum and the cached member
 * data, so tests reset the field or reopen pages to see refreshed values.
 */
package com.mivatro.wordshow_app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.AddInformationRewardActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.activity.index_more_infomation;
import com.mivatro.wordshow_app.fragment.Index_Item_fragment3;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * 资讯：首页按栏目浏览、“更多资讯”分页、阅读文章（点击量、评论、点赞、分享）、打赏鲜花。
 */
public class NewsJobsTest extends AppTestBase {

    /** 在测试数据上再给“行业动态”（typeId 2）加一条置顶推荐和 11 条普通资讯（多于一页） */
    @Override
    protected String seed() throws Exception {
        // The base seed is parsed as JSON, the new items are appended to its infos array, and the
        // result goes back as a string.
        JsonObject seed = JsonParser.parseString(super.seed()).getAsJsonObject();
        JsonArray infos = seed.getAsJsonArray("infos");
        // i runs from 0 to 11, giving twelve items with ids 201 to 212. Only item 0 is hot and
        // recommended and gets its own title.
        for (int i = 0; i <= 11; i++) {
            JsonObject info = new JsonObject();
            info.addProperty("infoId", String.valueOf(201 + i));
            info.addProperty("typeId", "2");
            info.addProperty("name", i == 0 ? "照明行业年度报告发布" : "行业简讯 " + i);
            info.addProperty("intro", "简介 " + i);
            info.addProperty("content", "<p>正文 " + i + "</p>");
            // The day field is 28 - i, zero-padded, so 201 is the newest item and 212 the oldest.
            info.addProperty("editTime", String.format("2024-02-%02d 08:00:00", 28 - i));
            info.addProperty("hot", i == 0 ? 1 : 0);
            info.addProperty("recommend", i == 0 ? 1 : 0);
            infos.add(info);
        }
        return seed.toString();
    }

    @Test
    public void homeShowsHotAndRecommendedNewsOfEachType() {
        // The activity is built and set up directly, then replies are awaited so tabs, hot slot
        // and list have loaded.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitReplies();
        MainActivity main = home.get();
        RadioGroup types = main.findViewById(R.id.rg_index_tab);
        assertEquals("展会资讯", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("2024 国际家居博览会开幕", hotTitle(main));
        assertTrue(texts(main.findViewById(R.id.lv_index_container)).contains("观众预登记通道开放"));
        click(main, R.id.iv_index_hot_advisory);//点头条的图片也打开头条
        // The hot-image tap is expected to start the article with infoId 101.
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("infoId"));

        // Selecting the second tab reloads the hot slot and list for type 2, which must show only
        // type 2 items.
        types.getChildAt(1).performClick();
        waitReplies();
        assertEquals("照明行业年度报告发布", hotTitle(main));
        String list2 = texts(main.findViewById(R.id.lv_index_container));
        assertTrue(list2, list2.contains("照明行业年度报告发布") && !list2.contains("观众预登记通道开放"));

        // 读完文章回到首页，栏目不重复
        ListView list = main.findViewById(R.id.lv_index_container);
        // The first row of type 2 is the recommended item, 201.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals("201", read.getStringExtra("infoId"));
        // After a full pause, stop and restart cycle the tab count must still be 2.
        home.pause().stop().restart().start().resume();
        waitReplies();
        assertEquals(2, types.getChildCount());
    }

    @Test
    public void topNewsNotLoadedOpensNothing() {
        server.stop();//没有网络，头条取不到
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_topnews);
        // With no top news loaded, tapping the top-news area starts nothing.
        assertNull(nextScreen(main));
    }

    @Test
    public void moreNewsPagesEachTypeOnItsOwn() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_index_moredetail1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The more-news page is opened with the intent the home page started.
        index_more_infomation more = open(index_more_infomation.class, intent);
        String shown = texts(more.findViewById(R.id.tabs));
        assertTrue(shown, shown.contains("展会资讯") && shown.contains("行业动态"));

        // pagedList finds each type's list in its own fragment, so paging one must not change the
        // other.
        PullToRefreshListView expo = pagedList(more, "1");
        PullToRefreshListView industry = pagedList(more, "2");
        // Type 1 has 3 rows in all. The first page of type 2 holds 10.
        assertEquals(3, rows(expo));
        assertEquals(10, rows(industry));

        industry.setRefreshing();//上拉加载下一页
        waitReplies();
        // The next page brings type 2 to 11 rows.
        assertEquals(11, rows(industry));
        // Asking type 1 for more gives the no-more-data toast and leaves it at 3 rows.
        expo.setRefreshing();
        waitReplies();
        assertEquals("没有更多数据", toast());
        assertEquals(3, rows(expo));
    }

    @Test
    public void readArticleCountsClickCommentsPraisesAndShares() {
        loginAs(MOBILE, PWD);
        index_context_detail detail = openFirstArticle();
        assertEquals("2024 国际家居博览会开幕", text(detail, R.id.tv_title_bar_Sourse));
        WebView page = detail.findViewById(R.id.wv_showcontext);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("三大展区"));
        // The screen shows 128 reads while the server holds 129. This opening is counted once on
        // the server, and the screen keeps the earlier value.
        assertEquals("128", text(detail, R.id.tv_read));
        // clickTimes is read through Number so it compares as an int whatever numeric type the
        // table holds.
        assertEquals(129, ((Number) info("101").get("clickTimes")).intValue());

        type(detail, R.id.et_command_editcontent, "展位布置很用心");
        click(detail, R.id.tv_command_tosend);
        waitReplies();//评论后刷新详情和评论
        assertEquals("评论成功", toast());
        // After the refresh the comment count shows 1.
        assertEquals("1", text(detail, R.id.tv_comment));
        click(detail, R.id.rl_comment);//展开评论
        ListView comments = detail.findViewById(R.id.lv_comment);
        assertTrue(texts(comments).contains("展位布置很用心"));

        // Praising the first comment must raise its count to 1 and store exactly one praise row.
        comments.getChildAt(0).findViewById(R.id.ll_praise).performClick();
        waitReplies();
        assertEquals("点赞成功", toast());
        assertEquals("1", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_praise_num)).getText().toString());
        assertEquals(1, server.table("praises").size());

        // 分享：页面加载完才有菜单；分享平台是替身，复制链接可用
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        click(detail, R.id.iv_showmenu);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The Weibo entry is tapped first. The copy-link entry must still put a link ending in the
        // info id 101 on the clipboard.
        menu.getContentView().findViewById(R.id.tv_sinaweibo).performClick();
        menu.getContentView().findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("101"));
    }

    @Test
    public void commentNeedsLoginAndText() {
        index_context_detail detail = openFirstArticle();
        // The toast count is saved so the test can show a whitespace-only comment sends nothing
        // and shows no toast.
        int toasts = ShadowToast.shownToastCount();
        type(detail, R.id.et_command_editcontent, "   ");
        click(detail, R.id.tv_command_tosend);
        assertEquals(toasts, ShadowToast.shownToastCount());//只有空白不发送

        type(detail, R.id.et_command_editcontent, "好文");
        click(detail, R.id.tv_command_tosend);
        // Real text without a login gives the login toast and stores no comment.
        assertEquals("请先登录", toast());
        assertTrue(server.table("infoComments").isEmpty());
    }

    @Test
    public void tipArticleWithFlowersFromBalance() {
        // Member 9101 starts with 30 flowers.
        server.setCoins("9101", 30);
        loginAs(MOBILE, PWD);
        index_context_detail detail = openFirstArticle();
        click(detail, R.id.tv_dashang);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        AddInformationRewardActivity reward = open(AddInformationRewardActivity.class, intent);
        assertEquals("2024 国际家居博览会开幕", text(reward, R.id.tv_information_tilte));
        assertEquals("30朵", text(reward, R.id.tv_remaining_sum));

        // Tipping 5 from 30 must leave 25 on the member and record 5 on info 101. The member's
        // coins are stored as a string.
        click(reward, R.id.tv_num_five);
        click(reward, R.id.bt_submit);
        waitReplies();//打赏后再取会员资料
        assertEquals("打赏成功", toast());
        // A successful tip finishes the reward page.
        assertTrue(reward.isFinishing());
        assertEquals("25", member("9101").get("coins"));
        assertEquals(5, ((Number) info("101").get("coinNumber")).intValue());

        // The detail page gets a cancelled result for the reward intent and is still expected to
        // reload and show the 5 flowers.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_CANCELED, null);
        waitReplies();
        assertEquals("5", text(detail, R.id.tv_dashang_num));
        // 打赏页读会员资料缓存 MEM_DATA，打赏后已刷新
        AddInformationRewardActivity again = open(AddInformationRewardActivity.class, intent);
        assertEquals("25朵", text(again, R.id.tv_remaining_sum));

        // 选了数额又返回，再进打赏页直接提交：不沿用上次的数额
        click(again, R.id.tv_num_five);
        // Back is pressed after choosing 5. A fresh reward page submitted at once must refuse, and
        // coins stay at 25.
        click(again, R.id.iv_find_back);
        click(open(AddInformationRewardActivity.class, intent), R.id.bt_submit);
        assertEquals("请选择或者输入鲜花数额", toast());
        assertEquals("25", member("9101").get("coins"));
    }

    @Test
    public void tipNeedsAmountLoginAndBalance() {
        // flowersNum is static, so a value left by an earlier test would otherwise carry into this
        // one.
        AddInformationRewardActivity.flowersNum = 0;//新启动的应用
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInformationRewardActivity.class)
                .putExtra("infoId", "101").putExtra("title", "2024 国际家居博览会开幕").putExtra("content", "");
        // The intent carries infoId 101, the title and an empty content.
        AddInformationRewardActivity anonymous = open(AddInformationRewardActivity.class, intent);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());//未登录先提示登录
        ShadowDialog.getLatestDialog().dismiss();
        // Submit checks the amount before the login. Only once both pass does the balance come
        // into play.
        click(anonymous, R.id.bt_submit);
        assertEquals("请选择或者输入鲜花数额", toast());
        click(anonymous, R.id.tv_num_one);
        click(anonymous, R.id.bt_submit);
        assertEquals("请先登录", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With 10 flowers, choosing 20 must be refused, keep the page open and leave the balance
        // at 10.
        server.setCoins("9101", 10);
        loginAs(MOBILE, PWD);
        AddInformationRewardActivity reward = open(AddInformationRewardActivity.class, intent);
        click(reward, R.id.tv_num_twenty);
        click(reward, R.id.bt_submit);
        assertEquals("鲜花余额不足", toast());
        assertFalse(reward.isFinishing());
        assertEquals("10", member("9101").get("coins"));
    }

    /**
     * Opens the home page and clicks its first row with the row view itself, then opens the detail
     * page from the intent that click started. That row is info 101 by default.
     */
    private index_context_detail openFirstArticle() {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_index_container);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return open(index_context_detail.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Returns the pull list of the Index_Item_fragment3 whose infoType argument matches, and fails
     * the test when none does.
     */
    private static PullToRefreshListView pagedList(index_more_infomation more, String infoType) {
        for (Fragment f : more.getSupportFragmentManager().getFragments()) {
            if (f instanceof Index_Item_fragment3 && infoType.equals(f.getArguments().getString("infoType"))) {
                return (PullToRefreshListView) f.getView().findViewById(R.id.pull_listview);
            }
        }
        throw new AssertionError("没有类型 " + infoType + " 的列表");
    }

    /**
     * ListView.getCount includes header and footer views, so they are subtracted to count data
     * rows only.
     */
    private static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static String hotTitle(Activity main) {
        return text(main, R.id.tv_index_hot_advosory_title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first info row with this id. get() throws NoSuchElementException when none
     * matches.
     */
    private Map<String, Object> info(String infoId) {
        return server.table("infos").stream().filter(r -> infoId.equals(r.get("infoId"))).findFirst().get();
    }

    /**
     * Returns the first member row with this id. get() throws NoSuchElementException when none
     * matches.
     */
    private Map<String, Object> member(String memberId) {
        return server.table("members").stream().filter(r -> memberId.equals(r.get("memberId"))).findFirst().get();
    }
}
