/*
 * Generic read-only response that carries a result code and a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 只含返回码和提示信息的通用返回结果
 */
public class BaseInfoAtttion {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
