/*
 * Lists the sound files returned by getAllRing as checkable rows, lets one be chosen, and reports
 * its path back to the caller. Single choice is kept by checkedPosition, which getView reads to
 * set each row, with cb_pre holding the last tapped checkbox. A tap toggles its row, records the
 * file path as the activity result with result code 1, and plays the file for two seconds on a
 * fresh MediaPlayer. initview sets a result with a null path first; both back and save just finish
 * with whatever result was set last.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.io.File;
import java.io.IOException;

public class business_setting_all_ring extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.lv_show_all_ring)
    private ListView lv_show_all_ring;
    /**
     * Filled once in initdata; both the adapter and the click handler index it by list position.
     */
    private File[] files;
    private Intent result;
    private String selectedpath=null;

    /**
     * Checkbox of the previously tapped row, used to uncheck it on the next tap.
     */
    private CheckBox cb_pre;

    /**
     * Position of the checked row, or -1 when none is checked.
     */
    private int checkedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {

        // getCount reads files.length, so this must run before the adapter is set and must yield a
        // non-null array.
        files = new Mivatro_utls().getAllRing();
        lv_show_all_ring.setAdapter(new mBaseAdapter());
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);
        lv_show_all_ring.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap gets its own player; the thread below stops and releases only this one.
                final MediaPlayer mp = new MediaPlayer();
                // The tag is the Holder that getView attached to this row.
                mBaseAdapter.Holder holder = (mBaseAdapter.Holder) view.getTag();
                holder.cb_ring.toggle();
                // Read after toggle, so tapping the already checked row again clears the choice to
                // -1.
                checkedPosition = holder.cb_ring.isChecked() ? position : -1;
                // 单选：取消上一次选中的铃声
                if (cb_pre == null) {
                    cb_pre = holder.cb_ring;
                } else {
                    // Unchecks the previous row. When the same row is tapped again, it is left as
                    // toggle set it.
                    if (cb_pre != holder.cb_ring && cb_pre.isChecked()) {
                        cb_pre.setChecked(false);
                    }
                    cb_pre = holder.cb_ring;
                }
                // After scrolling, cb_pre or another visible checkbox may be a recycled row, so
                // every visible row is redrawn from checkedPosition.
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();


                mp.setLooping(false);
                try {
                    try {
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // If setDataSource throws, the catch releases the player and returns
                        // before the result is updated; if prepare throws, the path below has
                        // already been recorded.
                        mp.setDataSource(files[position].getPath());
                        selectedpath=files[position].getPath();
                                // Recorded on every tap, whether toggle left the row checked or
                                // unchecked.
                                onsetresult(selectedpath);
                        // prepare is synchronous here and runs on the UI thread.
                        mp.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mp.release();
                        return;
                    }
                } finally {
                }
                mp.start();
                // 试听两秒后停止
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // If interrupted, the stack trace is printed and the player is stopped
                            // at once instead of after two seconds.
                            sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // stop and release are posted back to the UI thread, where the player was
                        // created.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }.start();
            }
        });

    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_all_ring_layout);
        ViewUtils.inject(this);
        tv_include_add.setText(getString(R.string.save));
        tv_include_title.setText(getString(R.string.What_is_New_Tone));
        // Sets an initial result with a null path, so finishing before any tap still returns code
        // 1 without a path.
        onsetresult(selectedpath);
        new Mivatro_utls().initSystemBar(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_add:
                // Save only closes the screen; the result was already set by the last onsetresult
                // call.
                finish();
                break;
        }
    }
/**
 * Each call replaces result, and the caller receives only the last one when the activity finishes.
 */
private void onsetresult(String ringPath){
    result = new Intent();
    result.putExtra("selected_ring_path",ringPath);
    setResult(1,result);
}

    private class mBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the activity's files array; rows map one to one onto its entries.
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0; the click handler works from the
            // position and the row tag instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = View.inflate(business_setting_all_ring.this, R.layout.item_for_show_all_ring_layout, null);
                holder = new Holder();
                holder.cb_ring = (CheckBox) convertView.findViewById(R.id.cb_ring);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The label is the file name up to the first ".o": "bell.ogg" gives "bell", and a name
            // without ".o" stays whole. ".ogg" splits into an empty first part, so the fallback
            // label is kept.
            String name = "detault";
            if (!"".equals("" + files[position].getName().split("\\.o")[0])) {
                name = "" + files[position].getName().split("\\.o")[0];
            }
            holder.cb_ring.setText(name);
            // Set from checkedPosition rather than left as is, because a recycled row may still
            // show another position's check.
            holder.cb_ring.setChecked(position == checkedPosition);

            return convertView;
        }

        class Holder {
            private CheckBox cb_ring;
        }
    }
}
