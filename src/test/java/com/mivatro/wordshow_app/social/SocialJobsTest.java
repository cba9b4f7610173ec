/*
 * Robolectric tests of the member page, the fan and follow lists, today's visitors, and adding
 * friends from phone contacts. Each is checked both on screen and in the visits and follows tables
 * of the AppTestBase server. The personal member logged in with MOBILE/PWD is expected to be 9101.
 * The business member behind BIZ_MOBILE is expected to be 9001, shown as 华彩照明. Tests that need an
 * existing visit and follow call bizVisitsAndFollowsMe before 9101 logs in.
 */
package com.mivatro.wordshow_app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.PrivateLetterActivity;
import com.mivatro.wordshow_app.activity.center_fans;
import com.mivatro.wordshow_app.activity.center_visitor;
import com.mivatro.wordshow_app.activity.center_visitor_unvip;
import com.mivatro.wordshow_app.activity.personal_center_sample_show_other;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** 会员主页，关注、粉丝、今日访客，从通讯录添加好友 */
public class SocialJobsTest extends AppTestBase {
    /**
     * The contacts provider below lists this number with dashes as 138-0000-0001, and the contacts
     * test expects that entry to be matched to this member.
     */
    private static final String BIZ_MOBILE = "13800000001";

    /** 手机通讯录：一位联系人，号码是企业会员的手机 */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same single row, whatever the URI or selection. The row has two
         * values, so the projection must name exactly two columns or MatrixCursor.addRow throws
         * IllegalArgumentException.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"华彩", "138-0000-0001"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Intent memberPage(String memberId) {
        return new Intent(RuntimeEnvironment.getApplication(), presonal_center_brand_show.class).putExtra("MEMBERID", memberId);
    }

    /** 界面里各列表的全部行的文字 */
    private static String rows(View view) {
        // Only list rows give text. Each AdapterView with an adapter is asked for every position
        // through getView with a null convertView, so rows off screen count and the list's own
        // children are not walked. An AdapterView without an adapter and any other ViewGroup are
        // searched recursively, and leaf views outside lists add nothing. A screen whose lists are
        // all empty gives the empty string, which the no-match searches compare against.
        StringBuilder sb = new StringBuilder();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                sb.append(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static View row(Activity screen, int listId, int position) {
        // Builds a fresh view for the position from the adapter instead of finding one on screen.
        // Clicks on it reach whatever listeners the adapter attached in getView.
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static void search(Activity screen, String keyword) {
        // Setting the text and then firing IME_ACTION_SEARCH stands for pressing search on the
        // keyboard. waitReplies lets the reply reach the list before the caller reads it.
        EditText box = (EditText) screen.findViewById(R.id.ey_search_ket);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitReplies();
    }

    private boolean follows(String from, String to) {
        // Direction matters: a row must have memberId equal to from and attentId equal to to, so
        // follows(a, b) and follows(b, a) are separate facts. from must not be null.
        for (Map<String, Object> f : server.table("follows")) {
            if (from.equals(f.get("memberId")) && to.equals(f.get("attentId"))) {
                return true;
            }
        }
        return false;
    }

    /** 企业会员登录，打开个人会员 9101 的主页（记下到访）并关注他 */
    private void bizVisitsAndFollowsMe() {
        // Runs while the business member (9001) is logged in, so the visit and the follow are
        // already on the server when 9101's screens first load.
        loginAs(BIZ_MOBILE, "hc2024");
        click(open(presonal_center_brand_show.class, memberPage("9101")), R.id.iv_Attend);
    }

    @Test
    public void memberPageShowsDetailsRecordsTheVisitFollowsAndStartsALetter() throws Exception {
        meTab(MOBILE, PWD);
        Activity page = open(presonal_center_brand_show.class, memberPage("9001"));
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("华彩照明") && shown.contains("专注智能照明二十年。") && shown.contains("00009001"));
        List<Map<String, Object>> visits = server.table("visits");
        assertEquals(1, visits.size());
        assertEquals("9101", visits.get(0).get("visitorId"));

        // Two taps toggle the follow: the first follows and the second unfollows, each checked
        // through the toast and the follows table.
        click(page, R.id.iv_Attend);
        assertEquals("关注成功！", toast());
        assertTrue(follows("9101", "9001"));
        click(page, R.id.iv_Attend);
        assertEquals("取消关注成功！", toast());
        assertFalse(follows("9101", "9001"));

        // 资料到达前点私信：什么也不打开
        ActivityController<presonal_center_brand_show> early = Robolectric.buildActivity(presonal_center_brand_show.class, memberPage("9001")).create();
        // Clears any start queued during create, so the null check only sees what the chat click
        // itself starts.
        shadowOf(early.get()).clearNextStartedActivities();
        click(early.get(), R.id.tv_show_other_base_data_to_chat);
        assertNull(shadowOf(early.get()).getNextStartedActivity());
        early.destroy();
        // 又打开了自己的主页，这一页仍是他的
        open(presonal_center_brand_show.class, memberPage("9101"));
        // 他的案例
        click(page, R.id.rl_togetmore);
        Intent cases = shadowOf(page).getNextStartedActivity();
        assertEquals(personal_center_sample_show_other.class.getName(), cases.getComponent().getClassName());
        assertEquals("9001", cases.getStringExtra("Memberid"));
        // 私信
        click(page, R.id.tv_show_other_base_data_to_chat);
        Activity letter = next(page);
        assertTrue(letter instanceof PrivateLetterActivity);
        assertTrue(texts(letter.getWindow().getDecorView()).contains("华彩照明 华彩照明官方"));
    }

    @Test
    public void memberPageWhenLoggedOutAsksToLogIn() {
        Activity page = open(presonal_center_brand_show.class, memberPage("9001"));
        assertTrue(server.table("visits").isEmpty());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // While logged out, the follow tap is refused with a toast and nothing reaches the follows
        // table, and the chat tap goes to Login_Activity instead.
        click(page, R.id.iv_Attend);
        assertEquals("请先登录", toast());
        assertTrue(server.table("follows").isEmpty());
        click(page, R.id.tv_show_other_base_data_to_chat);
        assertEquals(Login_Activity.class.getName(), nextScreen(page));
    }

    @Test
    public void myFansFollowsAndNewFollowBackWithKeywordSearch() throws Exception {
        bizVisitsAndFollowsMe();
        MainActivity main = meTab(MOBILE, PWD);

        // 首次回复到达前：空框搜索，离开又回来，粉丝照常列出
        ActivityController<center_fans> early = Robolectric.buildActivity(center_fans.class).create();
        ((EditText) early.get().findViewById(R.id.ey_search_ket)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        early.pause().resume();
        waitReplies();
        assertTrue(rows(early.get().getWindow().getDecorView()).contains("华彩照明"));
        early.pause().destroy();

        click(main, R.id.ll_fans);
        Activity fans = next(main);
        assertTrue(rows(fans.getWindow().getDecorView()).contains("华彩照明"));
        // A keyword that matches nobody must empty every list, so rows gives the empty string.
        search(fans, "没有这个人");
        assertEquals("", rows(fans.getWindow().getDecorView()));
        search(fans, "华彩");
        // After the 华彩 search, position 0 is expected to be 华彩照明. Its cb_atttion box follows back,
        // which adds a 9101 to 9001 row.
        row(fans, R.id.lv_show, 0).findViewById(R.id.cb_atttion).performClick();
        waitReplies();
        assertEquals("关注成功！", toast());
        assertTrue(follows("9101", "9001"));

        click(main, R.id.ll_atttion);
        Activity atttion = next(main);
        // 企业会员在第二个选项卡
        click(atttion, R.id.rb_2);
        String listed = rows(atttion.getWindow().getDecorView());
        assertTrue(listed, listed.contains("华彩照明"));
        search(atttion, "李");
        assertFalse(rows(atttion.getWindow().getDecorView()).contains("华彩照明"));
        search(atttion, "华彩");
        assertTrue(rows(atttion.getWindow().getDecorView()).contains("华彩照明"));
    }

    @Test
    public void todaysVisitorsNeedVip() throws Exception {
        bizVisitsAndFollowsMe();
        MainActivity main = meTab(MOBILE, PWD);

        click(main, R.id.ll_visitor);
        Activity unvip = next(main);
        assertTrue(unvip instanceof center_visitor_unvip);
        assertTrue(texts(unvip.getWindow().getDecorView()).contains("今天有1个人来看过你"));

        server.setVip("9101", true);
        // Leaves for tab 1 and returns to tab 5 before clicking again. The test expects that click
        // to open center_visitor, so the VIP flag just set on the server must be picked up by
        // then.
        click(main, R.id.rb_menubar_1);
        click(main, R.id.rb_menubar_5);
        click(main, R.id.ll_visitor);
        // The intent is only captured here. The screen is then built from it with create() alone,
        // so the empty search fires before its first reply.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(center_visitor.class.getName(), intent.getComponent().getClassName());
        // 首次回复到达前用空框搜索，回复到后照常列出
        Activity visitors = Robolectric.buildActivity(center_visitor.class, intent).create().get();
        search(visitors, "");
        assertTrue(rows(visitors.getWindow().getDecorView()).contains("华彩照明"));
        search(visitors, "没有这个人");
        assertEquals("", rows(visitors.getWindow().getDecorView()));
        // 消息中心的今日访客也按刚拉取的会员状态显示
        click(main, R.id.iv_message_center);
        Activity centre = next(main);
        click(centre, R.id.rl_today_vistor);
        Activity today = next(centre);
        assertEquals(View.GONE, today.findViewById(R.id.rl_un_vip).getVisibility());
        assertTrue(rows(today.getWindow().getDecorView()).contains("华彩照明"));
    }

    @Test
    public void addFriendsFromThePhoneContactsAndFollowThem() throws Exception {
        // Registers Contacts under the contacts authority, so contacts queries through the content
        // resolver are answered by it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.tv_business_addfriends);
        Activity add = next(main);

        // 没有读取通讯录的权限
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        waitReplies();
        assertEquals("获取系统联系人的权限已被关闭，可以到系统设置中开启", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The test expects switching to tab 2 and back to tab 1 to bring the prompt up again, so
        // getLatestDialog returns that new dialog.
        click(add, R.id.rb_2);
        click(add, R.id.rb_1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        waitReplies();
        // The contact's number carries dashes, yet it must be matched to 13800000001 and listed as
        // member 9001.
        assertTrue(rows(add.getWindow().getDecorView()).contains("华彩照明 华彩照明官方"));
        row(add, R.id.lv_show, 0).findViewById(R.id.cb_atttion).performClick();
        waitReplies();
        assertTrue(follows("9101", "9001"));

        // 再次读取通讯录，已关注的好友可取消关注
        click(add, R.id.rb_2);
        click(add, R.id.rb_1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        waitReplies();
        // On the second read the same contact is already followed, so the same check box now
        // unfollows.
        row(add, R.id.lv_show, 0).findViewById(R.id.cb_atttion).performClick();
        waitReplies();
        assertEquals("取消关注成功！", toast());
        assertFalse(follows("9101", "9001"));
    }
}
