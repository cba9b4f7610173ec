/*
 * Pairs an int picture id with a text string; the only constructor needs both, and the setters can
 * replace either later.
 */
package com.mivatro.wordshow_app.entity;

/**个人中心的item背景图+文字描述
 */
public class pro_center {
    private int Picid;
    private String str;

    public pro_center(int picid, String str) {
        Picid = picid;
        this.str = str;
    }

    public int getPicid() {
        return Picid;
    }

    public void setPicid(int picid) {
        Picid = picid;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
