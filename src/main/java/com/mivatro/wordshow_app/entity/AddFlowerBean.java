/*
 * Read-only response of a reward call, holding a result code and a message.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 打赏鲜花的返回结果（接口 addFlower、addInformationReward）
 */
public class AddFlowerBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
