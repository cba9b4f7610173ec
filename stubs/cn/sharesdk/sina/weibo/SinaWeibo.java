// Plain stand-in for ShareSDK's Sina Weibo platform (share and sign-in services are not rebuilt): its name and share params.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
