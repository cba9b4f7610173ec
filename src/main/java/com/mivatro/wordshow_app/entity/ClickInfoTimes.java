/*
 * Read-only response to the click-count call, holding only a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 资讯点击数加一的返回结果（接口 addInfoClickTime）
 */
public class ClickInfoTimes {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
