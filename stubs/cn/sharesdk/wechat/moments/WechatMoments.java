// Plain stand-in for ShareSDK's WeChat Moments platform (share and sign-in services are not rebuilt): its name and share params.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }
}
