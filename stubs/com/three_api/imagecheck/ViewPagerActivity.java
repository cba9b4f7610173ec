// Replacement for the bundled photo viewer ViewPagerActivity (com.three_api.imagecheck, not served by any
// registry): own code written from the app's callers. Pages through the pictures given as "list" (local paths or
// addresses) from "position"; "删除" removes the one shown; on leaving, the remaining list goes back as "PicList".
package com.three_api.imagecheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.three_api.handle.ImageLoader;
import com.three_api.imagezoom.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends Activity {
    private final ArrayList<String> mList = new ArrayList<String>();
    private ViewPager mPager;
    private TextView mIndex;
    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threeapi_activity_view_pager);
        Object list = getIntent().getSerializableExtra("list");
        if (list instanceof List) {
            for (Object o : (List<?>) list) mList.add(String.valueOf(o));
        }
        mImageLoader = new ImageLoader(this);
        mIndex = (TextView) findViewById(R.id.threeapi_view_pager_index);
        mPager = (ViewPager) findViewById(R.id.threeapi_view_pager);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GestureImageView iv = new GestureImageView(ViewPagerActivity.this);
                mImageLoader.DisplayImage(mList.get(position), iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        mPager.setCurrentItem(Math.max(0, Math.min(mList.size() - 1, position)), false);
        showIndex();

        findViewById(R.id.threeapi_view_pager_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.threeapi_view_pager_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.isEmpty()) return;
                int current = mPager.getCurrentItem();
                mList.remove(current);
                if (mList.isEmpty()) {
                    finish();
                    return;
                }
                mPager.getAdapter().notifyDataSetChanged();
                mPager.setCurrentItem(Math.min(current, mList.size() - 1), false);
                showIndex();
            }
        });
    }

    private void showIndex() {
        mIndex.setText(mList.isEmpty() ? "0/0" : (mPager.getCurrentItem() + 1) + "/" + mList.size());
    }

    /** 无论怎样离开，都把剩下的图片交回 */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra("PicList", mList);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
