/*
 * Binds a one-to-one chat history to a list view. Messages from the peer id given at construction
 * appear on the left with the peer's avatar, and all others appear on the right with the user's
 * own avatar read through Sp_Utils. Text bodies are trimmed and passed through SmileUtils, while
 * voice bodies show their length and toggle playback when tapped. One MediaPlayer and the
 * isPlaying flag are shared by every row, so a tap on any voice row while something plays stops it
 * rather than starting another.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private List<EMMessage> datas = new ArrayList<EMMessage>();
    private Context context;
    private ImageLoadUtil imageLoadUtil;
    private String other = "";
    private String othersHead = "";  //这是别人的头像
    private Url murl;
    private Sp_Utils sp_utils;
    private Handler handler;

    public ChatAdapter(Context context, String other, String otherHead, Handler mHandler) {
        this.context = context;
        imageLoadUtil = new ImageLoadUtil(context);
        this.other = other;
        this.othersHead = otherHead;
        // Casting the application context requires the application class to be Url; otherwise this
        // throws ClassCastException.
        murl = (Url) context.getApplicationContext();
        sp_utils = new Sp_Utils();
        this.handler = mHandler;
    }

    /**
     * Copies the messages into a fresh list that replaces the current rows.
     */
    public void setDatas(List<EMMessage> datas) {
        List<EMMessage> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            EMMessage message = datas.get(i);
            datas2.add(message);
        }
        this.datas = datas2;
        notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's current list, so a new message shows at the bottom.
     */
    public void addData(EMMessage data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Puts the given messages before the current ones, which suits loading earlier history above
     * what is shown: current [c1, c2] with input [a, b] becomes [a, b, c1, c2].
     */
    public void addTopDatas(List<EMMessage> datas) {
        List<EMMessage> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            EMMessage message = datas.get(i);
            datas2.add(message);
        }
        datas2.addAll(this.datas);
        this.datas = datas2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an empty list or for an index past the end instead of throwing.
        return datas.size() <= 0 ? null : (datas.size() >= i + 1) ? datas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chat, null);
            viewHolder = new ViewHolder();
            viewHolder.leftLinearLayout = (LinearLayout) view.findViewById(R.id.ll_left);
            viewHolder.leftHeadRoundImageView = (RoundImageView) view.findViewById(R.id.iv_head_left);
            viewHolder.leftContentTextView = (TextView) view.findViewById(R.id.tv_content_left);
            viewHolder.rightLinearLayout = (LinearLayout) view.findViewById(R.id.ll_right);
            viewHolder.rightHeadRoundImageView = (RoundImageView) view.findViewById(R.id.iv_head_right);
            viewHolder.rightContentTextView = (TextView) view.findViewById(R.id.tv_content_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final EMMessage data = datas.get(i);

        // The sender id decides the side. Both halves' visibility is set on every bind because a
        // recycled row may still hold the other side's state.
        if (data.getFrom().equals(other)) {
            viewHolder.rightLinearLayout.setVisibility(View.GONE);
            viewHolder.leftLinearLayout.setVisibility(View.VISIBLE);
            imageLoadUtil.loadImage(viewHolder.leftHeadRoundImageView, murl.getPICBASEURL() + othersHead);

            if (data.getType() == EMMessage.Type.VOICE) {

                final VoiceMessageBody voiceBody = (VoiceMessageBody) data.getBody();
                // The length is shown as a bare number with no unit.
                viewHolder.leftContentTextView.setText(voiceBody.getLength() + "");

                viewHolder.leftContentTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isPlaying is read at tap time, not at bind time, so the toggle follows
                        // the player's current state.
                        if (isPlaying)
                            stopPlayVoice();
                        else
                            playVoice(voiceBody.getLocalUrl());
                    }
                });
            } else {
                // Takes the body's string form, trims it, drops its last character and its first
                // five, and keeps the middle; a 12-character string keeps characters 5 through 10.
                StringBuffer stringBuffer = new StringBuffer(data.getBody().toString().trim());
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                stringBuffer.delete(0, 5);
                viewHolder.leftContentTextView.setText(SmileUtils.getSmiledText(context, stringBuffer.toString()));
                // Clears any voice listener left from a recycled row, so tapping a text message
                // does nothing.
                viewHolder.leftContentTextView.setOnClickListener(null);
            }
        } else {
            viewHolder.leftLinearLayout.setVisibility(View.GONE);
            viewHolder.rightLinearLayout.setVisibility(View.VISIBLE);
            // The user's own avatar path is read from shared preferences on every bind.
            imageLoadUtil.loadImage(viewHolder.rightHeadRoundImageView, murl.getPICBASEURL() + sp_utils.GetUserInfoFromSp(context, "headPhoto"));

            if (data.getType() == EMMessage.Type.VOICE) {

                final VoiceMessageBody voiceBody = (VoiceMessageBody) data.getBody();
                viewHolder.rightContentTextView.setText(voiceBody.getLength() + "");

                viewHolder.rightContentTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPlaying) {
                            stopPlayVoice();
                        } else {
                            playVoice(voiceBody.getLocalUrl());
                        }
                    }
                });
            } else {
                StringBuffer stringBuffer = new StringBuffer(data.getBody().toString().trim());
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                stringBuffer.delete(0, 5);
                viewHolder.rightContentTextView.setText(SmileUtils.getSmiledText(context, stringBuffer.toString()));
                // Same reset as on the left side, here for the right text view.
                viewHolder.rightContentTextView.setOnClickListener(null);
            }

        }
        return view;
    }

    private ViewHolder viewHolder;

    class ViewHolder {
        public LinearLayout leftLinearLayout;
        public RoundImageView leftHeadRoundImageView;
        public TextView leftContentTextView;
        public LinearLayout rightLinearLayout;
        public RoundImageView rightHeadRoundImageView;
        public TextView rightContentTextView;
    }

    /**
     * Only one player exists at a time. playVoice replaces this reference, and the completion and
     * error paths set it back to null.
     */
    MediaPlayer mediaPlayer = null;
    public boolean isPlaying = false;

    //播放录音
    private void playVoice(String url) {
        // Does nothing if the local file is missing, leaving isPlaying unchanged. Otherwise it
        // routes sound to the speaker in normal mode on the ring stream and prepares
        // synchronously. isPlaying is set only after prepare succeeds, so a failed setDataSource
        // or prepare leaves the flag as it was and the player released.
        AudioManager audioManager;
        File file = new File(url);
        if (file.exists()) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mediaPlayer = new MediaPlayer();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            // 播放
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releasing and clearing first means stopPlayVoice, which only touches a
                        // non-null player, skips stop on the finished player and just resets the
                        // flag and redraws.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        stopPlayVoice();
                    }

                });
                isPlaying = true;
                mediaPlayer.start();
            } catch (Exception e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    //停止播放录音
    public void stopPlayVoice() {
        // Stops and releases the current player if there is one, clears isPlaying and redraws the
        // list. It is public so callers outside the adapter can end playback.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        notifyDataSetChanged();
    }

}
