/*
 * Robolectric tests drive the community screens against the base class's stub server: topic boards
 * by type, publishing and deleting topics, comments, praise, flower rewards and fan clubs. Helpers
 * write a JPEG to the cache dir, pick a topic type from a wheel popup, fill and send the publish
 * form, and fetch list rows by scrolling so the ListView lays them out. Row positions count the
 * pull-to-refresh header at 0, so the first topic is at 1. Publishing is awaited with a bounded
 * retry loop rather than a single drain. Tests read server tables after each action and log in
 * again mid-form to make the held token stale.
 */
package com.mivatro.wordshow_app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.CommunityDetailActivity;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.RewardActivity;
import com.mivatro.wordshow_app.activity.ShowPictureActivity;
import com.mivatro.wordshow_app.activity.activity_community_10_19;
import com.mivatro.wordshow_app.activity.business_center_community;
import com.mivatro.wordshow_app.activity.business_center_community_add;
import com.mivatro.wordshow_app.activity.business_center_setting;
import com.mivatro.wordshow_app.activity.community_club_detail;
import com.mivatro.wordshow_app.activity.community_club_pl_detail;
import com.mivatro.wordshow_app.activity.community_reward;
import com.mivatro.wordshow_app.fragment.club_b;
import com.mivatro.wordshow_app.fragment.community_a;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * 社区：浏览话题、发布与删除话题、评论点赞送花、粉丝俱乐部
 */
public class CommunityJobsTest extends AppTestBase {

    /** 相册里的一张图片 */
    private static String photo() throws Exception {
        // Overwrites the same cache file each call and returns its path, the form the PicList
        // extra carries.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** 等后台线程与回复，直到条件成立 */
    private static void waitFor(BooleanSupplier done) {
        // Runs up to 40 rounds of waitReplies and stops early as soon as done holds. It does not
        // fail when the limit is reached, so the caller's own asserts catch a condition that never
        // came true.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            waitReplies();
        }
    }

    /** 在发布页选第 type 个分类 */
    private static void pickType(Activity add, int type) {
        // The type button opens a popup whose NumberPicker wheel is set to the given value, and OK
        // confirms it. The value is a zero-based wheel index: in the publish test below, 1 is
        // stored as topicType "2".
        add.findViewById(R.id.tv_publish_ori).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.threeapi_options_wheel1)).setValue(type);
        picker.findViewById(R.id.threeapi_options_ok).performClick();
    }

    /** 在发布页选分类、填标题内容、从相册选一张图后发布 */
    private Activity publish(Intent toAdd, int type, String title, String content) throws Exception {
        Activity add = open(business_center_community_add.class, toAdd);
        pickType(add, type);
        type(add, R.id.et_title, title);
        type(add, R.id.et_content, content);
        ((GridView) add.findViewById(R.id.gv_photos)).performItemClick(null, 0, 0);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PicList", picked));
        // The table size is taken before sending so waitFor can tell that a new row arrived. It
        // also waits for the screen to finish, which happens only after a successful reply.
        int before = server.table("topics").size();
        add.findViewById(R.id.tv_add_topic_content).performClick();
        waitFor(() -> server.table("topics").size() > before && add.isFinishing());
        return add;
    }

    private Activity publish(int type, String title, String content) throws Exception {
        // Uses a plain intent, for callers that do not need the board's own intent back.
        return publish(new Intent(RuntimeEnvironment.getApplication(), business_center_community_add.class), type, title, content);
    }

    private static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** 滚到列表第 position 行（含顶部的刷新提示行）并取出它 */
    private static View row(ListView list, int position) {
        // setSelection scrolls the row into view, and idling the main looper runs layout.
        // getChildAt then takes an index relative to the first visible row; for example, position
        // 3 with first visible position 2 gives child 1.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static CommunityDetailActivity detail(String contentId) {
        // Opens the detail with the same TITLE and contentId extras the board passes when a topic
        // is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class);
        intent.putExtra("TITLE", "展会交流");
        intent.putExtra("contentId", contentId);
        return open(CommunityDetailActivity.class, intent);
    }

    /** 话题板上某分类的列表页 */
    private static View typePage(activity_community_10_19 board, String typeName) {
        View page = null;
        // Picks the fragment whose typeName argument matches. If several match, the last one wins,
        // and null is returned when none does.
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (typeName.equals(f.getArguments().getString("typeName"))) page = f.getView();
        }
        return page;
    }

    private static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void browseTopicTypesListsHotListAndDetailWithPictures() throws Exception {
        loginAs(MOBILE, PWD);
        // Wheel index 0 files the topic under the first type, the one whose page is read below.
        publish(0, "灯光展", "今年的灯光展很精彩");

        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_4);
        click(main, R.id.rl_to_community);
        activity_community_10_19 board = open(activity_community_10_19.class, shadowOf(main).getNextStartedActivity());
        assertTrue(shown(board).contains("展会交流|设计灵感|求职招聘|"));
        View page = typePage(board, "展会交流");
        // The first page shows the new topic's title and content followed by two counters, both
        // still 0.
        assertTrue(texts(page).contains("灯光展|今年的灯光展很精彩|0|0|"));
        assertTrue(texts(page).contains("|李明 李明|"));

        ListView topics = list(page, R.id.pl_community_content);
        // Passes the laid-out row view and its item id, as a real tap would. Opening the topic
        // counts one view on the server, hence browserNumber 1.
        topics.performItemClick(row(topics, 1), 1, topics.getItemIdAtPosition(1));
        waitReplies();
        Intent toDetail = shadowOf(board).getNextStartedActivity();
        assertEquals("展会交流", toDetail.getStringExtra("TITLE"));
        assertEquals("1", String.valueOf(server.table("topics").get(0).get("browserNumber")));

        // 有了阅读量的话题进入热门，带热门标记排在前面
        click(board, R.id.tv_Select_Theme);
        // Choosing the all-count option from the theme popup reloads the list. The topic now has a
        // view, so its row shows the hot icon.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_show_allcount).performClick();
        waitReplies();
        assertEquals(View.VISIBLE, row(topics, 1).findViewById(R.id.iv_hot).getVisibility());

        CommunityDetailActivity detail = open(CommunityDetailActivity.class, toDetail);
        assertTrue(shown(detail).contains("灯光展"));
        assertTrue(shown(detail).contains("今年的灯光展很精彩"));
        GridView photos = (GridView) detail.findViewById(R.id.gv_detail_photos);
        // The detail grid has one cell for the one uploaded photo. Its click passes a JSON array
        // of image URLs whose first entry must equal the stored photo1, and the viewer pages over
        // exactly one image.
        assertEquals(1, photos.getCount());
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent toPicture = shadowOf(detail).getNextStartedActivity();
        assertEquals(server.table("topics").get(0).get("photo1"), new JSONArray(toPicture.getStringExtra("imageUrl")).get(0));
        ShowPictureActivity picture = open(ShowPictureActivity.class, toPicture);
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.vp_show_pic)).getAdapter().getCount());
    }

    @Test
    public void pullingUpPastAPartialPageKeepsEveryTopic() {
        loginAs(MOBILE, PWD);
        // Twelve topics without photos make one full page of 10 plus a partial page of 2.
        for (int i = 1; i <= 12; i++) {
            Activity add = open(business_center_community_add.class);
            pickType(add, 0);
            type(add, R.id.et_title, "话题" + i);
            type(add, R.id.et_content, "内容" + i);
            click(add, R.id.tv_add_topic_content);
        }
        PullToRefreshListView topics = (PullToRefreshListView) typePage(open(activity_community_10_19.class), "展会交流")
                .findViewById(R.id.pl_community_content);
        ListView rows = topics.getRefreshableView();
        // Header and footer rows are subtracted so the counts cover topics only.
        int extra = rows.getHeaderViewsCount() + rows.getFooterViewsCount();
        assertEquals(10, rows.getCount() - extra);
        pullUp(topics);
        assertEquals(12, rows.getCount() - extra);
        pullUp(topics);//部分页之后再上拉，重取同一页
        // Page 2 is fetched again here; its 2 rows must not be appended a second time, so the
        // count stays 12.
        assertEquals(12, rows.getCount() - extra);
    }

    @Test
    public void publishTopicWithPictureThenListMineAndDeleteIt() throws Exception {
        loginAs(MOBILE, PWD);
        activity_community_10_19 board = open(activity_community_10_19.class);
        click(board, R.id.rl_advisory);
        // The intent that started the publish screen is kept so its result can later be delivered
        // back to the board.
        Intent toAdd = shadowOf(board).getNextStartedActivity();
        Activity add = publish(toAdd, 1, "展台设计", "分享几张展台照片");

        Map<String, Object> topic = server.table("topics").get(0);
        // Wheel index 1 is stored as topicType "2", one above the index.
        assertEquals("2", topic.get("topicType"));
        assertEquals("展台设计", topic.get("title"));
        assertTrue(String.valueOf(topic.get("photo1")).startsWith("/upload/topic/"));
        // 发布成功后才关闭，并把分类交回话题板，话题板翻到该分类
        assertTrue(add.isFinishing());
        // The result code carries the type, 2. Delivering it to the board turns its pager to page
        // 1, the page that holds that type.
        assertEquals(2, shadowOf(add).getResultCode());
        shadowOf(board).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        assertEquals(1, ((ViewPager) board.findViewById(R.id.vps)).getCurrentItem());

        business_center_community mine = open(business_center_community.class);
        assertTrue(shown(mine).contains("分享几张展台照片"));
        ListView rows = list(mine.getWindow().getDecorView(), R.id.pl_community_context);
        // The long-click handler is called with the laid-out row. Confirming the dialog deletes
        // the topic on the server and removes it from the page.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(rows, 1), 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_countersign).performClick();
        waitReplies();
        assertTrue(server.table("topics").isEmpty());
        assertFalse(shown(mine).contains("分享几张展台照片"));
    }

    @Test
    public void commentReplyPraiseDeleteCommentAndGiveFlowers() throws Exception {
        // These are the second account's credentials, so the topic and its first comment belong to
        // someone other than the MOBILE user.
        loginAs("13800000001", "hc2024");
        publish(0, "新品发布", "欢迎来看新灯具");
        String contentId = String.valueOf(server.table("topics").get(0).get("contentId"));
        CommunityDetailActivity own = detail(contentId);
        type(own, R.id.et_comment, "欢迎留言");
        click(own, R.id.tv_send);

        loginAs(MOBILE, PWD);
        CommunityDetailActivity detail = detail(contentId);
        ListView rows = list(detail.getWindow().getDecorView(), R.id.lv_community_detail);
        // Row 3 holds the first comment; row 1 is the topic, whose praise view is used next.
        assertTrue(texts(row(rows, 3)).contains("华彩照明 华彩照明官方|欢迎留言|"));
        // 点赞话题和别人的评论
        row(rows, 1).findViewById(R.id.ll_praise).performClick();
        waitReplies();
        row(rows, 3).findViewById(R.id.ll_praise).performClick();
        waitReplies();
        // One praise for the topic and one for the comment make two praise rows, and the comment's
        // counter reads 1.
        assertEquals(2, server.table("praises").size());
        assertEquals("1", ((TextView) row(rows, 3).findViewById(R.id.tv_praise_num)).getText().toString());

        // 点别人的评论即回复他
        row(rows, 3).findViewById(R.id.rl_onclick).performClick();
        assertEquals("回复华彩照明 华彩照明官方：", ((TextView) detail.findViewById(R.id.et_comment)).getHint().toString());
        type(detail, R.id.et_comment, "几号开展？");
        click(detail, R.id.tv_send);
        Map<String, Object> reply = server.table("topicComments").get(1);
        assertEquals("几号开展？", reply.get("content"));
        assertEquals("9001", reply.get("replyId"));
        assertTrue(texts(row(rows, 3)).contains("几号开展？"));

        // 长按自己的回复删除
        row(rows, 3).findViewById(R.id.rl_onclick).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_countersign).performClick();
        waitReplies();
        assertEquals(1, server.table("topicComments").size());
        assertTrue(texts(row(rows, 3)).contains("欢迎留言"));

        // 输入框为空时按钮是“打赏”：送花，余额不足时不扣
        click(detail, R.id.tv_send);
        Intent toReward = shadowOf(detail).getNextStartedActivity();
        RewardActivity reward = open(RewardActivity.class, toReward);
        // Five flowers are chosen, and the first submit fails because the balance is too low. Once
        // setCoins gives member 9101 eight coins, the topic records 5 and the member keeps 8 - 5 =
        // 3.
        reward.findViewById(R.id.tv_num_five).performClick();
        click(reward, R.id.bt_submit);
        assertEquals("鲜花余额不足", toast());
        server.setCoins("9101", 8);
        click(reward, R.id.bt_submit);
        assertEquals("5", String.valueOf(server.table("topics").get(0).get("rewardCoins")));
        for (Map<String, Object> m : server.table("members")) {
            if ("9101".equals(m.get("memberId"))) assertEquals("3", m.get("coins"));
        }
        assertTrue(reward.isFinishing());
        // 再次打赏时没有选定的数额
        click(open(RewardActivity.class, toReward), R.id.bt_submit);
        assertEquals("请选择或者输入鲜花数额", toast());
    }

    @Test
    public void commentAfterLoggingInFromTheDetailPrompt() throws Exception {
        loginAs(MOBILE, PWD);
        publish(0, "灯光展", "今年的灯光展很精彩");
        click(open(business_center_setting.class), R.id.tv_setting_cleancache);
        // The clear only takes effect once the confirm button in its dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit).performClick();//清除缓存即退出登录

        // 未登录时评论，按提示登录后回到同一话题再发送
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class)
                .putExtra("TITLE", "展会交流").putExtra("contentId", String.valueOf(server.table("topics").get(0).get("contentId")));
        // A controller is used so the screen can be stopped while login runs and then restarted.
        // The typed comment is still in the field afterwards, so the second send posts it without
        // retyping.
        ActivityController<CommunityDetailActivity> screen = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup();
        waitReplies();
        CommunityDetailActivity detail = screen.get();
        type(detail, R.id.et_comment, "几号开展？");
        click(detail, R.id.tv_send);
        // Confirming the login prompt opens the login screen instead of sending.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_countersign).performClick();
        assertEquals(Login_Activity.class.getName(), nextScreen(detail));
        screen.pause().stop();
        loginAs(MOBILE, PWD);
        screen.restart().start().resume();
        click(detail, R.id.tv_send);
        assertEquals(1, server.table("topicComments").size());
        assertEquals("几号开展？", server.table("topicComments").get(0).get("content"));
    }

    @Test
    public void publishChecksLoginFieldsAndKeepsTheScreenOnAFailedReply() throws Exception {
        Activity add = open(business_center_community_add.class);
        click(add, R.id.tv_add_topic_content);
        // Without a login, sending shows a dialog before any field check runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());//未登录：提示登录

        loginAs(MOBILE, PWD);
        add = open(business_center_community_add.class);
        click(add, R.id.tv_add_topic_content);
        // Checks come in a fixed order: type, then title, then content. Each message appears only
        // when everything before it passes.
        assertEquals("请选择发布分类", toast());
        pickType(add, 2);
        click(add, R.id.tv_add_topic_content);
        assertEquals("请输入标题", toast());
        type(add, R.id.et_title, "招灯光师");
        click(add, R.id.tv_add_topic_content);
        assertEquals("请输入话题内容", toast());

        // 在别处重新登录后旧令牌失效：服务器回 200，发布页提示并留在原处
        type(add, R.id.et_content, "上海，三年经验");
        loginAs(MOBILE, PWD);
        click(add, R.id.tv_add_topic_content);
        // showedToast matches any toast shown so far, not only the most recent one.
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertFalse(add.isFinishing());
        assertTrue(server.table("topics").isEmpty());
    }

    @Test
    public void fanClubsListDetailCommentDetailAndReward() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_3);
        Fragment clubs = null;
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // The third tab hosts community_a among its child fragments, which holds the club menu
        // pager.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof community_a) clubs = f;
        }
        ViewPager menu = (ViewPager) clubs.getView().findViewById(R.id.vp_community_menu);
        // The pager can keep neighbouring pages as children, so the page is picked out by its two
        // items rather than by its child index.
        menu.setCurrentItem(1, false);
        waitReplies();
        for (int i = 0; i < menu.getChildCount(); i++) {
            GridView page = (GridView) menu.getChildAt(i);
            if (page.getCount() == 2) page.performItemClick(page.getChildAt(0), 0, 0);//第二页的第一个
        }
        community_club_detail club = open(community_club_detail.class, shadowOf(main).getNextStartedActivity());
        // The club detail shows the name of the club that was tapped in its title bar.
        assertEquals("摄影俱乐部", ((TextView) club.findViewById(R.id.tv_title_bar_Sourse)).getText().toString());
        click(club, R.id.tv_add);
        assertEquals(business_center_community_add.class.getName(), nextScreen(club));

        ListView latest = null;
        for (Fragment f : club.getSupportFragmentManager().getFragments()) {
            // The latest-posts list lives in the club_b fragment, and its first entry opens a
            // review detail.
            if (f instanceof club_b) latest = (ListView) f.getView().findViewById(R.id.lv);
        }
        latest.performItemClick(latest.getChildAt(0), 0, 0);
        community_club_pl_detail review = open(community_club_pl_detail.class, shadowOf(club).getNextStartedActivity());
        click(review, R.id.tv_detail_reward);
        community_reward reward = open(community_reward.class, shadowOf(review).getNextStartedActivity());
        // The reward screen offers fixed flower amounts plus an option to enter another amount.
        assertTrue(shown(reward).contains("1朵|3朵|5朵|10朵|20朵|其他|"));
    }
}
