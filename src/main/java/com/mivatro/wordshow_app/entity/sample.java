/*
 * Read-only case record holding picid, title, context and count, with count kept as a String; no
 * constructor or setters exist.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 案例（演示用）
 */
public class sample {

    private int picid;
    private String title;
    private String context;
    private String count;

    public int getPicid() {
        return picid;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getCount() {
        return count;
    }
}
