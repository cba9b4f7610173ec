/*
 * Renders the replies under a product comment, one row per entry, with the member's picture, name,
 * badges, job, text and time. The constructor keeps the caller's list, an image loader with a
 * failure picture and the id of the member the thread replies to. getView then fills every field
 * of a reused row from the entry at that position. The member's type code decides which badges
 * show, and whether the entry names a reply target decides if the text gets a reply prefix.
 */
package com.mivatro.wordshow_app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductCommentReply;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.List;

public class ProductReplyAdapter extends BaseAdapter {

	private Context context;
	private List<ProductCommentReply.ProCommentVoListEntity> ProductCommentReplyList;
	private ViewHolder viewHolder;
	private Url murl;
	private ImageLoadUtil imageLoadUtil;
	/**
	 * Compared with each entry's reply-target member id to decide whether the reply prefix is left
	 * off.
	 */
	private String mMemberReplyId;

	public ProductReplyAdapter(
			Context context,
			List<ProductCommentReply.ProCommentVoListEntity> mProductCommentReplyList,
			String memberReplyId) {

		this.context = context;
		this.ProductCommentReplyList = mProductCommentReplyList;
		// Requires the application object to be the Url class, since the cast fails otherwise.
		murl = (Url) context.getApplicationContext();
		Drawable failure = context.getResources().getDrawable(R.drawable.failure);
		imageLoadUtil = new ImageLoadUtil(context,failure);
		this.mMemberReplyId = memberReplyId;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		return ProductCommentReplyList != null
				&& ProductCommentReplyList.size() > 0 ? ProductCommentReplyList
				.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {
		// A new row builds its ViewHolder once and stores it in the tag, and a recycled row gets
		// it back from the tag, so every field below must be set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_comment_and_review_listview_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();
		// 是否是vip
			if (ProductCommentReplyList.get(i).getMemberVo()
					.getVipStatus().equals("1")) {
				// Only the exact status string "1" shows the VIP badge, and any other value hides
				// it.
				viewHolder.vipImageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.vipImageView.setVisibility(View.GONE);
			}
			// The member's picture path is appended to the picture base address before loading.
			imageLoadUtil.loadImage(viewHolder.headImageView, murl.getPICBASEURL()
					+ ProductCommentReplyList.get(i).getMemberVo()
							.getHeadPhoto());
			// -- 跳到会员店铺
			viewHolder.headImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// i is captured as final and each bind sets a new listener, so a recycled row
					// opens the member it shows now. That member's id travels as the MEMBERID
					// extra.
					Intent BaseDataShow = new Intent(context, presonal_center_brand_show.class);

					BaseDataShow.putExtra("MEMBERID", ProductCommentReplyList.get(i).getMemberVo().getMemberId());

					context.startActivity(BaseDataShow);
				}
			});
		viewHolder.nameTextView.setText(ProductCommentReplyList.get(i)
				.getMemberVo().getName());
		// Type "2" shows the personal badges and hides the business and WeChat icons, and type "1"
		// does the reverse. Any other type changes no visibility, so a recycled row keeps whatever
		// its last bind set.
		if (ProductCommentReplyList.get(i).getMemberVo()
				.getMemberType().equals("2")) {
			viewHolder.personCompanyTextView.setVisibility(View.VISIBLE);
			viewHolder.sexAndAgeTextView.setVisibility(View.VISIBLE);
			viewHolder.jobImageView.setVisibility(View.VISIBLE);
			// 业务合作
			viewHolder.iv_business.setVisibility(View.GONE);
			// 微信
			viewHolder.iv_weixin.setVisibility(View.GONE);
			// A job that contains the string resource shi gets the label 师, and any other job gets
			// 其.
			if (ProductCommentReplyList.get(i).getMemberVo()
					.getJob().contains(context.getString(R.string.shi)))
				viewHolder.personCompanyTextView.setText("师");
			else
				viewHolder.personCompanyTextView.setText("其");
			// Sex "2" gets the man_center_icon background, and any other value, empty included,
			// gets women_center_icon.
			if (ProductCommentReplyList.get(i).getMemberVo()
					.getSex().equals("2"))
				viewHolder.sexAndAgeTextView
						.setBackgroundResource(R.mipmap.man_center_icon);
			else
				viewHolder.sexAndAgeTextView
						.setBackgroundResource(R.mipmap.women_center_icon);
			// An empty age shows as "0"; otherwise the age string is shown as given.
			viewHolder.sexAndAgeTextView
					.setText((ProductCommentReplyList.get(i)
							.getMemberVo().getAge().isEmpty()) ? "0"
							: ProductCommentReplyList.get(i)
									.getMemberVo().getAge());
		} else if (ProductCommentReplyList.get(i).getMemberVo()
				.getMemberType().equals("1")) {
			viewHolder.personCompanyTextView.setVisibility(View.GONE);
			viewHolder.sexAndAgeTextView.setVisibility(View.GONE);
			viewHolder.jobImageView.setVisibility(View.GONE);
			// 业务合作
			viewHolder.iv_business.setVisibility(View.VISIBLE);
			// 微信
			viewHolder.iv_weixin.setVisibility(View.VISIBLE);
			viewHolder.personCompanyTextView.setText("企");
		}
		// With no reply target the text is shown plain. If the target's member id equals
		// mMemberReplyId, the text is coloured #555555 only. Otherwise a grey prefix of 回复, the
		// target's name and a colon comes first, as in 回复<name>:text.
		if (null != ProductCommentReplyList.get(i).getMemberReplyVo()) {
			if (mMemberReplyId.equals(ProductCommentReplyList.get(i).getMemberReplyVo()
					.getMemberId()))
				viewHolder.contentTextView.setText(Html.fromHtml("<font color="
						+ "\"#555555\">"
						+ ProductCommentReplyList.get(i)
								.getCommentContent() + "</font>"));
			else
				viewHolder.contentTextView.setText(Html.fromHtml("<font color="
						+ "\"#898989\">"
						+ "回复"
						+ ProductCommentReplyList.get(i)
								.getMemberReplyVo().getName()
						+ ":</font>"
						+ "<font color="
						+ "\"#555555\">"
						+ ProductCommentReplyList.get(i)
								.getCommentContent() + "</font>"));
		} else
			viewHolder.contentTextView.setText(ProductCommentReplyList.get(i)
					.getCommentContent());
		// The job text is set for every member type, including those whose job badge is hidden.
		viewHolder.jobTextView.setText(ProductCommentReplyList.get(i)
				.getMemberVo().getJob());
		viewHolder.sendtimeTextView
				.setText(ProductCommentReplyList.get(i).getCommentTime());
		return convertView;
	}

	public class ViewHolder {
		public RoundImageView headImageView;
		public ImageView vipImageView;
		public TextView nameTextView;
		public TextView sexAndAgeTextView;
		public TextView personCompanyTextView;
		public TextView jobTextView;
		public TextView contentTextView;
		public TextView sendtimeTextView;

		public ImageView jobImageView;
		//业务合作
		public ImageView iv_business;
		//微信
		public ImageView iv_weixin;
		//回复
		public TextView reply;
		/**
		 * Looks up each child view once per inflated row so that getView can reuse them on later
		 * binds.
		 */
		public ViewHolder(View convertView) {
			headImageView = (RoundImageView) convertView
					.findViewById(R.id.iv_product_item_head);
			vipImageView = (ImageView) convertView
					.findViewById(R.id.iv_product_item_vip_icon);
			nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
			sexAndAgeTextView = (TextView) convertView
					.findViewById(R.id.tv_sex_age);
			personCompanyTextView = (TextView) convertView
					.findViewById(R.id.tv_person_company);
			jobTextView = (TextView) convertView.findViewById(R.id.tv_job);
			contentTextView = (TextView) convertView
					.findViewById(R.id.tv_content);
			sendtimeTextView = (TextView) convertView
					.findViewById(R.id.tv_send_time);
			jobImageView = (ImageView) convertView.findViewById(R.id.iv_job);
			iv_business = (ImageView) convertView.findViewById(R.id.iv_business);
			iv_weixin = (ImageView) convertView.findViewById(R.id.iv_weixin);
			reply = (TextView) convertView.findViewById(R.id.reply);
		}
	}

}
