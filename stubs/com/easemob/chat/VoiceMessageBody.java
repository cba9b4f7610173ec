// Replacement for the Easemob chat SDK's VoiceMessageBody (not served by any registry): a recorded voice file and its
// length in seconds.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends MessageBody {
    private final String localUrl;
    private final int length;

    public VoiceMessageBody(File file, int length) {
        this.localUrl = file.getAbsolutePath();
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public String toString() {
        return "voice:" + new File(localUrl).getName() + ",length:" + length;
    }
}
