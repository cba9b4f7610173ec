/*
 * Decodes a QR code from an image named by a content URI and opens the member page for the card it
 * holds. The URI is either the launching intent's data or an image picked through
 * ACTION_GET_CONTENT, and both paths go through decodeImage. decodeImage downsamples the bitmap,
 * runs the ZXing QR reader, Base64-decodes the text and splits it into at most three
 * space-separated fields. Only the first field, the member id, is passed on. A decode failure or a
 * short card ends with a toast, and the activity stays open.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Ts_Utils;

import java.io.InputStream;

/**
 * 扫一扫：识别本应用"我的二维码"名片（memberId、memberType、name 以空格相连后转 Base64），打开该会员的主页。
 * 摄像头取景不在此实现：二维码图片由 Intent 的 data 指明，或从相册选取，交给识别。
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches, so only the result of the gallery pick is
     * decoded.
     */
    private static final int PICK_IMAGE = 1;

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_pick_qr)
    private TextView tv_pick_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.saoyisao));
        new Mivatro_utls().initSystemBar(this);
        iv_find_back.setOnClickListener(this);
        tv_pick_qr.setOnClickListener(this);
        SysApplication.getInstance().addActivity(this);
        // When the activity is launched with a data URI, the image is decoded at once, before the
        // user touches anything.
        if (getIntent().getData() != null) {
            decodeImage(getIntent().getData());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_pick_qr:
                // 从相册选取二维码图片
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK or a null intent, and both
        // are ignored here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeImage(data.getData());
        }
    }

    /**
     * 识别图片中的二维码，是本应用的名片就打开该会员的主页
     */
    private void decodeImage(Uri uri) {
        String[] card;
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the image bounds into outWidth and outHeight, without
            // allocating pixels. It consumes the stream, so a second stream is opened for the real
            // decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, opts);
            is.close();
            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            opts.inSampleSize = 1;
            // Doubles inSampleSize until the longer side, using integer division, fits the
            // screen's longer side. For a 4000x3000 photo on a 1920-pixel screen, 4000/2=2000 is
            // still above 1920 and 4000/4=1000 is not, so the sample size stops at 4.
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > maxSide) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            is = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
            is.close();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Pixels are copied out as ARGB ints row by row with a stride equal to the width,
            // which is the layout RGBLuminanceSource takes.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            LogUtils.e(text);
            // The limit of 3 keeps any spaces in the last field inside it, so "12 2 New Shop"
            // gives ["12", "2", "New Shop"].
            card = new String(Base64.decode(text, Base64.DEFAULT), "UTF-8").split(" ", 3);
        } catch (Exception e) {
            e.printStackTrace();
            Ts_Utils.ToastShort("未识别到二维码", 1);
            return;
        }
        // Rejects text that decodes but has fewer than three fields, or that starts with a space,
        // which leaves card[0] empty.
        if (card.length < 3 || "".equals(card[0])) {
            Ts_Utils.ToastShort("不是本应用的二维码名片", 1);
            return;
        }
        Intent intent = new Intent(this, presonal_center_brand_show.class);
        intent.putExtra("MEMBERID", card[0]);
        startActivity(intent);
        // Finishing removes the scanner from the back stack, so Back from the member page does not
        // return here.
        finish();
    }
}
