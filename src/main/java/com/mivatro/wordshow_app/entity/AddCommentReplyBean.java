/*
 * Read-only response of the comment-reply call, holding only a result code.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 回复话题评论的返回结果（接口 addCommentReply）
 */
public class AddCommentReplyBean {

    private int code;

    public int getCode() {
        return code;
    }
}
