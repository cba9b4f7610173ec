// Plain stand-in for ShareSDK's QZone platform (share and sign-in services are not rebuilt): its name and share params.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone {
    public static final String NAME = "QZone";

    public static class ShareParams extends Platform.ShareParams {
    }
}
