/*
 * Immutable menu entry set once through the constructor; checked is stored but has no getter, so
 * only bg_picid and title can be read back.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 社区俱乐部菜单（演示数据），checked 为是否选中
 */
public class Menu {

    private int bg_picid;
    private String title;
    private boolean checked;

    public Menu(int bg_picid, String title, boolean checked) {
        this.bg_picid = bg_picid;
        this.title = title;
        this.checked = checked;
    }

    public int getBg_picid() {
        return bg_picid;
    }

    public String getTitle() {
        return title;
    }
}
