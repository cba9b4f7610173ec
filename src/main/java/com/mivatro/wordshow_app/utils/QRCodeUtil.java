/*
 * Encodes text into a black-and-white QR bitmap with ZXing, optionally draws a centred logo over
 * it, and writes the result as a JPEG file. createQRImage does the encoding and saving, and calls
 * addLogo only when a logo is given.
 */
package com.mivatro.wordshow_app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeUtil {

    /**
     * 生成二维码（可在中间加logo）并保存为文件
     *
     * @param content  二维码内容
     * @param widthPix 宽（像素）
     * @param heightPix 高（像素）
     * @param logoBm   中间的logo，不要时传null
     * @param filePath 保存的文件路径
     * @return 是否生成并保存成功
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text, such as Chinese, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别高，中间盖上logo也能识别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Asks for a narrow quiet border of one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // The buffer is row-major, so pixel (x, y) sits at y * widthPix + x. For example, (3,
            // 2) in a 300-wide image is at 603.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set modules become opaque black and unset ones opaque white, so the image
                    // has no transparency.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            // Quality 100 keeps edges sharp for scanning. The method returns whatever compress
            // reports.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return saved;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Encoding and file errors are logged and reported as false.
        return false;
    }

    //在二维码中间画logo，logo宽为二维码宽的1/5
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // The scale makes the drawn logo one fifth of the code's width: a 500 px code with a 200
        // px logo gives 0.5.
        float scale = srcWidth / 5f / logo.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling around the centre pulls the logo toward it. In that example the logo placed at x
        // 150 ends up spanning 200 to 300, centred and 100 px wide, with its height scaled by the
        // same factor.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        // src was drawn before the scale was applied, so only the logo is resized.
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
        return bitmap;
    }
}
