/*
 * Immutable row of the system message list, set once in the constructor; the date is held in the
 * field named data and the body text in context.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 系统消息列表的一行：日期、标题、内容
 */
public class Message_sys {

    private String data;
    private String title;
    private String context;

    public Message_sys(String data, String title, String context) {
        this.data = data;
        this.title = title;
        this.context = context;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
