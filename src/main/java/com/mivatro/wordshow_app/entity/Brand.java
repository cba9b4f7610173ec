/*
 * Immutable demo brand-application record with a picid, title, context text and a pass flag. All
 * four values are set once in the constructor.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 品牌上线申请（演示数据），ispass 为是否通过审核
 */
public class Brand {

    private int picid;
    private String title;
    private String context;
    private boolean ispass;

    public Brand(int picid, String title, String context, boolean ispass) {
        this.picid = picid;
        this.title = title;
        this.context = context;
        this.ispass = ispass;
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

    /**
     * The getter keeps the field's name, ispass(), rather than isIspass().
     */
    public boolean ispass() {
        return ispass;
    }
}
