/*
 * Result of a praise or unpraise request: code reports the outcome and msg carries its message
 * text.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 话题或评论点赞、取消点赞的返回结果
 */
public class PraiseResponseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
