/*
 * Write-only holder for a case submission. It exposes only setters for the title, content, works
 * time, area and up to five photos. With no getters, its values leave the object only through
 * whatever serializes its fields.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 新增、修改案例时提交的 caseJsonStr；图片为 Base64，修改时 "0" 表示删除该图
 */
public class MemberCaseVo {

    private String title;
    private String content;
    private String worksTime;
    private String area;
    /**
     * There are five fixed photo slots, photo1Url to photo5Url, and a slot left unset stays null.
     */
    private String photo1Url;
    private String photo2Url;
    private String photo3Url;
    private String photo4Url;
    private String photo5Url;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The name is setcontent with a lower-case c, so callers must use that exact spelling;
     * setContent does not exist.
     */
    public void setcontent(String content) {
        this.content = content;
    }

    public void setWorksTime(String worksTime) {
        this.worksTime = worksTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhoto1Url(String photo1Url) {
        this.photo1Url = photo1Url;
    }

    public void setPhoto2Url(String photo2Url) {
        this.photo2Url = photo2Url;
    }

    public void setPhoto3Url(String photo3Url) {
        this.photo3Url = photo3Url;
    }

    public void setPhoto4Url(String photo4Url) {
        this.photo4Url = photo4Url;
    }

    public void setPhoto5Url(String photo5Url) {
        this.photo5Url = photo5Url;
    }
}
