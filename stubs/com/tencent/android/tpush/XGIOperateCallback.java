// Plain stand-in for Tencent XG push's XGIOperateCallback (push service not rebuilt): result of a registration.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
