// Replacement for the Easemob chat SDK's EMCallBack (not served by any registry): result callback of login and send.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
