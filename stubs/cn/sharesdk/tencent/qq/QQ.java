// Plain stand-in for ShareSDK's QQ platform (share and sign-in services are not rebuilt): its name and share params.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ {
    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }
}
