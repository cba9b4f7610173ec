// Replacement for the Easemob chat SDK's VoiceRecorder (not served by any registry): the app only constructs it
// with its handler and records nothing through it, so only the constructor is here.
package com.easemob.util;

import android.os.Handler;

public class VoiceRecorder {
    private final Handler handler;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }
}
