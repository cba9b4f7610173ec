/*
 * Read-only response of topic deletion, holding only a result code.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 删除话题的返回结果（接口 deleteTopicContent）
 */
public class DeleteTopicContentBean {

    private int code;

    public int getCode() {
        return code;
    }
}
