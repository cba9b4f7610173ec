/*
 * Result of SMS code, register and password-reset calls; its result field is retCode, not code,
 * and toString() prints both fields, e.g. Sms_Verification{retCode=0, errMsg='ok'}.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 短信验证码、注册、重置密码的返回结果，返回码为 retCode，提示为 errMsg
 */
public class Sms_Verification {

    private int retCode;
    private String errMsg;

    public int getRetCode() {
        return retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "Sms_Verification{" +
                "retCode=" + retCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
