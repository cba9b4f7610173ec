/*
 * Holds a picture id, a like count, a text and a date, all given to its only constructor, which
 * requires all four values; the setters can replace them later with no checks.
 */
package com.mivatro.wordshow_app.entity;

public class Review {
    private int picid;
    private int zancount;
    private String text;
    /**
     * The date is plain text and is never parsed, so its format is whatever the caller passes in.
     */
    private String date;

    public Review(int picid, int zancount, String text, String date) {
        this.picid = picid;
        this.zancount = zancount;
        this.text = text;
        this.date = date;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
