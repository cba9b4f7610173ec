/*
 * Settings screen for message alerts. Switching the sound checkbox on plays the device's default
 * ringtone once, and the system-ringtone row opens business_setting_all_ring for a result. A
 * single MediaPlayer field is shared by these plays: each new play releases the previous player,
 * and onDestroy releases the last one. The path returned by the picker is only shown in a toast.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.io.IOException;

/*修改消息模块*/
public class business_center_setting_ring_type extends Activity implements View.OnClickListener{

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject( R.id.tv_title_bar_Sourse )
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.cb_sound)
    private CheckBox cb_sound;
    @ViewInject(R.id.cb_Shock)
    private CheckBox cb_Shock;
    @ViewInject(R.id.cb_accept)
    private CheckBox cb_accept;
    @ViewInject(R.id.rl_flow_sys)
    private RelativeLayout rl_flow_sys;
    /**
     * At most one player at a time; it is released before being replaced and on destroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Request code for the ringtone picker, matched in onActivityResult.
     */
    private static int RING_ARR = 1;



    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener( this );
        rl_flow_sys.setOnClickListener( this );
        cb_sound.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean b ) {
                // Only a change to checked plays the tone; unchecking does nothing, and the shock
                // and accept boxes get no listener.
                if( compoundButton.isChecked() ) {
                   /*去打开声音*/
                    //实例化MediaPlayer
                    startAlarm();
                }
            }
        });
    }

    private void initView() {
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.activity_business_center_setting_ringtype_layout);
        ViewUtils.inject( this );
        tv_title_bar_Sourse.setText( getString( R.string.message_ring_type ) );
        /*初始化状态条高度*/
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
                  /*返回上一级*/
            case R.id.iv_find_back:
                   this.finish();
                   break;
                /*设置手机铃声*/
            case R.id.rl_flow_sys:
                   Intent intent = new Intent(this, business_setting_all_ring.class);
                   startActivityForResult( intent,RING_ARR);
                   break;
             default:
                  break;
        }
    }

    //实例化MediaPlayer
    private void startAlarm() {
        //getSystemDefultRingtoneUri()默认系统铃声
        if (mMediaPlayer != null) {
            // The earlier player is freed before the field is overwritten, so repeated toggles do
            // not keep several players alive.
            mMediaPlayer.release();
        }
         // MediaPlayer.create returns null when the player cannot be set up for this URI, which
         // the next check catches.
         mMediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());
        // 没有可用的默认铃声时不播放
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(false);
        //是否循环
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    // 直接播放系统的默认铃声
    private Uri getSystemDefultRingtoneUri() {
        // Reads the ringtone currently set as the device default; this is null when none is set.
        return RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE);
    }
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // data is null when the picker finishes without an intent, for example on back; resultCode
        // is not checked.
        if( requestCode == RING_ARR && data != null ) {
            // String concatenation turns a missing extra into the text null.
            Toast.makeText( business_center_setting_ring_type.this, "" + data.getStringExtra("selected_ring_path") , Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, so its resources are freed together with
        // the activity.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
