/*
 * Hosts a five-tab bottom bar over one fragment container, and offers static methods so fragments
 * and other screens can switch tabs or push fragments without holding the activity. Checking a
 * radio button creates a new fragment for that tab, clears the back stack and replaces the
 * container's content. Static fields hold the fragment manager, the radio group and the current
 * instance. A tab requested while no instance is registered is kept in PendingTab and applied by
 * the next onCreate or onResume. NoEffect lets a caller mark a tab as checked without loading its
 * fragment.
 */
package com.mivatro.wordshow_app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.brand;
import com.mivatro.wordshow_app.fragment.business_center;
import com.mivatro.wordshow_app.fragment.community;
import com.mivatro.wordshow_app.fragment.find;
import com.mivatro.wordshow_app.fragment.index;
import com.mivatro.wordshow_app.fragment.personal_center;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

/**
 * 主界面：上方为碎片容器，底部 rb_menubar_1..5 五个标签（首页、品牌、社区、发现、我的）。
 * 与 LoginActivity 一样，切换方法是静态的，碎片里可直接调用。
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.rg_menubar)
    private RadioGroup rg_menubar;

    /**
     * These statics are reassigned on every onCreate, so they refer to the newest MainActivity;
     * only mainActivity is cleared on destroy.
     */
    private static FragmentManager fm;
    private static RadioGroup mRadioGroup;
    private static MainActivity mainActivity;
    private static boolean NoEffect = false;//只改选中状态，不切换碎片
    private static int PendingTab = 0;//界面尚未建立时要切换的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ViewUtils.inject(this);
        new Mivatro_utls().initSystemBar(this);
        fm = getSupportFragmentManager();
        mRadioGroup = rg_menubar;
        mainActivity = this;
        rg_menubar.setOnCheckedChangeListener(this);
        SysApplication.getInstance().addActivity(this);
        // A pending tab takes the place of the default first tab; 0 means no tab is pending.
        ChangertheRadioButton(PendingTab == 0 ? 1 : PendingTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PendingTab is non-zero only when a request came in while no instance was registered, or
        // with a number outside 1..5.
        if (PendingTab != 0) {
            ChangertheRadioButton(PendingTab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance registered when an older one is destroyed
        // after it.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // NoEffect is true only inside SlectedTheRadioButtonButNoEffect.
        if (NoEffect) {
            return;
        }
        Fragment fragment;
        switch (checkedId) {
            case R.id.rb_menubar_1:
                fragment = new index();
                break;
            case R.id.rb_menubar_2:
                fragment = new brand();
                break;
            case R.id.rb_menubar_3:
                fragment = new community();
                break;
            case R.id.rb_menubar_4:
                fragment = new find();
                break;
            case R.id.rb_menubar_5:
                // 登录时存入的用户类型：1 企业，2 个人
                if ("1".equals(new Sp_Utils().GetUserInfoFromSp(this, "type"))) {
                    fragment = new business_center();
                } else {
                    fragment = new personal_center();
                }
                break;
            default:
                return;
        }
        // An inclusive pop of everything drops the fragments pushed with isBack, so each tab
        // switch starts from an empty back stack.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        GoToFragment(fragment, false);
    }

    /**
     * isBack 为 true 时新碎片盖在当前碎片之上并加入返回栈，返回时当前碎片原样显示；否则替换容器中的碎片
     */
    public static void GoToFragment(Fragment fragment, boolean isBack) {
        // Needs fm to have been set by an earlier MainActivity.onCreate.
        FragmentTransaction ft = fm.beginTransaction();
        if (isBack) {
            Fragment current = fm.findFragmentById(R.id.fl_main_content);
            if (current != null) {
                ft.hide(current);
            }
            ft.add(R.id.fl_main_content, fragment);
            ft.addToBackStack(null);
        } else {
            ft.replace(R.id.fl_main_content, fragment);
        }
        // commitAllowingStateLoss lets the switch run even after onSaveInstanceState, but then the
        // change is not part of the saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 替换容器中的碎片并加入返回栈，返回键回到原来的碎片
     */
    public static void GoToFragmentWithBack(Fragment fragment, boolean isBack) {
        // Passes true whatever isBack holds, so this behaves like GoToFragment(fragment, true).
        GoToFragment(fragment, true);
    }

    /**
     * 只选中底部按钮，不切换碎片
     */
    public static void SlectedTheRadioButtonButNoEffect(int viewId) {
        if (mRadioGroup == null) {
            return;
        }
        NoEffect = true;
        // check calls onCheckedChanged synchronously, so the flag is raised only for that one
        // callback.
        mRadioGroup.check(viewId);
        NoEffect = false;
    }

    /**
     * 切换到第 which 个标签（1..5）；主界面尚未建立时记下，建立后再切换
     */
    public static void ChangertheRadioButton(int which) {
        int[] ids = {R.id.rb_menubar_1, R.id.rb_menubar_2, R.id.rb_menubar_3, R.id.rb_menubar_4, R.id.rb_menubar_5};
        // Valid numbers index ids from 1, so which=3 selects ids[2], rb_menubar_3.
        if (mainActivity == null || which < 1 || which > ids.length) {
            PendingTab = which;
            return;
        }
        PendingTab = 0;
        // RadioGroup does not call its listener when the button that is already checked is checked
        // again, so the handler is called directly to reload that tab's fragment.
        if (mRadioGroup.getCheckedRadioButtonId() == ids[which - 1]) {
            mainActivity.onCheckedChanged(mRadioGroup, ids[which - 1]);
        } else {
            mRadioGroup.check(ids[which - 1]);
        }
    }
}
