/*
 * Shows a fixed book-detail screen: onCreate hides the title bar, binds the annotated views, loads
 * the layout, then wires click handlers and fills the description and title-bar text, in that
 * order. Tapping the read button opens the subscription activity, tapping the download button pops
 * up a centred dialog over a dimmed window, and the back image closes the activity through its own
 * annotated handler. Every dismissal of that dialog restores the window to full opacity.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.find_hot_books_Subscription;

/**
 * 图书详情
 */
public class hot_books_detail extends Activity implements View.OnClickListener {


    @ViewInject(R.id.iv_detail_pic)
    private ImageView iv_detail_pic;


    @ViewInject(R.id.tv_ma_name)
    private TextView tv_ma_name;


    @ViewInject(R.id.tv_ma_week)
    private TextView tv_ma_week;

    @ViewInject(R.id.tv_ma_code)
    private TextView tv_ma_code;


    @ViewInject(R.id.tv_ma_count)
    private TextView tv_ma_count;


    @ViewInject(R.id.tv_ma_pri1)
    private TextView tv_ma_pri1;


    @ViewInject(R.id.tv_ma_pri2)
    private TextView tv_ma_pri2;



    @ViewInject(R.id.tv_ma_read)
    private TextView tv_ma_read;


    @ViewInject(R.id.tv_ma_try)
    private TextView tv_ma_try;


    @ViewInject(R.id.tv_ma_down)
    private TextView tv_ma_down;


    @ViewInject(R.id.tv_detail_detail)
    private TextView tv_detail_detail;


    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    private String manageName;
    private String manageCycle;
    private String manageIssn;
    private String manageCount;
    private String manageCrowd;
    private String manageUnit;

    /**
     * Set to this activity in onCreate and used for the intents, the dialog inflation and the
     * title string lookup, so it must be assigned before initData or ShowDownDialog run.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView, because Android rejects a window feature request once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.inject(this);
        setContentView(R.layout.fragment_find_hot_books_detail_layout);
        context = hot_books_detail.this;


        // initView must follow setContentView so that injection can find the layout's views;
        // initListener then needs the injected tv_ma_* fields, and initData needs the context
        // assigned just above.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tv_ma_read.setOnClickListener(this);
        tv_ma_down.setOnClickListener(this);
        tv_ma_try.setOnClickListener(this);
    }


    public void initView() {
        ViewUtils.inject(this);
    }

    public void initData() {
        //--------默认的数据------------
        manageName = "Wordld show";
        manageCycle = "每月出刊";
        manageIssn = "ISSN1997-4213";
        manageCount = "164";
        manageCrowd = "演艺设备行业人群、专家老师等";
        manageUnit = "示例传媒公司";

        tv_detail_detail.setText("关于WORLD SHOW《世界音响》\n" +
                "WORLD SHOW《世界音响》是一本拥有国际刊号的中文刊物，内容涉及专业音响、舞台灯光、公共广播、会议系统等。凭借权威的行业背景、专业的采编队伍和敏锐的市场触觉，WORD SHOW致力于促进行业，企业的发展；搭建了中国灯光音响行业与国际采购团体之间重要的互通平台。\n" +
                "　　　\n" +
                "2006年    \n" +
                "WORLD-AV《世界音响》杂志正式创刊   拥有国际刊号  传统A4格式\n" +
                "范例实业承办  示例传媒公司代理其广告业务\n" +
                "　　　\n" +
                "2007—2008年\n" +
                "WORLD-AV《世界音响》杂志正式成为中国北京palm expo，上海prolight &sound，美国NAMM  SHOW，德国messe frankfurt，杜拜Palme Middle East，新加坡Palme Asia，越南Plame Vietnam、泰国Palme Thailand、新加坡SLV、新加坡House of worship展等战略合作伙伴\n" +
                "Purchase Yearbook中国灯光音响行业采购年鉴正式创刊\n" +
                "WORLD-AV《世界音响》杂志主办的“中国灯光音响行业海外发展论坛”在中国广州中国大酒店成功举办\n" +
                "　　　\n" +
                "2009—2012年     \n" +
                "WORLD-AV《世界音响》杂志展览海外考察团正式成立，与广之旅旅行社合作打造高质量、高品质的展览旅游服务。现已成功组团参加德国messe frankfurt，杜拜灯光音响展览，新加坡灯光音响展，越南灯光音响展、泰国灯光音响展。旅游区域遍及整个欧洲、中东及南亚地区。\n" +
                "WORLD-AV《世界音响》杂志正式更名为WORLD  SHOW《世界音响》杂志。杂志尺寸与国际接轨，高端定位，专业读者锁定。阅读更方便，内容更丰富，效果更明显。\n" +
                "Purchase Yearbook中国灯光音响行业采购年鉴广告量呈现连续五年30%增长，于2012年正式分刊（舞台灯光类与专业音响类）。现已成为国外采购商购买中国灯光音响产品重要的采购工具之一，也是国内灯光音响制造型企业开辟国际市场的重要桥梁。\n" +
                "WORLD  SHOW《世界音响杂》志成为中国广州GET  SHOW灯光音响展，中国上海法兰克福灯光音响、乐器展战略合作伙伴，成功组织行业买家团、专家观摩团参展、考察。\n" +
                "2012年10月WORLD  SHOW《世界音响》杂志正式成为德国messe frankfurt在中国灯光音响行业首家正式合作媒体，合作项目包括展览、会议、网络、会刊、杂志等。");


        // The title bar text comes from a string resource, so it follows the app's locale, while
        // the description above is a fixed literal.
        tv_title_bar_Sourse.setText(context.getString(R.string.books_detail));


    }

    @OnClick(R.id.iv_find_back)
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the read and download ids do anything here. Any other view that reaches this
        // listener, including the try button registered in initListener, falls to default and is
        // ignored.
        switch (v.getId()) {
            case R.id.tv_ma_read:
                //阅读
                Intent SubscriptionIntent = new Intent(context, find_hot_books_Subscription.class);
                startActivity(SubscriptionIntent);
                break;


            case R.id.tv_ma_down:
                ShowDownDialog();
                break;

            default:
                break;
        }
    }

    //显示下载对话框
    public void ShowDownDialog() {
        // A new dialog view, with its own popup and listeners, is inflated on every call, so each
        // tap on download builds a separate popup.
        View down_dialog = View.inflate(context,
                R.layout.dialog_download_layout, null);

        TextView tv_cancel = (TextView) down_dialog.findViewById(R.id.tv_cancel);
        TextView tv_submit = (TextView) down_dialog.findViewById(R.id.tv_submit);
        // The anonymous listeners set further down replace these, so a click on either button only
        // dismisses the popup and never reaches this class's onClick.
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        //初始化弹出框
        final PopupWindow pw = new PopupWindow(down_dialog,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        // Gives the popup a white background behind the inflated content.
        pw.setBackgroundDrawable(this.getResources().getDrawable(R.color.white)); //设置背景

        // With focus, the popup receives key events such as back while it is shown.
        pw.setFocusable(true);

        // Anchored to the decor view with Gravity.CENTER and zero offsets, so the popup sits in
        // the middle of the whole window.
        pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //设置主界面半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.7 leaves the activity window 70% opaque behind the popup. The dismiss
        // listener below puts it back to 1.
        lp.alpha = 0.7f;//参数为0到1
        getWindow().setAttributes(lp);
        // This runs on any dismissal, whether from either button or otherwise, so the dimming
        // never outlives the popup.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置主界面透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;//参数为0到1
                getWindow().setAttributes(lp);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing triggers the listener above, which restores the window alpha.
                pw.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Like cancel, confirming only closes the popup, and the dismiss listener undoes
                // the dimming.
                pw.dismiss();
            }
        });
    }

}
