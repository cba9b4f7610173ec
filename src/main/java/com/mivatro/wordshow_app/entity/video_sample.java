/*
 * Immutable video-case record: the constructor sets the int picid and the title, context and date
 * strings once, and the getters only read them back.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 视频案例（演示数据）
 */
public class video_sample {

    private int picid;
    private String title;
    private String context;
    private String date;

    public video_sample(int picid, String title, String context, String date) {
        this.picid = picid;
        this.title = title;
        this.context = context;
        this.date = date;
    }

    public int getPicid() {
        return picid;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getDate() {
        return date;
    }
}
