/*
 * Shows a form for applying to put a brand online, with the merchant's header, brand details, two
 * certificate upload areas and a submit view. Tapping the honor field opens a popup choice panel
 * anchored below it, and the back view closes the screen. While the popup is open the activity
 * window is made translucent, and the popup's dismiss listener restores full opacity however it
 * closes.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class business_center_brand_online_add extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    //认证字母商名字区域
    @ViewInject(R.id.iv_business_pic)
    private ImageView iv_business_pic;
    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;
    @ViewInject(R.id.tv_business_job)
    private TextView tv_business_job;

    //品牌资料
    @ViewInject(R.id.tv_honor)
    private TextView tv_honor;
    @ViewInject(R.id.et_action)
    private EditText et_action;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.et_place)
    private EditText et_place;

    //上传认证信息
    @ViewInject(R.id.iv_cei_pic)
    private ImageView iv_cei_pic;
    @ViewInject(R.id.tv_cei_upload)
    private TextView tv_cei_upload;
    @ViewInject(R.id.iv_cei_pic1)
    private ImageView iv_cei_pic1;
    @ViewInject(R.id.tv_cei_upload1)
    private TextView tv_cei_upload1;

    //最后提交认证
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.cb_honor)
    private CheckBox cb_honor;
    @ViewInject(R.id.cb_action)
    private CheckBox cb_action;
    @ViewInject(R.id.cb_time)
    private CheckBox cb_time;
    @ViewInject(R.id.cb_place)
    private CheckBox cb_place;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();

        //将当前activity添加到SysApplication集合中
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_honor.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_brand_online_add_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.Brand_on_line));
        Mivatro_utls utls = new Mivatro_utls();
        utls.initSystemBar(this);//改变系统栏颜色
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_honor://弹出荣誉选择框
                showChooseTypeDialog(tv_honor);
                break;
            case R.id.iv_find_back://返回
                finish();
                break;
        }
    }


    /**
     * Builds a new PopupWindow on each call from dialog_online_add_layout, full screen width and
     * 400 pixels high, and drops it below the given view, which serves only as the anchor. Setting
     * a background drawable together with focus lets the popup take key input and close on an
     * outside touch or the back key. Each of these closings goes through the dismiss listener, as
     * does the panel's own submit view.
     */
    public void showChooseTypeDialog(final TextView view) {
        //2-加载View
        View MyView = View.inflate(this, R.layout.dialog_online_add_layout, null);
        //3-view 中的控件处理单击事件
        TextView tv_submit = (TextView) MyView.findViewById(R.id.tv_submit);
        //1-声明对象
        final PopupWindow ps = new PopupWindow(MyView, ViewGroup.LayoutParams.MATCH_PARENT, 400);
        //4-设置动画效果
        ps.setAnimationStyle(R.style.timepopwindow_anim_style);
        //5-设置背景色
        ps.setBackgroundDrawable(getResources().getDrawable(R.color.dialog_font_color));
        //6-设置焦点
        ps.setFocusable(true);
        //设置在什么底部显示
        ps.showAsDropDown(view);

        //7-设置不透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Makes the whole activity window 70% opaque while the popup shows; onDismiss sets it back
        // to 1.0.
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        //8-关闭时恢复不透明度
        ps.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });
        //9-添加监听
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here triggers the dismiss listener, which restores the window's opacity.
                ps.dismiss();
            }
        });
    }
}
