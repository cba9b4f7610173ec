/*
 * Write-only holder for a new video case's title, area, content and show time; with no getters,
 * its values can only be read back through reflection-based serialization.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 新增视频案例时提交的 caseJsonStr
 */
public class MemberVideoCase {

    private String title;
    private String area;
    private String content;
    private String showTime;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
