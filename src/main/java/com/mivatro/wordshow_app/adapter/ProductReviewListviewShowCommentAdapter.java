/*
 * Binds one row per product comment in a list. Rows whose comment type equals the comment flag
 * show an author block, the text, up to five photos and the like and reply counts; rows of any
 * other type hide every block. The author block is either the business or the personal layout,
 * chosen by member type, and tapping the avatar opens that member's center with its member id.
 * Tapping the reply count opens the comment-and-reply screen with the comment id, the author's id
 * and the product id passed to the constructor. Tapping the like count posts a praise request, and
 * a zero result code raises the shown number by one in place.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_product_detail_show_comment_and_review;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.ProductCommentPager;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：这是商品详情中查看商品评论的页面，全部状态的适配器
 */
public class ProductReviewListviewShowCommentAdapter extends BaseAdapter{

    /**
     * The adapter keeps the caller's list by reference, so changes the caller makes to it appear
     * after notifyDataSetChanged.
     */
    private List<ProductCommentPager.ProCommentVoListEntity> ListProCommentVoList;
    private Context context;
    /**
     * The application object, cast in the constructor; it supplies the base URLs for pictures and
     * requests, so the app's Application class must be a Url or the cast throws.
     */
    private Url murl;
    private int mwidth;
    private BitmapUtils bitmapUtils;
    /**
     * Read only when the reply count is tapped, and sent on under the extra key PrpductId.
     */
    private String ProductId="";

    //-----这个是评论和回复的类型------
    private static final String REPLY="0";
    /**
     * Each row's comment type is compared with this value: only a match gets the full comment
     * layout, and any other value, REPLY included, leaves the row blank.
     */
    private static final String COMMENT="1";
    //--------以下判断是否是未导购，和男性女性VIP商家的标志------
    private static final String I_AM_VIP="1";//代表是VIP
    /**
     * These flags share the value "1" but are checked against different member fields (VIP status,
     * sex, member type) with equals, so those fields must be non-null; any other value counts as
     * non-VIP, male or personal.
     */
    private static final String I_AM_WOMEN="1";//代表是女
    private static final String I_AM_BUSINESS="1";//代表是商家


    public ProductReviewListviewShowCommentAdapter(Context context, List<ProductCommentPager.ProCommentVoListEntity> listProCommentVoList,String ProductId){
        this.context=context;
        murl=(Url)context.getApplicationContext();//先初始化全局管理器在写其他
        bitmapUtils=new BitmapUtils(context);//用加载图片的类加载图片
        // The same placeholder image covers both a failed load and a load still in progress, for
        // every row.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);//设置默认图片

        ListProCommentVoList =listProCommentVoList;
        mwidth=new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];

        this.ProductId=ProductId;
    }


    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return ListProCommentVoList!=null&& ListProCommentVoList.size()>0? ListProCommentVoList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled, so each branch below sets the visibility of every block it uses;
     * otherwise a row that last showed a business comment would keep that layout when reused for a
     * personal comment or a reply.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView=convertView;
        ProductReviewHolder mHolder=null;
        if(mView==null){
            mView=View.inflate(context, R.layout.item_product_detail_listview_show_all_comment_layout,null);
            mHolder=new ProductReviewHolder();
            //----------------找到布局控件--------------
            mHolder.rl_product_review_personal= (RelativeLayout) mView.findViewById(R.id.rl_product_review_personal);
            mHolder.iv_product_review_pic_personal= (RoundImageView) mView.findViewById(R.id.iv_product_review_pic_personal);
            mHolder.iv_product_review_vip_icon_personal= (ImageView) mView.findViewById(R.id.iv_product_review_vip_icon_personal);
            mHolder.tv_product_review_sex_age_personal= (TextView) mView.findViewById(R.id.tv_product_review_sex_age_personal);
            mHolder.tv_product_review_job_text_persoanl= (TextView) mView.findViewById(R.id.tv_product_review_job_text_persoanl);
            mHolder.tv_product_review_job_personal= (TextView) mView.findViewById(R.id.tv_product_review_job_personal);
            mHolder.tv_personal_name= (TextView) mView.findViewById(R.id.tv_personal_name);
            mHolder.tv_product_personal_review_ShowReviewDate= (TextView) mView.findViewById(R.id.tv_product_personal_review_ShowReviewDate);
//-------------个人-----------------------

            mHolder.rl_product_review_business= (RelativeLayout) mView.findViewById(R.id.rl_product_review_business);
            mHolder.iv_product_review_pic_business= (RoundImageView) mView.findViewById(R.id.iv_product_review_pic_business);
            mHolder.iv_product_review_vip_icon_business= (ImageView) mView.findViewById(R.id.iv_product_review_vip_icon_business);
            mHolder.tv_product_review_name_business= (TextView) mView.findViewById(R.id.tv_product_review_name_business);
            mHolder.tv_product_review_job_text_business= (TextView) mView.findViewById(R.id.tv_product_review_job_text_business);
            mHolder.tv_product_business_review_ShowReviewDate= (TextView) mView.findViewById(R.id.tv_business_product_review_ShowReviewDate);
//--------商家----------------------

            mHolder.rl_product_review_ShowAllReview= (RelativeLayout) mView.findViewById(R.id.rl_product_review_ShowAllReview);
            mHolder.tv_product_review_ShowReview_text= (TextView) mView.findViewById(R.id.tv_product_review_ShowReview_text);
            mHolder.gv_product_review_ShowReviewPic= (MyGridView) mView.findViewById(R.id.gv_product_review_ShowReviewPic);
            mHolder.tv_product_click_show_like_num= (TextView) mView.findViewById(R.id.tv_product_click_show_like_num);
            mHolder.tv_product_click_show_comment_num= (TextView) mView.findViewById(R.id.tv_product_click_show_comment_num);
            // The holder caches the looked-up views on the row through setTag, so findViewById
            // runs only when a row is first inflated.
            mView.setTag(mHolder);
        }else{
            mHolder= (ProductReviewHolder) mView.getTag();
        }

        final ProductCommentPager.ProCommentVoListEntity ProcommentVo=ListProCommentVoList.get(position);
        // getCommentType must not return null here, since equals is called on it.
        if(ProcommentVo.getCommentType().equals(COMMENT)){
            LogUtils.e("这个是评论");
            mHolder.rl_product_review_ShowAllReview.setVisibility(View.VISIBLE);
            //-------这个是判断是商家还是个人--------
            if(ProcommentVo.getMemberVo().getMemberType().equals(I_AM_BUSINESS)){
                //---这个是商家显示版本---
                mHolder.rl_product_review_business.setVisibility(View.VISIBLE);
                mHolder.rl_product_review_personal.setVisibility(View.GONE);

                // The avatar URL is the picture base URL followed directly by the member's head
                // photo path, with no separator added.
                bitmapUtils.display(mHolder.iv_product_review_pic_business, murl.getPICBASEURL() + ProcommentVo.getMemberVo().getHeadPhoto());
                //----------判断是否是VIP-------------
                if(ProcommentVo.getMemberVo().getVipStatus().equals(I_AM_VIP)){
                    mHolder.iv_product_review_vip_icon_business.setVisibility(View.VISIBLE);//显示图标
                }else{
                    mHolder.iv_product_review_vip_icon_business.setVisibility(View.GONE);//隐藏图标
                }
                mHolder.tv_product_review_name_business.setText(ProcommentVo.getMemberVo().getName());
                mHolder.tv_product_review_job_text_business.setText(ProcommentVo.getMemberVo().getJob());
                mHolder.tv_product_business_review_ShowReviewDate.setText(ProcommentVo.getCommentTime());

                // A new listener replaces the old one on each bind, so a recycled row opens the
                // member of the comment it now shows.
                mHolder.iv_product_review_pic_business.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //----点击后需要跳到商家个人中心------
                        Intent MemberDataBase=new Intent(context, presonal_center_brand_show.class);
                        MemberDataBase.putExtra("MEMBERID",ProcommentVo.getMemberVo().getMemberId());
                        context.startActivity(MemberDataBase);
                    }
                });
            }else {
                //---这个是个人显示版本---
                mHolder.rl_product_review_personal.setVisibility(View.VISIBLE);
                mHolder.rl_product_review_business.setVisibility(View.GONE);

                bitmapUtils.display(mHolder.iv_product_review_pic_personal, murl.getPICBASEURL() + ProcommentVo.getMemberVo().getHeadPhoto());
                //----------判断是否是VIP-------------
                if (ProcommentVo.getMemberVo().getVipStatus().equals(I_AM_VIP)) {
                    mHolder.iv_product_review_vip_icon_personal.setVisibility(View.VISIBLE);//显示图标
                } else {
                    mHolder.iv_product_review_vip_icon_personal.setVisibility(View.GONE);//隐藏图标
                }

                if(ProcommentVo.getMemberVo().getSex().equals(I_AM_WOMEN)){
                    mHolder.tv_product_review_sex_age_personal.setBackgroundResource(R.mipmap.women_center_icon);
                }else{
                    mHolder.tv_product_review_sex_age_personal.setBackgroundResource(R.mipmap.man_center_icon);
                }
                mHolder.tv_product_review_sex_age_personal.setText(ProcommentVo.getMemberVo().getAge());
                // The job badge reads "师" when the job text contains that character, and "其"
                // otherwise, including when the job is null.
                if (ProcommentVo.getMemberVo().getJob() != null && ProcommentVo.getMemberVo().getJob().contains("师")) {
                    mHolder.tv_product_review_job_text_persoanl.setText("师");
                } else {
                    mHolder.tv_product_review_job_text_persoanl.setText("其");
                }
                mHolder.tv_product_review_job_personal.setText(ProcommentVo.getMemberVo().getJob());
                //-----这个是名字-----
                mHolder.tv_personal_name.setText(ProcommentVo.getMemberVo().getName() + " " + ProcommentVo.getMemberVo().getNickName());
                mHolder.tv_product_personal_review_ShowReviewDate.setText(ProcommentVo.getCommentTime());

                mHolder.iv_product_review_pic_personal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //----点击后跳到该会员的个人中心------
                        Intent MemberDataBase=new Intent(context, presonal_center_brand_show.class);
                        MemberDataBase.putExtra("MEMBERID",ProcommentVo.getMemberVo().getMemberId());
                        context.startActivity(MemberDataBase);
                    }
                });
            }
            //-----设置评论的文字----
            mHolder.tv_product_review_ShowReview_text.setText(SmileUtils.getSmiledText(context,ProcommentVo.getCommentContent()));
            //----这个是添加评论的图片,用集合来设置进查看图片的类中----
            List<String> PicUrlList=new ArrayList<String>();
            // Photo slots are gathered in order from 1 to 5 and empty ones are skipped, so a
            // comment with only photos 2 and 4 yields a two-item list; each getter must return
            // non-null for isEmpty to run.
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
            // A fresh PicUrlAdapter is set on each bind because the grid in a recycled row may
            // still hold another comment's photos; with no photos the grid is hidden instead.
            if(PicUrlList.size()>0){
                mHolder.gv_product_review_ShowReviewPic.setVisibility(View.VISIBLE);
                mHolder.gv_product_review_ShowReviewPic.setAdapter(new PicUrlAdapter(context,PicUrlList));
            }else {
                //------------没有图片时隐藏----------------
                mHolder.gv_product_review_ShowReviewPic.setVisibility(View.GONE);
            }

            //----------------------评论的赞和回复数---------------
            mHolder.tv_product_click_show_like_num.setText(""+ProcommentVo.getPraiseNumber());//点赞
            mHolder.tv_product_click_show_comment_num.setText(""+ProcommentVo.getReplyNumber());//回复
            mHolder.tv_product_click_show_comment_num.setOnClickListener(new View.OnClickListener() {
                //点击查看所有的评论和回复
                @Override
                public void onClick(View v) {
                    Intent CommentActivity=new Intent(context, activity_product_detail_show_comment_and_review.class);
                    // Intent extras are looked up by exact key, so these names, spelled exactly as
                    // here, are what the opened screen must read.
                    CommentActivity.putExtra("commentId",ProcommentVo.getCommentId());
                    CommentActivity.putExtra("memberReplyId",ProcommentVo.getMemberVo().getMemberId());//上一级的被回复者ID
                    CommentActivity.putExtra("PrpductId",ProductId);
                    context.startActivity(CommentActivity);
                }
            });
            // The holder is copied into a final local so the anonymous listener can pass this
            // row's like TextView to the request, which updates it.
            final ProductReviewHolder holder=mHolder;
            holder.tv_product_click_show_like_num.setOnClickListener(new View.OnClickListener() {
                //-----这个点赞事件----
                @Override
                public void onClick(View v) {
                    addProductCommentPraise(ProcommentVo.getCommentId(), holder.tv_product_click_show_like_num);//ILike
                }
            });
        }else{
            // A non-comment row hides the comment block and both author blocks, so the inflated
            // row shows none of its content.
            mHolder.rl_product_review_ShowAllReview.setVisibility(View.GONE);
            //-----------这个是回复。所以要隐藏显示个人信息------------------
            mHolder.rl_product_review_personal.setVisibility(View.GONE);
            mHolder.rl_product_review_business.setVisibility(View.GONE);
        }

        return mView;
    }

    //-----内部类----
    public class ProductReviewHolder{
        //-------商品评论第一屏----------
        private RelativeLayout rl_product_review_personal;//个人布局
        public RoundImageView iv_product_review_pic_personal;//个人头像
        private ImageView iv_product_review_vip_icon_personal;//个人VIP图标
        private TextView tv_product_review_sex_age_personal;//性别和岁数
        private TextView tv_product_review_job_text_persoanl;//职业标志
        private TextView tv_product_review_job_personal;//职业
        private TextView tv_personal_name;//个人name
        public TextView tv_product_personal_review_ShowReviewDate;//个人的评论时间

        //-------商品评论第二屏--------
        private RelativeLayout rl_product_review_business;//商家布局
        public RoundImageView iv_product_review_pic_business;//商家头像
        private ImageView iv_product_review_vip_icon_business;//商家VIP图标
        private TextView tv_product_review_name_business;//商家name
        private TextView tv_product_review_job_text_business;//商家经营范围
        public TextView tv_product_business_review_ShowReviewDate;//商家的评论时间

        //------商品全部评论第三屏------
        private RelativeLayout rl_product_review_ShowAllReview;//评论,所有
        public TextView tv_product_review_ShowReview_text;//TextView评论内容
        private MyGridView gv_product_review_ShowReviewPic;//评论,所有图片
        public TextView tv_product_click_show_like_num;//点赞的个数
        private TextView tv_product_click_show_comment_num;//回复的个数
    }

//--------------------------------接口访问-------------------------------------------
    private void addProductCommentPraise(String commentId, final TextView TagerTextView) {
        // The endpoint is the base URL joined to the praise path, both taken from the application
        // object.
        String url= murl.getBASEURL()+ murl.getADDREVIEWPRAISE();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("commentId",commentId);
        //---以下是获取这个的userId，accessToken-------
        requestParams.addBodyParameter("memberId",new Sp_Utils().GetUserInfoFromSp(context,"memberId"));
        // The member id and access token are read from Sp_Utils by key; the token is sent under
        // the field name accToken.
        requestParams.addBodyParameter("accToken",new Sp_Utils().GetUserInfoFromSp(context,"accessToken"));

        // The callback runs only after the response arrives, so the count changes only once the
        // server has answered.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url,requestParams , new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // Code 0 means success: the shown count is parsed from the TextView and increased
                // by one, so "7" becomes "8"; this requires the text to hold only the number set
                // at bind time.
                if (baseInfoAtttion.getCode() == 0) {
                    TagerTextView.setText(""+(Integer.valueOf(TagerTextView.getText().toString().trim())+1));
                } else {
                    // Any other code shows the server's msg as a short toast and leaves the count
                    // unchanged.
                    Toast.makeText(context,baseInfoAtttion.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a request failure the library's message string is shown as a toast, and the
                // count is not touched.
                Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
