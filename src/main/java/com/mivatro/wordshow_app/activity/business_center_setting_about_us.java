/*
 * Shows the about screen and checks the server for a newer build when the user taps the check
 * entry. A tap POSTs the terminal type to the version endpoint, parses the JSON into AppVersion_27
 * and compares its version with the number read at start-up. If the server's version is higher, a
 * non-cancelable dialog offers the download. The download writes an APK under /sdcard and drives a
 * progress dialog through the download callbacks. The file is handed to the installer only if its
 * package name and signature set match the running app. context, murl and NowVerSion are filled in
 * initView, before any request can run.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.AppVersion_27;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * describe 关于我们模块 版本更新
 */
public class business_center_setting_about_us extends Activity implements View.OnClickListener {

    /**
     * Injected by ViewUtils.inject in initView from the layout set there; null until then.
     */
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_tocheckversion)
    private TextView tv_tocheckversion;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    /**
     * Set to this activity in initView; used for toasts and dialogs, including from the network
     * callbacks.
     */
    private Context context;
    private Dialog progressDialog;
    /**
     * Progress label inside progressDialog, rewritten on each onLoading callback.
     */
    private TextView tv_downLoad_ShowProgress;
    /**
     * Sent as the terminal body parameter of the version request.
     */
    private static final String TERMINAL="android";
    /**
     * Current app version from Mivatro_utls.getAppVersion, compared with the server's version
     * string parsed as a float.
     */
    private int  NowVerSion;
    /**
     * The application object cast to Url; supplies the base URL and endpoint paths.
     */
    private Url murl;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initView();
        initListener();
        SysApplication.getInstance().addActivity( this );
    }

    /**
    * 去请求版本更新
    *
    **/
    private void GetVersonInfo() {
         // Endpoint is the base URL plus the latest-version path, both read from the Url
         // application object.
         String url = murl.getBASEURL()+murl.getAPPVERSIONLATEST();
         RequestParams requestParams = new RequestParams();
         requestParams.addBodyParameter( "terminal",TERMINAL );
        /**
        *  开始请求数据
        **/
        Ly_Xutls ly_xutls = new Ly_Xutls();
        ly_xutls.loadData( HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack< String >() {
            @Override
            public void onSuccess( ResponseInfo< String > responseInfo ) {
                /**
                * 开始解析数据
                **/
                AppVersion_27 appVersion_27 = new Gson().fromJson(responseInfo.result, AppVersion_27.class);
                // Only code 0 is treated as a usable answer; any other code ends the check without
                // a message.
                if( appVersion_27.getCode() == 0) {
                    /*检测更新*/
                    if( Float.valueOf( appVersion_27.getAppVerInfoVo().getVersion() ) > NowVerSion ) {
                        // Reached when the server version, parsed with Float.valueOf, is greater
                        // than NowVerSion. A server value of "3" against NowVerSion 2 gives 3.0 >
                        // 2 and opens the dialog, while "2" gives 2.0 > 2, which is false, and
                        // shows the up-to-date toast. A string that is not a number makes
                        // Float.valueOf throw NumberFormatException.
                        ShowDialogToUpdateYourApp( appVersion_27 );
                    }
                    else{
                        Toast.makeText( context , "当前版本已经是最新版本了" , Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure( HttpException e, String s ) {
                // s is the failure message passed in by xUtils, shown as is.
                Toast.makeText( context , s , Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListener() {
        iv_find_back.setOnClickListener( this );
        tv_tocheckversion.setOnClickListener( this );
    }

    private void initView() {
        // requestWindowFeature has to run before setContentView, and ViewUtils.inject after it, so
        // the injected views exist when the title is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.activity_business_center_about_me_layout);
        ViewUtils.inject( this );
        context = this;
        tv_title_bar_Sourse.setText( getString( R.string.about_world_show) );
        murl = (Url) getApplicationContext();
        new Mivatro_utls().initSystemBar(this);
        //获取当前版本信息
        NowVerSion = new Mivatro_utls().getAppVersion( context );
    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
            /*去检测版本*/
            case R.id.tv_tocheckversion:
                /*去请求新版本信息*/
                GetVersonInfo();
                break;
            /**
             *  返回上一级
             */
            case R.id.iv_find_back:
                this.finish();
                break;
            default:
                   break;
        }
    }

    /**
     * Builds the update dialog from the server's app name and notes; the update button starts the
     * download and the ignore button only closes the dialog.
     */
    private void ShowDialogToUpdateYourApp(final AppVersion_27 appVersion_27) {
        final Dialog dialog = new Dialog( context );
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView( R.layout.dialog_to_update_your_app );
        // Not cancelable, so back or outside taps cannot close it; one of the two buttons must be
        // used.
        dialog.setCancelable( false );
        //开始初始化控件
        TextView tv_dialog_to_update_title = ( TextView )dialog.findViewById(R.id.tv_dialog_to_update_title);
        TextView tv_dialog_to_update_notes = ( TextView )dialog.findViewById(R.id.tv_dialog_to_update_notes);
        TextView tv_dialog_to_update_update = ( TextView ) dialog.findViewById(R.id.tv_dialog_to_update_update);
        TextView tv_dialog_to_update_ignore = ( TextView )dialog.findViewById(R.id.tv_dialog_to_update_ignore );
        //监听方法
        tv_dialog_to_update_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The dialog is closed before the storage check, so it is gone in both branches.
                dialog.dismiss();
                if( new Mivatro_utls().ExistSDCard() ) {
                    // The APK is saved as /sdcard/ plus the current time in milliseconds plus
                    // worldshow.apk, so each download gets a new file name. The request is a POST
                    // to the URL from the version record.
                    new Ly_Xutls().DownLoadData(HttpRequest.HttpMethod.POST, appVersion_27.getAppVerInfoVo().getUrl(),
                            "/sdcard/"+System.currentTimeMillis() + "worldshow.apk",
                            new RequestCallBack<File>() {
                                @Override
                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                    /*下载完成之后去消失*/
                                    progressDialog.dismiss();
                                    // The result File is turned into its path string for both the
                                    // signature check and the installer.
                                    String apkPath = "" + String.valueOf(responseInfo.result);
                                    // A file whose package name or signatures differ from the
                                    // installed app is refused and never reaches the installer.
                                    if (!isSignedLikeThisApp(apkPath)) {
                                        Toast.makeText( context , "安装包校验失败，无法进行更新" , Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    //跳转到安装界面
                                    new Mivatro_utls().InstallTheApk(apkPath, context);
                                }

                                @Override
                                public void onStart() {
                                    // onStart creates and shows progressDialog before any
                                    // onLoading call, which needs tv_downLoad_ShowProgress to be
                                    // set.
                                    super.onStart();
                                    //去显示进度条界面
                                    ShowTheProgressOfDownLoad();
                                    //去消失按钮
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                    super.onLoading(total, current, isUploading);
                                    // Percentage is computed in long integer arithmetic and
                                    // truncated: 512 of 2048 bytes gives 51200 / 2048 = 25, shown
                                    // as 25%.
                                    tv_downLoad_ShowProgress.setText("当前下载进度：" + current * 100 / total + "%");
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    // A failure is only logged and the progress dialog closed; the
                                    // user sees no toast.
                                    LogUtils.e("the result is " + s);
                                    progressDialog.dismiss();
                                }
                            });
                }
                else{
                    Toast.makeText( context , "检测不到存储设备，无法进行更新" , Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_dialog_to_update_ignore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忽略更新
                dialog.dismiss();
            }
        });
        /*初始化控件*/
        tv_dialog_to_update_title.setText( appVersion_27.getAppVerInfoVo().getAppName() + getString(R.string.worldshow_has_a_new_version) );
        tv_dialog_to_update_notes.setText( appVersion_27.getAppVerInfoVo().getNotes() );
        //去开始显示
        dialog.show();
    }

    /**
    * 检查安装包与当前应用的包名和签名是否一致
    **/
    private boolean isSignedLikeThisApp(String apkPath) {
        // getPackageArchiveInfo parses the APK file together with its signatures. It returns null
        // for an unreadable or invalid file, which fails the check, as do an empty signature list
        // and a package name other than this app's.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Signatures of the running app for comparison; a NameNotFoundException lands in the
            // catch and fails the check.
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Both arrays become sets, so order and duplicates are ignored. Signature.equals
            // compares the raw signature bytes, and the check passes only when both sets hold
            // exactly the same signatures; for example, archive {A} against installed {A, B}
            // fails.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
    * 显示下载进度条
    **/
    private void ShowTheProgressOfDownLoad() {
        // A new dialog is built on every download start; with no setCancelable call it keeps the
        // default and can be closed with back.
        progressDialog = new Dialog( context );
        progressDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        progressDialog.setContentView( R.layout.dialog_show_the_progress );
        /*开始初始化控件*/
        tv_downLoad_ShowProgress = ( TextView )progressDialog.findViewById(R.id.tv_downLoad_ShowProgress);
        progressDialog.show();
    }
}
