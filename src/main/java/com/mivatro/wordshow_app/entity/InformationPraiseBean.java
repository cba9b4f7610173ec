/*
 * Read-only response of a comment like, holding a result code and a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 资讯评论点赞的返回结果（接口 addInformationCommentPraise）
 */
public class InformationPraiseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
