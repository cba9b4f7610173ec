/*
 * Mutable work-case record built through the default constructor and setters, then read through
 * matching getters; picid is an int picture id, while count and date are Strings, so no number or
 * date format is checked here.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 作品案例（演示数据）
 */
public class sample_show {

    private int picid;
    private String title;
    private String context;
    private String count;
    private String date;

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
