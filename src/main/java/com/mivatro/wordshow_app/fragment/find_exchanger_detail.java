/*
 * An activity that shows one exchangeable item. It fills its text views with fixed text, including
 * a shipping address rendered from an HTML string built by initMethod. The commit button opens a
 * small fixed-size success dialog, the back icon closes the screen, and the address label opens
 * the address manager. onCreate must set the layout before injection and inject before initData
 * and initListener, because both use the injected view fields.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.business_center_My_Order_addressManager;

/**
 * 详情页面：杂志介绍
 */
public class find_exchanger_detail extends Activity implements View.OnClickListener {


    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_detail_info)
    private TextView tv_detail_info;
    @ViewInject(R.id.tv_detail_needCost)
    private TextView tv_detail_needCost;
    @ViewInject(R.id.tv_detail_detail)
    private TextView tv_detail_detail;

    @ViewInject(R.id.textview)
    private TextView textview;

    @ViewInject(R.id.tv_detail_commit)
    private TextView tv_detail_commit;
    @ViewInject(R.id.tv_manage_address)
    private TextView tv_manage_address;


    private String manageName;
    private String manageCycle;
    private String manageIssn;
    private String manageCount;
    private String manageCrowd;
    private String manageUnit;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_exchanger_detail_layout);
        // Kept as a field so initData and DialogShow can use it for string lookups and for
        // building the dialog and intent.
        context = this;
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        tv_manage_address.setOnClickListener(this);
    }

    public void initView() {

        // Binds every @ViewInject field to its view in the layout set just before. It also
        // registers the @OnClick methods Commit and back, which is why those two views get no
        // listener in initListener.
        ViewUtils.inject(this);
    }

    /**
     * 模拟假数据
     */
    public void initData() {
        manageName = "Wordld show";
        manageCycle = "每月出刊";
        manageIssn = "ISSN1997-4213";
        manageCount = "164";
        manageCrowd = "演艺设备行业人群、专家老师等";
        manageUnit = "蓝鲸传媒";
        tv_detail_needCost.setText("需要消耗120朵花");
        tv_detail_detail.setText("关于WORLD SHOW《世界音响》\n" +
                "WORLD SHOW《世界音响》是一本拥有国际刊号的中文刊物，内容涉及专业音响、舞台灯光、公共广播、会议系统等。凭借权威的行业背景、专业的采编队伍和敏锐的市场触觉，WORD SHOW致力于促进行业，企业的发展；搭建了中国灯光音响行业与国际采购团体之间重要的互通平台。\n" +
                "　　　\n" +
                "2006年    \n" +
                "WORLD-AV《世界音响》杂志正式创刊   拥有国际刊号  传统A4格式\n" +
                "蓝鲸总社承办  蓝鲸传媒代理其广告业务\n" +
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
        tv_title_bar_Sourse.setText(context.getString(R.string.ecchange));
        // Html.fromHtml turns the markup into styled text, so each label shows in bold and each
        // value in the grey font colour, one per line.
        textview.setText(Html.fromHtml(initMethod("张三","示例省示例市示例区示例路1号","13800000000","000000")));


    }

    /**
     * 提交订单
     */

    @OnClick(R.id.tv_detail_commit)
    public void Commit(View view) {
        // The click only opens the success dialog that DialogShow builds; nothing else happens on
        // commit.
        DialogShow(context);
    }

    /**
     * 返回页面
     */
    @OnClick(R.id.iv_find_back)
    public void back(View view) {
        finish();

    }

    /**
     * 订阅成功
     * Dialog
     */
    public void DialogShow(Context context) {
        final Dialog dialog = new Dialog(context);

        // This must come before setContentView on the dialog, because Android rejects window
        // features requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题

        View view = View.inflate(context, R.layout.dialog_subscription_success_dialog, null);

        // The title view is looked up in the inflated dialog layout, not in the activity, because
        // it belongs to the dialog's own view tree.
        TextView tv = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv.setText(context.getString(R.string.exchanger_success));
        dialog.setContentView(view); // 设置显示内容

        Window wd = dialog.getWindow(); // 拿到Window
        WindowManager.LayoutParams lp = wd.getAttributes();

        // These sizes are raw pixels, not dp, so the dialog looks smaller on denser screens.
        lp.width = 500; // 定义宽度
        lp.height = 350; // 定义高度

        wd.setAttributes(lp); // 将属性设置给窗体

        dialog.show(); // 显示dialog

        // 点击取消
        TextView tv1 = (TextView) view.findViewById(R.id.tv_dialog_submit);
        // The button in the dialog only closes it. Attaching the listener after show() works
        // because the view is already inside the dialog.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only tv_manage_address is registered with this listener, so any other id falls through
        // to the default branch.
        switch (view.getId()) {
            case R.id.tv_manage_address://管理收货地址
                Intent intent = new Intent(context, business_center_My_Order_addressManager.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //显示地址
    public  String initMethod(String username, String Address, String phoneNumber, String zipcode) {
        // Each argument fills one labelled line ending in <br/>. For example,
        // initMethod("A","B","C","D") yields four bold labels followed by the grey values A, B, C
        // and D.
        String showString="<html>"+
                "\n<head></head>" +
                "\n<body>"+
                "\n<strong>收货人:&nbsp;</strong><font  color=\"#595757\" size=\"3\">"+username+"</font><br/>"+
                "\n<strong>详细地址:&nbsp;</strong><font  color=\"#595757\" size=\"3\">"+Address+"</font><br/>"+
                "\n<strong>联系电话:&nbsp;</strong><font  color=\"#595757\" size=\"3\">"+phoneNumber+"</font><br/>"+
                "\n<strong>邮政编号:&nbsp;</strong><font  color=\"#595757\" size=\"3\">"+zipcode+"</font><br/>"+
                "\n</body>\n" +
                "</html>";
        return  showString;
    }

}
