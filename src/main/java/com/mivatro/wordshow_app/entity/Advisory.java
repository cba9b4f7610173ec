/*
 * Holds one item with an int picture id, a title and body text; build it empty and fill it through
 * setters, or set all three at once through the three-argument constructor.
 */
package com.mivatro.wordshow_app.entity;

public class Advisory {

    private int picid;
    private String title;
    private String context;

    public Advisory() {

    }

    public Advisory(int picid, String title, String context) {
        this.picid = picid;
        this.title = title;
        this.context = context;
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

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
