/*
 * Lists the comments under an information item and lets the user praise a comment. The adapter
 * keeps its own list: setDatas replaces its contents, addDatas appends a page, and deleteData
 * trims a trailing partial page. getView binds each comment's member avatar, badges, text, time
 * and optional reply. The praise click sends a POST with the stored member id and access token. A
 * success response raises that comment's local praise count by one, and code 200 opens the login
 * dialog.
 */
package com.mivatro.wordshow_app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.InformationCommentBean;
import com.mivatro.wordshow_app.entity.InformationPraiseBean;
import com.mivatro.wordshow_app.utils.AgeStringUtil;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: InformationCommentAdapter
 * @Description: 资讯评论Adapter
 */

public class InformationCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and never replaced. getDatas returns this same live list.
     */
    private List<InformationCommentBean.InfoCommentVo> infoCommentVoList=new ArrayList<>();
    private ViewHolder viewHolder;
    private ImageLoadUtil imageLoadUtil;
    /**
     * Reads the stored memberId and accessToken used by praise.
     */
    private Sp_Utils sp_utils;

    public InformationCommentAdapter(Context context){
        this.context=context;
        /**
         * 初始化加载头像
         * */
        Drawable failureDrawable = context.getResources().getDrawable(R.drawable.failure);
        imageLoadUtil=new ImageLoadUtil(context,failureDrawable);
        sp_utils=new Sp_Utils();
    }
    /**
     * Copies the elements, not the list, so later changes to the caller's list do not alter the
     * rows. A null argument throws NullPointerException.
     */
    public void setDatas(List<InformationCommentBean.InfoCommentVo> infoCommentVoList){
        this.infoCommentVoList.clear();//清空原数据
        for(int i=0;i<infoCommentVoList.size();i++){//复制数据
            this.infoCommentVoList.add(infoCommentVoList.get(i));
        }
        notifyDataSetChanged();
    }
    /**
     * Removes size % num items from the end so the list holds only full pages. For example, 23
     * items with num 10 removes 3, leaving 20. num 0 throws ArithmeticException. No refresh is
     * triggered here.
     */
    public void deleteData(int num){//删除末尾不满一页的数据
        int number=infoCommentVoList.size()%num;
        for(int i=0;i<number;i++){
            infoCommentVoList.remove(infoCommentVoList.size()-1);//删除多余的数据
        }
    }
    /**
     * Appends in order after the existing rows and refreshes once after the whole page is added.
     */
    public void addDatas(List<InformationCommentBean.InfoCommentVo> infoCommentVoList){
        for(int i=0;i<infoCommentVoList.size();i++){
            this.infoCommentVoList.add(infoCommentVoList.get(i));
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return infoCommentVoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        if(position>=infoCommentVoList.size()){
            return null;
        }else {
            return infoCommentVoList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public List<InformationCommentBean.InfoCommentVo> getDatas(){
        return infoCommentVoList;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information_comment_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.headImageView=(RoundImageView)convertView.findViewById(R.id.iv_head);
            viewHolder.vipImageView=(ImageView)convertView.findViewById(R.id.iv_vip_icon);
            viewHolder.nameTextView=(TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.sexAgeTextView=(TextView)convertView.findViewById(R.id.tv_sex_age);
            viewHolder.personCompanyTextView=(TextView)convertView.findViewById(R.id.tv_person_company);
            viewHolder.photoImageView=(ImageView)convertView.findViewById(R.id.iv_photo);
            viewHolder.jobTextView=(TextView)convertView.findViewById(R.id.tv_job);
            viewHolder.praiseLinearLayout=(LinearLayout)convertView.findViewById(R.id.ll_praise);
            viewHolder.praiseTextView=(TextView)convertView.findViewById(R.id.tv_praise_num);
            viewHolder.contentTextView=(TextView)convertView.findViewById(R.id.tv_content);
            viewHolder.sendTimeTextView=(TextView)convertView.findViewById(R.id.tv_send_time);
            viewHolder.replayLinearLayout=(LinearLayout)convertView.findViewById(R.id.ll_replay);
            viewHolder.replayTextView=(TextView)convertView.findViewById(R.id.tv_replay_by_official);
            viewHolder.repalyTimeTextView=(TextView)convertView.findViewById(R.id.tv_replay_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // A null element skips all binding, so the row keeps whatever its recycled views last
        // showed.
        final InformationCommentBean.InfoCommentVo infoCommentVo=infoCommentVoList.get(position);
        if(infoCommentVo!=null) {//设置数据
            imageLoadUtil.loadImage(viewHolder.headImageView, Url.getInstance().getPICBASEURL() + infoCommentVo.getMemberVo().getHeadPhoto());
            // The listener is set again on every bind so it captures this row's member, not the
            // one from a recycled row.
            viewHolder.headImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, presonal_center_brand_show.class);
                    intent.putExtra("MEMBERID", infoCommentVo.getMemberVo().getMemberId());
                    context.startActivity(intent);
                }
            });
            // Only the status "0" hides the VIP badge; any other value shows it.
            if (infoCommentVo.getMemberVo().getVipStatus().equals("0")) {
                viewHolder.vipImageView.setVisibility(View.GONE);
            } else {
                viewHolder.vipImageView.setVisibility(View.VISIBLE);
            }
            viewHolder.nameTextView.setText(infoCommentVo.getMemberVo().getName() + " " + infoCommentVo.getMemberVo().getNickName());
            // Sex "1" gives the ♀ label with the women background and "2" the ♂ label with the man
            // background. Anything else, including null or empty, gives empty text.
            if(infoCommentVo.getMemberVo().getSex()!=null&&!infoCommentVo.getMemberVo().getSex().equals("")) {
                if (infoCommentVo.getMemberVo().getSex().equals("1")) {
                    viewHolder.sexAgeTextView.setText("♀" + AgeStringUtil.getAge(infoCommentVo.getMemberVo().getAge()));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.text_view_women_style);
                    // View.setBackground needs API 16, which the TargetApi annotation on getView
                    // covers.
                    viewHolder.sexAgeTextView.setBackground(drawable);
                } else if (infoCommentVo.getMemberVo().getSex().equals("2")) {
                    viewHolder.sexAgeTextView.setText("♂" + AgeStringUtil.getAge(infoCommentVo.getMemberVo().getAge()));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.text_view_man_style);
                    viewHolder.sexAgeTextView.setBackground(drawable);
                } else {
                    viewHolder.sexAgeTextView.setText("");
                }
            } else {
                viewHolder.sexAgeTextView.setText("");
            }
            // Member type "1" shows the 企 badge and "2" the 师 badge. Otherwise the text and
            // background are both cleared, so a recycled row drops its old badge.
            if (infoCommentVo.getMemberVo().getMemberType().equals("1")) {
                viewHolder.personCompanyTextView.setText("企");
                viewHolder.personCompanyTextView.setBackgroundResource(R.drawable.company_badge_icon);
            } else if (infoCommentVo.getMemberVo().getMemberType().equals("2")) {
                viewHolder.personCompanyTextView.setText("师");
                viewHolder.personCompanyTextView.setBackgroundResource(R.drawable.person_badge_icon);
            } else {
                viewHolder.personCompanyTextView.setText("");
                viewHolder.personCompanyTextView.setBackgroundResource(0);
            }
            viewHolder.photoImageView.setVisibility(View.VISIBLE);
            viewHolder.jobTextView.setText(infoCommentVo.getMemberVo().getJob());
            // Clicking the praise area sends the praise request for this row's comment id.
            viewHolder.praiseLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise(infoCommentVo.getCommentId(), position);
                }
            });
            // The empty-string prefix turns the numeric count into text.
            viewHolder.praiseTextView.setText("" + infoCommentVo.getPraiseNumber());
            viewHolder.contentTextView.setText(SmileUtils.getSmiledText(context, infoCommentVo.getContent()));
            viewHolder.sendTimeTextView.setText(infoCommentVo.getCommentTime());
            // Visibility is set in both branches because recycled rows may still show a previous
            // reply block.
            if(infoCommentVo.getReplyComment()!=null) {
                viewHolder.replayLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.replayTextView.setText(infoCommentVo.getReplyComment().getContent());
                viewHolder.repalyTimeTextView.setText(infoCommentVo.getReplyComment().getCommentTime());
            }else {
                viewHolder.replayLinearLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    /**
     * 点赞
     * */
    private void praise(final String commentId, final int position){
        // Both values come from stored user info. The token is sent under the parameter name
        // accToken.
        String memberId=sp_utils.GetUserInfoFromSp(context,"memberId");
        String accToken=sp_utils.GetUserInfoFromSp(context,"accessToken");
        String url= Url.getInstance().getBASEURL()+Url.getInstance().getINFORMATIONPRAISE();
        RequestParams params=new RequestParams();
        params.addBodyParameter("commentId",commentId);
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("accToken",accToken);
        // Ly_Xutls sends the POST; the result arrives later in the callback below.
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Every parsed response shows its message in a toast before the code is checked.
                InformationPraiseBean informationPraiseBean=new Gson().fromJson(responseInfo.result,InformationPraiseBean.class);
                Toast.makeText(context,informationPraiseBean.getMsg(),Toast.LENGTH_SHORT).show();
                if(informationPraiseBean.getCode()==0){
                    // Looks the comment up by commentId, since the list may have been
                    // reordered or trimmed before the response arrives.
                    for (InformationCommentBean.InfoCommentVo vo : infoCommentVoList) {
                        // Only the first comment whose id matches is incremented.
                        if (vo != null && TextUtils.equals(commentId, vo.getCommentId())) {
                            vo.setPraiseNumber(vo.getPraiseNumber()+1);//点赞+1
                            break;
                        }
                    }
                    // Refreshes the list so the raised count shows at once.
                    notifyDataSetChanged();
                }else if(informationPraiseBean.getCode()==200){
                    //弹出重新登录提示框
                    new LoginDialog(context).showDialog();
                }
            }
            // Network failures change nothing: no toast and no count update.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    class ViewHolder {
        public RoundImageView headImageView;
        public ImageView vipImageView;
        public TextView nameTextView;
        public TextView sexAgeTextView;
        public TextView personCompanyTextView;
        public ImageView photoImageView;
        public TextView jobTextView;
        public LinearLayout praiseLinearLayout;
        public TextView praiseTextView;
        public TextView contentTextView;
        public TextView sendTimeTextView;
        public LinearLayout replayLinearLayout;
        public TextView replayTextView;
        public TextView repalyTimeTextView;
    }
}
