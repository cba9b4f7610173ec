/*
 * Shows books in two ways: a cover-flow strip of twelve bitmaps decoded from drawable resources,
 * and a grid of twelve entries built from Books_info objects. onCreate calls Initview first so the
 * view fields exist, then InitListener, then InitTempData, which fills both lists and sets both
 * adapters. Tapping the top cover or any grid cell opens hot_books_detail with no extras. Whenever
 * a cover reaches the top, the name label is updated with that cover's index.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.Books_info;
import com.mivatro.wordshow_app.fragment.hot_books_detail;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.taobao_gallery.CoverFlowAdapter;
import com.three_api.taobao_gallery.CoverFlowView;

import java.util.ArrayList;
import java.util.List;

public class hot_books_10_19 extends Activity implements View.OnClickListener
{
    private CoverFlowView  coverflow;
    private TextView tv_books_name;
    private GridView gv_books_all;
    private ImageView      iv_find_back;
    private TextView       tv_title_bar_Sourse;
    /**
     * Resource IDs for the cover images. Some IDs repeat, and each entry is decoded separately
     * into IntegerList.
     */
    private int[] imageResIDs;
    /**
     * Decoded bitmaps backing MyCoverFlowAdapter; the list's size is the number of covers shown.
     */
    private List<Bitmap> IntegerList;
    private List<Books_info> ListBooks_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout. activity_hot_books_10_19_layout);
        Initview();
        InitListener();
        InitTempData();
        SysApplication.getInstance().addActivity(this);
    }
    private void InitTempData() {
         imageResIDs=new int[]
                {R.mipmap.temp3,R.mipmap.temp4,R.mipmap.temp5,
                        R.mipmap.temp6,R.mipmap.temp8,R.mipmap.temp9,
                        R.mipmap.temp10,R.mipmap.temp3,R.mipmap.temp4,
                        R.mipmap.temp5,R.mipmap.temp6,R.mipmap.temp8
                };
        IntegerList=new ArrayList<Bitmap>();
        // Decodes every resource up front, so all twelve bitmaps stay in memory for the life of
        // the activity.
        for(int i=0;i<imageResIDs.length;i++)
        {
            Bitmap bit= BitmapFactory.decodeResource(getResources(),imageResIDs[i]);
            IntegerList.add(bit);
        }
        // Set only after IntegerList is filled, because the adapter reads its count and images
        // straight from that list.
        MyCoverFlowAdapter adapter=new MyCoverFlowAdapter();
        coverflow.setAdapter(adapter);

        ListBooks_info=new ArrayList<Books_info>();
        // One Books_info instance is created and added twelve times, so every grid cell reads the
        // same name and image.
        Books_info books_info= new Books_info();
        for(int i=0;i<12;i++)
        {
            books_info.setBooksname("WORLD SHOW");
            books_info.setBooksresid(R.mipmap.temp6);
            ListBooks_info.add(books_info);
        }
        gv_books_all.setAdapter(new CommonAdapter<Books_info>(hot_books_10_19.this,ListBooks_info,R.layout.item_gridview_books_layout) {
            @Override
            public void convert(ViewHolder holder, Books_info o) {
                holder.setText(R.id.tv_books_name,o.getBooksname());
                holder.setImageResource(R.id.iv_books_img,o.getBooksresid());
            }
        });
    }

    private void Initview()
    {
        coverflow=(CoverFlowView)findViewById(R.id.coverflow);
        gv_books_all=(GridView)findViewById(R.id.gv_books_all);
        iv_find_back=(ImageView)findViewById(R.id.iv_find_back);
        tv_title_bar_Sourse=(TextView)findViewById(R.id.tv_title_bar_Sourse);
        tv_title_bar_Sourse.setText(getString(R.string.hot_books));
        tv_books_name=(TextView)findViewById(R.id.tv_books_name);
    }
    private void InitListener()
    {
        coverflow.setCoverFlowListener(new CoverFlowView.CoverFlowListener()
        {
            @Override
            public void imageOnTop(CoverFlowView coverFlowView, int i, float v, float v1, float v2, float v3) {
             // Names the label after the top cover's index, e.g. index 4 shows "WORLD SHOW4".
             tv_books_name.setText("WORLD SHOW"+i);
            }
            @Override
            public void topImageClicked(CoverFlowView coverFlowView, int i) {
               Intent intent=new Intent(hot_books_10_19.this, hot_books_detail.class);
               startActivity(intent);
            }

            @Override
            public void invalidationCompleted() {
            }
        });
        gv_books_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(hot_books_10_19.this, hot_books_detail.class);
                startActivity(intent);
            }
        });
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_find_back:
               finish();
                break;
        }
    }
    /**
     * Adapter for CoverFlowView that serves bitmaps by position from IntegerList, so a position
     * must lie between 0 and getCount()-1.
     */
    private class MyCoverFlowAdapter extends CoverFlowAdapter{
        @Override
        public int getCount() {
            return IntegerList.size();
        }
        @Override
        public Bitmap getImage(int position) {
            return IntegerList.get(position);
        }
    }
}
