/*
 * Shows the add-friends screen, where a radio group of three friend sources swaps the fragment
 * inside ll_toreplace and opens a matching prompt. The contacts tab shows a Dialog whose confirm
 * button calls the static center_addfriends_no_empty.ToGetTheLocalContacts(). The QQ and WeChat
 * tabs open a PopupWindow filled with a title and two labels. While the popup is open the activity
 * window is dimmed, and its dismiss listener brings it back.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.center_addfridnds_is_empty;
import com.mivatro.wordshow_app.fragment.center_addfriends_no_empty;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/**
 * 添加好友界面
 */

public class center_addfriends extends FragmentActivity {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.rg_all)
    private RadioGroup rg_all;
    @ViewInject(R.id.rb_1)
    private RadioButton rb_1;
    @ViewInject(R.id.rb_2)
    private RadioButton rb_2;
    @ViewInject(R.id.rb_3)
    private RadioButton rb_3;
    @ViewInject(R.id.ey_search_ket)
    private EditText ey_search_ket;
    @ViewInject(R.id.ll_toreplace)
    private LinearLayout ll_toreplace;

    private Context context;
    private center_addfriends_no_empty no_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it sets the content view, injects the fields and sets context,
        // and initListener and ShowGetContactsFriendsDialog read all three.
        initView();
        initListener();

        //添加进入List管理
        SysApplication.getInstance().addActivity(this);


        //默认显示了从手机通讯录中获取好友
        ShowGetContactsFriendsDialog(rb_1);

        // initView has already put a center_addfriends_no_empty here; this replace commits a
        // second, new instance into the same container.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.ll_toreplace, new center_addfriends_no_empty()).
                commit();
    }

    private void initListener() {
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        //添加标签按钮
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Reads the checked id from the group, which matches checkedId here; each branch
                // builds a new fragment, so a fresh instance replaces whatever was shown.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_1:

                        ShowGetContactsFriendsDialog(rb_1);

                        getSupportFragmentManager().beginTransaction().
                                replace(R.id.ll_toreplace, new center_addfriends_no_empty()).
                                commit();


                        break;
                    case R.id.rb_2:
                        ShowGetQQ_Wetchatfriendsdialog("邀请QQ好友","QQ好友","QQ空间",rb_2);

                        getSupportFragmentManager().beginTransaction().
                                replace(R.id.ll_toreplace, new center_addfridnds_is_empty()).
                                commit();

                        break;

                    case R.id.rb_3:
                        // The WeChat tab only opens the popup; the fragment in ll_toreplace stays
                        // whatever the previous tab left there.
                        ShowGetQQ_Wetchatfriendsdialog("邀请微信好友","微信好友","微信朋友圈",rb_2);

                        break;
                }
            }
        });


    }

    private void initView() {
        // requestWindowFeature has to run before setContentView; Android throws if the feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_addfriend_layout);

        //完成注解框架的绑定
        ViewUtils.inject(this);
        //上下文
        context = this;

        //设置标题
        tv_title_bar_Sourse.setText(getString(R.string.add_friends));

        // The same fragment class is committed again by onCreate right after this method returns.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.ll_toreplace, new center_addfriends_no_empty()).commit();

        // Runs after setContentView so the system bar setup applies to the final window content.
        new Mivatro_utls().initSystemBar(this);

    }

    private void ShowGetContactsFriendsDialog(RadioButton view) {
        // A new Dialog is built on each call, so every switch back to the first tab shows another
        // prompt.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏两条杠
        dialog.setContentView(R.layout.dialog_contacts_addfriends_layout);
        dialog.show();

        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm asks the contacts fragment, through its static method, to read the phone
                // contacts, then closes the dialog.
                center_addfriends_no_empty.ToGetTheLocalContacts();

                dialog.dismiss();
            }
        });
    }

    //QQ和微信的dialog
    public void ShowGetQQ_Wetchatfriendsdialog(String title,String text1,String text2,RadioButton rb) {
        //弹出对话框
        View mview = View.inflate(context, R.layout.dialog_qq_wetchar_addfriends_layout, null);
        // Width is a fixed 500 pixels and height wraps the content; the last argument makes the
        // popup focusable so it takes key events.
        PopupWindow pw = new PopupWindow(mview, 500, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //允许pw获取焦点
        pw.setFocusable(true);
        //响应手机键，要获取背景
        pw.setBackgroundDrawable(getResources().getDrawable(android.R.color.white));
        //设置显示位置
        pw.showAtLocation(rb, Gravity.CENTER, 0, 0);
        //设置透明效果
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener below sets it back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //设置关闭监听
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the attributes again at dismissal and restores full opacity, so however
                // the popup closes the screen is undimmed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //弹窗中的标题
        TextView tv_title = (TextView) mview.findViewById(R.id.tv_title);
        //设置文本
        tv_title.setText(title);
        //中间的两个查看按钮
        TextView tv_1 = (TextView) mview.findViewById(R.id.tv_1);
        //设置text
        tv_1.setText(text1);

        TextView tv_2 = (TextView) mview.findViewById(R.id.tv_2);
        //设置text
        tv_2.setText(text2);
    }


}
