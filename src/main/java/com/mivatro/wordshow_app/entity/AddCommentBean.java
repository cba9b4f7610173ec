/*
 * Read-only response of the comment-posting call, holding a result code and a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 发表话题评论的返回结果（接口 addComment）
 */
public class AddCommentBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
