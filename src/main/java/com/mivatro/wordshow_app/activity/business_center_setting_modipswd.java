/*
 * Lets a signed-in user change the password and then forces a fresh login. Tapping submit checks
 * the three trimmed fields for emptiness. It then POSTs them to the update endpoint together with
 * the member id and access token read through Sp_Utils, showing a loading dialog meanwhile. When
 * the server answers code 0, a non-cancelable dialog appears whose button clears the stored user
 * info and opens Login_Activity. The field dialog holds only that relogin dialog; the loading
 * dialog is a separate local.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

/*修改密码模块*/
public class business_center_setting_modipswd extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.et_old_pswd)
    private EditText et_old_pswd;
    @ViewInject(R.id.et_new_pswd)
    private EditText et_new_pswd;
    @ViewInject(R.id.et_re_pswd)
    private EditText et_re_pswd;
    private Context context;
    private Url murl;
    /**
     * One Ly_Xutls instance, created in initView and reused for every submit.
     */
    private Ly_Xutls ly_xutls;
    /**
     * Injected from the activity layout, then replaced in ShowReLoginDialog by the button inside
     * the relogin dialog; only that dialog button gets this activity as its click listener.
     */
    @ViewInject(R.id.bt_to_re_login)
    private Button bt_to_re_login;
    /**
     * Holds the relogin dialog created by ShowReLoginDialog; null until the server has accepted a
     * change.
     */
    private Dialog dialog;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * The relogin button is not wired here; its listener is set when the relogin dialog is built.
     */
    private void initListener() {
        iv_include_back.setOnClickListener( this );
        tv_include_add.setOnClickListener( this );
    }

    private void initView() {
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.activity_business_center_setting_modipswd_layout);
        ViewUtils.inject( this );
        /*初始化状态条高度*/
        new Mivatro_utls().initSystemBar(this);
        context = this;
        // The cast requires the application class to be Url, which provides the base URL and
        // endpoint paths.
        murl = ( Url ) getApplicationContext();
        ly_xutls = new Ly_Xutls();
    }

    @Override
    public void onClick( View view ) {
        // The bt_to_re_login case can only fire from the relogin dialog's button, so the field
        // dialog is already set when it is dismissed.
        switch ( view.getId() ) {
            /*去重新登录*/
            case R.id.bt_to_re_login:
                /*1，去清空SharePreference*/
                new Sp_Utils().CleanUserInfo( context );
                /*2，跳转到登录页面*/
                Intent intent = new Intent(context, Login_Activity.class);
                // Login_Activity is started without finishing this activity.
                startActivity( intent );
                /*3，消失提示框*/
                dialog.dismiss();
                break;
            /*返回上一级*/
            case R.id. iv_include_back:
                this.finish();
                break;
            /*提交数据*/
            case  R.id. tv_include_add:
                DoSomeThingBeforeSubmit();
                break;
             default:
                  break;
        }
    }
    /*提交数据之前做一些检查*/
    private void DoSomeThingBeforeSubmit() {
        // Fields are trimmed, so input made only of spaces counts as empty. They are checked in
        // the order old, new, repeat; the first empty one gets its own toast and nothing is sent.
        // Only emptiness is tested here, and the new and repeated entries go out as pwd and rePwd.
        String old_pswd = et_old_pswd.getText().toString().trim();
        String new_pswd = et_new_pswd.getText().toString().trim();
        String re_pswd = et_re_pswd.getText().toString().trim();
        //开始检测
        if( !"".equals( old_pswd )) {
            if( !"".equals(new_pswd)) {
                if( !"".equals( re_pswd)) {
                    //去开始提交数据
                    DoTheSubmitAndChangerThePswd(old_pswd, new_pswd, re_pswd);
                }
                else{
                    Toast.makeText( context , getString( R.string.please_input_re_pswd ) , Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText( context, getString( R.string.please_input_new_pswd ) , Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(context, getString( R.string.please_input_old_pswd ) , Toast.LENGTH_SHORT).show();
        }
    }

    /**
    * 去提交数据并且进行修改密码操作
    **/
    private void DoTheSubmitAndChangerThePswd(String oldPwd, String pswd, String repswd) {
        // Member id and access token come from stored user info through Sp_Utils; the token is
        // sent under the name accToken.
        String MEMBERID = new Sp_Utils().GetUserInfoFromSp(context, "memberId");
        String ACCTOKEN = new Sp_Utils().GetUserInfoFromSp(context, "accessToken");

        String url = murl.getBASEURL() + murl.getUPDATEPSWD();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter( "memberId" , MEMBERID );
        requestParams.addBodyParameter( "oldPwd", oldPwd);
        requestParams.addBodyParameter( "pwd", pswd);
        requestParams.addBodyParameter( "rePwd",repswd );
        requestParams.addBodyParameter( "accToken", ACCTOKEN);
        /**
        * 开始进行请求操作和解析数据
        **/
        final Dialog dialog = new Dialog( context );
        // This local loading dialog shadows the field dialog. It is shown in onStart and closed in
        // both onSuccess and onFailure, each guarded by isShowing.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView( R.layout.dialog_loading_layout );
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack< String >() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // Code 0 means the change was accepted; the relogin dialog opens before the
                // loading dialog closes.
                if (baseInfoAtttion.getCode() == 0) {
                    /*去通知用户重新登录*/
                    ShowReLoginDialog();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The server's msg is toasted for every parsed response, whatever its code.
                Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });
    }

    /**
     * The dialog cannot be cancelled, so the user must press its button, which routes through
     * onClick to clear the stored user info and open the login screen.
     */
    private void ShowReLoginDialog() {
        dialog = new Dialog( context );
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView( R.layout.dialog_to_re_login_layout );
        dialog.show();
        dialog.setCancelable( false );
        /*开始初始化控件*/
        bt_to_re_login = ( Button ) dialog.findViewById( R.id.bt_to_re_login );
        /*监听方法*/
        bt_to_re_login.setOnClickListener( this );
    }


}
