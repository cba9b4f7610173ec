/*
 * Models a response of an int code, a message and a list of content entries, each with ten string
 * fields plus an isHot flag. Both levels are Serializable and override toString, so the whole
 * response prints on one line with each entry printed through its own toString.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class CommendContent implements Serializable{


    /**
     * The list part uses List.toString, which calls each entry's toString; a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "CommendContent{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", infoContentVoList=" + infoContentVoList +
                '}';
    }

    /**
     * Declared below toString; Java lets methods use fields declared later in the class.
     */
    private int code;
    private String msg;
    /**
     * null until setInfoContentVoList is called.
     */
    private List<InfoContentVoListEntity> infoContentVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
     * Static nested and Serializable itself, because serializing the outer list also serializes
     * each element.
     */
    public static class InfoContentVoListEntity implements Serializable {
        public boolean isHot() {
            return isHot;
        }
        /**
         * Defaults to false when never set; toString does not include it.
         */
        private boolean isHot;

        public void setIsHot(boolean isHot) {
            this.isHot = isHot;
        }

        @Override
        public String toString() {
            // Each string is wrapped in single quotes; a null field prints as 'null', the same as
            // the text null.
            return "InfoContentVoListEntity{" +
                    "content='" + content + '\'' +
                    ", englishName='" + englishName + '\'' +
                    ", inforSource='" + inforSource + '\'' +
                    ", editTime='" + editTime + '\'' +
                    ", name='" + name + '\'' +
                    ", clickTimes='" + clickTimes + '\'' +
                    ", infoId='" + infoId + '\'' +
                    ", photoUrl='" + photoUrl + '\'' +
                    ", intro='" + intro + '\'' +
                    ", sendUsers='" + sendUsers + '\'' +
                    '}';
        }

        private String content;
        private String englishName;
        private String inforSource;
        private String editTime;
        private String name;
        /**
         * clickTimes is a String, so parse it before comparing or adding counts.
         */
        private String clickTimes;
        /**
         * infoId is also text, so ids compare as strings rather than numbers.
         */
        private String infoId;
        private String photoUrl;
        private String intro;
        private String sendUsers;

        /**
         * Setters store the value as given; nothing is trimmed or checked.
         */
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

        /**
         * Getters return the stored String references; Strings are immutable, so callers cannot
         * change the entry through them.
         */
        public String getSendUsers() {
            return sendUsers;
        }
    }
}
