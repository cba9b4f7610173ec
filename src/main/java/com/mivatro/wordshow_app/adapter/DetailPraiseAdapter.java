/*
 * Supplies one avatar cell per praise entry on a detail page. Each cell inflates the single-photo
 * layout and loads the praising member's head photo through ImageLoadUtil, which shows the failure
 * drawable when loading fails. The address is built from the picture base address held by the
 * application object. The list is kept by the reference passed to the constructor.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.TopicContentPraiseListBean;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DetailPraiseAdapter
 * @Description: 详情页点赞列表
 */

public class DetailPraiseAdapter extends BaseAdapter {
    private Context context;
    private List<TopicContentPraiseListBean.CommunityPraiseVo> communityPraiseVoList=new ArrayList<>();
    /**
     * Shared holder field, overwritten on every getView call; it only refers to the row being
     * bound during that call.
     */
    private ViewHolder mViewHolder;
    private ImageLoadUtil imageLoadUtil;
    private Url murl;
    public DetailPraiseAdapter(Context context, List<TopicContentPraiseListBean.CommunityPraiseVo> communityPraiseVoList){
        this.context=context;
        this.communityPraiseVoList=communityPraiseVoList;
        /**
         * 初始化加载头像
         * */
        Drawable failureDrawable = context.getResources().getDrawable(R.drawable.failure);
        imageLoadUtil=new ImageLoadUtil(context,failureDrawable);
        // The application context is cast to Url, so the application class must be Url or a
        // subclass; otherwise construction throws ClassCastException.
        murl=(Url)context.getApplicationContext();//初始化图片地址
    }
    @Override
    public int getCount() {
        // A null list is reported as zero rows. getItem and getView still index the list directly.
        return communityPraiseVoList==null? 0:communityPraiseVoList.size();
    }

    @Override
    public Object getItem(int position) {
        return communityPraiseVoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag, so the lookups are done only when a
        // new row is inflated.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_photo, null);
            mViewHolder = new ViewHolder();
            mViewHolder.singleImageView = (ImageView) convertView.findViewById(R.id.iv_single_photo);
            convertView.setTag(mViewHolder);
        } else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The full address is base address plus the member's head-photo path, so every entry must
        // have a non-null member.
        imageLoadUtil.loadImage(mViewHolder.singleImageView,murl.getPICBASEURL()+communityPraiseVoList.get(position).getMemberVo().getHeadPhoto());
        return convertView;
    }
    class ViewHolder {
        public ImageView singleImageView;
    }
}
