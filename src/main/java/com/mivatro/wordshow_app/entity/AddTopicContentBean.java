/*
 * Read-only response of topic publishing, holding a result code and a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 发布话题的返回结果（接口 addTopicContent）
 */
public class AddTopicContentBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
