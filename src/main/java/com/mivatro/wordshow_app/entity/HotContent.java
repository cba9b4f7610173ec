/*
 * Holds a response made of an int status code, a message string and a list of entries, each entry
 * being an InfoContentVoListEntity of ten String fields. Both classes are plain mutable holders:
 * setters store their argument as is and getters return the stored value, so nothing is validated,
 * copied or derived. Both implement Serializable, so a whole response, list included, can go
 * through Java serialization as long as the List implementation put in it is serializable too.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class HotContent implements Serializable{

    /**
     * Stays 0 until setCode is called; this class accepts any int and gives no value a special
     * meaning.
     */
    private int code;
    private String msg;
    /**
     * Null until set; getInfoContentVoList hands back this same list object, so changes made
     * through it show up in this response and in anyone else holding it.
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
     * Nested entries print through the List's own toString, which calls each entry's override;
     * with code 3, no msg and an empty list the result is HotContent{code=3, msg='null',
     * infoContentVoList=[]}.
     */
    @Override
    public String toString() {
        return "HotContent{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", infoContentVoList=" + infoContentVoList +
                '}';
    }

    /**
     * Every field is a String with no format or range checks, so any value a caller needs as a
     * number or a time must be parsed by that caller, which must also handle text that does not
     * parse.
     */
    public static class InfoContentVoListEntity implements Serializable{
        private String content;
        private String englishName;
        private String inforSource;
        private String editTime;
        private String name;
        private String clickTimes;
        private String infoId;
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

        /**
         * Wraps each field in single quotes, so a never-set field prints as 'null' and cannot be
         * told apart from the four-letter text null.
         */
        @Override
        public String toString() {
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
    }
}
