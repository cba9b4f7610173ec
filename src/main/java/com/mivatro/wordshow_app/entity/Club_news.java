/*
 * Holds one post's fields: a picture id, name, age, a boolean isman, job and job icon text, a data
 * string, body text, the four count strings and optional media. The five constructors differ only
 * in which media field they set: none, an image id, a video URL, a list of ids, or all three.
 * Media fields left unset keep their defaults: integerList null, imgid 0 and video_url empty.
 */
package com.mivatro.wordshow_app.entity;

import java.util.ArrayList;

public class Club_news {

    private int picid;
    private String name;
    private int age;
    private boolean isman;
    private String job_icon_text;
    private String job;
    private String data;
    private String context;
    /**
     * The count values are Strings, so they are shown as given and must be parsed before any
     * arithmetic.
     */
    private String pgcount;
    private String dscount;
    private String plcount;
    private String dzcount;
    /**
     * Stays null unless the list constructor, the full constructor or setIntegerList supplies it,
     * so check before iterating.
     */
    private ArrayList<Integer> integerList = null;
    /**
     * 0 means no image id was given; every constructor except the image-id and full ones leaves it
     * at 0.
     */
    private int imgid = 0;
    /**
     * Starts as an empty string rather than null, so it can be read without a null check when no
     * video was given.
     */
    private String video_url = "";


    /**
     * All fields keep their defaults until the setters fill them.
     */
    public Club_news() {
    }

    /**
     * Sets the twelve shared fields and leaves all three media fields at their defaults.
     */
    public Club_news(int picid, String name, int age, boolean isman, String job_icon_text, String job, String data, String context, String pgcount, String dscount, String plcount, String dzcount) {
        this.picid = picid;
        this.name = name;
        this.age = age;
        this.isman = isman;
        this.job_icon_text = job_icon_text;
        this.job = job;
        this.data = data;
        this.context = context;
        this.pgcount = pgcount;
        this.dscount = dscount;
        this.plcount = plcount;
        this.dzcount = dzcount;
    }

    /**
     * Adds an image id; integerList stays null and video_url empty.
     */
    public Club_news(int picid, String name, int age, boolean isman, String job_icon_text, String job, String data, String context, String pgcount, String dscount, String plcount, String dzcount, int imgid) {
        this.picid = picid;
        this.name = name;
        this.age = age;
        this.isman = isman;
        this.job_icon_text = job_icon_text;
        this.job = job;
        this.data = data;
        this.context = context;
        this.pgcount = pgcount;
        this.dscount = dscount;
        this.plcount = plcount;
        this.imgid = imgid;
        this.dzcount = dzcount;
    }

    /**
     * Adds a video URL; imgid stays 0 and integerList null.
     */
    public Club_news(int picid, String name, int age, boolean isman, String job_icon_text, String job, String data, String context, String pgcount, String dscount, String plcount, String dzcount, String video_url) {
        this.picid = picid;
        this.name = name;
        this.age = age;
        this.isman = isman;
        this.job_icon_text = job_icon_text;
        this.job = job;
        this.data = data;
        this.context = context;
        this.pgcount = pgcount;
        this.dscount = dscount;
        this.plcount = plcount;
        this.video_url = video_url;
        this.dzcount = dzcount;
    }

    /**
     * Adds a list of ids, stored by reference, so later changes to the caller's list show up here.
     */
    public Club_news(int picid, String name, int age, boolean isman, String job_icon_text, String job, String data, String context, String pgcount, String dscount, String plcount, String dzcount, ArrayList<Integer> integerList) {
        this.picid = picid;
        this.name = name;
        this.age = age;
        this.isman = isman;
        this.job_icon_text = job_icon_text;
        this.job = job;
        this.data = data;
        this.context = context;
        this.pgcount = pgcount;
        this.dscount = dscount;
        this.plcount = plcount;
        this.integerList = integerList;
        this.dzcount = dzcount;
    }

    /**
     * Sets every field, but the argument order differs from the other constructors: the three
     * media values come before dzcount, which is last.
     */
    public Club_news(int picid, String name, int age, boolean isman, String job_icon_text, String job, String data, String context, String pgcount, String dscount, String plcount, ArrayList<Integer> integerList, int imgid, String video_url, String dzcount) {
        this.picid = picid;
        this.name = name;
        this.age = age;
        this.isman = isman;
        this.job_icon_text = job_icon_text;
        this.job = job;
        this.data = data;
        this.context = context;
        this.pgcount = pgcount;
        this.dscount = dscount;
        this.plcount = plcount;
        this.integerList = integerList;
        this.imgid = imgid;
        this.video_url = video_url;
        this.dzcount = dzcount;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isman() {
        return isman;
    }

    public void setIsman(boolean isman) {
        this.isman = isman;
    }

    public String getJob_icon_text() {
        return job_icon_text;
    }

    public void setJob_icon_text(String job_icon_text) {
        this.job_icon_text = job_icon_text;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getPgcount() {
        return pgcount;
    }

    public void setPgcount(String pgcount) {
        this.pgcount = pgcount;
    }

    public String getDscount() {
        return dscount;
    }

    public void setDscount(String dscount) {
        this.dscount = dscount;
    }

    public String getPlcount() {
        return plcount;
    }

    public void setPlcount(String plcount) {
        this.plcount = plcount;
    }

    /**
     * Returns the stored list itself, not a copy; null when none was set.
     */
    public ArrayList<Integer> getIntegerList() {
        return integerList;
    }

    /**
     * Replaces the list by reference; passing null clears it.
     */
    public void setIntegerList(ArrayList<Integer> integerList) {
        this.integerList = integerList;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getDzcount() {
        return dzcount;
    }

    public void setDzcount(String dzcount) {
        this.dzcount = dzcount;
    }
}
