/*
 * Pairs an int video id with its text; the single constructor requires both, and the setters
 * replace them later without checks.
 */
package com.mivatro.wordshow_app.entity;

/**视频的item背景图+文本信息
 */
public class video_show {
    private int videoid;
    private String videotext;

    public video_show(int videoid, String videotext) {
        this.videoid = videoid;
        this.videotext = videotext;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public String getVideotext() {
        return videotext;
    }

    public void setVideotext(String videotext) {
        this.videotext = videotext;
    }
}
