/*
 * Shows community message notifications in a list. Each row carries the sender's avatar and name,
 * the message text passed through SmileUtils, a time, and either the topic's photo or its title.
 * Tapping the avatar opens the sender's profile screen with their member id, and tapping the topic
 * area opens the topic detail with its title and content id. Rows are fed by setDatas, addDatas
 * and clearDatas, and each of these redraws the list.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.CommunityDetailActivity;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MessageCommunityBean;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityMsgAdapter extends BaseAdapter {
    private List<MessageCommunityBean.MessageCenterVo> messageCenterVoList;
    private Context context;
    private ImageLoadUtil imageLoadUtil;
    /**
     * Separate loader for avatars, built with the failure drawable; topic photos use a loader
     * built without it.
     */
    private ImageLoadUtil headImageLoadUtil;

    public CommunityMsgAdapter(Context context) {
        this.context = context;
        messageCenterVoList = new ArrayList<>();
        imageLoadUtil = new ImageLoadUtil(context);
        Drawable failure = context.getResources().getDrawable(R.drawable.failure);
        headImageLoadUtil = new ImageLoadUtil(context, failure);
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's.
     */
    public void setDatas(List<MessageCommunityBean.MessageCenterVo> messageCenterVoList) {
        this.messageCenterVoList.clear();
        for (int i = 0; i < messageCenterVoList.size(); i++) {
            this.messageCenterVoList.add(messageCenterVoList.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        messageCenterVoList.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the size % pageSize trailing rows, which form the partial last page, before appending
     * the next page: 15 rows with pageSize 10 leave 10, and then the new rows follow. pageSize
     * must not be zero, or the modulo throws ArithmeticException.
     */
    public void addDatas(List<MessageCommunityBean.MessageCenterVo> messageCenterVoList, int pageSize) {
        int num = this.messageCenterVoList.size() % pageSize;
        for (int i = 0; i < num; i++) {
            this.messageCenterVoList.remove(this.messageCenterVoList.size() - 1);
        }
        for (int i = 0; i < messageCenterVoList.size(); i++) {
            this.messageCenterVoList.add(messageCenterVoList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageCenterVoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_community_message, null);
            viewHolder = new ViewHolder();
            viewHolder.headImageView = (RoundImageView) view.findViewById(R.id.iv_head);
            viewHolder.nameTextView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.contentTextView = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.titleTextView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.timeTextView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.toCommunityLinearLayout = (LinearLayout) view.findViewById(R.id.ll_to_community);
            viewHolder.photoImageView = (ImageView) view.findViewById(R.id.iv_photo);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            // A recycled row may still show the title or photo of its last item, so both are
            // hidden here before exactly one is shown again below.
            viewHolder.titleTextView.setVisibility(View.GONE);
            viewHolder.photoImageView.setVisibility(View.GONE);
        }
        final MessageCommunityBean.MessageCenterVo messageCenterVo = messageCenterVoList.get(i);
        // A missing entry or a missing sender falls to the else branch, which blanks the row and
        // removes its click handlers.
        if (messageCenterVo != null && messageCenterVo.getMemberVo() != null) {
            headImageLoadUtil.loadImage(viewHolder.headImageView, Url.getInstance().getPICBASEURL() + messageCenterVo.getMemberVo().getHeadPhoto());
            viewHolder.nameTextView.setText(messageCenterVo.getMemberVo().getName());
            viewHolder.contentTextView.setText(SmileUtils.getSmiledText(context, messageCenterVo.getContent()));
            // A non-empty topic photo wins over the title; a null or empty photo path shows the
            // title instead.
            if (messageCenterVo.getTopicPhoto() != null && messageCenterVo.getTopicPhoto().length() > 0) {
                viewHolder.photoImageView.setVisibility(View.VISIBLE);
                imageLoadUtil.loadImage(viewHolder.photoImageView, Url.getInstance().getPICBASEURL() + messageCenterVo.getTopicPhoto());
                LogUtils.e(messageCenterVo.getTopicPhoto());
            } else {
                viewHolder.titleTextView.setVisibility(View.VISIBLE);
                viewHolder.titleTextView.setText(messageCenterVo.getTitle());
            }
            viewHolder.timeTextView.setText(messageCenterVo.getAddTime());
            // Listeners are set on every bind, so a recycled row opens the item it now shows,
            // which the click handler captures through the final local.
            viewHolder.headImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, presonal_center_brand_show.class);
                    intent.putExtra("MEMBERID", messageCenterVo.getMemberVo().getMemberId());
                    context.startActivity(intent);
                }
            });
            viewHolder.toCommunityLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommunityDetailActivity.class);
                    String TITLE = messageCenterVo.getTopicTitle();
                    intent.putExtra("TITLE", TITLE);
                    String contentId = messageCenterVo.getTopicContentId();
                    intent.putExtra("contentId", contentId);
                    context.startActivity(intent);
                }
            });
        } else {
            // On recycled rows the title and photo stay hidden here, since they were hidden above
            // and neither is shown again in this branch.
            viewHolder.headImageView.setImageResource(R.drawable.failure);
            viewHolder.nameTextView.setText("");
            viewHolder.contentTextView.setText("");
            viewHolder.timeTextView.setText("");
            viewHolder.headImageView.setOnClickListener(null);
            viewHolder.toCommunityLinearLayout.setOnClickListener(null);
        }
        return view;
    }

    private ViewHolder viewHolder;

    class ViewHolder {
        public RoundImageView headImageView;
        public TextView nameTextView;
        public TextView contentTextView;
        public TextView timeTextView;
        public TextView titleTextView;
        public LinearLayout toCommunityLinearLayout;
        public ImageView photoImageView;
    }
}
