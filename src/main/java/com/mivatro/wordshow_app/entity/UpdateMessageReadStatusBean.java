/*
 * Carries only the int code returned after marking messages as read.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 消息清零的返回结果（接口 updateMessageReadStatus）
 */
public class UpdateMessageReadStatusBean {

    private int code;

    public int getCode() {
        return code;
    }
}
