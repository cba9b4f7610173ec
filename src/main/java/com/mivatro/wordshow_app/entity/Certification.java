/*
 * Immutable demo certification record. It stores two date strings, a picid, action, honor, time,
 * address and a ceri flag, and exposes getters for every field except picid.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 认证（演示数据），ceri 为是否已认证
 */
public class Certification {

    private String date1;
    private String date2;
    private int picid;
    private String action;
    private String honor;
    private String time;
    private String address;
    private boolean ceri;

    /**
     * The argument order is date1, date2, picid, action, honor, time, address, ceri. Five String
     * parameters follow picid, so swapped arguments still compile but land in the wrong fields.
     */
    public Certification(String date1, String date2, int picid, String action, String honor, String time, String address, boolean ceri) {
        this.date1 = date1;
        this.date2 = date2;
        this.picid = picid;
        this.action = action;
        this.honor = honor;
        this.time = time;
        this.address = address;
        this.ceri = ceri;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getAction() {
        return action;
    }

    public String getHonor() {
        return honor;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public boolean isCeri() {
        return ceri;
    }
}
