/*
 * Read-only private message record with picid, name, text and date; there is no constructor or
 * setter, so fields stay 0 or null unless filled by reflection.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 私信（演示用）
 */
public class privte_letter {

    private int picid;
    private String name;
    private String text;
    private String date;

    public int getPicid() {
        return picid;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }
}
