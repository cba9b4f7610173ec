/*
 * Binds a list of product comment entities to list rows, one row per entity. getView reuses rows
 * through a holder of looked-up views, then branches on the comment type. A comment fills either
 * the business or the personal header, chosen by member type, plus a shared body of text, date and
 * photo grid. Any other type hides all three sections. Tapping the avatar in either header opens
 * presonal_center_brand_show with the member id, and the application object, cast to Url, supplies
 * the prefix for avatar image addresses.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductCommentPager;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built only through getCount and getView; getItem always returns null and getItemId
 * always returns 0.
 */
public class ProductReviewListviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list itself, not a copy, so getCount and getView read whatever it holds
     * when they run, and a row's position is its index here.
     */
    private List<ProductCommentPager.ProCommentVoListEntity> ListProCommentVoList;
    /**
     * Every flag is compared with String.equals against a value from the entity, so that value
     * must be non-null. The business, VIP, woman and comment flags are each "1", and reply is "0".
     */
    private static final String I_AM_BUSINESS = "1"; //商家
    private static final String I_AM_VIP = "1"; //显示
    private static final String COMMENT = "1"; //评论
    /**
     * Loads avatar images into views; the constructor gives it one placeholder image for both the
     * loading and the failed state.
     */
    private BitmapUtils bitmapUtils;
    private static final String I_AM_WOMEN = "1"; //女性
    private int mwidth;
    private Url murl;
    private static final String REPLY = "0"; //回复

    public ProductReviewListviewAdapter(Context context, List<ProductCommentPager.ProCommentVoListEntity> ListProCommentVoList) {
        this.context = context;
        // Requires the application class to be Url or a subclass of it, or this cast throws
        // ClassCastException.
        murl = (Url) context.getApplicationContext();
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        this.ListProCommentVoList = ListProCommentVoList;
        mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows instead of throwing, and an empty list also gives 0.
        return (ListProCommentVoList != null && ListProCommentVoList.size()>0)?ListProCommentVoList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductReviewHolder mHolder;
        // findViewById runs only when a row is first inflated; when the list recycles that row,
        // the holder stored in its tag is used instead.
        if (convertView==null){
            convertView = View.inflate(context,R.layout.item_product_detail_listview_review_layout,null);
            mHolder = new ProductReviewHolder();
            //这个是个人的控件
            mHolder.rl_product_review_personal = (RelativeLayout) convertView.findViewById(R.id.rl_product_review_personal);
            mHolder.iv_product_review_pic_personal = (ImageView) convertView.findViewById(R.id.iv_product_review_pic_personal);
            mHolder.iv_product_review_vip_icon_personal = (ImageView) convertView.findViewById(R.id.iv_product_review_vip_icon_personal);
            mHolder.tv_product_review_sex_age_personal = (TextView) convertView.findViewById(R.id.tv_product_review_sex_age_personal);
            mHolder.tv_product_review_job_text_persoanl = (TextView) convertView.findViewById(R.id.tv_product_review_job_text_persoanl);
            mHolder.tv_product_review_job_personal = (TextView)convertView.findViewById(R.id.tv_product_review_job_personal);
            mHolder.tv_personal_name = (TextView) convertView.findViewById(R.id.tv_personal_name);
            mHolder.tv_product_review_Show_like_num_personal = (TextView) convertView.findViewById(R.id.tv_product_review_Show_like_num_personal);
            //这个是商家的控件
            mHolder.rl_product_review_business = (RelativeLayout) convertView.findViewById(R.id.rl_product_review_business);
            mHolder.iv_product_review_pic_business = (ImageView) convertView.findViewById(R.id.iv_product_review_pic_business);
            mHolder.iv_product_review_vip_icon_business = (ImageView) convertView.findViewById(R.id.iv_product_review_vip_icon_business);
            mHolder.tv_product_review_name_business = (TextView) convertView.findViewById(R.id.tv_product_review_name_business);
            mHolder.tv_product_review_job_text_business =(TextView) convertView.findViewById(R.id.tv_product_review_job_text_business);
            mHolder.tv_product_review_Show_like_num_business =(TextView) convertView.findViewById(R.id.tv_product_review_Show_like_num_business);
            //如果是平台评论 共有控件.
            mHolder.rl_product_review_ShowAllReview = (RelativeLayout) convertView.findViewById(R.id.rl_product_review_ShowAllReview);
            mHolder.tv_product_review_ShowReview_text = (TextView) convertView.findViewById(R.id.tv_product_review_ShowReview_text);
            mHolder.gv_product_review_ShowReviewPic = (MyGridView)convertView.findViewById(R.id.gv_product_review_ShowReviewPic);
            mHolder.tv_product_review_ShowReviewDate = (TextView) convertView.findViewById(R.id.tv_product_review_ShowReviewDate);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ProductReviewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below can capture it. Each bind sets fresh
        // listeners, so a recycled row always opens the member it currently shows.
        final ProductCommentPager.ProCommentVoListEntity ProcommentVo = ListProCommentVoList.get(position);
        // Only "1" counts as a comment; "0" and any other value take the reply branch.
        if(ProcommentVo.getCommentType().equals(COMMENT)){
            LogUtils.e("这个是评论");
            // Member type "1" shows the business header and every other value shows the personal
            // header. Each branch sets the visibility of both headers because a recycled row may
            // still show the other one.
            if(ProcommentVo.getMemberVo().getMemberType().equals(I_AM_BUSINESS)){
                mHolder.rl_product_review_business.setVisibility(View.VISIBLE);
                mHolder.rl_product_review_personal.setVisibility(View.GONE);
                // The avatar address is the prefix from the application followed by the member's
                // head photo path.
                bitmapUtils.display(mHolder.iv_product_review_pic_business,murl.getPICBASEURL() + ProcommentVo.getMemberVo().getHeadPhoto());
                // VIP status "1" shows the badge. Otherwise the badge is hidden, so a recycled row
                // does not keep a badge from an earlier member.
                if(ProcommentVo.getMemberVo().getVipStatus().equals(I_AM_VIP)){
                    mHolder.iv_product_review_vip_icon_business.setVisibility(View.VISIBLE);
                }else {
                    mHolder.iv_product_review_vip_icon_business.setVisibility(View.GONE);
                }
                mHolder.tv_product_review_name_business.setText(ProcommentVo.getMemberVo().getName());
                mHolder.tv_product_review_job_text_business.setText(ProcommentVo.getMemberVo().getJob());
                // Concatenating with an empty string turns the praise count into text before it is
                // set.
                mHolder.tv_product_review_Show_like_num_business.setText(ProcommentVo.getPraiseNumber()+ "");
                mHolder.iv_product_review_pic_business.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent ShowDetailBase = new Intent(context, presonal_center_brand_show.class);
                        ShowDetailBase.putExtra("MEMBERID",ProcommentVo.getMemberVo().getMemberId());
                        context.startActivity(ShowDetailBase);
                    }
                });
                // Sets the name label again, this time to name and nickname joined with no
                // separator, so this is the text the business row ends with.
                mHolder.tv_product_review_name_business.setText(ProcommentVo.getMemberVo().getName()+ProcommentVo.getMemberVo().getNickName());
            }else {
                mHolder.rl_product_review_personal.setVisibility(View.VISIBLE);
                mHolder.rl_product_review_business.setVisibility(View.GONE);
                bitmapUtils.display(mHolder.iv_product_review_pic_personal,murl.getPICBASEURL() + ProcommentVo.getMemberVo().getHeadPhoto());
                if(ProcommentVo.getMemberVo().getVipStatus().equals(I_AM_VIP)){
                    mHolder.iv_product_review_vip_icon_personal.setVisibility(View.VISIBLE);
                }else {
                    mHolder.iv_product_review_vip_icon_personal.setVisibility(View.GONE);
                }
                // Sex "1" picks the women icon background; every other value, including unexpected
                // ones, picks the men icon.
                if(ProcommentVo.getMemberVo().getSex().equals(I_AM_WOMEN)){
                    mHolder.tv_product_review_sex_age_personal.setBackgroundResource(R.mipmap.women_center_icon);
                }else {
                    mHolder.tv_product_review_sex_age_personal.setBackgroundResource(R.mipmap.man_center_icon);
                }
                mHolder.tv_product_review_sex_age_personal.setText(ProcommentVo.getMemberVo().getAge());
                // The job badge shows "师" when the job contains that character, so a job of "设计师"
                // shows "师". A null job or any other job shows "其".
                if(ProcommentVo.getMemberVo().getJob() != null && ProcommentVo.getMemberVo().getJob().contains("师")){
                    mHolder.tv_product_review_job_text_persoanl.setText("师");
                }else {
                    mHolder.tv_product_review_job_text_persoanl.setText("其");
                }
                mHolder.tv_product_review_job_personal.setText(ProcommentVo.getMemberVo().getJob());
                mHolder.tv_personal_name.setText(ProcommentVo.getMemberVo().getName() + " "+ProcommentVo.getMemberVo().getNickName());
                mHolder.tv_product_review_Show_like_num_personal.setText(ProcommentVo.getPraiseNumber()+"");
                mHolder.iv_product_review_pic_personal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent ShowDetailBase = new Intent(context, presonal_center_brand_show.class);
                        ShowDetailBase.putExtra("MEMBERID",ProcommentVo.getMemberVo().getMemberId());
                        context.startActivity(ShowDetailBase);
                    }
                });
                // Replaces the text set above, so name and nickname with no space between them is
                // what the personal row finally shows.
                mHolder.tv_personal_name.setText(ProcommentVo.getMemberVo().getName()+ProcommentVo.getMemberVo().getNickName());
            }
            // The shared body is made visible here because a reply bound earlier to this recycled
            // row would have hidden it.
            mHolder.rl_product_review_ShowAllReview.setVisibility(View.VISIBLE);
            mHolder.tv_product_review_ShowReview_text.setText(ProcommentVo.getCommentContent());
            mHolder.tv_product_review_ShowReviewDate.setText(ProcommentVo.getCommentTime());
            // Collects the non-empty photo paths in order from one to five. Each getter must
            // return non-null, since isEmpty is called on it. Example: photos "a.jpg", "",
            // "c.jpg", "", "" give the list [a.jpg, c.jpg] and a two-item grid.
            List<String> PicUrlList = new ArrayList<String>();
            if(!ProcommentVo.getCommentPhoto1().isEmpty()){
                PicUrlList.add(ProcommentVo.getCommentPhoto1());
            }
            if(!ProcommentVo.getCommentPhoto2().isEmpty()){
                PicUrlList.add(ProcommentVo.getCommentPhoto2());
            }
            if(!ProcommentVo.getCommentPhoto3().isEmpty()){
                PicUrlList.add(ProcommentVo.getCommentPhoto3());
            }
            if(!ProcommentVo.getCommentPhoto4().isEmpty()){
                PicUrlList.add(ProcommentVo.getCommentPhoto4());
            }
            if(!ProcommentVo.getCommentPhoto5().isEmpty()){
                PicUrlList.add(ProcommentVo.getCommentPhoto5());
            }
            // A new PicUrlAdapter is set on every bind. With no photos the grid is hidden, so a
            // recycled row shows no stale pictures.
            if(PicUrlList.size()>0){
                mHolder.gv_product_review_ShowReviewPic.setVisibility(View.VISIBLE);
                mHolder.gv_product_review_ShowReviewPic.setAdapter(new PicUrlAdapter(context,PicUrlList));
            }else {
                mHolder.gv_product_review_ShowReviewPic.setVisibility(View.GONE);
            }
        }else {
            LogUtils.e("这个是回复");
            // A reply hides the header and body sections, so nothing from those three sections
            // shows in its row.
            mHolder.rl_product_review_ShowAllReview.setVisibility(View.GONE);
            mHolder.rl_product_review_personal.setVisibility(View.GONE);
            mHolder.rl_product_review_business.setVisibility(View.GONE);

        }
        return convertView;
    }


    /**
     * Holds the row's views so getView looks them up once per inflated row; it is stored as the
     * row's tag.
     */
    public class ProductReviewHolder {
        //这个是个人的控件
        private RelativeLayout rl_product_review_personal;
        public ImageView iv_product_review_pic_personal;
        private ImageView iv_product_review_vip_icon_personal;
        private TextView tv_product_review_sex_age_personal;
        private TextView tv_product_review_job_text_persoanl;
        private TextView tv_product_review_job_personal;
        private TextView tv_personal_name;
        public TextView tv_product_review_Show_like_num_personal;
        //这个是商家的控件
        private RelativeLayout rl_product_review_business;
        public ImageView iv_product_review_pic_business;
        private ImageView iv_product_review_vip_icon_business;
        private TextView tv_product_review_name_business;
        private TextView tv_product_review_job_text_business;
        public TextView tv_product_review_Show_like_num_business;
        //如果是平台评论 共有控件.
        private RelativeLayout rl_product_review_ShowAllReview;
        public TextView tv_product_review_ShowReview_text;
        private MyGridView gv_product_review_ShowReviewPic;
        private TextView tv_product_review_ShowReviewDate;
    }
}
