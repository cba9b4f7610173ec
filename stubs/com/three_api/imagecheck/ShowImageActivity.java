// Replacement for the bundled photo picker ShowImageActivity (com.three_api.imagecheck, not served by any
// registry): own code written from the app's callers. Lists the device's pictures from MediaStore in a grid; the
// user ticks up to Max_Pic_Count - Now_Pic_Count of them and "完成" returns their paths as the string list
// "PicList". Backing out returns no data.
package com.three_api.imagecheck;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.wordshow_app.R;

import java.util.ArrayList;

public class ShowImageActivity extends Activity {
    private final ArrayList<String> mPaths = new ArrayList<String>();
    private final ArrayList<String> mChosen = new ArrayList<String>();
    private int mLimit;
    private TextView mDone;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threeapi_activity_show_image);
        mLimit = Math.max(0, getIntent().getIntExtra("Max_Pic_Count", 9) - getIntent().getIntExtra("Now_Pic_Count", 0));
        loadImages();

        mDone = (TextView) findViewById(R.id.threeapi_show_image_done);
        GridView grid = (GridView) findViewById(R.id.threeapi_show_image_grid);
        grid.setEmptyView(findViewById(R.id.threeapi_show_image_empty));
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(ShowImageActivity.this)
                            .inflate(R.layout.threeapi_item_show_image, parent, false);
                }
                String path = mPaths.get(position);
                ImageView iv = (ImageView) convertView.findViewById(R.id.threeapi_show_image_pic);
                iv.setImageDrawable(null);
                ImageDownLoader.showLocationImage(path, ShowImageActivity.this, iv, 0);
                ((CheckBox) convertView.findViewById(R.id.threeapi_show_image_check)).setChecked(mChosen.contains(path));
                return convertView;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPaths.get(position);
                if (mChosen.contains(path)) {
                    mChosen.remove(path);
                } else if (mChosen.size() < mLimit) {
                    mChosen.add(path);
                } else {
                    Toast.makeText(ShowImageActivity.this, "最多只能再选" + mLimit + "张图片", Toast.LENGTH_SHORT).show();
                }
                showCount();
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.threeapi_show_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("PicList", mChosen);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        showCount();
    }

    private void showCount() {
        mDone.setText("完成(" + mChosen.size() + "/" + mLimit + ")");
    }

    /** 设备上的图片，新的在前 */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) mPaths.add(path);
            }
        } finally {
            cursor.close();
        }
    }
}
