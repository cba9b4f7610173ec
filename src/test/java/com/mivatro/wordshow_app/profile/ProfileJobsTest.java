/*
 * Robolectric tests cover the "me" tab: editing personal and business profiles, the QR card and
 * scanning, and the settings screen. editText drives one child editor and hands its result back to
 * the profile screen by hand. pick sets the two wheels of the latest popup, and pickPhoto answers
 * a started picker with a JPEG path. Saves are checked in the stub server's members table through
 * member(), after waitFor has polled for replies. Some tests stop the server and restart it with
 * edited seed JSON, then call proxyToServer before logging in.
 */
package com.mivatro.wordshow_app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.CaptureActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_temp_building;
import com.mivatro.wordshow_app.activity.business_center_community;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.utils.Sp_Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** 编辑我的资料，我的二维码名片与扫一扫，设置 */
public class ProfileJobsTest extends AppTestBase {
    /**
     * These are the business member's login details, used by the tests that edit the business
     * profile.
     */
    private static final String BIZ_MOBILE = "13800000001";
    private static final String BIZ_PWD = "hc2024";

    /** 在 parent 上点 id 打开编辑页，填入 text 后点 submit，再把结果交回 parent */
    private static Activity editText(Activity parent, int id, int field, String text, int submit) throws Exception {
        click(parent, id);
        // The intent is peeked, not taken, so next() can still open the editor, and the same
        // intent can later be answered with receiveResult.
        Intent started = shadowOf(parent).peekNextStartedActivity();
        Activity editor = next(parent);
        type(editor, field, text);
        click(editor, submit);
        // A result goes back only when submit closed the editor. If the input was refused, the
        // editor stays open and is returned so the caller can check its toast and state.
        if (editor.isFinishing()) {
            shadowOf(parent).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
        return editor;
    }

    /** 在弹出的选择器里选第一、二个滚轮的 a、b 项后确定 */
    private static void pick(int a, int b) {
        // The wheels sit in the application's latest popup window. The OK button applies whatever
        // values have been set on both wheels.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.threeapi_options_wheel1)).setValue(a);
        ((NumberPicker) picker.findViewById(R.id.threeapi_options_wheel2)).setValue(b);
        picker.findViewById(R.id.threeapi_options_ok).performClick();
    }

    /** 相册选图界面交回一张照片 */
    private static void pickPhoto(Activity from) throws Exception {
        // Each call overwrites the same me.jpg. The picker intent is consumed here, so every call
        // must follow a click that started a picker.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PicList", picked));
    }

    /** 在最近的对话框里点 id */
    private static void confirm(int id) {
        // Waiting after the click lets the reply to the confirmed action arrive before the test
        // checks it.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        waitReplies();
    }

    private static void waitFor(BooleanSupplier done) {
        // This polls at most 40 rounds and returns silently if the condition never holds, so the
        // caller's own assertion reports the failure.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            waitReplies();
        }
    }

    private Map<String, Object> member(String id) {
        // Members are matched by their memberId string. The result is null when no row matches, so
        // callers that read a field straight away need the member to exist.
        for (Map<String, Object> m : server.table("members")) {
            if (id.equals(m.get("memberId"))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void editMyPersonalProfileSavesItToTheServer() throws Exception {
        // This logs in as the personal member, whose row has memberId 9101.
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.iv_person_edit);
        Activity edit = next(main);

        editText(edit, R.id.tv_edit_name, R.id.et_changerInfo, "李明明", R.id.tv_saveChanger);
        click(edit, R.id.rl_pick_sex);
        // Wheel indices map onto stored values: sex (1,0) saves "1", job (0,2) saves the lighting
        // job, and area (1,2) shows and saves the Tianjin district string.
        pick(1, 0);
        click(edit, R.id.rl_pick_job);
        pick(0, 2);
        click(edit, R.id.rl_pick_area);
        pick(1, 2);
        editText(edit, R.id.tv_sign, R.id.et_finish_instroduces, "只拍好灯光", R.id.tv_finish_submit);
        // The first picked photo becomes the head photo; the second fills album cell 0 of the
        // business-show grid.
        click(edit, R.id.iv_item_text);
        pickPhoto(edit);
        ((GridView) edit.findViewById(R.id.gv_business_show)).performItemClick(null, 0, 0);
        pickPhoto(edit);
        assertEquals("天津市河西区", ((TextView) edit.findViewById(R.id.tv_pick_area)).getText().toString());

        // Saving asks for confirmation in a dialog. The wait ends once the new name reaches the
        // server, and only then are the other fields compared.
        click(edit, R.id.tv_right);
        confirm(R.id.bt_save_config);
        waitFor(() -> "李明明".equals(member("9101").get("name")));
        Map<String, Object> me = member("9101");
        assertEquals("李明明", me.get("name"));
        assertEquals("1", me.get("sex"));
        assertEquals("灯光师", me.get("job"));
        // The area is stored under the key "aear", so it is read back with that exact key.
        assertEquals("天津市河西区", me.get("aear"));
        assertEquals("只拍好灯光", me.get("signature"));
        assertTrue(String.valueOf(me.get("headPhoto")).startsWith("/upload/member/"));
        assertTrue(String.valueOf(me.get("albumPhoto1")).startsWith("/upload/member/"));
        assertEquals("资料保存成功", toast());
    }

    @Test
    public void savingMyProfileKeepsAnAlbumWithAGap() throws Exception {
        // 相册第 1、2、4 格有照片，第 3 格空着
        server.stop();
        // Album slots 1, 2 and 4 are seeded so the saved album has a gap at slot 3. proxyToServer
        // must follow the restart so the app talks to the new server.
        server = StubServer.start(0, seed().replace("\"signature\": \"爱逛展\"", "\"signature\": \"爱逛展\", "
                + "\"albumPhoto1\": \"/upload/seed/pro1.png\", \"albumPhoto2\": \"/upload/seed/pro2.png\", \"albumPhoto4\": \"/upload/seed/pro3.png\""));
        proxyToServer();
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.iv_person_edit);
        Activity edit = next(main);

        // 不动相册，直接保存：三张照片都还在（服务器把照片前移，不留空位）
        click(edit, R.id.tv_right);
        confirm(R.id.bt_save_config);
        waitFor(() -> "资料保存成功".equals(toast()));
        Map<String, Object> me = member("9101");
        // After an untouched save the three photos must fill slots 1 to 3 in order, so the slot-4
        // photo moves into slot 3.
        assertEquals("/upload/seed/pro1.png", me.get("albumPhoto1"));
        assertEquals("/upload/seed/pro2.png", me.get("albumPhoto2"));
        assertEquals("/upload/seed/pro3.png", me.get("albumPhoto3"));
    }

    @Test
    public void editMyBusinessProfileSavesIntroAndContacts() throws Exception {
        MainActivity main = meTab(BIZ_MOBILE, BIZ_PWD);
        click(main, R.id.iv_business_more);
        Activity edit = next(main);

        // The introduction and QQ editors use different field and submit ids, so each pair is
        // passed to editText explicitly.
        editText(edit, R.id.rl_pick_instroduces, R.id.et_finish_instroduces, "智能照明与舞台灯光。", R.id.tv_finish_submit);
        editText(edit, R.id.rl_qq, R.id.et_changerInfo, "10001", R.id.tv_saveChanger);
        click(edit, R.id.rl_pick_job);
        // On the business account, wheel indices (1,2) must save the agent lighting job.
        pick(1, 2);
        click(edit, R.id.tv_right);
        confirm(R.id.bt_save_config);
        waitFor(() -> "10001".equals(member("9001").get("qqContact")));
        Map<String, Object> biz = member("9001");
        assertEquals("智能照明与舞台灯光。", biz.get("intro"));
        assertEquals("10001", biz.get("qqContact"));
        assertEquals("代理商灯光", biz.get("job"));
    }

    @Test
    public void emptyFieldsAreRefusedAndAnExpiredLoginSavesNothing() throws Exception {
        MainActivity main = meTab(BIZ_MOBILE, BIZ_PWD);
        click(main, R.id.iv_business_more);
        Activity edit = next(main);

        // Whitespace-only input counts as empty: the name editor stays open, shows its toast, and
        // returns nothing.
        Activity editor = editText(edit, R.id.rl_name, R.id.et_changerInfo, "  ", R.id.tv_saveChanger);
        assertFalse(editor.isFinishing());
        assertEquals("内容为空，将不能保存,如不修改，可直接返回", toast());
        // The signature editor refuses a single space with its own, different toast.
        editor = editText(edit, R.id.rl_finish_signature, R.id.et_finish_instroduces, " ", R.id.tv_finish_submit);
        assertFalse(editor.isFinishing());
        assertEquals("数据为空，如不填写，可直接返回", toast());

        // 登录已失效：服务器答 200"请先登录"，资料不变，加载框收起
        edit.getSharedPreferences("Userinfo", 0).edit().putString("accessToken", "expired").commit();
        editText(edit, R.id.rl_qq, R.id.et_changerInfo, "10001", R.id.tv_saveChanger);
        click(edit, R.id.tv_right);
        confirm(R.id.bt_save_config);
        waitFor(() -> toast().contains("请先登录"));
        // The login message arrives prefixed with its code. qqContact keeps its seeded empty
        // value, and the loading popup must have been dismissed.
        assertEquals("code==1请先登录", toast());
        assertEquals("", member("9001").get("qqContact"));
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(loading.isShowing());
    }

    @Test
    public void myQrCardScansToMyMemberPage() throws Exception {
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.rl_business_myqrcode);
        Activity card = next(main);
        ImageView qr = (ImageView) card.findViewById(R.id.iv_showqrcode);
        // The QR image is drawn asynchronously, so the test waits until the ImageView holds a
        // bitmap.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(texts(card.getWindow().getDecorView()).contains("李明"));
        File image = null;
        // Both the internal and external files directories are searched for a file whose name
        // starts with "qr_". If several match, the last one found is used.
        for (File dir : new File[]{card.getFilesDir(), card.getExternalFilesDir(null)}) {
            for (File f : dir.listFiles()) {
                if (f.getName().startsWith("qr_")) {
                    image = f;
                }
            }
        }

        // 首页的扫一扫；摄像头是替身：取景的画面由 Intent 的 data 交给扫描界面
        click(main, R.id.rb_menubar_1);
        click(main, R.id.iv_qr_code);
        // The saved card image is attached as the scan intent's data, and the capture screen
        // decodes it in place of a camera frame.
        Intent scan = shadowOf(main).getNextStartedActivity().setData(Uri.fromFile(image));
        Activity capture = open(CaptureActivity.class, scan);
        Intent page = shadowOf(capture).getNextStartedActivity();
        assertEquals(presonal_center_brand_show.class.getName(), page.getComponent().getClassName());
        assertEquals("9101", page.getStringExtra("MEMBERID"));
        // A readable card opens member 9101's page and closes the capture screen.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void myCommunityAndMyCollectionOpenTheirOwnScreens() {
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.tv_business_My_Community);
        // My Community and My Collection each have to start their own screen.
        assertEquals(activity_temp_building.class.getName(), nextScreen(main));
        click(main, R.id.tv_business_My_collection);
        assertEquals(business_center_community.class.getName(), nextScreen(main));
    }

    @Test
    public void leavingTheMeTabBeforeItsReplyKeepsTheNewTab() {
        MainActivity main = meTab(MOBILE, PWD);
        // These raw clicks come before any reply has been waited for, so the me tab's reply
        // arrives only after tab 4 is chosen again. That late reply must not change the checked
        // tab.
        main.findViewById(R.id.rb_menubar_4).performClick();
        main.findViewById(R.id.rb_menubar_5).performClick();
        click(main, R.id.rb_menubar_4);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_menubar_4)).isChecked());
    }

    @Test
    public void scanningSomethingElseOpensNoPage() throws Exception {
        // A blank 60x60 image holds no QR code, so the capture screen must show a toast, start
        // nothing and stay open.
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity capture = open(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .setData(Uri.fromFile(blank)));
        assertEquals("未识别到二维码", toast());
        assertEquals(null, shadowOf(capture).getNextStartedActivity());
        assertFalse(capture.isFinishing());
    }

    @Test
    public void settingsCheckVersionClearCacheAndExit() throws Exception {
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.tv_business_settings);
        Activity settings = next(main);

        click(settings, R.id.tv_setting_about);
        Activity about = next(settings);
        click(about, R.id.tv_tocheckversion);
        // The seeded server version matches the app's, so checking for updates only reports that
        // the app is current.
        assertEquals("当前版本已经是最新版本了", toast());

        // 清除缓存：清掉本机的会员信息，"我的"标签回到"点击登录"
        click(settings, R.id.tv_setting_cleancache);
        confirm(R.id.tv_dialog_submit);
        // Once the cache is cleared, the stored memberId reads back as the string "NULL".
        assertEquals("NULL", new Sp_Utils().GetUserInfoFromSp(settings, "memberId"));
        // Leaving the me tab and coming back makes it redraw, and it must then offer the login
        // link.
        click(main, R.id.rb_menubar_1);
        click(main, R.id.rb_menubar_5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_personal_click_tologin).getVisibility());

        // 退出：关闭全部界面
        click(settings, R.id.tv_setting_exit);
        confirm(R.id.tv_dialog_submit);
        // Confirming exit must finish the settings screen and MainActivity beneath it.
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedUpdateDownloadClosesItsProgress() throws Exception {
        // 服务器上有新版本，安装包却下载不到
        server.stop();
        // Raising the seeded version makes the server report a newer release, and mounting
        // external storage lets the download begin.
        server = StubServer.start(0, seed().replace("\"version\": \"1.0\"", "\"version\": \"1.1\""));
        proxyToServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.tv_business_settings);
        Activity settings = next(main);
        click(settings, R.id.tv_setting_about);
        Activity about = next(settings);
        click(about, R.id.tv_tocheckversion);
        Dialog update = ShadowDialog.getLatestDialog();
        // The update dialog must show the release notes before the update button is confirmed.
        assertTrue(texts(update.getWindow().getDecorView()).contains("首个版本"));
        confirm(R.id.tv_dialog_to_update_update);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.tv_downLoad_ShowProgress));
        // The progress dialog must close on its own once the package download fails.
        waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
    }
}
