/*
 * Immutable recommendation: title, context and data are Strings set once in the constructor and
 * only read through getters, so an instance never changes after creation.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 社区热门推荐（演示数据）
 */
public class Recommand {

    private String title;
    private String context;
    private String data;

    public Recommand(String title, String context, String data) {
        this.title = title;
        this.context = context;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getData() {
        return data;
    }
}
