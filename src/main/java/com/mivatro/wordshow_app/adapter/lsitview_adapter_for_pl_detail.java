/*
 * Binds Review items into the comment rows of a club comment detail list: an avatar resource, a
 * like count, the text and a date. It uses the same recycle-and-tag holder pattern as the other
 * list adapters. Its holder is public so that code outside the adapter can reach the avatar view.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Review;

import java.util.List;

/**
 * 俱乐部评论详情的评论列表：每行头像、点赞数、评论内容和时间。
 */
public class lsitview_adapter_for_pl_detail extends BaseAdapter {
    private List<Review> reviewList;
    private Context context;

    public lsitview_adapter_for_pl_detail(List<Review> reviewList, Context context) {
        this.reviewList = reviewList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reviewList.size();
    }

    @Override
    public Object getItem(int i) {
        return reviewList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // On a fresh row the four children are looked up and cached in a Ly_review_Holder; a
        // recycled row hands back that holder from its tag.
        Ly_review_Holder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_for_listview_pl_detail, null);
            holder = new Ly_review_Holder();
            holder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tv_zan_count = (TextView) view.findViewById(R.id.tv_zan_count);
            holder.tv_review_text = (TextView) view.findViewById(R.id.tv_review_text);
            holder.tv_review_date = (TextView) view.findViewById(R.id.tv_review_date);
            //点击列表项时调用方从tag取出头像
            view.setTag(holder);
        } else {
            holder = (Ly_review_Holder) view.getTag();
        }
        Review review = reviewList.get(i);
        holder.iv_pic.setImageResource(review.getPicid());
        // The count is turned into a String first, because TextView.setText(int) treats an int as
        // a string resource id; a count of 5 would be looked up as resource 5 instead of showing
        // "5".
        holder.tv_zan_count.setText(String.valueOf(review.getZancount()));
        holder.tv_review_text.setText(review.getText());
        holder.tv_review_date.setText(review.getDate());
        return view;
    }

    /**
     * Static, so it keeps no reference to an adapter instance. Only iv_pic is public; the three
     * text fields remain reachable only from this file.
     */
    public static class Ly_review_Holder {
        public ImageView iv_pic;
        private TextView tv_zan_count;
        private TextView tv_review_text;
        private TextView tv_review_date;
    }
}
