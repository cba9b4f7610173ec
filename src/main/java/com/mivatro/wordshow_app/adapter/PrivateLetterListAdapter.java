/*
 * Lists chat conversations from the Easemob SDK, one row each, showing the other side's name and
 * picture, the last message text and its time. The signed-in user's id is read once from shared
 * preferences under "loginName" and used to skip the user's own messages when looking for the
 * other side's details. Rows reuse their views through a ViewHolder kept in the view tag, and
 * chatMap and list are not read here.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.exceptions.EaseMobException;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.ToDateUtil;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私信列表
 * 
 */
public class PrivateLetterListAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder viewHolder;
	private Map<String, EMConversation> chatMap = new HashMap<String, EMConversation>();
	private List<EMConversation> list = new ArrayList<EMConversation>();
	private List<EMConversation> conversationList = new ArrayList<>();
	private ImageLoadUtil imageLoadUtil;
	private Sp_Utils sp_utils;
	private String userId;

	public PrivateLetterListAdapter(Context c,
			List<EMConversation> conversationList) {
		context = c;
		imageLoadUtil = new ImageLoadUtil(c);
		sp_utils = new Sp_Utils();
		// This id is compared with each message's sender in getView to pick out the messages the
		// user did not send.
		userId = sp_utils.GetUserInfoFromSp(context, "loginName");
		// The caller's list is kept as is, so changes to it show after notifyDataSetChanged.
		this.conversationList = conversationList;
	}

	@Override
	public int getCount() {
		return conversationList.size();
	}

	@Override
	public EMConversation getItem(int arg0) {
		return conversationList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_private_letter_list, null);
			viewHolder = new ViewHolder();
			viewHolder.headImageView = (RoundImageView) convertView
					.findViewById(R.id.iv_head);
			viewHolder.nameTextView = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.contentTextView = (TextView) convertView
					.findViewById(R.id.tv_content);
			viewHolder.timeTextView = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Name and picture are reset first; an EaseMobException from the attribute reads leaves
		// them as far as they got, and content and time are still set.
		try {
			EMConversation conversation = conversationList.get(position);
			viewHolder.nameTextView.setText("");
			// Clearing the tag makes loadImage load again over the reset picture.
			viewHolder.headImageView.setImageResource(R.drawable.shape_image);
			viewHolder.headImageView.setTag(null);
			// 取对方最近一条消息中的昵称和头像
			for(int i = conversation.getMsgCount()-1;i>=0;i--)
			if (!conversation.getMessage(i).getFrom().equals(userId)) {
				// Messages are scanned newest first, so the first one not sent by userId supplies
				// the name and head attributes. If every message is the user's own, the row keeps
				// the empty name and the default picture.
				viewHolder.nameTextView.setText(conversation.getMessage(i)
						.getStringAttribute("name"));
				imageLoadUtil.loadImage(
						viewHolder.headImageView,
						Url.getInstance().getPICBASEURL()
								+ conversation.getMessage(i).getStringAttribute(
										"head"));
				// Stops at the newest such message so that older ones cannot overwrite its name
				// and picture.
				break;
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
			// The text comes from the last message whatever its sender, so the content and time
			// may belong to the user's own message.
			StringBuffer stringBuffer = new StringBuffer(conversationList
					.get(position).getLastMessage().getBody().toString().trim());
			// Removes the final character, then the first five, and delete clamps its end to the
			// length. For example, a 12-character text leaves 6, a 4-character text leaves
			// nothing, and an empty text makes deleteCharAt throw StringIndexOutOfBoundsException.
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			stringBuffer.delete(0, 5);
			viewHolder.contentTextView.setText(stringBuffer.toString());
			viewHolder.timeTextView.setText(new ToDateUtil(""
					+ conversationList.get(position).getLastMessage()
							.getMsgTime()).toMonthMinute());
		return convertView;
	}

	class ViewHolder {
		public RoundImageView headImageView;
		public TextView nameTextView;
		public TextView contentTextView;
		public TextView timeTextView;
	}

}
