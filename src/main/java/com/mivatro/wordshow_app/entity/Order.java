/*
 * Immutable order record whose id, detail, date and state are all Strings set once in the
 * constructor and only read through getters; state is free text, not a checked value.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 订单（演示数据）
 */
public class Order {

    private String id;
    private String detail;
    private String date;
    private String state;

    public Order(String id, String detail, String date, String state) {
        this.id = id;
        this.detail = detail;
        this.date = date;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public String getState() {
        return state;
    }
}
