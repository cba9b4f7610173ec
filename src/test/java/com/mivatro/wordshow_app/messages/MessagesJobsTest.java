/*
 * Robolectric tests for the message centre, private letters, push-token upload and new-letter
 * notifications. Incoming chat messages are faked by building a received EMMessage from a business
 * account, handing it to EMChatManager and waiting for replies so the app can react. rows and
 * count read what the screens show: rows renders every adapter row of each list under a view, and
 * count reads a badge only while it is visible. Server-side effects such as follows and push
 * tokens are checked through server.table after the app has acted.
 */
package com.mivatro.wordshow_app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.PrivateLetterActivity;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.activity.activity_message_center_community;
import com.mivatro.wordshow_app.activity.activity_message_center_review;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

/** 消息中心，私信，推送与新消息通知 */
public class MessagesJobsTest extends AppTestBase {
    /**
     * Sender used for incoming letters. The tests expect conversations and the othersName extra to
     * use this mobile, while the member id travels in the memberId attribute.
     */
    private static final String BIZ_MOBILE = "13800000001";

    /**
     * Builds an intent for a member's public page, with the member id in the MEMBERID extra.
     */
    private static Intent memberPage(String memberId) {
        return new Intent(RuntimeEnvironment.getApplication(), presonal_center_brand_show.class).putExtra("MEMBERID", memberId);
    }

    /** 界面里各列表的全部行的文字 */
    private static String rows(View view) {
        StringBuilder sb = new StringBuilder();
        // An AdapterView with an adapter is read through getView for every position with no
        // convert view, so rows off screen count too. One without an adapter falls to the
        // ViewGroup branch and is searched through its children. Leaf views add nothing, so only
        // list rows contribute text.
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

    /**
     * A hidden badge, whether INVISIBLE or GONE, reads as an empty string, so an expected "" means
     * no count is shown.
     */
    private static String count(Activity centre, int id) {
        TextView tv = (TextView) centre.findViewById(id);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    /** 企业会员经聊天服务发来的一条私信 */
    private static void letterFromBiz(EMMessage.Type type, String text) {
        EMMessage msg = EMMessage.createReceiveMessage(type);
        msg.setFrom(BIZ_MOBILE);
        // A voice body takes the text as a file path and a length of 5, which the letter screen is
        // later expected to show.
        msg.addBody(type == EMMessage.Type.TXT ? new TextMessageBody(text) : new VoiceMessageBody(new File(text), 5));
        // The memberId and name attributes are what the tests later expect in notifications, list
        // rows and the othersId extra.
        msg.setAttribute("memberId", "9001");
        msg.setAttribute("name", "华彩照明 华彩照明官方");
        msg.setAttribute("head", "/upload/seed/logo1.png");
        EMChatManager.getInstance().receiveMessage(msg);
        // Waits for replies so the app has handled the message before the caller checks screens or
        // notifications.
        waitReplies();
    }

    @Test
    public void messageCentreShowsCountsListsAndMarksRead() throws Exception {
        // 企业会员访问并关注了我：一个新粉丝、一个访客；另有一条系统消息
        loginAs(BIZ_MOBILE, "hc2024");
        // The business account follows member 9101 from that member's page. meTab then switches to
        // the user account, which the push test shows is member 9101.
        click(open(presonal_center_brand_show.class, memberPage("9101")), R.id.iv_Attend);
        MainActivity main = meTab(MOBILE, PWD);

        click(main, R.id.iv_message_center);
        // nextController hands back a controller for the started page, so its lifecycle can be
        // driven later to trigger read marking.
        ActivityController<Activity> centre = nextController(main);
        Activity c = centre.get();
        // The follow above gives one new fan and one visitor, and there is one system message. The
        // community badge stays hidden.
        assertEquals("1", count(c, R.id.tv_news_count));
        assertEquals("1", count(c, R.id.tv_add_fans_count));
        assertEquals("1", count(c, R.id.tv_vistor_count));
        assertEquals("", count(c, R.id.tv_community_count));
        assertTrue(rows(c.findViewById(R.id.fl_system_message)).contains("欢迎来到展会门户"));

        // 新的粉丝：回关，离开后标为已读
        click(c, R.id.rl_add_fans);
        ActivityController<Activity> fans = nextController(c);
        assertTrue(rows(fans.get().getWindow().getDecorView()).contains("华彩照明 华彩照明官方"));
        AdapterView<?> list = (AdapterView<?>) fans.get().findViewById(R.id.lv_add_fans);
        // Following back from row 0 must leave a follow row from 9101 to 9001 on the server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_add).performClick();
        waitReplies();
        assertTrue(server.table("follows").stream().anyMatch(f -> "9101".equals(f.get("memberId")) && "9001".equals(f.get("attentId"))));
        fans.pause().stop();
        // 今日访客（非会员看到开通提示），离开后标为已读
        click(c, R.id.rl_today_vistor);
        ActivityController<Activity> visitors = nextController(c);
        assertEquals(View.VISIBLE, visitors.get().findViewById(R.id.rl_un_vip).getVisibility());
        visitors.pause().stop();
        click(c, R.id.rl_community_message);
        assertEquals(activity_message_center_community.class.getName(), nextScreen(c));
        click(c, R.id.rl_review);
        assertEquals(activity_message_center_review.class.getName(), nextScreen(c));

        // 离开再回来：系统消息也已读，数字都不再显示
        centre.pause().stop();
        // The wait between stop and restart lets the requests sent on leaving finish before the
        // centre reloads its counts.
        waitReplies();
        centre.restart().start().resume();
        waitReplies();
        // The three badges are joined, so the check fails if any single one is still visible.
        assertEquals("", count(c, R.id.tv_news_count) + count(c, R.id.tv_add_fans_count) + count(c, R.id.tv_vistor_count));
    }

    @Test
    public void messageCentreWhenNotLoggedInAsksToLogIn() {
        // Opening the centre without a login shows an alert and leaves the news badge hidden.
        Activity c = open(activity_message_center.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("", count(c, R.id.tv_news_count));
    }

    @Test
    public void privateLetterSendsAndReadsTextAndVoice() throws Exception {
        meTab(MOBILE, PWD);
        Activity page = open(presonal_center_brand_show.class, memberPage("9001"));
        // The chat button on member 9001's page starts the letter page. nextController gives
        // access to that page.
        click(page, R.id.tv_show_other_base_data_to_chat);
        Activity letter = nextController(page).get();

        // Sending with an empty box only shows a toast.
        click(letter, R.id.tv_send);
        assertEquals("发送信息不能为空", toast());

        type(letter, R.id.et_content, "你好，想了解新品");
        click(letter, R.id.tv_send);
        assertTrue(rows(letter.getWindow().getDecorView()).contains("你好，想了解新品"));
        // The conversation is looked up by the business mobile, not by member id 9001. It must
        // hold exactly the one sent message, with SUCCESS status.
        List<EMMessage> sent = EMChatManager.getInstance().getConversation(BIZ_MOBILE).getAllMessages();
        assertEquals(1, sent.size());
        assertEquals(EMMessage.Status.SUCCESS, sent.get(0).status);

        letterFromBiz(EMMessage.Type.TXT, "欢迎来展位");
        letterFromBiz(EMMessage.Type.VOICE, "/sdcard/voice/1.amr");
        String shown = rows(letter.getWindow().getDecorView());
        // Messages show in arrival order: the sent text, the received text, then the voice message
        // shown by its length of 5.
        assertTrue(shown, shown.endsWith("你好，想了解新品|欢迎来展位|5|"));
    }

    @Test
    public void pushTokenIsUploadedAndANewLetterRaisesANotification() throws Exception {
        MainActivity main = meTab(MOBILE, PWD);
        // After login the Url singleton holds a push token. It must equal member 9101's pushToken
        // on the server, which shows it was uploaded.
        String token = Url.getInstance().equipment_toklen;
        assertFalse(token == null || token.isEmpty());
        Map<String, Object> me = server.table("members").stream().filter(m -> "9101".equals(m.get("memberId"))).findFirst().get();
        assertEquals(token, me.get("pushToken"));

        // The letter arrives while no letter page is open, so exactly one notification is
        // expected. Its ticker is the name attribute, a full-width colon and the text.
        letterFromBiz(EMMessage.Type.TXT, "展位在A馆");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(nm).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("华彩照明 华彩照明官方：展位在A馆", notes.get(0).tickerText.toString());
        // Tapping the notification is modelled by the saved intent of its content PendingIntent,
        // which must target the message centre.
        Intent tap = shadowOf(notes.get(0).contentIntent).getSavedIntent();
        assertEquals(activity_message_center.class.getName(), tap.getComponent().getClassName());

        // 点通知进入消息中心：私信列表和未读数，打开后已读
        ActivityController<activity_message_center> centre = Robolectric.buildActivity(activity_message_center.class, tap).setup();
        waitReplies();
        activity_message_center c = centre.get();
        assertEquals("1", count(c, R.id.tv_private_num));
        assertTrue(rows(c.findViewById(R.id.lv_private_letter)).contains("华彩照明 华彩照明官方|展位在A馆"));
        AdapterView<?> letters = (AdapterView<?>) c.findViewById(R.id.lv_private_letter);
        // Item 0 opens the letter page with othersId taken from the memberId attribute and
        // othersName from the sender mobile.
        letters.performItemClick(null, 0, 0);
        Intent open = shadowOf(c).getNextStartedActivity();
        assertEquals(PrivateLetterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9001", open.getStringExtra("othersId"));
        assertEquals(BIZ_MOBILE, open.getStringExtra("othersName"));
        // A pause and resume after opening the letter page is enough to clear the private-letter
        // badge.
        centre.pause().resume();
        assertEquals("", count(c, R.id.tv_private_num));
    }

    @Test
    public void letterArrivingWithoutChatLoginIsStillShown() {
        // With no chat login the Url singleton holds no new-message receiver, yet an open letter
        // page must still show an incoming letter.
        assertNull(Url.getInstance().newMessageBroadcastReceiver);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateLetterActivity.class)
                .putExtra("othersId", "9001").putExtra("othersName", BIZ_MOBILE).putExtra("title", "华彩照明 华彩照明官方");
        Activity letter = open(PrivateLetterActivity.class, intent);
        letterFromBiz(EMMessage.Type.TXT, "欢迎来展位");
        assertTrue(rows(letter.getWindow().getDecorView()).contains("欢迎来展位"));
    }
}
