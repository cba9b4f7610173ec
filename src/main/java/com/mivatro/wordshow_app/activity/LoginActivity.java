/*
 * Hosts the login, register and forgot-password fragments in one container and switches between
 * them through static methods, so fragments can switch pages without an activity reference. The
 * fragment manager, cached fragments and title-bar views are static and shared by every instance.
 * initView must set fm before any switching method runs. onStart shows the login page. The title
 * bar's "next" text decides whether a click opens register or login.
 */
package com.mivatro.wordshow_app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.forgetPswd;
import com.mivatro.wordshow_app.fragment.login;
import com.mivatro.wordshow_app.fragment.register;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class LoginActivity extends FragmentActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_loginlayout_tobereplace)
    private LinearLayout ll_loginlayout_tobereplace;

    /**
     * These fields are static so the static switching methods can reach them without an instance.
     * The fragment fields are looked up again in each new activity's fragment manager.
     */
    private static FragmentTransaction ft;
    /**
     * This is set in initView. GoToFragment and SelectWhichFragment dereference it, so they need a
     * LoginActivity to have run initView first.
     */
    static FragmentManager fm;
    private static login mlogin;
    private static forgetPswd mforgetpswd;
    private static register mregister;

    /**
     * ViewUtils.inject fills these static views for the current instance, and onDestroy clears
     * them. ShowBackKey and HindBackKey need them to be non-null.
     */
    @ViewInject(R.id.iv_tip_back)
    private static ImageView iv_tip_back;

    @ViewInject(R.id.tv_tip_title)
    private static TextView tv_tip_title;
    @ViewInject(R.id.tv_tip_next)
    private static TextView tv_tip_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    public void initView() {
        setContentView(R.layout.activity_login_layout);
        ViewUtils.inject(this);
        fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores fragments by tag, so
        // these lookups reuse them instead of adding duplicates. A null here makes
        // SelectWhichFragment create and add that page. The tags must match the ones used there.
        mlogin = (login) fm.findFragmentByTag("login");
        mregister = (register) fm.findFragmentByTag("register");
        mforgetpswd = (forgetPswd) fm.findFragmentByTag("forgetPswd");
        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, so the login page is
        // shown again each time.
        SelectWhichFragment(1);
    }

    public void initListener() {
        tv_tip_next.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only if they still belong to this instance. If a newer
        // LoginActivity has already injected its own views, its references are kept.
        if (tv_tip_next != null && tv_tip_next.getContext() == this) {
            iv_tip_back = null;
            tv_tip_title = null;
            tv_tip_next = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tip_next:
                // The page is chosen by comparing the shown text with string resources. The
                // register text gives page 2 and the Login text gives page 1. Any other text does
                // nothing.
                if (getString(R.string.register).equals(tv_tip_next.getText())) {
                    SelectWhichFragment(2);
                } else if (getString(R.string.Login).equals(tv_tip_next.getText())) {
                    SelectWhichFragment(1);
                }
                break;
        }
    }

    /**
     * Unlike SelectWhichFragment, this replaces whatever is in the container and adds the change
     * to the back stack, so back pops to the previous content. The cached fragment fields are not
     * updated.
     */
    public static void GoToFragment(Fragment fragmentid) {

        ft = fm.beginTransaction();
        ft.replace(R.id.ll_loginlayout_tobereplace, fragmentid);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * @param whichpage 1 登录, 2 注册, 3 忘记密码
     */
    public static void SelectWhichFragment(int whichpage) {
        // Each page is added once and only shown afterwards. For example, the first call with 2
        // finds mregister null, creates it and adds it with tag "register". A later call with 2
        // just shows it. A value outside 1 to 3 leaves every page hidden.
        ft = fm.beginTransaction();
        CleanAllFragment(ft);
        switch (whichpage) {
            case 1:
                if (mlogin == null) {
                    mlogin = new login();
                    ft.add(R.id.ll_loginlayout_tobereplace, mlogin, "login");
                } else {
                    ft.show(mlogin);
                }
                break;
            case 2:
                if (mregister == null) {
                    mregister = new register();
                    ft.add(R.id.ll_loginlayout_tobereplace, mregister, "register");
                } else {
                    ft.show(mregister);
                }
                break;
            case 3:
                if (mforgetpswd == null) {
                    mforgetpswd = new forgetPswd();
                    ft.add(R.id.ll_loginlayout_tobereplace, mforgetpswd, "forgetPswd");
                } else {
                    ft.show(mforgetpswd);
                }
                break;
            default:
                break;
        }
        ft.commit();
    }

    // Hides all fragments in a transaction of its own
    private static void CleanAllFragment(FragmentTransaction ft1) {
        ft1 = fm.beginTransaction();
        // The null checks skip pages that have not been created yet.
        if (mlogin != null) {
            ft1.hide(mlogin);
        }
        if (mforgetpswd != null) {
            ft1.hide(mforgetpswd);
        }
        if (mregister != null) {
            ft1.hide(mregister);
        }
        ft1.commit();
    }

    public static void ChangerTipNextText(String text, String text1) {

    }

    /**
     * The back icon is made visible and returns to the login page when tapped.
     */
    public void ShowBackKey() {
        iv_tip_back.setVisibility(View.VISIBLE);
        iv_tip_back.setBackgroundResource(R.mipmap.roll_back);
        iv_tip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectWhichFragment(1);
            }
        });
    }

    /**
     * GONE removes the icon from the layout so it takes no space.
     */
    public static void HindBackKey() {
        iv_tip_back.setVisibility(View.GONE);
    }
}
