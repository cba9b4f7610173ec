/*
 * Lists new followers with their head photo, name and nickname, and a follow icon chosen by each
 * member's isAttent flag. Tapping the photo opens that member's presonal_center_brand_show page;
 * tapping the icon of a member whose flag is "0" posts a follow request. A response with code 0
 * sets the flag to "1" through setFans, so the row redraws with the followed icon. A loading
 * dialog stays up from the request until it succeeds, fails or is cancelled.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.AddMemberAttentionBean;
import com.mivatro.wordshow_app.entity.MemberFansNewListBean;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.LoadingDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewFansAdapter extends BaseAdapter{
    private Context context;    //上下文
    private ImageLoadUtil imageLoadUtil;    //图片加载工具类
    /**
     * Owned by the adapter and created in the constructor: setDatas copies entries into it instead
     * of keeping the caller's list.
     */
    private List<MemberFansNewListBean.MemberAttentVo> memberAttentVoList = null;   //数据bean类

    private LoadingDialog loadingDialog;

    public NewFansAdapter(Context context) {
        this.context = context;
        imageLoadUtil = new ImageLoadUtil(context);
        memberAttentVoList = new ArrayList<MemberFansNewListBean.MemberAttentVo>();
        loadingDialog = new LoadingDialog(context);
    }

    //设置数据
     public void setDatas(List<MemberFansNewListBean.MemberAttentVo> memberAttentVoList){
          // Clearing first makes this a full replacement rather than an append.
          this.memberAttentVoList.clear();
          for(int i=0;i<memberAttentVoList.size();i++){
              this.memberAttentVoList.add(memberAttentVoList.get(i));
          }
          notifyDataSetChanged();
     }

    @Override
    public int getCount() {
        return memberAttentVoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //添加成功后设置
    public void setFans(int position){
        // Changes only the local flag; position must still index the member the request was sent
        // for.
        memberAttentVoList.get(position).getMemberVo().setIsAttent("1");
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_new_fans_layout,null);
            viewHolder = new ViewHolder();
            viewHolder.headImageView = (RoundImageView)convertView.findViewById(R.id.iv_community_head);
            viewHolder.nameTextView = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.timeTextView = (TextView)convertView.findViewById(R.id.tv_time);
            viewHolder.addImageView = (ImageView)convertView.findViewById(R.id.iv_add);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final MemberFansNewListBean.MemberAttentVo memberAttentVo = memberAttentVoList.get(position);

        // Takes the picture base URL from the Url singleton rather than from the application
        // context.
        imageLoadUtil.loadImage(viewHolder.headImageView, Url.getInstance().getPICBASEURL()+memberAttentVo.getMemberVo().getHeadPhoto());
        viewHolder.headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personal =new Intent(context,presonal_center_brand_show.class);
                // The member id travels under the MEMBERID extra key.
                personal.putExtra("MEMBERID",memberAttentVo.getMemberVo().getMemberId());
                context.startActivity(personal);
            }
        });
        viewHolder.nameTextView.setText(memberAttentVo.getMemberVo().getName() + " " + memberAttentVo.getMemberVo().getNickName());
        viewHolder.timeTextView.setText("时间");

        // Flag "0" shows the follow icon, "1" the followed icon, and any other value hides the
        // icon.
        if(memberAttentVo.getMemberVo().getIsAttent().equals("0")){
            viewHolder.addImageView.setVisibility(View.VISIBLE);
            viewHolder.addImageView.setImageResource(R.mipmap.attention);
        }else if(memberAttentVo.getMemberVo().getIsAttent().equals("1")){
            viewHolder.addImageView.setVisibility(View.VISIBLE);
            viewHolder.addImageView.setImageResource(R.mipmap.attentioned);
        }else{
            viewHolder.addImageView.setVisibility(View.GONE);
        }

        viewHolder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time, so a member already followed sends no
                // second request.
                if(memberAttentVo.getMemberVo().getIsAttent().equals("0")){
                    addFriends(memberAttentVo.getMemberVo().getMemberId(),position);
                }
            }
        });


        return convertView;
    }

    private void addFriends(String memberAttentId,final int position){
        // Shown before the request and cancelled in each of the three callbacks below.
        loadingDialog.show();
        String url = Url.getInstance().getBASEURL()+Url.getInstance().getADDMEMBERINFOACTION();
        // The caller's id and access token are read through Sp_Utils under memberId and
        // accessToken; the token is sent under the key accToken.
        String memberId = new Sp_Utils().GetUserInfoFromSp(context,"memberId");
        String accToken = new Sp_Utils().GetUserInfoFromSp(context,"accessToken");
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("memberAttentId",memberAttentId);
        params.addBodyParameter("accToken",accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AddMemberAttentionBean addMemberAttentionBean = new Gson().fromJson(responseInfo.result,AddMemberAttentionBean.class);
                // Only code 0 counts as success; any other code just closes the dialog and leaves
                // the icon unchanged.
                if(addMemberAttentionBean.getCode()==0){
                    setFans(position);
                }
                loadingDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.cancel();
            }

            @Override
            public void onCancelled() {
                loadingDialog.cancel();
                super.onCancelled();
            }
        });
    }

    class ViewHolder{
        public RoundImageView headImageView;       //头像
        public TextView nameTextView;              //昵称
        public TextView timeTextView;              //时间
        public ImageView addImageView;             //添加
    }
    /**
     * Reassigned on every getView call; each row keeps its own holder in its view tag.
     */
    private  ViewHolder viewHolder;
}
