/*
 * Models a paged list response: an int code, a message and a list of content entries. Each entry
 * holds eleven strings, including infoType, int coinNumber, imgNumber and commentNumber, an isHot
 * flag and a memberVo kept as a plain Object. Both levels are Serializable; neither overrides
 * toString.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class ContentPager implements Serializable {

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
     * Static nested and Serializable, since serializing the outer list also serializes each entry.
     */
    public static class InfoContentVoListEntity implements Serializable {
        public boolean isHot() {
            return isHot;
        }

        public void setIsHot(boolean isHot) {
            this.isHot = isHot;
        }

        /**
         * Defaults to false when never set.
         */
        private boolean isHot;

        /**
         * infoType and imgNumber exist here but not in the entries of CommendContent or
         * HomeContent, which share the other ten string fields.
         */
        private String infoType;
        private String inforSource;
        /**
         * clickTimes is a String while the other counts are ints, so parse it before arithmetic.
         */
        private String clickTimes;
        private String infoId;
        private String name;
        private String photoUrl;
        private String intro;
        private String sendUsers;
        private String englishName;
        private String content;
        /**
         * The three int counts read 0 when never set.
         */
        private int coinNumber;
        private String editTime;
        private int imgNumber;
        private int commentNumber;

        /**
         * Accepts any value; nothing checks its type.
         */
        public void setMemberVo(Object memberVo) {
            this.memberVo = memberVo;
        }

        /**
         * Typed Object, so whatever the source supplies is kept as-is and callers must cast or
         * inspect it. If the stored value is not Serializable, Java serialization of the entry
         * throws NotSerializableException.
         */
        private Object memberVo;

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public void setInforSource(String inforSource) {
            this.inforSource = inforSource;
        }

        public void setClickTimes(String clickTimes) {
            this.clickTimes = clickTimes;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setSendUsers(String sendUsers) {
            this.sendUsers = sendUsers;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setCoinNumber(int coinNumber) {
            this.coinNumber = coinNumber;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setImgNumber(int imgNumber) {
            this.imgNumber = imgNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        /**
         * Returns the Object as stored; callers must check its runtime type before casting.
         */
        public Object getMemberVo() {
            return memberVo;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getInforSource() {
            return inforSource;
        }

        public String getClickTimes() {
            return clickTimes;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getSendUsers() {
            return sendUsers;
        }

        public String getIntro() {
            return intro;
        }

        public int getCoinNumber() {
            return coinNumber;
        }

        public String getContent() {
            return content;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getEditTime() {
            return editTime;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getImgNumber() {
            return imgNumber;
        }

        /**
         * Like the other int counts, 0 both when never set and when the value really is zero.
         */
        public int getCommentNumber() {
            return commentNumber;
        }

    }
}
