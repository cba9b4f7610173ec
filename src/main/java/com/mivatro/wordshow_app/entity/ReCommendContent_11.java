/*
 * Holds an article-list response made of an int code, a message and a list of entries. Each entry
 * has ten string fields: infoId, name, englishName, content, intro, inforSource, editTime,
 * clickTimes, photoUrl and sendUsers. Setters keep the given references and getters return them,
 * so there is no shared state and no call order. Neither class overrides toString, so printing an
 * instance shows identity forms rather than field values.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述： 这里应该是根据文章分类来得到的 文章列表
 * 最近热点 好看好玩
 * 移民  资讯
 * 接口 11
 */

public class ReCommendContent_11 implements Serializable {

    /**
     * Primitive int that reads 0 until setCode runs.
     */
    private int code;
    private String msg;
    /**
     * Null until setInfoContentVoList runs, so a caller iterating it must check for null first.
     */
    private List<InfoContentVoListEntity> infoContentVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setInfoContentVoList(List<InfoContentVoListEntity> infoContentVoList) {
        this.infoContentVoList = infoContentVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InfoContentVoListEntity> getInfoContentVoList() {
        return infoContentVoList;
    }

    /**
     * One article entry. Every field is a string, including the click count and edit time, so any
     * numeric or time handling falls to the caller.
     */
    public static class InfoContentVoListEntity implements Serializable {

        private String content;
        private String englishName;
        private String inforSource;
        /**
         * Kept as text in whatever format was set. Sorting entries by this string orders them
         * correctly only if every value uses the same zero-padded, fixed-width layout.
         */
        private String editTime;
        private String name;
        /**
         * A view count held as a string: 1000 compared as text ranks below 999. Parse it first,
         * and expect NumberFormatException from Integer.parseInt on null or non-digit text.
         */
        private String clickTimes;
        private String infoId;
        /**
         * Used exactly as given; nothing checks that it is non-null or well formed.
         */
        private String photoUrl;
        private String intro;
        private String sendUsers;

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setInforSource(String inforSource) {
            this.inforSource = inforSource;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setClickTimes(String clickTimes) {
            this.clickTimes = clickTimes;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setSendUsers(String sendUsers) {
            this.sendUsers = sendUsers;
        }

        public String getContent() {
            return content;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getInforSource() {
            return inforSource;
        }

        public String getEditTime() {
            return editTime;
        }

        public String getName() {
            return name;
        }

        public String getClickTimes() {
            return clickTimes;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getIntro() {
            return intro;
        }

        public String getSendUsers() {
            return sendUsers;
        }
    }
}
