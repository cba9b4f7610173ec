/*
 * Read-only pair of picid and name; nothing in the class assigns either field.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 粉丝（演示数据）
 */
public class Fans {

    private int picid;
    private String name;

    public int getPicid() {
        return picid;
    }

    public String getName() {
        return name;
    }
}
