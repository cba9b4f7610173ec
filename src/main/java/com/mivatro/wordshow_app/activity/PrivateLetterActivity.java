/*
 * Runs a one-to-one chat screen on the Easemob chat SDK, for the partner named by the othersName
 * extra. It shows that partner's stored conversation, sends typed text with emoji codes picked
 * from a two-page grid, and appends incoming messages from that partner. Messages reach the list
 * through ChatAdapter by two routes: load() prepends history from the conversation, while the send
 * callbacks and the broadcast receiver store a message in message1 or message2 and post a
 * what-code to mHandler, which appends it and scrolls to the bottom. onCreate must run initView
 * before setListener, because the xUtils injection in initView fills the view fields that the
 * listeners are attached to. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.ChatAdapter;
import com.mivatro.wordshow_app.adapter.ExpressionAdapter;
import com.mivatro.wordshow_app.adapter.ExpressionPagerAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.ExpandGridView;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so every clickable view wired in setListener is routed
 * through the single switch in onClick.
 */
public class PrivateLetterActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the expression names "ee_1" to "ee_35" from getExpressionRes; getGridChildView splits
     * them into 20 names on page one and 15 on page two.
     */
    private List<String> reslist;


    private InputMethodManager manager;//键盘

    @ViewInject(R.id.pl_chat)
    private PullToRefreshListView chatPullToRefreshListView;//pl_chat

    private ChatAdapter adapter;

    @ViewInject(R.id.rl_back)
    private RelativeLayout backRelativeLayout;//rl_back

    @ViewInject(R.id.rl_person_info)
    private RelativeLayout infoRelativeLayout;//rl_person_info

    @ViewInject(R.id.tv_send)
    private TextView sendTextView;//tv_send

    @ViewInject(R.id.iv_smile)
    private ImageView smileImageView;//iv_smile

    @ViewInject(R.id.et_content)
    private EditText contentEditText;//et_content

    @ViewInject(R.id.tv_title)
    private TextView titleTextView;//tv_title

    @ViewInject(R.id.rl_smile)
    private RelativeLayout smileRelativeLayout;//rl_smile

    @ViewInject(R.id.vPager)
    private ViewPager expressionViewpager;//vPager


    /**
     * Reads the signed-in user's stored fields by key, such as memberId, accessToken, headPhoto,
     * name and nickName.
     */
    private Sp_Utils sp_utils;

    private String title = "";
    private String userId = "";
    /**
     * othersId is only used to open the partner's profile, while othersname is the conversation
     * key and the receipt of every sent message.
     */
    private String othersId= "";
    private String accToken = "";
    private String username = "";
    private String othersname = "";
    /**
     * Starts false so the first load() takes the whole in-memory conversation; once flipped, each
     * later pull pages 10 older messages from the database.
     */
    private boolean loadMark=false;
    private String othersHead = "";


    private VoiceRecorder voiceRecorder;

    private PowerManager.WakeLock wakeLock;


    /**
     * message1 carries the latest incoming message for handler case 0 and message2 the latest sent
     * message for case 1; the handler reads whatever the field holds when it runs.
     */
    private EMMessage message1,message2;
    /**
     * 消息的handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:


                    adapter.addData(message1);

                    // Skips the scroll when the list is empty, which would otherwise select row
                    // -1.
                    if(adapter.getCount()>0){
                        chatPullToRefreshListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    }
                    break;
                case 1:
                    // The input is cleared only in this success path, so typed text stays in place
                    // when a send fails.
                    contentEditText.setText("");


                    adapter.addData(message2);

                    if(adapter.getCount()>0){
                        chatPullToRefreshListView.getRefreshableView().setSelection(adapter.getCount() - 1);
                    }
                    break;
            }

            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because injection looks the views up in it.
        setContentView(R.layout.activity_private_letter);

        // 初始化
        initView();

        // 监听
        setListener();

        //注册广播接收器
        setBroadcastReceiver();

        SysApplication.getInstance().addActivity(this);
    }


    private void initView() {
        // Fills every @ViewInject field from the layout; each later use of those fields depends on
        // this running first.
        ViewUtils.inject(this);


        sp_utils= new Sp_Utils();
        userId = sp_utils.GetUserInfoFromSp(this, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(this, "accessToken");
        username = "";

        othersId = getIntent().getStringExtra("othersId");
        othersname = getIntent().getStringExtra("othersName");
        title = getIntent().getStringExtra("title");
        othersHead = getIntent().getStringExtra("othersHead");



        titleTextView.setText(title);

        chatPullToRefreshListView.setFocusable(false);
        // PULL_FROM_START means pulling down at the top of the list triggers load(), which fetches
        // older messages.
        chatPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 刷新监听
        chatPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Toast.makeText(PrivateLetterActivity.this,"加载",Toast.LENGTH_SHORT).show();
                load();


            }
        });

        // The adapter also gets mHandler, so it shares the same main-thread message queue.
        adapter = new ChatAdapter(PrivateLetterActivity.this,othersname,othersHead,mHandler);
        chatPullToRefreshListView.setAdapter(adapter);
        // The first call takes the non-paging branch and fills the list with the current
        // conversation before the screen is shown.
        load();




        // 表情
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 35 names give page one ee_1 to ee_20 and page two ee_21 to ee_35; each page also gets a
        // delete key.
        reslist = getExpressionRes(35);
        List<View> views = new ArrayList<View>();

        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);

        views.add(gv1);
        views.add(gv2);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        voiceRecorder = new VoiceRecorder(mHandler);
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }


    private void setListener() {
        backRelativeLayout.setOnClickListener(this);
        infoRelativeLayout.setOnClickListener(this);
        sendTextView.setOnClickListener(this);
        smileImageView.setOnClickListener(this);
        // Tapping the text field hides the emoji panel (the et_content case in onClick).
        contentEditText.setOnClickListener(this);
    }

    /**
     * 注册广播接收器
     */
    private void setBroadcastReceiver() {
        // Turns off delivery acknowledgements through the SDK's shared chat options, not just for
        // this screen.
        EMChatManager.getInstance().getChatOptions().setRequireDeliveryAck(false);

        // 注册一个接收消息的BroadcastReceiver
        IntentFilter newMessageBroadcastReceiverSecond = new IntentFilter(
                EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 800 places this receiver ahead of lower-priority receivers of the ordered
        // broadcast, so it can abort the broadcast before they see it.
        newMessageBroadcastReceiverSecond.setPriority(800);
        registerReceiver(newMessageReceiverSecond, newMessageBroadcastReceiverSecond);
    }



    /*
    发送消息
     */
    public void send() {
        // The button stays disabled while a send is in flight; each path re-enables it: empty
        // text, empty othersname, onSuccess and onError.
        sendTextView.setClickable(false);

        final EMConversation conversation = EMChatManager.getInstance().getConversation(othersname);



        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);

        // The text is trimmed first, so input of only spaces counts as empty and shows the toast
        // instead.
        if(!contentEditText.getText().toString().trim().isEmpty()){

            TextMessageBody txtBody = new TextMessageBody(contentEditText.getText().toString().trim());

            // 设置消息body
            message.addBody(txtBody);

            // 设置要发给谁,用户username或者群聊groupid
            if (othersname != null && othersname.length() > 0) {
                Log.e("sdadasdsadsa", othersname);


                message.setReceipt(othersname);

                // The sender's memberId, head photo and display name ("name" and "nickName" joined
                // by one space) travel as attributes, so the receiving side can show who wrote.
                message.setAttribute("memberId", sp_utils.GetUserInfoFromSp(this, "memberId"));
                message.setAttribute("head", sp_utils.GetUserInfoFromSp(this, "headPhoto"));
                message.setAttribute("name", sp_utils.GetUserInfoFromSp(this, "name") + " " + sp_utils.GetUserInfoFromSp(this, "nickName"));


                // 把消息加入到此会话对象中
                conversation.addMessage(message);
                message2 = message;

                // onSuccess hands the list update to mHandler with what = 1 rather than changing
                // the adapter inside the callback.
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                       Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        Log.e("^^^^^^^^^","发送成功");
                        sendTextView.setClickable(true);

                    }

                    @Override
                    public void onError(int i, String s) {

                        sendTextView.setClickable(true);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            } else {
                sendTextView.setClickable(true);
            }
        }else{
            Toast.makeText(PrivateLetterActivity.this,"发送信息不能为空",Toast.LENGTH_SHORT).show();
            sendTextView.setClickable(true);
        }

    }

    /*
     发送语音
      */
    private void sendVoice(String filePath, String fileName, String length, boolean isResend) {

        // A missing file ends the call silently, with nothing added to the conversation.
        if (!(new File(filePath).exists())) {
            return;
        }
        try {
            final EMConversation conversation = EMChatManager.getInstance().getConversation(othersname);

            final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);

            message.setChatType(EMMessage.ChatType.Chat);

            // The length string is parsed to an int, so "7" becomes 7; a non-numeric string
            // throws, the catch below prints it, and nothing is sent.
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);

            message.addBody(body);
            message.setAttribute("memberId", sp_utils.GetUserInfoFromSp(this, "memberId"));
            message.setAttribute("head",sp_utils.GetUserInfoFromSp(this,"headPhoto"));
            message.setAttribute("name",sp_utils.GetUserInfoFromSp(this,"name")+" "+sp_utils.GetUserInfoFromSp(this,"nickName"));
            message.setReceipt(othersname);

            conversation.addMessage(message);

            Log.e("异常异常异常异常异常1","=============");
            Log.e("异常异常异常异常异常2",message.toString());

            // Stored for handler case 1, which also clears the text input when the voice send
            // succeeds.
            message2 = message;

            EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    // Marks the activity result OK only after a voice message has been sent.
                    setResult(RESULT_OK);
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载消息
     */
    public void load() {
        // Later pulls page backwards from the adapter's first item: loadMoreMsgFromDB takes up to
        // 10 messages older than that message id, or starts from null when the list is empty.
        if (loadMark){
            EMConversation conversation = EMChatManager.getInstance().getConversation(othersname);
            EMMessage firstMessage = (EMMessage)adapter.getItem(0);
            if (firstMessage != null){
                List<EMMessage> messages = conversation.loadMoreMsgFromDB(firstMessage.getMsgId(),10);
                adapter.addTopDatas(messages);
                if (messages.size() >= 1){
                    // After prepending, for example, 10 older rows, this selects row 9, the newest
                    // of the batch, just above the message that used to be at the top.
                    chatPullToRefreshListView.getRefreshableView().setSelection(messages.size() - 1);
                }
            } else {
                List<EMMessage> messages = conversation.loadMoreMsgFromDB(null, 10);
                adapter.addTopDatas(messages);
                if (messages.size() >= 1){
                    chatPullToRefreshListView.getRefreshableView().setSelection(messages.size() - 1);
                }
            }
        }else {
            EMConversation conversation = EMChatManager.getInstance().getConversation(othersname);
            // On the first load the whole in-memory conversation is put at the top of the empty
            // list, and the view jumps to its last row.
            List<EMMessage> messages = conversation.getAllMessages();

            adapter.addTopDatas(messages);
            if (messages.size() >= 1){
                chatPullToRefreshListView.getRefreshableView().setSelection(messages.size() -1);
            }
            // Only reached while loadMark is false, so this flips it to true exactly once.
            loadMark = !loadMark;
        }
        // The pull-to-refresh header is closed 500 ms later on the calling thread's looper,
        // whichever branch ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                chatPullToRefreshListView.onRefreshComplete();
            }
        }, 500);




    }



    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_smile:// 点击显示表情框

                // Toggles the emoji panel; opening it also hides the soft keyboard so the two do
                // not overlap.
                if (smileRelativeLayout.getVisibility() == View.GONE) {
                    // 显示聊天板上表情
                    smileRelativeLayout.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    smileRelativeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_send:
                send();
                break;
            case R.id.rl_person_info:
                // Opens the partner's profile, passing othersId under the extra key "MEMBERID".
                Intent intent1 = new Intent(this,presonal_center_brand_show.class);
                intent1.putExtra("MEMBERID", othersId);
                startActivity(intent1);
                break;

            case R.id.rl_back:

                finish();

                break;
            case R.id.et_content:
                smileRelativeLayout.setVisibility(View.GONE);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setBroadcastReceiver so the receiver does not outlive the
        // activity.
        unregisterReceiver(newMessageReceiverSecond);
    }


    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        // With the 35 names, i = 1 gives indices 0 to 19 and i = 2 gives 20 to 34; any other i
        // leaves the page with only the delete key.
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);

        } else if (i == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        // Appended last, so the delete key is always the final cell of each page.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                // Any exception thrown here, such as a failed reflective lookup, is swallowed, so
                // the tap simply does nothing.
                try {
                    if (filename != "delete_expression") { // 不是删除键，显示表情
                        // Looks up the public static field of SmileUtils whose name matches the
                        // cell, for example ee_1, and appends its String value as spanned emoji
                        // text to the input.
                        Class clz = Class.forName("com.mivatro.wordshow_app.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        contentEditText.append(SmileUtils.getSmiledText(PrivateLetterActivity.this, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(contentEditText.getText())) {

                            // Deleting works on the text before the cursor: if the part from the
                            // last "[" to the cursor is a known emoji key, the whole key is
                            // removed, otherwise only one character is.
                            int selectionStart = contentEditText.getSelectionStart();// 获取光标的位置
                            // A cursor at position 0 has nothing before it, so nothing is deleted.
                            if (selectionStart > 0) {
                                String body = contentEditText.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        contentEditText.getEditableText().delete(i, selectionStart);
                                    else
                                        contentEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    // With no "[" before the cursor, for example "ab" with the
                                    // cursor at 2, only "b" is removed.
                                    contentEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }

            }
        });
        return view;
    }

    private void hideKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN
        // and some view has focus to supply a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds "ee_1" through "ee_<getSum>"; getSum 0 gives an empty list, and getGridChildView
     * needs at least 20 entries, which 35 provides.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;

            reslist.add(filename);

        }
        return reslist;

    }



/*
收消息
 */

    private BroadcastReceiver newMessageReceiverSecond = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到消息后中断广播，不再继续传递
            abortBroadcast();
            // Because the ordered broadcast has already been aborted, lower-priority receivers
            // never see this message, whoever sent it.
            String msgId = intent.getStringExtra("msgid");
            String msgFrom = intent.getStringExtra("from");
            EMConversation conversation = EMChatManager.getInstance()
                    .getConversation(msgFrom);
            // Every sender's conversation is recorded in the shared chatMap, whatever the sender.
            // The map exists only after a successful chat login.
            if (Url.getInstance().newMessageBroadcastReceiver != null) {
                Url.getInstance().newMessageBroadcastReceiver.chatMap.put(
                        msgFrom, conversation);
            }
            if (conversation != null) {

                EMMessage msg = conversation.getMessage(msgId);
                if (msg != null) {
                    // Marks the stored copy of the incoming message as delivered locally.
                    msg.isDelivered = true;
                }


                // 消息类型，这里返回的值为msg.type.ordinal()
                int msgType = intent.getIntExtra("type", 0);
                Log.d("main", "new message id:" + msgId + " from:" + msgFrom
                        + " type:" + msgType);
                // 通过msgId直接获取整个Message
                EMMessage message = EMChatManager.getInstance().getMessage(msgId);

                Log.e("xiaoxi-------", message.getBody().toString().trim());
                Log.e("time-------",message.getMsgTime()+"");

                // Only messages from the current partner are shown here; messages from other
                // senders stay in their own conversation and in chatMap.
                if (msgFrom.equals(othersname)) {
                    message1 = message;
                    Message msg1 = new Message();
                    msg1.what = 0;
                    mHandler.sendMessage(msg1);

                    Log.e("1111111","接收到了");





                }

            }

        }
    };


    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and only leaves the screen when the panel is
        // already hidden.
        if(smileRelativeLayout.getVisibility()==RelativeLayout.VISIBLE){
            smileRelativeLayout.setVisibility(RelativeLayout.GONE);
        }else{
            super.onBackPressed();

        }

    }
}
