/*
 * Drives the account flows through the real screens against the seeded server: sign-up with an SMS
 * code, login and logout, forgotten-password reset, password change, and the QQ and WeChat
 * buttons. Each test checks the toast shown, the screen started and the member id stored on the
 * device. Some tests also read the server's records, so each case covers both what the user sees
 * and what was saved.
 */
package com.mivatro.wordshow_app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.PrivateLetterActivity;
import com.mivatro.wordshow_app.activity.Register_Activity;
import com.mivatro.wordshow_app.activity.activity_forgetPswd;
import com.mivatro.wordshow_app.activity.business_center_setting;
import com.mivatro.wordshow_app.activity.business_center_setting_modipswd;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.utils.Sp_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 注册、登录与退出、找回密码、修改密码、QQ/微信授权登录 */
public class AccountJobsTest extends AppTestBase {

    private static String string(int id) {
        // Resolves a string resource, so the expected toasts follow the app's own text.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** 本机保存的登录会员 id（未登录为 "NULL"） */
    private static String memberId() {
        return new Sp_Utils().GetUserInfoFromSp(RuntimeEnvironment.getApplication(), "memberId");
    }

    /** 登录判断读的会员资料缓存 */
    private static Object memData() {
        return Sp_Utils.readObj(RuntimeEnvironment.getApplication(), "MEM_DATA");
    }

    /** 点最近弹出的对话框里的按钮 */
    private static void clickInDialog(int id) {
        // Uses the most recently shown dialog, so call it right after the action that opens the
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        waitReplies();
    }

    @Test
    public void registerWithSmsCode() {
        Login_Activity login = open(Login_Activity.class);
        click(login, R.id.tv_tip_next);
        // nextScreen takes the started intent off the queue. The sign-up screen is then opened
        // fresh.
        assertEquals(Register_Activity.class.getName(), nextScreen(login));
        Register_Activity register = open(Register_Activity.class);
        type(register, R.id.et_username, "王芳");
        type(register, R.id.et_phone, "13700000002");
        click(register, R.id.bt_register_SecurityCode);
        assertEquals("验证码已发送", toast());
        // The code is read back from the server for this number, so the test does not depend on a
        // fixed code.
        type(register, R.id.et_code, server.smsCode("13700000002"));
        type(register, R.id.et_pass, "wf2024");
        click(register, R.id.bt_register);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        String id = server.memberId("13700000002");
        assertNotNull(id);
        // Finds the member record by the id the server assigned and checks its memberType.
        assertEquals("2", server.table("members").stream().filter(m -> id.equals(m.get("memberId"))).findFirst().get().get("memberType"));

        login = loginAs("13700000002", "wf2024");
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        // Logging in with the new account stores the same id on the device that the server
        // assigned.
        assertEquals(id, memberId());
    }

    @Test
    public void registerRules() {
        Register_Activity register = open(Register_Activity.class);
        // With every field empty, the first check to fail is the username.
        click(register, R.id.bt_register);
        assertEquals(string(R.string.input_the_username), toast());
        type(register, R.id.et_username, "王芳");
        // A seven-digit number gets the wrong-number message.
        type(register, R.id.et_phone, "1370000");
        click(register, R.id.bt_register_SecurityCode);
        assertEquals(string(R.string.please_get_right_number), toast());
        type(register, R.id.et_phone, MOBILE);
        click(register, R.id.bt_register_SecurityCode);
        assertEquals("该手机号已注册", toast());

        type(register, R.id.et_phone, "13700000002");
        click(register, R.id.bt_register_SecurityCode);
        // Picks a code that surely differs from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        type(register, R.id.et_code, "000000".equals(server.smsCode("13700000002")) ? "111111" : "000000");
        type(register, R.id.et_pass, "wf2024");
        click(register, R.id.bt_register);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
        // The failed attempt creates no member for this number.
        assertNull(server.memberId("13700000002"));
    }

    /** 会员 9001 的主页上点“私信”打开的界面 */
    private static String chatWithBrand() {
        // Opens member 9001's page, with the id passed as the MEMBERID extra, taps the chat
        // button, and returns the class of the screen started. That class shows whether the login
        // check let the user through.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), presonal_center_brand_show.class);
        page.putExtra("MEMBERID", "9001");
        presonal_center_brand_show show = open(presonal_center_brand_show.class, page);
        click(show, R.id.tv_show_other_base_data_to_chat);
        return nextScreen(show);
    }

    @Test
    public void loginFromMineTabThenLogOutInSettings() {
        // Built directly, not with open, so this controller can be paused and resumed later. It is
        // not in the teardown list.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        click(main, R.id.rb_menubar_5);
        click(main, R.id.tv_personal_click_tologin);
        assertEquals(Login_Activity.class.getName(), nextScreen(main));
        Login_Activity login = loginAs(MOBILE, PWD);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals("9101", memberId());
        assertEquals(PrivateLetterActivity.class.getName(), chatWithBrand());//登录后各处的登录判断放行

        // A fresh main screen is built after login so the mine tab shows the member's data.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        click(main, R.id.rb_menubar_5);
        assertTrue(texts(main.getWindow().getDecorView()).contains("李明"));
        click(main, R.id.tv_business_settings);
        assertEquals(business_center_setting.class.getName(), nextScreen(main));
        business_center_setting settings = open(business_center_setting.class);
        // Confirming the cache-clearing dialog logs the member out, so the stored id reads "NULL".
        click(settings, R.id.tv_setting_cleancache);
        clickInDialog(R.id.tv_dialog_submit);
        assertEquals("NULL", memberId());
        assertEquals(Login_Activity.class.getName(), chatWithBrand());//退出后要先登录

        // The first main screen still shows the mine tab. After pause and resume, its login prompt
        // is visible again.
        mainScreen.pause().resume();//回到“我的”
        waitReplies();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_personal_click_tologin).getVisibility());
    }

    @Test
    public void loginRules() {
        // A password of a single space counts as no input and gives the login-info prompt.
        Login_Activity login = loginAs(MOBILE, " ");
        assertEquals(string(R.string.please_input_login_info), toast());
        login = loginAs(MOBILE, "wrong");
        // showedToast searches every toast shown, not only the latest. The message is the
        // wrong_number string joined with the server's error text.
        assertTrue(ShadowToast.showedToast(string(R.string.wrong_number) + "用户名或密码错误"));
        // A failed login starts no screen and stores no member.
        assertNull(nextScreen(login));
        assertEquals("NULL", memberId());
    }

    @Test
    public void resetForgottenPassword() {
        Login_Activity login = open(Login_Activity.class);
        click(login, R.id.tv_login_forgetpswd);
        assertEquals(activity_forgetPswd.class.getName(), nextScreen(login));
        activity_forgetPswd forget = open(activity_forgetPswd.class);
        // The name and number must both match the seeded member.
        type(forget, R.id.et_name, "李明");
        type(forget, R.id.et_mobile, MOBILE);
        click(forget, R.id.bt_getcode);
        assertEquals("验证码已发送", toast());
        type(forget, R.id.et_code, server.smsCode(MOBILE));
        type(forget, R.id.et_newpswd, "new456");
        click(forget, R.id.bt_submit);
        assertEquals("密码重置成功", toast());
        assertTrue(forget.isFinishing());
        // Logging in with the new password reaches the main screen.
        assertEquals(MainActivity.class.getName(), nextScreen(loginAs(MOBILE, "new456")));
    }

    @Test
    public void resetPasswordRules() {
        activity_forgetPswd forget = open(activity_forgetPswd.class);
        type(forget, R.id.et_mobile, MOBILE);
        // Without a name, the code request is refused with the username prompt.
        click(forget, R.id.bt_getcode);
        assertEquals(string(R.string.please_input_username), toast());
        type(forget, R.id.et_name, "李明");
        click(forget, R.id.bt_getcode);
        // Submitting with no code gives the code prompt.
        type(forget, R.id.et_newpswd, "new456");
        click(forget, R.id.bt_submit);
        assertEquals(string(R.string.please_input_Security_Code), toast());
        type(forget, R.id.et_code, "000000".equals(server.smsCode(MOBILE)) ? "111111" : "000000");
        click(forget, R.id.bt_submit);
        assertEquals("验证码错误", toast());
        assertFalse(forget.isFinishing());
        // The rejected reset leaves the original password working.
        assertEquals(MainActivity.class.getName(), nextScreen(loginAs(MOBILE, PWD)));
    }

    @Test
    public void changePasswordFromSettings() {
        loginAs(MOBILE, PWD);
        business_center_setting settings = open(business_center_setting.class);
        click(settings, R.id.tv_setting_modipswd);
        assertEquals(business_center_setting_modipswd.class.getName(), nextScreen(settings));
        business_center_setting_modipswd modi = open(business_center_setting_modipswd.class);
        type(modi, R.id.et_old_pswd, PWD);
        type(modi, R.id.et_new_pswd, "new789");
        type(modi, R.id.et_re_pswd, "new789");
        // The add button in the title bar submits the change.
        click(modi, R.id.tv_include_add);
        assertEquals("密码修改成功，请重新登录", toast());
        // Confirming the re-login dialog clears the stored id and the cached member data, then
        // starts the login screen.
        clickInDialog(R.id.bt_to_re_login);
        assertEquals(Login_Activity.class.getName(), nextScreen(modi));
        assertEquals("NULL", memberId());
        assertNull(memData());
        assertEquals(MainActivity.class.getName(), nextScreen(loginAs(MOBILE, "new789")));
    }

    @Test
    public void changePasswordRules() {
        business_center_setting_modipswd modi = open(business_center_setting_modipswd.class);
        type(modi, R.id.et_old_pswd, PWD);
        type(modi, R.id.et_new_pswd, "new789");
        type(modi, R.id.et_re_pswd, "new789");
        click(modi, R.id.tv_include_add);
        assertEquals("请先登录", toast());//未登录，服务器回 200

        loginAs(MOBILE, PWD);
        modi = open(business_center_setting_modipswd.class);
        // After login, the empty old-password field is checked first.
        click(modi, R.id.tv_include_add);
        assertEquals(string(R.string.please_input_old_pswd), toast());
        type(modi, R.id.et_old_pswd, "wrong");
        type(modi, R.id.et_new_pswd, "new789");
        type(modi, R.id.et_re_pswd, "new789");
        click(modi, R.id.tv_include_add);
        assertEquals("原密码错误", toast());
        // A wrong old password keeps the member logged in.
        assertEquals("9101", memberId());
    }

    @Test
    public void qqAndWechatSignInGetTheStandInsAnswer() {
        Login_Activity login = open(Login_Activity.class);
        click(login, R.id.tv_login_third_party_accounts_QQ);
        // Each third-party button asks for confirmation in a dialog first.
        clickInDialog(R.id.tv_dialog_submit);
        assertEquals("the token is ", toast());//替身没有授权任何账号
        click(login, R.id.tv_login_third_party_accounts_WeiXin);
        clickInDialog(R.id.tv_dialog_submit);
        // The WeChat path starts no screen and stores no member.
        assertNull(nextScreen(login));
        assertEquals("NULL", memberId());
    }
}
