// Replacement for the Easemob chat SDK's EMChatOptions (not served by any registry): holds the notice settings the
// app sets; the replacement makes no sound, vibration or notification of its own.
package com.easemob.chat;

public class EMChatOptions {
    private boolean notifyBySoundAndVibrate;
    private boolean noticeBySound;
    private boolean noticedByVibrate;
    private boolean useSpeaker;
    private boolean showNotificationInBackgroud;
    private boolean requireDeliveryAck;

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public void setShowNotificationInBackgroud(boolean value) {
        showNotificationInBackgroud = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
