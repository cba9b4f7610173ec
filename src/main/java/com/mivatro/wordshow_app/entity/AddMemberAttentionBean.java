/*
 * Read-only response of the follow call, holding only a result code.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 关注会员的返回结果（接口 addMemberAttention）
 */
public class AddMemberAttentionBean {

    private int code;

    public int getCode() {
        return code;
    }
}
