/*
 * Demo community message with two constructors: one takes the article title as arti, the other
 * takes an int artiPicid and sets arti to "" instead.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 社区消息（演示数据）：arti 为所评论的文章标题，为空串时表示所评论的是图片
 */
public class community_msg {

    private int picid;
    private String name;
    private String content;
    private String date;
    private String arti;
    private int artiPicid;

    /**
     * This constructor leaves artiPicid at 0, and only arti has a getter.
     */
    public community_msg(int picid, String name, String content, String date, String arti) {
        this.picid = picid;
        this.name = name;
        this.content = content;
        this.date = date;
        this.arti = arti;
    }

    public community_msg(int picid, String name, String content, String date, int artiPicid) {
        this.picid = picid;
        this.name = name;
        this.content = content;
        this.date = date;
        this.arti = "";
        this.artiPicid = artiPicid;
    }

    public String getArti() {
        return arti;
    }
}
