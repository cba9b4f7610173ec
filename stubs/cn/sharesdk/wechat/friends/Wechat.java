// Plain stand-in for ShareSDK's WeChat platform (share and sign-in services are not rebuilt): its name and share params.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
