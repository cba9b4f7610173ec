/*
 * Immutable favourite-product record: picid is an int picture id, while title and date are
 * Strings, all set in the constructor and read through getters.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 收藏的产品（演示数据）
 */
public class Pro {

    private int picid;
    private String title;
    private String date;

    public Pro(int picid, String title, String date) {
        this.picid = picid;
        this.title = title;
        this.date = date;
    }

    public int getPicid() {
        return picid;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
