/*
 * Feeds a ListView of club posts from a list of Club_news, choosing one of four row layouts for
 * each post. getItemViewType picks the layout from the media a post carries. getView then inflates
 * or reuses a row, caches its child views in a holder kept in the view tag, fills in the shared
 * author, text and counter fields, and attaches click listeners. Every row opens
 * presonal_center_brand_show from the avatar, passing the author name as "title", and opens
 * community_club_pl_detail from the post text. Grid rows and single-image rows also open
 * base_showpic with a list of drawable ids under "imagedata".
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.base_showpic;
import com.mivatro.wordshow_app.activity.community_club_pl_detail;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.entity.Club_news;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-row state except NowType and gv_data, and getView overwrites both on each call;
 * anything a listener needs later is captured in final locals.
 */
public class listview_adapter_for_club_with_three_type extends BaseAdapter implements Serializable {

    /**
     * Read by index on every call: the position given to getItemViewType and getView indexes
     * straight into this list, so its size must match what getCount last reported to the ListView.
     */
    private List<Club_news> clubNewses;
    // view types run from 1 to 4, so the count must cover index 4
    private int TYPE_COUNT = 5;
    //1 for text
    //2 for gridview
    //3 for img
    //4 for surfaceview
    private int NowType;
    /**
     * Used to inflate layouts, look up the label strings and start every activity the rows open.
     */
    private Context context;
    /**
     * These ids index the type range that getViewTypeCount reports, so index 0 is never returned
     * by getItemViewType.
     */
    private int TYPE_1=1,TYPE_2=2,TYPE_3=3,TYPE_4=4;
    /**
     * Holds the intent for the most recent grid row only; the next grid bind replaces it, which is
     * why the grid listener captures a final copy instead of reading this field.
     */
    private Intent gv_data;

    public listview_adapter_for_club_with_three_type(List<Club_news> clubNewses, Context context){
        this.clubNewses=clubNewses;
        this.context=context;
    }
    @Override
    public int getCount() {
        return clubNewses.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; getView and the listeners read the list directly by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order: a non-zero image id gives TYPE_3, otherwise a non-null
        // integer list gives TYPE_2, otherwise a video URL other than the empty string gives
        // TYPE_4, and only what is left gives TYPE_1. For example, a post with both an image id
        // and an integer list is shown as a single image. A null video URL also gives TYPE_4,
        // because it does not equal the empty string.
        return clubNewses.get(position).getImgid()!=0?TYPE_3:clubNewses.get(position).getIntegerList()!=null?TYPE_2:!"".equals(clubNewses.get(position).getVideo_url())?TYPE_4:TYPE_1;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // getView repeats the type test here so that each branch inflates the layout the ListView
        // expects for this position.
        NowType = getItemViewType(i);
        if(NowType == TYPE_1){
            Type1_holder type1_holder;
            // A null view means there is no recycled row. Otherwise the ListView passes a row of
            // this same type, because rows are kept apart by getItemViewType, so the holder cast
            // below matches the layout.
            if(view == null){
                view = View.inflate(context, R.layout.item_for_listview_for_club,null);
                type1_holder = new Type1_holder();
                type1_holder.iv_person_pic = (ImageView)view.findViewById(R.id.iv_person_pic);
                type1_holder.tv_personal_name = (TextView)view.findViewById(R.id.tv_personal_name);
                type1_holder.tv_sex_and_age = (TextView)view.findViewById(R.id.tv_sex_and_age);
                type1_holder.tv_job_icon = (TextView)view.findViewById(R.id.tv_job_icon);
                type1_holder.tv_job_text = (TextView)view.findViewById(R.id.tv_job_text);
                type1_holder.tv_date = (TextView)view.findViewById(R.id.tv_date);
                type1_holder.tv_context = (TextView)view.findViewById(R.id.tv_context);
                type1_holder.tv_read = (TextView) view.findViewById(R.id.tv_read);
                type1_holder.tv_dashang = (TextView)view.findViewById(R.id.tv_dashang);
                type1_holder.tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
                type1_holder.tv_dianzan = (TextView)view.findViewById(R.id.tv_dianzan);
                // The holder goes in the tag so later binds of a recycled row skip the
                // findViewById calls.
                view.setTag(type1_holder);
            }else{
                type1_holder = (Type1_holder)view.getTag();
            }
            // getPicid is used as a drawable resource id for the author picture.
            type1_holder.iv_person_pic.setImageResource(clubNewses.get(i).getPicid());
            type1_holder.tv_personal_name.setText(clubNewses.get(i).getName());
            // Concatenating with "" makes the age a String, so setText shows it as text instead of
            // taking a number as a string resource id.
            type1_holder.tv_sex_and_age.setText(""+clubNewses.get(i).getAge());
            type1_holder.tv_job_icon.setText(clubNewses.get(i).getJob_icon_text());
            type1_holder.tv_job_text.setText(clubNewses.get(i).getJob());
            type1_holder.tv_date.setText(clubNewses.get(i).getData());
            type1_holder.tv_context.setText(clubNewses.get(i).getContext());
            // Each counter is its localized label followed by the number, so a read count of 12
            // shows as the read label with 12 appended.
            type1_holder.tv_read.setText(context.getString(R.string.read_with_spance)+clubNewses.get(i).getPgcount());
            type1_holder.tv_dashang.setText(context.getString(R.string.dashang_with_spance)+clubNewses.get(i).getDscount());
            type1_holder.tv_pinglun.setText(context.getString(R.string.pinglun_with_spance)+clubNewses.get(i).getPlcount());
            type1_holder.tv_dianzan.setText(context.getString(R.string.dianzan_with_spance)+clubNewses.get(i).getDzcount());

            // Listeners are set again on every bind and capture the final i. A recycled row
            // therefore opens the post it now shows, not the one it was first built for.
            type1_holder.iv_person_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, presonal_center_brand_show.class);
                    intent.putExtra("title", clubNewses.get(i).getName());
                    context.startActivity(intent);
                }
            });
            // The detail screen is started with no extras attached.
            type1_holder.tv_context.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, community_club_pl_detail.class);
                    context.startActivity(intent);
                }
            });
        }
        else if (NowType == TYPE_2){
            Type2_holder type2_holder;
            // grid rows are always inflated anew instead of reusing the recycled view
            if(true){
                view = View.inflate(context,R.layout.item_for_listview_for_club_gridview,null);
                type2_holder = new Type2_holder();
                type2_holder.iv_person_pic = (ImageView)view.findViewById(R.id.iv_person_pic);
                type2_holder.tv_personal_name = (TextView)view.findViewById(R.id.tv_personal_name);
                type2_holder.tv_sex_and_age = (TextView)view.findViewById(R.id.tv_sex_and_age);
                type2_holder.tv_job_icon = (TextView)view.findViewById(R.id.tv_job_icon);
                type2_holder.tv_job_text = (TextView)view.findViewById(R.id.tv_job_text);
                type2_holder.tv_date = (TextView)view.findViewById(R.id.tv_date);
                type2_holder.tv_context = (TextView)view.findViewById(R.id.tv_context);
                type2_holder.tv_read = (TextView) view.findViewById(R.id.tv_read);
                type2_holder.tv_dashang = (TextView)view.findViewById(R.id.tv_dashang);
                type2_holder.tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
                type2_holder.tv_dianzan = (TextView)view.findViewById(R.id.tv_dianzan);
                // The holder is built from the view just inflated, so its setTag call below always
                // replaces any old tag.
                type2_holder.gv_show = (GridView)view.findViewById(R.id.gv_show);
                view.setTag(type2_holder);
            }else{
                type2_holder = (Type2_holder)view.getTag();
            }

            type2_holder.iv_person_pic.setImageResource(clubNewses.get(i).getPicid());
            type2_holder.tv_personal_name.setText(clubNewses.get(i).getName());
            type2_holder.tv_sex_and_age.setText(""+clubNewses.get(i).getAge());
            type2_holder.tv_job_icon.setText(clubNewses.get(i).getJob_icon_text());
            type2_holder.tv_job_text.setText(clubNewses.get(i).getJob());
            type2_holder.tv_date.setText(clubNewses.get(i).getData());
            type2_holder.tv_context.setText(clubNewses.get(i).getContext());
            type2_holder.tv_read.setText(context.getString(R.string.read_with_spance)+clubNewses.get(i).getPgcount());
            type2_holder.tv_dashang.setText(context.getString(R.string.dashang_with_spance)+clubNewses.get(i).getDscount());
            type2_holder.tv_pinglun.setText(context.getString(R.string.pinglun_with_spance)+clubNewses.get(i).getPlcount());
            type2_holder.tv_dianzan.setText(context.getString(R.string.dianzan_with_spance)+clubNewses.get(i).getDzcount());

            // A new grid adapter is built on each bind. The integer list is non-null here, because
            // TYPE_2 is only chosen when it is non-null.
            type2_holder.gv_show.setAdapter(new gridview_adapter_for_index_temp(clubNewses.get(i).getIntegerList(),context));
            // The viewer intent carries the whole integer list of this post under "imagedata".
            gv_data = new Intent(context, base_showpic.class);
            Bundle bundle2 = new Bundle();
            bundle2.putIntegerArrayList("imagedata", clubNewses.get(i).getIntegerList());
            gv_data.putExtras(bundle2);
            // The final local keeps this row's intent for the listener, because gv_data is
            // overwritten when the next grid row is bound.
            final Intent gv_item_data = gv_data;
            type2_holder.iv_person_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, presonal_center_brand_show.class);
                    intent.putExtra("title", clubNewses.get(i).getName());
                    context.startActivity(intent);
                }
            });
            type2_holder.tv_context.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, community_club_pl_detail.class);
                    context.startActivity(intent);
                }
            });
            // A tap on any cell starts the same intent with the full list; the tapped position is
            // not passed on.
            type2_holder.gv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    context.startActivity(gv_item_data);
                }
            });

        }
        else if(NowType == TYPE_3){
            Type3_holder type3_holder;
            // Same recycle rule as TYPE_1: a non-null view passed here was built with the image
            // layout and carries a Type3_holder.
            if(view == null){
                view = View.inflate(context,R.layout.item_for_listview_for_club_imageview,null);
                type3_holder = new Type3_holder();
                type3_holder.iv_person_pic = (ImageView)view.findViewById(R.id.iv_person_pic);
                type3_holder.tv_personal_name = (TextView)view.findViewById(R.id.tv_personal_name);
                type3_holder.tv_sex_and_age = (TextView)view.findViewById(R.id.tv_sex_and_age);
                type3_holder.tv_job_icon = (TextView)view.findViewById(R.id.tv_job_icon);
                type3_holder.tv_job_text = (TextView)view.findViewById(R.id.tv_job_text);
                type3_holder.tv_date = (TextView)view.findViewById(R.id.tv_date);
                type3_holder.tv_context = (TextView)view.findViewById(R.id.tv_context);
                type3_holder.tv_read = (TextView) view.findViewById(R.id.tv_read);
                type3_holder.tv_dashang = (TextView)view.findViewById(R.id.tv_dashang);
                type3_holder.tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
                type3_holder.iv_show = (ImageView)view.findViewById(R.id.iv_show);
                type3_holder.tv_dianzan = (TextView)view.findViewById(R.id.tv_dianzan);
                view.setTag(type3_holder);
            }else{
                type3_holder = (Type3_holder)view.getTag();
            }

            type3_holder.iv_person_pic.setImageResource(clubNewses.get(i).getPicid());
            type3_holder.tv_personal_name.setText(clubNewses.get(i).getName());
            type3_holder.tv_sex_and_age.setText(""+clubNewses.get(i).getAge());
            type3_holder.tv_job_icon.setText(clubNewses.get(i).getJob_icon_text());
            type3_holder.tv_job_text.setText(clubNewses.get(i).getJob());
            type3_holder.tv_date.setText(clubNewses.get(i).getData());
            type3_holder.tv_context.setText(clubNewses.get(i).getContext());
            type3_holder.tv_read.setText(context.getString(R.string.read_with_spance)+clubNewses.get(i).getPgcount());
            type3_holder.tv_dashang.setText(context.getString(R.string.dashang_with_spance)+clubNewses.get(i).getDscount());
            type3_holder.tv_pinglun.setText(context.getString(R.string.pinglun_with_spance)+clubNewses.get(i).getPlcount());
            // getImgid is non-zero in this branch and is used as a drawable resource id for the
            // background of the shown image.
            type3_holder.iv_show.setBackgroundResource(clubNewses.get(i).getImgid());
            type3_holder.tv_dianzan.setText(context.getString(R.string.dianzan_with_spance)+clubNewses.get(i).getDzcount());



            // The single image is wrapped in a one-element list, so base_showpic receives
            // "imagedata" in the same shape as from grid rows; an image id X becomes [X].
            final ArrayList<Integer> IntegerArray = new ArrayList<>();
            IntegerArray.add(clubNewses.get(i).getImgid());

            // This intent is a final local rather than the shared field, so each image row's
            // listener keeps its own intent.
            final Intent gv_data1 = new Intent(context, base_showpic.class);
            Bundle bundle1 = new Bundle();
            bundle1.putIntegerArrayList("imagedata", IntegerArray);
            gv_data1.putExtras(bundle1);

            type3_holder.iv_person_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, presonal_center_brand_show.class);
                    intent.putExtra("title", clubNewses.get(i).getName());
                    context.startActivity(intent);
                }
            });
            type3_holder.tv_context.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, community_club_pl_detail.class);
                    context.startActivity(intent);
                }
            });
            // A tap on the shown image opens the viewer with that one image.
            type3_holder.iv_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(gv_data1);
                }
            });

        }
        else{
            // This branch takes every value not handled above; getItemViewType only leaves TYPE_4
            // to reach it.
            Type4_holder type4_holder;
            if(view == null){
                view = View.inflate(context,R.layout.item_for_listview_for_club_surfaceview,null);
                type4_holder = new Type4_holder();
                type4_holder.iv_person_pic = (ImageView)view.findViewById(R.id.iv_person_pic);
                type4_holder.tv_personal_name = (TextView)view.findViewById(R.id.tv_personal_name);
                type4_holder.tv_sex_and_age = (TextView)view.findViewById(R.id.tv_sex_and_age);
                type4_holder.tv_job_icon = (TextView)view.findViewById(R.id.tv_job_icon);
                type4_holder.tv_job_text = (TextView)view.findViewById(R.id.tv_job_text);
                type4_holder.tv_date = (TextView)view.findViewById(R.id.tv_date);
                type4_holder.tv_context = (TextView)view.findViewById(R.id.tv_context);
                type4_holder.tv_read = (TextView) view.findViewById(R.id.tv_read);
                type4_holder.tv_dashang = (TextView)view.findViewById(R.id.tv_dashang);
                type4_holder.tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
                type4_holder.sv_show = (SurfaceView)view.findViewById(R.id.sv_show);
                type4_holder.tv_dianzan = (TextView)view.findViewById(R.id.tv_dianzan);
                view.setTag(type4_holder);
            }else{
                type4_holder = (Type4_holder)view.getTag();
            }

            type4_holder.iv_person_pic.setImageResource(clubNewses.get(i).getPicid());
            type4_holder.tv_personal_name.setText(clubNewses.get(i).getName());
            type4_holder.tv_sex_and_age.setText(""+clubNewses.get(i).getAge());
            type4_holder.tv_job_icon.setText(clubNewses.get(i).getJob_icon_text());
            type4_holder.tv_job_text.setText(clubNewses.get(i).getJob());
            type4_holder.tv_date.setText(clubNewses.get(i).getData());
            type4_holder.tv_context.setText(clubNewses.get(i).getContext());
            type4_holder.tv_read.setText(context.getString(R.string.read_with_spance)+clubNewses.get(i).getPgcount());
            type4_holder.tv_dashang.setText(context.getString(R.string.dashang_with_spance)+clubNewses.get(i).getDscount());
            type4_holder.tv_pinglun.setText(context.getString(R.string.pinglun_with_spance)+clubNewses.get(i).getPlcount());
            type4_holder.tv_dianzan.setText(context.getString(R.string.dianzan_with_spance)+clubNewses.get(i).getDzcount());


            // Video rows get only the avatar and text listeners that all rows share.
            type4_holder.iv_person_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, presonal_center_brand_show.class);
                    intent.putExtra("title", clubNewses.get(i).getName());
                    context.startActivity(intent);
                }
            });
            type4_holder.tv_context.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, community_club_pl_detail.class);
                    context.startActivity(intent);
                }
            });
        }

        // Returns either the recycled view, now rebound, or the one inflated above; grid rows
        // always return a fresh view.
        return view;
    }

    /**
     * One holder class per layout, so a tag read back from a recycled view is always cast to the
     * holder its own layout created.
     */
    private class Type1_holder{
        private ImageView iv_person_pic;
        private TextView tv_personal_name,tv_sex_and_age,tv_job_icon,tv_job_text,tv_date,tv_context,tv_read,tv_dashang,tv_pinglun,tv_dianzan;
    }
    /**
     * Adds the grid that shows the post's image list.
     */
    private class Type2_holder{
        private ImageView iv_person_pic;
        private TextView tv_personal_name,tv_sex_and_age,tv_job_icon,tv_job_text,tv_date,tv_context,tv_read,tv_dashang,tv_pinglun,tv_dianzan;
        private GridView gv_show;
    }
    /**
     * Adds the ImageView that shows the single post image.
     */
    private class Type3_holder{
        private ImageView iv_person_pic,iv_show;
        private TextView tv_personal_name,tv_sex_and_age,tv_job_icon,tv_job_text,tv_date,tv_context,tv_read,tv_dashang,tv_pinglun,tv_dianzan;
    }
    /**
     * Adds the SurfaceView found in the video layout.
     */
    private class Type4_holder{
        private ImageView iv_person_pic;
        private SurfaceView sv_show;
        private TextView tv_personal_name,tv_sex_and_age,tv_job_icon,tv_job_text,tv_date,tv_context,tv_read,tv_dashang,tv_pinglun,tv_dianzan;
    }
}
