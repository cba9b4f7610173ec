/*
 * Shows a QR code image generated when the screen opens. initQRcode picks a storage directory and
 * builds a unique file path. On a worker thread it asks QRCodeUtil to render a fixed text into a
 * 450 by 450 image at that path, passing the app icon as a bitmap. If that reports success, the
 * file is decoded and shown on the UI thread.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.QRCodeUtil;

import java.io.File;

public class business_center_my_qr_code extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;

    @ViewInject(R.id.iv_business_more)
    private ImageView iv_business_more;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;


    @ViewInject(R.id.iv_showqrcode)
    private ImageView iv_showqrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
        initQRcode();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
    }

    private void initview() {
        setContentView(R.layout.activity_business_myqr_code_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.My_QR_code));
        // Hides the title bar's extra button, which this screen does not use.
        iv_business_more.setVisibility(View.GONE);
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_find_back:
                finish();
                break;
        }
    }

    //初始化二维码
    public void initQRcode(){
        // The millisecond timestamp gives each call a new file name, so each opening of the screen
        // writes another image rather than reusing an earlier one.
        final String filePath = getFileRoot(business_center_my_qr_code.this)+
                File.separator+"qr_"+System.currentTimeMillis()+".jpg";;
        // Image generation runs off the main thread; only the ImageView update is posted back
        // through runOnUiThread, since views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = QRCodeUtil.createQRImage("ly is me",450,450,
                        BitmapFactory.decodeResource(business_center_my_qr_code.this.getResources(),R.mipmap.icon),filePath);
                // On failure nothing is posted, and the image view keeps whatever its layout gave
                // it.
                if(success){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_showqrcode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }
    private String getFileRoot(Context context){
        // Prefers the app-specific external files directory when storage is mounted;
        // getExternalFilesDir can still return null, and then the internal files directory is
        // used.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File external=context.getExternalFilesDir(null);
            if(external!=null){
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }


}
