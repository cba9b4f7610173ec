/*
 * Lets the user pick up to nine pictures for a topic post and keeps them in the static list
 * BitmapBean.bitmaps, which the viewer screen also reads and deletes from. Nine slot views show
 * the stored bitmaps in order, with an add icon in the first free slot. Tapping a slot records its
 * index and opens a dialog offering the gallery, the camera, or, for a filled slot, the viewer.
 * onActivityResult decodes the chosen or captured image at a reduced sample size, drops any bitmap
 * at the tapped index, appends the new one and redraws. onResume redraws as well, so deletions
 * made in the viewer show on return.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.BitmapBean;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class business_center_community_edit_pic extends Activity implements View.OnClickListener {


    /**
     * Request codes used only by StartTheSysGallery; the dialog buttons pass the literals 1 and 2,
     * which onActivityResult handles as gallery and camera results.
     */
    private static int SELECT_PIC_KITKAT = 1;
    private static int SELECT_PIC = 2;

    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.iv_single_photo1)
    private ImageView photoOneImageView;
    @ViewInject(R.id.iv_single_photo2)
    private ImageView photoTwoImageView;
    @ViewInject(R.id.iv_single_photo3)
    private ImageView photoThreeImageView;
    @ViewInject(R.id.iv_single_photo4)
    private ImageView photoFourImageView;
    @ViewInject(R.id.iv_single_photo5)
    private ImageView photoFiveImageView;
    @ViewInject(R.id.iv_single_photo6)
    private ImageView photoSixImageView;
    @ViewInject(R.id.iv_single_photo7)
    private ImageView photoSevenImageView;
    @ViewInject(R.id.iv_single_photo8)
    private ImageView photoEightImageView;
    @ViewInject(R.id.iv_single_photo9)
    private ImageView photoNineImageView;


    private Context context;
    private BitmapUtils bitmapUtils;
    /**
     * Slot views in index order 0 to 8; initPhotoView and onClick rely on the list index matching
     * the slot number.
     */
    private List<ImageView> imageViewList = new ArrayList<ImageView>();

    /**
     * Index of the slot last tapped; showDialog sets it and onActivityResult reads it to decide
     * which stored bitmap to drop.
     */
    private int position = 0;

    /**
     * Absolute path the camera is told to write to; it is saved in onSaveInstanceState and
     * restored in onCreate so the camera result can still be found if the activity is recreated
     * while the camera runs.
     */
    private String imageFilePath = "";

    /**
     * Dialog types: ONE adds a browse button for a slot that already holds a picture, while TWO
     * offers only gallery and camera.
     */
    private final int ONE = 0;
    private final int TWO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath", "");
        }
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
    }

    @Override
    protected void onResume() {
        // Redraws from the shared list each time the screen returns, which picks up pictures
        // removed in the viewer.
        initPhotoView();
        super.onResume();
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);

    }

    /**
     * Must run before initListener, because the annotated views stay null until ViewUtils.inject;
     * the title bar is removed before setContentView, the order Android requires for window
     * features.
     */
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_community_edit_img);
        ViewUtils.inject(this);
        context = this;
        tv_include_title.setText(getString(R.string.publish_topic));
        tv_include_add.setText(getString(R.string.pwSubmit));
        new Mivatro_utls().initSystemBar(this);

        imageViewList.add(photoOneImageView);
        imageViewList.add(photoTwoImageView);
        imageViewList.add(photoThreeImageView);
        imageViewList.add(photoFourImageView);
        imageViewList.add(photoFiveImageView);
        imageViewList.add(photoSixImageView);
        imageViewList.add(photoSevenImageView);
        imageViewList.add(photoEightImageView);
        imageViewList.add(photoNineImageView);

        bitmapUtils = new BitmapUtils(this);
        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setOnClickListener(this);
        }

    }

    public void initPhotoView() {

        // Stored bitmaps are shown only when the list is non-empty and its first entry is not
        // null; otherwise the empty layout below is used.
        if (BitmapBean.bitmaps.size() > 0 && BitmapBean.bitmaps.get(0) != null) {

            if (BitmapBean.bitmaps.size() > 0) {

                for (int i = 0; i < 9; i++) {

                    if (i < BitmapBean.bitmaps.size()) {
                        imageViewList.get(i).setVisibility(View.VISIBLE);
                        imageViewList.get(i).setImageBitmap(BitmapBean.bitmaps.get(i));
                    } else {
                        imageViewList.get(i).setVisibility(View.GONE);
                    }
                }
                // Example: with 3 bitmaps, slots 0 to 2 show them, slot 3 shows the add icon and
                // slots 4 to 8 stay hidden; with 9 bitmaps there is no add slot.
                if (BitmapBean.bitmaps.size() < 9) {
                    imageViewList.get(BitmapBean.bitmaps.size()).setVisibility(View.VISIBLE);
                    imageViewList.get(BitmapBean.bitmaps.size()).setImageResource(R.drawable.topic_add);
                }
            }

        } else {
            // Empty state: only slot 0 stays visible, acting as the add button.
            for (int i = 0; i < imageViewList.size(); i++) {
                imageViewList.get(0).setImageResource(R.drawable.topic_add);
                if (i > 0) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }

            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_single_photo1:
                // A slot whose index is at or beyond the list size is the add slot, so it gets
                // type TWO; for example, tapping slot 1 while one picture is stored gives TWO.
                showDialog(0, BitmapBean.bitmaps.size() < 1 ? TWO : ONE);
                break;
            case R.id.iv_single_photo2:
                showDialog(1, BitmapBean.bitmaps.size() < 2 ? TWO : ONE);
                break;
            case R.id.iv_single_photo3:

                showDialog(2, BitmapBean.bitmaps.size() < 3 ? TWO : ONE);
                break;


            case R.id.iv_single_photo4:
                showDialog(3, BitmapBean.bitmaps.size() < 4 ? TWO : ONE);
                break;


            case R.id.iv_single_photo5:
                showDialog(4, BitmapBean.bitmaps.size() < 5 ? TWO : ONE);
                break;


            case R.id.iv_single_photo6:
                showDialog(5, BitmapBean.bitmaps.size() < 6 ? TWO : ONE);
                break;


            case R.id.iv_single_photo7:
                showDialog(6, BitmapBean.bitmaps.size() < 7 ? TWO : ONE);
                break;


            case R.id.iv_single_photo8:
                showDialog(7, BitmapBean.bitmaps.size() < 8 ? TWO : ONE);
                break;


            case R.id.iv_single_photo9:
                showDialog(8, BitmapBean.bitmaps.size() < 9 ? TWO : ONE);
                break;

            case R.id.iv_include_back:
                finish();
                break;

            // Submit only closes the screen, and the chosen bitmaps stay in BitmapBean.bitmaps.
            case R.id.tv_include_add:
                finish();
                break;
        }
    }

    private void showDialog(final int position, int type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Stored before the dialog opens so that onActivityResult knows which slot the result
        // belongs to.
        this.position = position;

        builder.setNegativeButton("本地图库", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        builder.setNeutralButton("照相机", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                String sdState = Environment.getExternalStorageState();
                // Nothing happens when external storage is not mounted.
                if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                    // The image goes into a worldshow folder on external storage, named from the
                    // current time as yyyyMMddHHmmss plus .jpg; because EXTRA_OUTPUT is set, the
                    // camera writes the full image to that file.
                    File fileDir = new File(Environment.getExternalStorageDirectory(), "worldshow");
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String fileName = sdf.format(new Date());
                    File imgFile = new File(fileDir, fileName + ".jpg");
                    imageFilePath = imgFile.getAbsolutePath();
                    Uri imgUri = Uri.fromFile(imgFile);
                    Log.e("imageFilePath==========", imageFilePath);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(intent, 2);
                }
            }
        });
        if (type == ONE) {
            builder.setPositiveButton("浏览", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(business_center_community_edit_pic.this, "浏览", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, business_center_community_show_pic.class);
                    // The viewer opens at the tapped slot's picture.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
        builder.show();
    }

    /**
     * Opens a picker limited to openable JPEG content, using request code 1 on API 19 and later
     * and 2 before that.
     */
    public void StartTheSysGallery(Context context) {
        Intent intent;
        intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intent, SELECT_PIC_KITKAT);
        } else {
            startActivityForResult(intent, SELECT_PIC);
        }
        /* 取得相片后返回本画面 */
    }

    @Override
    protected void onActivityResult(int req, int resCode, Intent name_data) {
        super.onActivityResult(req, resCode, name_data);
        // A cancelled or failed result leaves the list unchanged.
        if (resCode == RESULT_OK) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            if (req == 1) {

                Bitmap bm = null;
                Uri uri = name_data.getData();
                ContentResolver cr = getContentResolver();
                InputStream in = null;
                try {
                    in = cr.openInputStream(uri);
                    // The first decode uses 2 bytes per pixel only to measure the picture. Integer
                    // division gives whole megabytes, which are halved to get the sample size: a
                    // 4000x3000 picture is 24,000,000 bytes, so size is 22 and inSampleSize is 11.
                    // Pictures under 4 MB give 0 or 1, which decodes at full size.
                    bm = BitmapFactory.decodeStream(in, null, opts);
                    int size = bm.getByteCount() / 1048576;
                    BitmapFactory.Options opts1 = new BitmapFactory.Options();
                    opts1.inSampleSize = size / 2;

                    // Replaces a filled slot: the old bitmap at position is removed and the new
                    // one appended, so with four pictures, replacing slot 1 puts the new picture
                    // in slot 3.
                    if (BitmapBean.bitmaps.size() >= (position + 1)) {
                        BitmapBean.bitmaps.remove(position);
                    }
                    bm.recycle();
                    closeStream(in);
                    in = cr.openInputStream(uri);
                    bm = BitmapFactory.decodeStream(in, null, opts1);
                    BitmapBean.bitmaps.add(bm);
                    initPhotoView();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    closeStream(in);
                }
            } else if (req == 2) {

                // Camera branch: reads the file written by the camera. Only the bounds are read to
                // measure it (4 bytes per pixel, the default format), then it is decoded sampled.
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFilePath, bounds);
                // Example: 4000x3000 gives 48,000,000 bytes, so size is 45 and inSampleSize is 22.
                int size = bounds.outWidth * bounds.outHeight * 4 / 1048576;
                BitmapFactory.Options opts1 = new BitmapFactory.Options();
                opts1.inSampleSize = size / 2;
                // Same replace-then-append rule as the gallery branch.
                if (BitmapBean.bitmaps.size() >= (position + 1)) {
                    BitmapBean.bitmaps.remove(position);
                }
                Bitmap bm = BitmapFactory.decodeFile(imageFilePath, opts1);
                BitmapBean.bitmaps.add(bm);
                Log.e("imageFilePath==========", imageFilePath);
                initPhotoView();
            }
        }
    }

    /**
     * A null stream, as when opening failed, is skipped, and close errors are only printed, so
     * callers can close in finally without further handling.
     */
    private void closeStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
