/*
 * Read-only login-status response, holding only a code.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 检查登录状态的返回结果（接口 getMemberLoginStatus），0 为在线
 */
public class CheckAccountBean {

    private int code;

    public int getCode() {
        return code;
    }
}
