// Plain stand-in for ShareSDK's PlatformDb (sign-in services are not rebuilt): no account is ever authorized, so
// every field is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getToken() {
        return "";
    }

    public String getUserGender() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public long getExpiresIn() {
        return 0;
    }

    public long getExpiresTime() {
        return 0;
    }

    public int getPlatformVersion() {
        return 0;
    }
}
