/*
 * Holds a title and two int picture ids, one for a cover image and one for a top icon. It can be
 * built empty, which leaves the title null and both ids 0, or built with all three values.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 实现vip红人的列表功能
 */

public class vip {
    /**标题*/
    private String title;
    /**封面大图*/
    private int bigpic;
    /**置顶图标*/
    private int toppic;

    public vip(String title, int bigpic, int toppic) {
        this.title = title;
        this.bigpic = bigpic;
        this.toppic = toppic;
    }

    public vip() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBigpic() {
        return bigpic;
    }

    public void setBigpic(int bigpic) {
        this.bigpic = bigpic;
    }

    public int getToppic() {
        return toppic;
    }

    public void setToppic(int toppic) {
        this.toppic = toppic;
    }
}
