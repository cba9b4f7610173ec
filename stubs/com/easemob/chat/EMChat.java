// Replacement for the Easemob chat SDK's EMChat (not served by any registry): init hands the application context to
// EMChatManager and starts with no one logged in and no conversations.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();
    private boolean autoLogin;
    private boolean debugMode;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** 新消息广播在收到消息时即发出，无需等应用就绪 */
    public void setAppInited() {
    }
}
