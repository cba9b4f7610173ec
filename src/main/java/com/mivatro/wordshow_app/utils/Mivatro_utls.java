/*
 * Android helpers that activities call directly: tinting the status bar, screen size,
 * page-indicator dots for a ViewPager, dialing, the clipboard, a delete popup for list rows,
 * picking media and resolving its path, input checks, version and storage queries, APK install and
 * Base64. The only instance state is the selected-dot field, which InitPointBigOne writes and its
 * page listener updates. For that reason, one instance should drive one pager at a time.
 */
package com.mivatro.wordshow_app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 常用工具：系统栏、屏幕尺寸、指示点、打电话、复制、选图、输入检查、版本更新等
 */
public class Mivatro_utls {
    //选视频的key，其余都是选照片
    private static final int VIDEO_KEY = 3;
    //系统提示音所在的目录
    private static final String RING_DIR = "/system/media/audio/notifications";
    //当前选中的小圆点
    private Button bt_Select;

    //改变系统栏颜色（默认颜色）
    public void initSystemBar(Activity activity) {
        // Delegates with the app's default bar colour resource.
        initSystemBarWithRGB(activity, R.color.system_bar);
    }

    //改变系统栏颜色，colorRes为颜色资源
    public void initSystemBarWithRGB(Activity activity, int colorRes) {
        // Status bar colouring exists only from Lollipop on, so older devices keep their default.
        // The flag must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorRes must be a colour resource id, not an ARGB value, because it is resolved
            // through getColor.
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    //得出手机窗口的宽和高 {宽, 高}
    public int[] GetWindowsWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Both values are in pixels for the default display.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width, height};
    }

    //每张图片生成一个小圆点，选中的为红色，点击小圆点切换到对应页面
    public void InitPointBigOne(final ViewPager ViewPage_ShowImage, List Images, Context context, final LinearLayout LL_ShowPoint) {
        //小圆点的尺寸取自图片的大小
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.red_point);
        // Clearing the old dots and the selection first lets this run again when the image list
        // changes, without stacking up indicators.
        LL_ShowPoint.removeAllViews();
        bt_Select = null;
        for (int i = 0; i < Images.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            // These margins are raw pixels, not dp.
            lp.setMargins(5, 10, 5, 10);
            // Copied into a final local so that each click listener keeps its own page index.
            final int index = i;
            Button bt = new Button(context);
            bt.setLayoutParams(lp);
            // The first dot starts red and is remembered, matching a pager that opens on page 0.
            // With an empty list no dot is made and the selection stays null.
            if (i == 0) {
                bt.setBackgroundResource(R.mipmap.red_point);
                bt_Select = bt;
            } else {
                bt.setBackgroundResource(R.mipmap.black_point);
            }
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPage_ShowImage.setCurrentItem(index);
                }
            });
            LL_ShowPoint.addView(bt);
        }
        // This replaces any page listener set on the pager earlier.
        ViewPage_ShowImage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //原选中的小圆点变成黑色，当前的变成红色
                if (bt_Select != null) {
                    bt_Select.setBackgroundResource(R.mipmap.black_point);
                }
                // getChildAt returns null for a position with no dot, for example when there are
                // more pages than images. The null checks stop the swap from throwing, and
                // bt_Select may then become null.
                Button bt_ToBeSelect = (Button) LL_ShowPoint.getChildAt(position);
                if (bt_ToBeSelect != null) {
                    bt_ToBeSelect.setBackgroundResource(R.mipmap.red_point);
                }
                bt_Select = bt_ToBeSelect;
            }
        });
    }

    //打电话：打开拨号界面
    public void tell(String phone, Context context) {
        // ACTION_DIAL only fills the dialer with the number and the user still presses call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    //px转dp
    public int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 100 px at density 3.0 gives
        // 33.33 + 0.5 = 33.83, which becomes 33.
        return (int) (pxValue / scale + 0.5f);
    }

    //dp转px
    public int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding: 20 dp at density 2.75 gives 55.0 + 0.5, which becomes 55.
        return (int) (dipValue * scale + 0.5f);
    }

    //复制到剪切板
    public static void Lycopy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is already there; "content" is only the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText("content", content));
    }

    //长按弹出删除框，点删除则从集合中删掉该项并刷新（context须是Activity）
    public void LongClickToDelete(Context context, final BaseAdapter adapter, ListView lv, final List list, final int position) {
        final Activity activity = (Activity) context;
        // The popup is 80% of the screen width, for example 864 px on a 1080 px display.
        int mwidth = (int) (GetWindowsWidthAndHeight(context)[0] * 0.8);
        View deleteView = View.inflate(context, R.layout.dialog_delete_item_layout, null);
        final PopupWindow pw = new PopupWindow(deleteView, mwidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw.setBackgroundDrawable(context.getResources().getDrawable(R.color.background_tab_pressed));
        // Focus must be set before showAtLocation, because a change made while the popup is
        // showing only applies the next time it is shown.
        pw.setFocusable(true);
        pw.showAtLocation(lv, Gravity.CENTER, 0, 0);
        //弹框显示时背景变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.7 dims the whole activity window. The dismiss listener below restores it to 1,
        // so every way of closing the popup undims the window.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        TextView tv_todelete = (TextView) deleteView.findViewById(R.id.tv_todelete);
        tv_todelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position must still be a valid index; remove(int) removes by index, not by
                // value, even for a list of integers.
                list.remove(position);
                // The adapter must read from this same list object for the refresh to drop the
                // row.
                adapter.notifyDataSetChanged();
                pw.dismiss();
            }
        });
    }

    //打开系统相册选照片或视频，结果在onActivityResult(requestCode)里返回
    public void openthesysteGra(Activity activity, int key, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Only key 3 picks video; every other value, including 0 or a negative, opens the image
        // picker.
        if (key == VIDEO_KEY) {
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        } else {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    //由相册返回的Uri得到文件路径
    public String getPath(Context context, Uri uri) {
        // A file Uri already carries the path, so no query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other Uris are resolved by reading the media DATA column. The result is null if the
        // provider returns no cursor or no row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    //是否是手机号：1开头，第二位3-9，共11位数字
    public boolean isMobileNO(String mobiles) {
        // matches anchors the whole string, so spaces, a country prefix or an extra digit all
        // fail. "13812345678" passes, while "12812345678" fails on its second digit.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    //全角转半角，使TextView里中英文混排时排版整齐
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    //当前应用的版本号
    public int getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details. 0 is returned only when the package
            // manager cannot find this package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //是否有SD卡
    public boolean ExistSDCard() {
        // Only a read-write mount counts, so a read-only or removed card returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //打开安装界面安装下载的apk
    public void InstallTheApk(String apkPath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an Activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //系统的提示音文件
    public File[] getAllRing() {
        // listFiles returns null when the directory is missing or unreadable. The null becomes an
        // empty array so callers can loop without checking.
        File[] files = new File(RING_DIR).listFiles();
        if (files == null) {
            files = new File[0];
        }
        return files;
    }

    //未登录时转去登录（按类名启动登录页，工具类不依赖activity包）
    public void GetOutToLogin(Activity activity) {
        Intent intent = new Intent();
        // The class is named by a string, so renaming or moving the login activity breaks only at
        // run time, when the intent cannot be resolved.
        intent.setClassName(activity, "com.mivatro.wordshow_app.activity.Login_Activity");
        activity.startActivity(intent);
    }

    //字符串转成Base64（UTF-8）
    public String StringToBase64(String str) {
        // NO_WRAP keeps the result on one line, unlike imgToBase64. UTF-8 is fixed so the output
        // does not depend on the device charset.
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    //应用是否有某个权限
    public static boolean CheckAppPremission(Context context, String permission) {
        // Checks the calling process, or this app itself when not inside an IPC call.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
