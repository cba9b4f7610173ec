/*
 * Feeds a list view with community topic entries: each row shows the entry's text, send time and
 * id, plus a thumbnail of the first photo and a photo count when the entry has a photo. The
 * adapter holds the list given to setDatas; addDatas and deleteData then change that same list and
 * call notifyDataSetChanged so the view redraws. Row views are reused through a ViewHolder stored
 * as the view tag, and image URLs are built by prefixing the picture base URL from the application
 * object.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.TopicContentBean;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;

import java.util.List;

public class MyCommunityAdapter extends BaseAdapter{
    private Context context;                                //上下文
    private Url mUrl;                               //模块数据类
    private ImageLoadUtil imageLoadUtil;                    //图片加载工具类
    private List<TopicContentBean.CommunityTopicContentVo> topicContentVoList;      //数据bean类
    private ViewHolder viewHolder;

    public MyCommunityAdapter(Context context) {
        this.context = context;
        imageLoadUtil = new ImageLoadUtil(context);
        // The application context must be the Url application class, or this cast fails; its
        // picture base URL is prefixed to every photo path in getView.
        mUrl = (Url)context.getApplicationContext();
    }

    //设置数据
    public void setDatas(List<TopicContentBean.CommunityTopicContentVo> topicContentVoList){
        // Keeps the caller's list itself rather than a copy, so later addDatas and deleteData
        // calls modify that list.
        this.topicContentVoList = topicContentVoList;
        notifyDataSetChanged();
    }

    //添加数据
    public void addDatas(List<TopicContentBean.CommunityTopicContentVo> topicContentVoList){
        // Requires setDatas to have been called first with a list that supports addAll; new
        // entries are appended after the existing rows.
        this.topicContentVoList.addAll(topicContentVoList);
        notifyDataSetChanged();
    }

    //删除数据
    public void deleteData(int cout){
        // Removes by index, so cout must be within 0 to getCount()-1.
        topicContentVoList.remove(cout);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set yields zero rows instead of failing.
        return topicContentVoList==null?0:topicContentVoList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicContentVoList!=null&&topicContentVoList.size()>0?topicContentVoList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicContentBean.CommunityTopicContentVo singleData = topicContentVoList.get(position);

        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_community_list,null);
            viewHolder = new ViewHolder();
            viewHolder.photoLinearLayout = (LinearLayout)convertView.findViewById(R.id.ll_photo);
            viewHolder.photoImageView = (ImageView)convertView.findViewById(R.id.iv_screenshot);
            viewHolder.numTextView = (TextView)convertView.findViewById(R.id.tv_photo_num);
            viewHolder.contentTextView = (TextView)convertView.findViewById(R.id.tv_content);
            viewHolder.sendTimeTextView = (TextView)convertView.findViewById(R.id.tv_send_time);
            viewHolder.spaceRelativeLayout = (RelativeLayout)convertView.findViewById(R.id.rl_space);
            viewHolder.idTextView = (TextView)convertView.findViewById(R.id.tv_id);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
            // Recycled rows still carry the previous entry's text, so the text fields are cleared
            // and the id reset to "0" before rebinding.
            viewHolder.numTextView.setText("");
            viewHolder.contentTextView.setText("");
            viewHolder.sendTimeTextView.setText("");
            viewHolder.idTextView.setText("0");
        }

        // Only photo1 decides whether the photo area appears; when it is null or empty, both the
        // photo block and its spacer are set to GONE so they take no space.
        if(singleData.getPhoto1() != null && !singleData.getPhoto1().equals("")){
            viewHolder.photoLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.spaceRelativeLayout.setVisibility(View.VISIBLE);
            imageLoadUtil.loadImage(viewHolder.photoImageView,mUrl.getPICBASEURL()+singleData.getPhoto1());
            // Example: a numPhoto of 3 gives the label "共3张".
            viewHolder.numTextView.setText("共"+singleData.getNumPhoto()+"张");
        }else{
            viewHolder.photoLinearLayout.setVisibility(View.GONE);
            viewHolder.spaceRelativeLayout.setVisibility(View.GONE);
        }

        viewHolder.contentTextView.setText(singleData.getContent());
        viewHolder.sendTimeTextView.setText(singleData.getSendTime());
        viewHolder.idTextView.setText(singleData.getContentId());

        return convertView;
    }

    class ViewHolder{
    public LinearLayout photoLinearLayout;
    public ImageView photoImageView;
    public TextView numTextView;
    public TextView contentTextView;
    public TextView sendTimeTextView;
    public RelativeLayout spaceRelativeLayout;
    public TextView idTextView;
    }
}
