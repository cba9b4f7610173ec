/*
 * Read-only response of comment deletion, holding a result code and a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 删除话题评论的返回结果（接口 deleteComment）
 */
public class DeleteCommentBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
