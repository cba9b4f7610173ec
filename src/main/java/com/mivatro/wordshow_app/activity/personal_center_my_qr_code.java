/*
 * Builds a "my QR code" card for the member whose record is cached under the "MEM_DATA" key.
 * onCreate calls initview first, which inflates the layout, injects the annotated views and
 * creates context and bitmapUtils, and only then initdata, which needs all of them. initdata fills
 * either the business panel or the personal panel from the cached record and then starts
 * initQRcode. initQRcode runs on a worker thread, writes a QR image built from the member's id,
 * type and name to a file, and hands that file back to the UI thread for display.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.QRCodeUtil;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Its only click handler is the back icon, which finishes it, and onCreate registers it with
 * SysApplication through addActivity.
 */
public class personal_center_my_qr_code extends Activity implements View.OnClickListener {

    private Context context;
    private static final String I_AM_A_GRIL = "1";
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.iv_person_pic)
    private RoundImageView iv_person_pic;
    @ViewInject(R.id.iv_business_pic)
    private ImageView iv_business_pic;
    @ViewInject(R.id.iv_showqrcode)
    private ImageView iv_showqrcode;
    @ViewInject(R.id.iv_I_AM_A_VERY_IMPORANT_BOSS_YOU_KNOW)
    private ImageView iv_I_AM_A_VERY_IMPORANT_BOSS_YOU_KNOW;
    @ViewInject(R.id.iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW)
    private ImageView iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW;
    @ViewInject(R.id.rl_business_all_base_data)
    private RelativeLayout rl_business_all_base_data;
    @ViewInject(R.id.rl_personal_all_base_data)
    private RelativeLayout rl_personal_all_base_data;
    @ViewInject(R.id.tv_show_sex_age)
    private TextView tv_show_sex_age;
    //我是一个大boss.
    private static final String I_AM_A_BUSINESS = "1";
    //我是一个很重要的人。
    private static final String I_AM_A_VERY_IMPORTANT_PERSONAL = "1";
    @ViewInject(R.id.tv_show_job_text)
    private TextView tv_show_job_text;
    @ViewInject(R.id.tv_business_job_text)
    private TextView tv_business_job_text;
    @ViewInject(R.id.tv_show_job_icon)
    private TextView tv_show_job_icon;
    private static final String SHI_ICON = "师";
    //商家名字。
    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;
    @ViewInject(R.id.tv_personal_name)
    private TextView tv_personal_name;

    /**
     * Set up in initview with one placeholder image for both loading and failed loads, and used to
     * draw the head photo into whichever panel is visible.
     */
    private BitmapUtils bitmapUtils;
    private Sp_Utils sp_utils;
    /**
     * Cached member record, read on the UI thread in initdata and again from the QR worker thread,
     * so it has to be assigned before initQRcode starts, as initdata does.
     */
    private MemberInfoAction_32 memberInfoAction_32;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * 初始化要展示的数据
     */
    private void initdata() {
        // Reads the object Sp_Utils stored under "MEM_DATA"; it needs context, which initview
        // sets, so initview has to run first.
        memberInfoAction_32 = (MemberInfoAction_32) Sp_Utils.readObj(context, "MEM_DATA");
        MemberInfoAction_32.MemberVoEntity memberVoEntity = memberInfoAction_32.getMemberVo();

        //初始化二维码。
        initQRcode(new Url().getPICBASEURL() + memberVoEntity.getHeadPhoto());
        //个人或者商家的基础数据
        //个人还是商家。
        if (memberVoEntity.getMemberType().equals("1")) {
            // A member type of "1" shows the business panel and hides the personal one; any other
            // type falls to the else branch and shows the personal panel.
            rl_business_all_base_data.setVisibility(View.VISIBLE);
            rl_personal_all_base_data.setVisibility(View.GONE);
            //是不是VIP特权会员
            if ("1".equals(memberVoEntity.getVipStatus())) {
                // The VIP check is written as "1".equals(status), so a null status simply hides
                // the badge.
                iv_I_AM_A_VERY_IMPORANT_BOSS_YOU_KNOW.setVisibility(View.VISIBLE);
            } else {
                iv_I_AM_A_VERY_IMPORANT_BOSS_YOU_KNOW.setVisibility(View.GONE);
            }
            // The same head photo URL, the picture base URL plus headPhoto, feeds this image and
            // the download in initQRcode.
            bitmapUtils.display(iv_business_pic, new Url().getPICBASEURL() + memberVoEntity.getHeadPhoto());
            tv_business_job_text.setText(memberVoEntity.getJob());
            tv_business_name.setText(memberVoEntity.getName());

        } else {
            rl_business_all_base_data.setVisibility(View.GONE);
            rl_personal_all_base_data.setVisibility(View.VISIBLE);
            bitmapUtils.display(iv_person_pic, new Url().getPICBASEURL() + memberVoEntity.getHeadPhoto());
            // Name and nickname share one TextView, on two lines split by the newline.
            tv_personal_name.setText(memberInfoAction_32.getMemberVo().getName() + "\n" + memberVoEntity.getNickName());
            //判断男女。
            if (memberVoEntity.getSex().equals("1")) {
                // A sex value of "1" picks the women_center_icon background and every other value
                // picks man_center_icon; the age text is then drawn over that background.
                tv_show_sex_age.setBackgroundResource(R.mipmap.women_center_icon);
            } else {
                tv_show_sex_age.setBackgroundResource(R.mipmap.man_center_icon);
            }
            tv_show_sex_age.setText(memberVoEntity.getAge());
            // The job label is chosen by the last character: a job string ending in "师" shows
            // R.string.shi, and any other job shows R.string.qi.
            if (memberVoEntity.getJob().endsWith(SHI_ICON)) {
                tv_show_job_icon.setText(getString(R.string.shi));
            } else {
                tv_show_job_icon.setText(getString(R.string.qi));
            }
            tv_show_job_text.setText(memberVoEntity.getJob());
            //是不是vip会员
            if ("1".equals(memberVoEntity.getVipStatus())) {
                iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.VISIBLE);
            } else {
                iv_I_AM_A_VERY_IMPORANT_PERSONAL_YOU_KNOW.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 为控件添加监听器
     */
    private void initListener() {
        iv_find_back.setOnClickListener(this);

    }

    /**
     * 初始化视图
     */
    private void initview() {
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_presonal_myqr_code_layout);
        // ViewUtils.inject fills every @ViewInject field from the inflated layout, so it must
        // follow setContentView and come before any use of those views.
        ViewUtils.inject(this);
        context = this;
        sp_utils = new Sp_Utils();
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        tv_title_bar_Sourse.setText(getString(R.string.My_QR_code));
        // 系统栏。
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 初始化二维码的方法
     */
    public void initQRcode(final String path) {
        //加入缓存存储二维码。
        // One file name is reused, so each visit overwrites the last QR image instead of adding one.
        final String filePath = getFileRoot(this) + File.separator + "qr_code.jpg";
        // The work runs on its own thread because it opens a network connection and writes a file,
        // and Android forbids network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                try {
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    int code = connection.getResponseCode();

                    // 头像只在回复 200 时读取；二维码不依赖头像，照常生成。
                    if (code == 200) {
                        InputStream is = connection.getInputStream();
                        try {
                            BitmapFactory.decodeStream(is);
                        } finally {
                            is.close();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is closed in finally whether the request completed or threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // The QR text is memberId, memberType and name joined by single spaces and passed
                // through StringToBase64; the image is 450 by 450 and written to filePath, and a
                // false result leaves the QR view as it was.
                boolean result = QRCodeUtil.createQRImage(new Mivatro_utls().StringToBase64(memberInfoAction_32.getMemberVo().getMemberId()
                                + " " + memberInfoAction_32.getMemberVo().getMemberType() + " " + memberInfoAction_32.getMemberVo().getName()),
                        450, 450, null, filePath);
                if (result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Views may only be changed on the UI thread, so the saved file is
                            // decoded and set inside runOnUiThread.
                            iv_showqrcode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });


                }
            }
        }).start();
    }

    /**
     * Returns the app's own external files directory when external storage is mounted and that
     * directory exists, and otherwise the internal files directory, so a usable path comes back
     * even without external storage.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            // getExternalFilesDir can return null even when the state reads mounted; the null
            // check then falls through to internal storage.
            if (external != null) {
                return external.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }
}
