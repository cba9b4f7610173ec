/*
 * On every resume, fetches the unread counts from the server and rebuilds the private-letter list
 * from the Easemob conversations kept on the device; a fragment below shows the system messages.
 * The counts go into the Url singleton's fields as well as onto the badges, so other screens can
 * read the latest totals. letterUserList and letterList are filled in the same loop and share
 * indexes, and the item click depends on that to pair a username with its conversation. onStop
 * calls ClearMessageUtil with 1 each time the screen leaves the foreground.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.PrivateLetterListAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MessageCountDetBean;
import com.mivatro.wordshow_app.fragment.message_center_system_message;
import com.mivatro.wordshow_app.utils.ClearMessageUtil;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：各类未读数量（系统消息、社区消息、新的粉丝、今日访客），进入社区消息、新的粉丝、今日访客、我的评论，
 * 私信会话列表，下方为系统消息列表。
 */
public class activity_message_center extends FragmentActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_find_back)
    private View iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.rl_community_message)
    private RelativeLayout rl_community_message;
    @ViewInject(R.id.tv_community_count)
    private TextView tv_community_count;
    @ViewInject(R.id.rl_add_fans)
    private RelativeLayout rl_add_fans;
    @ViewInject(R.id.tv_add_fans_count)
    private TextView tv_add_fans_count;
    @ViewInject(R.id.rl_today_vistor)
    private RelativeLayout rl_today_vistor;
    @ViewInject(R.id.tv_vistor_count)
    private TextView tv_vistor_count;
    @ViewInject(R.id.rl_review)
    private RelativeLayout rl_review;
    @ViewInject(R.id.tv_private_num)
    private TextView tv_private_num;
    @ViewInject(R.id.lv_private_letter)
    private ListView lv_private_letter;
    @ViewInject(R.id.tv_news_count)
    private TextView tv_news_count;

    // 私信会话的对方用户名，与列表同序
    private List<String> letterUserList = new ArrayList<>();
    /**
     * Backs the adapter; initPrivateLetter clears and refills it in place, so index i still
     * matches letterUserList.
     */
    private List<EMConversation> letterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_center_layout);
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(getString(R.string.message_center));
        new Mivatro_utls().initSystemBar(this);
        iv_find_back.setOnClickListener(this);
        rl_community_message.setOnClickListener(this);
        rl_add_fans.setOnClickListener(this);
        rl_today_vistor.setOnClickListener(this);
        rl_review.setOnClickListener(this);
        lv_private_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes both lists. This holds because the adapter is built from
                // letterList in the same order.
                toPrivateLetter(letterUserList.get(i), letterList.get(i));
            }
        });
        // 系统消息列表
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_system_message, new message_center_system_message()).commit();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到消息中心都刷新数量和私信
        requestMessageCount();
        initPrivateLetter();
    }

    /**
     * 获取各类消息的未读数量，并存入 Url 供各页面的小红点使用
     */
    private void requestMessageCount() {
        String url = Url.getInstance().getBASEURL() + Url.getInstance().getMESSAGECOUNTDET();
        RequestParams params = new RequestParams();
        // memberId and accessToken are read from shared preferences and sent as memberId and
        // accToken.
        params.addBodyParameter("memberId", new Sp_Utils().GetUserInfoFromSp(this, "memberId"));
        params.addBodyParameter("accToken", new Sp_Utils().GetUserInfoFromSp(this, "accessToken"));
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MessageCountDetBean messageCountDetBean = new Gson().fromJson(responseInfo.result, MessageCountDetBean.class);
                // Only code 0 updates the counts; any other code leaves the previous badges as
                // they are.
                if (messageCountDetBean.getCode() == 0) {
                    MessageCountDetBean.MessageCenterVo count = messageCountDetBean.getMessageCountVo();
                    Url murl = Url.getInstance();
                    murl.systemInfoUnRead = count.getCountSys();
                    murl.newFans = count.getCountFans();
                    murl.visitors = count.getCountVisitor();
                    murl.communityInfo = count.getCountCommunity();
                    // allCount sums the four categories and leaves out private letters; 2 system,
                    // 1 fan, 0 visitors and 3 community messages give 6.
                    murl.allCount = murl.systemInfoUnRead + murl.newFans + murl.visitors + murl.communityInfo;
                    showCount(tv_news_count, murl.systemInfoUnRead);
                    showCount(tv_add_fans_count, murl.newFans);
                    showCount(tv_vistor_count, murl.visitors);
                    showCount(tv_community_count, murl.communityInfo);
                } else if (messageCountDetBean.getCode() == 200) {
                    // 未登录
                    new LoginDialog(activity_message_center.this).showDialog();
                }
                LogUtils.e(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });
    }

    /**
     * 私信会话列表和未读私信数
     */
    private void initPrivateLetter() {
        // Both lists are cleared together before the refill, so repeated resumes do not duplicate
        // rows.
        letterUserList.clear();
        letterList.clear();
        int unread = 0;
        for (Map.Entry<String, EMConversation> entry : EMChatManager.getInstance().getAllConversations().entrySet()) {
            // Conversations without messages are skipped, so they get no row and add nothing to
            // the unread total.
            if (entry.getValue().getMsgCount() > 0) {
                letterUserList.add(entry.getKey());
                letterList.add(entry.getValue());
                // Two listed conversations with 3 and 0 unread give a badge of 3; a total of 0
                // hides the badge.
                unread += entry.getValue().getUnreadMsgCount();
            }
        }
        showCount(tv_private_num, unread);
        // A new adapter is set on each rebuild instead of notifying the old one.
        lv_private_letter.setAdapter(new PrivateLetterListAdapter(this, letterList));
    }

    /**
     * 打开与对方的私信，对方的编号、昵称和头像取自对方发来的消息
     */
    private void toPrivateLetter(String othersName, EMConversation conversation) {
        Intent intent = new Intent(this, PrivateLetterActivity.class);
        intent.putExtra("othersName", othersName);
        // Walks back from the newest message to the latest one sent by the other side, whose
        // attributes carry the id, name and head; messages from this user are skipped. If the
        // other side never sent a message, only othersName is passed.
        for (int i = conversation.getMsgCount() - 1; i >= 0; i--) {
            EMMessage message = conversation.getMessage(i);
            if (othersName.equals(message.getFrom())) {
                try {
                    intent.putExtra("othersId", message.getStringAttribute("memberId"));
                    intent.putExtra("title", message.getStringAttribute("name"));
                    intent.putExtra("othersHead", message.getStringAttribute("head"));
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // 打开会话即已读
        conversation.resetUnreadMsgCount();
        startActivity(intent);
    }

    /**
     * 有未读时显示数量
     */
    private void showCount(TextView textView, int count) {
        // A count of zero or below clears the text and hides the view, so no empty badge takes up
        // space.
        textView.setText(count > 0 ? "" + count : "");
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.rl_community_message:
                startActivity(new Intent(this, activity_message_center_community.class));
                break;
            case R.id.rl_add_fans:
                startActivity(new Intent(this, message_center_add_fans.class));
                break;
            case R.id.rl_today_vistor:
                startActivity(new Intent(this, message_center_today_vistor.class));
                break;
            case R.id.rl_review:
                startActivity(new Intent(this, activity_message_center_review.class));
                break;
        }
    }

    /**
     * 离开页面时系统消息已看过，清除系统消息的未读
     */
    @Override
    protected void onStop() {
        // onStop also fires when one of the screens opened by onClick covers this one, not only
        // when the user leaves.
        new ClearMessageUtil(this).ClearMessage(1);
        super.onStop();
    }
}
