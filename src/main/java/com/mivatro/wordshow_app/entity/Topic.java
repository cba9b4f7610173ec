/*
 * Read-only topic record with no constructor or setters; count is kept as a String, and all fields
 * stay 0 or null until filled by reflection.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 社区话题（演示用），picid 为 0 表示没有图片
 */
public class Topic {

    private int picid;
    private String title;
    private String count;
    private String date;

    public int getPicid() {
        return picid;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }
}
