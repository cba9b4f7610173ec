/*
 * Robolectric tests that walk the find tab and the pages reached from it: advertising, planning,
 * cooperation, magazine subscription and gift exchange, plus the login gate on the tab's message
 * icon. Each test opens activities through the AppTestBase helpers and then clicks, touches or
 * types into views. It then checks the class name of the activity started next, the texts on
 * screen, or the latest toast, dialog or popup window. Popups and dialogs are read as the most
 * recent one the shadows recorded, so each such check has to follow right after the click that
 * shows it.
 */
package com.mivatro.wordshow_app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.activity_report;
import com.mivatro.wordshow_app.activity.activity_temp_building;
import com.mivatro.wordshow_app.activity.business_center_My_Order_addressManager;
import com.mivatro.wordshow_app.activity.find_Cooperation;
import com.mivatro.wordshow_app.activity.find_exchanger;
import com.mivatro.wordshow_app.activity.find_hot_books;
import com.mivatro.wordshow_app.activity.find_hot_books_Subscription;
import com.mivatro.wordshow_app.activity.find_view_advertosing;
import com.mivatro.wordshow_app.activity.find_view_contribute;
import com.mivatro.wordshow_app.activity.find_view_market_research;
import com.mivatro.wordshow_app.activity.find_view_plan;
import com.mivatro.wordshow_app.activity.find_view_plan_detail;
import com.mivatro.wordshow_app.activity.find_view_plan_plan;
import com.mivatro.wordshow_app.activity.find_view_plan_research;
import com.mivatro.wordshow_app.activity.find_view_plan_video_planning;
import com.mivatro.wordshow_app.activity.fint_hot_books_comfirm_subscript;
import com.mivatro.wordshow_app.activity.hot_books_10_19;
import com.mivatro.wordshow_app.fragment.find_exchanger_detail;
import com.mivatro.wordshow_app.fragment.hot_books_detail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 发现页的广告、策划、调研、投稿、合作页面；书刊订阅与礼品兑换（按其代码的流程） */
public class FindJobsTest extends AppTestBase {

    /**
     * Selects the fourth bottom-menu button before tapping the find entries. The hot-books entry
     * is expected to open activity_temp_building, not find_hot_books.
     */
    @Test
    public void findTabOpensAdvertisingAndPlanningPages() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_4);
        click(main, R.id.tv_detaction_Advertising);
        assertEquals(find_view_advertosing.class.getName(), nextScreen(main));
        click(main, R.id.tv_detaction_Video_Production);
        assertEquals(find_view_plan.class.getName(), nextScreen(main));
        click(main, R.id.tv_detaction_hot_books);
        assertEquals(activity_temp_building.class.getName(), nextScreen(main));
        click(main, R.id.tv_detaction_cooperation);
        assertEquals(find_Cooperation.class.getName(), nextScreen(main));

        Activity ad = open(find_view_advertosing.class);
        // The phone link is checked through the data URI of the started intent, so no call is
        // placed.
        click(ad, R.id.tv_detail_tell);
        assertEquals("tel:10086", shadowOf(ad).getNextStartedActivity().getDataString());

        // Item 2 of the plan list is clicked with a null view, so the page must pick the
        // video-planning screen from the position alone.
        Activity plan = open(find_view_plan.class);
        ((ListView) plan.findViewById(R.id.lv_show)).performItemClick(null, 2, 0);
        assertEquals(find_view_plan_video_planning.class.getName(), nextScreen(plan));
        click(plan, R.id.tv_detail);
        assertEquals(find_view_plan_detail.class.getName(), nextScreen(plan));
        // The detail page is opened on its own so its text can be checked for the contact heading.
        assertTrue(texts(open(find_view_plan_detail.class).getWindow().getDecorView()).contains("联系我们"));

        Activity video = open(find_view_plan_video_planning.class);
        // The report entry lives in the popup shown by the menu icon, so popup() is read right
        // after that click.
        click(video, R.id.iv_showmenu);
        popup().getContentView().findViewById(R.id.tv_report).performClick();
        assertEquals(activity_report.class.getName(), nextScreen(video));
    }

    @Test
    public void cooperationPictureLeadsToEachServicePage() {
        Activity coop = open(find_Cooperation.class);
        View picture = coop.findViewById(R.id.iv_temp);
        // spots, pages and titles are parallel arrays: touch point i must open pages[i], whose
        // first text starts with titles[i]. All three must keep the same length and order.
        int[][] spots = {{600, 150}, {450, 330}, {220, 400}, {400, 550}, {330, 770}, {530, 1000}};
        Class<?>[] pages = {find_view_contribute.class, find_view_market_research.class, find_view_plan_research.class,
                find_view_plan.class, find_view_advertosing.class, find_view_plan_plan.class};
        String[] titles = {"我要投稿", "市场调研", "合作伙伴", "视频策划", "广告投放", "策划"};
        for (int i = 0; i < spots.length; i++) {
            // Only an ACTION_DOWN event is sent, with equal down and event times and no meta
            // state, so the page is expected to start from the down event alone.
            long t = SystemClock.uptimeMillis();
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, spots[i][0], spots[i][1], 0));
            assertEquals(pages[i].getName(), nextScreen(coop));
            // pages is a Class<?> array, so the cast to an Activity class is unchecked; every
            // entry listed is an activity.
            @SuppressWarnings("unchecked")
            Activity page = open((Class<? extends Activity>) pages[i]);
            // Checking that the first shown text begins with the title ties each touched point to
            // the intended page.
            assertTrue(texts(page.getWindow().getDecorView()).startsWith(titles[i]));
        }
    }

    @Test
    public void magazineDetailSubscriptionAndConfirmation() {
        // Covers the ways into subscription: a list row's picture, introduction and subscribe
        // areas, the cover grid, and the detail page's read button.
        Activity books = open(find_hot_books.class);
        ListView list = (ListView) books.findViewById(R.id.lv_hot_books_container);
        // The row is built straight from the adapter at position 0 with no convert view, so its
        // children can be clicked without the row being laid out in the list.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_item_pic).performClick();
        assertEquals(hot_books_detail.class.getName(), nextScreen(books));
        // Tapping the introduction shows a popup instead of starting a page.
        row.findViewById(R.id.tv_item_introduction).performClick();
        assertTrue(popup().isShowing());
        row.findViewById(R.id.tv_item_subscription).performClick();
        assertEquals(find_hot_books_Subscription.class.getName(), nextScreen(books));

        // On the cover grid, item 0 is clicked with a null view, as with the plan list.
        Activity covers = open(hot_books_10_19.class);
        ((AdapterView<?>) covers.findViewById(R.id.gv_books_all)).performItemClick(null, 0, 0);
        assertEquals(hot_books_detail.class.getName(), nextScreen(covers));
        Activity detail = open(hot_books_detail.class);
        click(detail, R.id.tv_ma_read);
        assertEquals(find_hot_books_Subscription.class.getName(), nextScreen(detail));

        Activity sub = open(find_hot_books_Subscription.class);
        // A choice is tapped and every field except the code is filled, so the first submit must
        // toast the empty-field message and start nothing.
        click(sub, R.id.tv_subscription_pic1);
        type(sub, R.id.tv_subscription_address, "广州市天河区体育西路1号");
        type(sub, R.id.tv_subscription_name, "李明");
        type(sub, R.id.tv_subscription_phone, "13900000001");
        click(sub, R.id.tv_sign_up_submit);
        assertEquals("不能为空", toast());
        assertNull(nextScreen(sub));
        // With the code filled in, the same submit starts the confirmation page.
        type(sub, R.id.tv_subscription_email_code, "510000");
        click(sub, R.id.tv_sign_up_submit);

        // The confirmation page is built from the very intent the form started.
        Activity confirm = open(fint_hot_books_comfirm_subscript.class, shadowOf(sub).getNextStartedActivity());
        String shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown.contains("特价：30元(1期含邮费)"));
        // texts ends each piece of text with '|', so recipient and phone must appear as two
        // consecutive texts.
        assertTrue(shown.contains("收件人：李明|联系电话：13900000001|"));
        // Choosing Alipay and submitting is expected to give the submit-order toast and show a
        // dialog.
        click(confirm, R.id.rb_sign_up_pay_by_alipay);
        click(confirm, R.id.tv_sign_up_submit);
        assertEquals("Submit order", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void giftExchangeFilterDetailAndCommit() {
        // Filters gifts by kind through a popup list, then opens one gift and redeems it.
        Activity gifts = open(find_exchanger.class);
        click(gifts, R.id.cb_detaction_gift);
        ListView kinds = (ListView) popup().getContentView().findViewById(R.id.lv_dialog_show);
        // Row 0 is clicked with a real row view from the adapter, unlike the null views used for
        // other item clicks.
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        // The popup's submit confirms the choice, and the toast echoes the chosen kind.
        popup().getContentView().findViewById(R.id.tv_submit).performClick();
        assertEquals("杂志", toast());
        ((AdapterView<?>) gifts.findViewById(R.id.gv_exchanger_container)).performItemClick(null, 3, 0);
        // Grid item 3 opens the gift detail page.
        assertEquals(find_exchanger_detail.class.getName(), nextScreen(gifts));

        Activity detail = open(find_exchanger_detail.class);
        // The detail shows a cost of 120 flowers. Committing shows a dialog with the success text
        // and starts no page.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("需要消耗120朵花"));
        click(detail, R.id.tv_detail_commit);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertTrue(texts(done.getWindow().getDecorView()).contains("兑换成功"));
        // Managing addresses leads to the order address manager.
        click(detail, R.id.tv_manage_address);
        assertEquals(business_center_My_Order_addressManager.class.getName(), nextScreen(detail));
    }

    @Test
    public void messageCentreOfTheFindTabAsksToLogInFirst() {
        // The first tap on the tab's message icon goes to login. After loginAs, the same
        // MainActivity instance opens the message centre without being reopened.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_4);
        click(main, R.id.iv_find_back);
        assertEquals(Login_Activity.class.getName(), nextScreen(main));
        loginAs(MOBILE, PWD);
        click(main, R.id.iv_find_back);
        assertEquals(activity_message_center.class.getName(), nextScreen(main));
    }

    /**
     * Returns the most recent popup window the application shadow recorded. It only refers to the
     * intended popup when read right after the click that opens it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
