/*
 * Robolectric tests drive the case, video case and certification screens end to end against a
 * StubServer, then read its tables to check what was stored. Shared helpers write a small JPEG to
 * the cache dir, hand it back as a picker result, fill the case form, pick today's date and read
 * list rows through the adapter. Each test logs in, walks from screen to screen with next or
 * nextController, and checks toasts, finishing state and server rows. Several tests log in again
 * while a form is open, so the form sends a token that no longer holds, and then expect nothing
 * stored.
 */
package com.mivatro.wordshow_app.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.business_center_brand_video_sample_other_detail;
import com.mivatro.wordshow_app.activity.business_center_sample_add;
import com.mivatro.wordshow_app.activity.business_center_sample_update;
import com.mivatro.wordshow_app.activity.business_center_video_sample_show;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** 作品案例，视频案例，认证 */
public class CasesJobsTest extends AppTestBase {
    /**
     * Login of the second seeded account, which shows up as member 9001 in the tests below; MOBILE
     * and PWD from the base class are the other account.
     */
    private static final String BIZ_MOBILE = "13800000001";
    private static final String BIZ_PWD = "hc2024";

    /** 一张本机照片 */
    private static File photo() throws Exception {
        // Each call overwrites the same cache file. It writes a real 40x30 JPEG at quality 90, so
        // the upload carries image bytes rather than an empty file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "case.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** 选图界面交回一张照片 */
    private static void pickPhoto(Activity from) throws Exception {
        // The picker is the activity the screen has just started. Answering that intent with
        // RESULT_OK and a PicList extra holding one path acts as choosing one photo. This must run
        // right after the click that opened the picker, because getNextStartedActivity pops the
        // latest started intent.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo().getPath());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PicList", picked));
    }

    /** 列表各行显示的文字 */
    private static List<String> rows(ListView lv) {
        // Pull-to-refresh lists wrap their adapter to add header rows, so unwrapping it counts
        // only data rows. For example, one saved case gives size 1 even though the ListView also
        // holds a header.
        ListAdapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<String> out = new ArrayList<>();
        // Each row is built afresh through getView with no convertView and flattened with texts,
        // so rows off screen are included too. A null adapter gives an empty list.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(texts(a.getView(i, null, lv)));
        }
        return out;
    }

    /**
     * Same, for a PullToRefreshListView found by id, read through its inner ListView.
     */
    private static List<String> rows(Activity screen, int id) {
        return rows(((PullToRefreshListView) screen.findViewById(id)).getRefreshableView());
    }

    /** 认证页点时间，在日期框里选今天 */
    private static void pickToday(Activity add) {
        // Tapping the time field opens a DatePickerDialog. Pressing its positive button accepts
        // the date already shown, and waitReplies lets any follow-up work finish before the next
        // step.
        click(add, R.id.et_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitReplies();
    }

    /** 在添加案例页填好并选一张照片 */
    private static void fillCase(Activity add, String title) throws Exception {
        // The title varies per caller, while the region and content are fixed. The later row
        // assertions rely on that fixed content.
        type(add, R.id.et_title, title);
        type(add, R.id.et_address, "上海");
        type(add, R.id.et_showcontext, "舞台灯光设计");
        add.findViewById(R.id.tv_addpic).performClick();
        pickPhoto(add);
    }

    @Test
    public void addListUpdateAndRemoveMyWorkCase() throws Exception {
        // The profile editor opened here is the parent of both the add screen and the member's own
        // case list.
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.iv_person_edit);
        Activity edit = next(main);

        click(edit, R.id.iv_item_pic);
        Activity add = next(edit);
        fillCase(add, "灯光秀");
        // Sending uploads the photo together with the case fields; the stored photo1Url prefix
        // shows the file went through the case upload folder.
        click(add, R.id.tv_send);
        assertEquals("上传成功", toast());
        assertTrue(add.isFinishing());
        Map<String, Object> saved = server.table("cases").get(0);
        assertEquals("灯光秀", saved.get("title"));
        assertEquals("上海", saved.get("area"));
        assertTrue(String.valueOf(saved.get("photo1Url")).startsWith("/upload/case/"));

        click(edit, R.id.iv_item_getmore);
        Activity mine = next(edit);
        List<String> rows = rows(mine, R.id.lv_sample_show_container);
        assertEquals(1, rows.size());
        // Row text is the pipe-joined view text. The expected fragment ties the title, the content
        // and a photo count of 1 to the single upload above.
        assertTrue(rows.get(0).contains("灯光秀|舞台灯光设计|共1张|"));

        PullToRefreshListView list = (PullToRefreshListView) mine.findViewById(R.id.lv_sample_show_container);
        // Position 1 is the first data row, because position 0 is taken by the list's header.
        list.getRefreshableView().performItemClick(null, 1, 0);
        Activity update = next(mine);
        assertEquals("灯光秀", ((TextView) update.findViewById(R.id.et_title)).getText().toString());
        type(update, R.id.et_title, "灯光秀二");
        click(update, R.id.tv_send);
        assertEquals("修改成功", toast());
        assertEquals("灯光秀二", server.table("cases").get(0).get("title"));
        // Only the title was edited, so the photo reference must come back unchanged. An update
        // that cleared the photo fields would fail here.
        assertEquals(saved.get("photo1Url"), server.table("cases").get(0).get("photo1Url"));

        // 长按删除
        list.getRefreshableView().getOnItemLongClickListener().onItemLongClick(list.getRefreshableView(), null, 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_todelete).performClick();
        waitReplies();
        assertEquals("删除成功", toast());
        assertTrue(server.table("cases").isEmpty());
        // Reading the list again after the delete shows the row was also dropped on screen, not
        // only on the server.
        assertTrue(rows(mine, R.id.lv_sample_show_container).isEmpty());
    }

    @Test
    public void savingACaseWithAGapKeepsItsPhotosAndACaseWithoutPhotosIsShown() throws Exception {
        // 我的案例第 1、3 格有照片；企业会员的案例没有照片
        String photos = "\"worksTime\": \"2024-5-1\", \"area\": \"上海\", \"content\": \"舞台灯光设计\", \"photo2Url\": \"\", "
                + "\"photo4Url\": \"\", \"photo5Url\": \"\", \"status\": \"1\", \"type\": \"image\", ";
        // The default server is stopped and replaced by one whose seed has a cases array spliced
        // in ahead of members. proxyToServer runs again before login so the app talks to the new
        // server.
        server.stop();
        server = StubServer.start(0, seed().replace("\"members\": [", "\"cases\": [{\"caseId\": \"801\", \"memberId\": \"9101\", "
                + "\"title\": \"灯光秀\", " + photos + "\"photo1Url\": \"/upload/seed/pro1.png\", \"photo3Url\": \"/upload/seed/pro2.png\"}, "
                + "{\"caseId\": \"802\", \"memberId\": \"9001\", \"title\": \"无图案例\", " + photos
                + "\"photo1Url\": \"\", \"photo3Url\": \"\"}], \"members\": ["));
        proxyToServer();
        loginAs(MOBILE, PWD);
        Activity page = open(presonal_center_brand_show.class,
                new Intent(RuntimeEnvironment.getApplication(), presonal_center_brand_show.class).putExtra("MEMBERID", "9001"));
        // Case 802 belongs to member 9001 and has no photos at all, yet its title must still
        // appear on that member's page.
        assertTrue(texts(page.getWindow().getDecorView()).contains("无图案例"));

        // 不动照片直接保存：两张都在（服务器把照片前移）
        Activity update = open(business_center_sample_update.class,
                new Intent(RuntimeEnvironment.getApplication(), business_center_sample_update.class).putExtra("Caseid", "801"));
        // Saving without touching the photos: the server moves slot 3's photo to slot 2, so both
        // survive in slots 1 and 2.
        click(update, R.id.tv_send);
        assertEquals("修改成功", toast());
        Map<String, Object> saved = server.table("cases").get(0);
        assertEquals("/upload/seed/pro1.png", saved.get("photo1Url"));
        assertEquals("/upload/seed/pro2.png", saved.get("photo2Url"));
    }

    @Test
    public void anotherMembersCasesPageByPageAndACaseDetail() throws Exception {
        // 企业会员经添加案例页传 11 个案例（一页 10 个）
        loginAs(BIZ_MOBILE, BIZ_PWD);
        // Eleven cases are one more than the page size of 10, so page 2 holds exactly one row. The
        // forms are built directly and sent back to back, and a single waitReplies afterwards
        // drains all 11 uploads.
        for (int i = 1; i <= 11; i++) {
            Activity add = Robolectric.buildActivity(business_center_sample_add.class).setup().get();
            fillCase(add, "案例" + i);
            add.findViewById(R.id.tv_send).performClick();
        }
        waitReplies();
        assertEquals(11, server.table("cases").size());

        loginAs(MOBILE, PWD);
        Activity page = open(presonal_center_brand_show.class,
                new Intent(RuntimeEnvironment.getApplication(), presonal_center_brand_show.class).putExtra("MEMBERID", "9001"));
        click(page, R.id.rl_togetmore);
        // The controller is kept so the list can be paused and restarted around the detail visit.
        ActivityController<Activity> others = nextController(page);
        Activity list = others.get();
        assertEquals(10, rows(list, R.id.lv_sample_show_container).size());

        // 看一个案例的详情，再回到列表
        PullToRefreshListView lv = (PullToRefreshListView) list.findViewById(R.id.lv_sample_show_container);
        lv.getRefreshableView().performItemClick(null, 1, 0);
        // The list is paused and stopped while the detail is open, as it would be in the
        // background. Restarting it afterwards checks that coming back neither resets nor
        // duplicates rows before paging.
        others.pause().stop();
        Activity detail = next(list);
        String first = rows(list, R.id.lv_sample_show_container).get(0);
        String title = ((TextView) detail.findViewById(R.id.tv_show_title)).getText().toString();
        // The detail title must equal the first row's leading field, followed by the separator.
        assertTrue(first.startsWith(title + "|"));
        assertEquals("上海", ((TextView) detail.findViewById(R.id.tv_show_address)).getText().toString());
        others.restart().resume();

        // 上拉取第 2 页：接在已有的 10 行后，不重复
        pullUp(lv);
        List<String> all = rows(list, R.id.lv_sample_show_container);
        assertEquals(11, all.size());
        assertEquals(11, new HashSet<>(all).size());
    }

    @Test
    public void caseFormRefusesEmptyFieldsAndAnExpiredLoginSavesNothing() throws Exception {
        loginAs(MOBILE, PWD);
        Activity add = open(business_center_sample_add.class);
        // performClick returns false when no click listener ran, which is how this checks that
        // send is inert before the form is filled.
        assertFalse(add.findViewById(R.id.tv_send).performClick());//没填完不能发送
        // A title of spaces alone is treated as missing and gets the title prompt.
        fillCase(add, "  ");
        click(add, R.id.tv_send);
        assertEquals("请填写案例标题", toast());

        // 在别处重新登录后旧令牌失效：服务器回 200，留在原处
        type(add, R.id.et_title, "灯光秀");
        // The second login happens after the form is filled but before sending, so the send still
        // carries the earlier token.
        loginAs(MOBILE, PWD);
        click(add, R.id.tv_send);
        assertEquals("请先登录", toast());
        assertFalse(add.isFinishing());
        assertTrue(server.table("cases").isEmpty());
    }

    @Test
    public void addAVideoCaseFromTheVideoListAndOpenADetail() throws Exception {
        loginAs(BIZ_MOBILE, BIZ_PWD);
        Activity videos = open(business_center_video_sample_show.class);
        // The seeded video list has four entries. This plain ListView has no header, so position 0
        // is the first video and opens the video detail screen.
        assertEquals(4, rows((ListView) videos.findViewById(R.id.lv_video_show)).size());
        ((ListView) videos.findViewById(R.id.lv_video_show)).performItemClick(null, 0, 0);
        assertEquals(business_center_brand_video_sample_other_detail.class.getName(), nextScreen(videos));

        click(videos, R.id.tv_right);
        Activity add = next(videos);
        type(add, R.id.ed_title, "灯光秀视频");
        type(add, R.id.et_address, "上海");
        type(add, R.id.et_time, "2024-05-01");
        type(add, R.id.et_content, "三分钟现场");
        click(add, R.id.tv_send);
        assertEquals("上传成功", toast());
        // The loading dialog shown during the upload must be dismissed once the reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());//加载框已收起
        // Video cases land in their own videoCases table, and the typed time is stored unchanged
        // as worksTime.
        Map<String, Object> video = server.table("videoCases").get(0);
        assertEquals("灯光秀视频", video.get("title"));
        assertEquals("2024-05-01", video.get("worksTime"));
    }

    @Test
    public void videoFormRefusesAnEmptyTitleAndAnExpiredLoginSavesNothing() throws Exception {
        loginAs(BIZ_MOBILE, BIZ_PWD);
        Activity add = open(com.mivatro.wordshow_app.activity.business_center_video_sample_add.class);
        // Every field is empty here, yet the title message is the one shown, so the title is
        // checked before the other fields.
        click(add, R.id.tv_send);
        assertEquals("标题不能为空", toast());

        type(add, R.id.ed_title, "灯光秀视频");
        type(add, R.id.et_address, "上海");
        type(add, R.id.et_time, "2024-05-01");
        type(add, R.id.et_content, "三分钟现场");
        loginAs(BIZ_MOBILE, BIZ_PWD);
        click(add, R.id.tv_send);
        assertEquals("请先登录", toast());
        // The loading dialog must be dismissed on the login-required reply as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.table("videoCases").isEmpty());
    }

    @Test
    public void addListEditAndRemoveACertification() throws Exception {
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.tv_business_authentication);
        // The controller lets the list be paused and resumed later, which is what makes it reload.
        ActivityController<Activity> certs = nextController(main);
        Activity list = certs.get();
        // The decor text starts with the personal certification tab title, which shows the page
        // opened on that tab.
        assertTrue(texts(list.getWindow().getDecorView()).startsWith("个人认证|"));

        click(list, R.id.tv_include_add);
        Activity add = next(list);
        type(add, R.id.et_place, "上海");
        type(add, R.id.et_honor, "优秀设计奖");
        type(add, R.id.et_action, "上海灯光节");
        pickToday(add);
        // This upload button expects a file Uri in the result's data, unlike the PicList extra the
        // case forms read.
        click(add, R.id.tv_cei_upload);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        click(add, R.id.tv_submit);
        // A successful submit finishes the add screen. The certificationUrl prefix shows the image
        // went through the cert upload folder.
        assertTrue(add.isFinishing());
        Map<String, Object> cert = server.table("certs").get(0);
        assertEquals("上海灯光节", cert.get("activity"));
        assertEquals("优秀设计奖", cert.get("honour"));
        assertTrue(String.valueOf(cert.get("certificationUrl")).startsWith("/upload/cert/"));

        // 回到列表时重新加载
        certs.pause().resume();
        // Lets the reload's reply land before the rows are read.
        waitReplies();
        List<String> rows = rows(list, R.id.lv_certification_container);
        assertEquals(1, rows.size());
        // A new certification lists its activity and an unreviewed status.
        assertTrue(rows.get(0).contains("活动：上海灯光节|"));
        assertTrue(rows.get(0).contains("未审核|"));

        PullToRefreshListView lv = (PullToRefreshListView) list.findViewById(R.id.lv_certification_container);
        lv.getRefreshableView().performItemClick(null, 1, 0);
        Activity edit = next(list);
        assertEquals("上海灯光节", ((TextView) edit.findViewById(R.id.et_action)).getText().toString());
        type(edit, R.id.et_honor, "金奖");
        click(edit, R.id.tv_submit);
        assertEquals("金奖", server.table("certs").get(0).get("honour"));
        // Only the honour was edited, so the certificate image must stay the same.
        assertEquals(cert.get("certificationUrl"), server.table("certs").get(0).get("certificationUrl"));

        lv.getRefreshableView().getOnItemLongClickListener().onItemLongClick(lv.getRefreshableView(), null, 1, 0);
        // Unlike the case list, deleting here goes through a dialog rather than a popup window.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_todelete).performClick();
        waitReplies();
        assertEquals("删除成功", toast());
        assertTrue(server.table("certs").isEmpty());
    }

    @Test
    public void certificationFormChecksEachFieldAndAnExpiredLoginSavesNothing() throws Exception {
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.tv_business_authentication);
        Activity list = next(main);
        click(list, R.id.tv_include_add);
        Activity add = next(list);
        // Fields are checked in a fixed order: region, then time, then image. Each message appears
        // only once the fields before it are filled.
        click(add, R.id.tv_submit);
        assertEquals("地区不能为空", toast());
        type(add, R.id.et_place, "上海");
        click(add, R.id.tv_submit);
        assertEquals("时间不能为空", toast());
        pickToday(add);
        type(add, R.id.et_honor, "优秀设计奖");
        type(add, R.id.et_action, "上海灯光节");
        click(add, R.id.tv_submit);
        assertEquals("图片不能为空", toast());

        click(add, R.id.tv_cei_upload);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        // The second login makes the form's token stale just before submit, so the valid form must
        // stay open and store nothing.
        loginAs(MOBILE, PWD);
        click(add, R.id.tv_submit);
        assertEquals("请先登录", toast());
        assertFalse(add.isFinishing());
        assertTrue(server.table("certs").isEmpty());
    }
}
