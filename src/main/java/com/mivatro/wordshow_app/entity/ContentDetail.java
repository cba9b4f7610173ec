/*
 * Models a detail response: an int code, a message and one content record. The record holds
 * strings for name, intro, source, edit time, click times, id, photo URL, sender, English name and
 * content, int commentNumber and coinNumber, and a nested member with id and name. Unlike the list
 * responses in CommendContent, ContentPager and HomeContent, neither level is Serializable and
 * none overrides toString.
 */
package com.mivatro.wordshow_app.entity;

public class ContentDetail {


    /**
     * null until set, so check it before reading any detail field.
     */
    private InfoContentVoEntity infoContentVo;
    private int code;
    private String msg;

    public void setInfoContentVo(InfoContentVoEntity infoContentVo) {
        this.infoContentVo = infoContentVo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InfoContentVoEntity getInfoContentVo() {
        return infoContentVo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it can be built without a ContentDetail instance.
     */
    public static class InfoContentVoEntity {
        /**
         * commentNumber and coinNumber are ints and read 0 when never set.
         */
        private int commentNumber;

        public int getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        private String editTime;
        private String inforSource;
        /**
         * clickTimes stays a String, unlike the two int counts, so parse it before arithmetic.
         */
        private String clickTimes;
        private String infoId;
        private String name;
        private String photoUrl;
        private String intro;
        private String sendUsers;
        private String englishName;
        private int coinNumber;

        public int getCoinNumber() {
            return coinNumber;
        }

        public void setCoinNumber(int coinNumber) {
            this.coinNumber = coinNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Declared between its accessors; field position does not matter to Java.
         */
        private String content;

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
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

        public void setName(String name) {
            this.name = name;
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

        public String getEditTime() {
            return editTime;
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

        public String getName() {
            return name;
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
         * Returns the stored member itself; changes through it show in this record.
         */
        public MemberVo getMemberVo() {
            return memberVo;
        }

        public void setMemberVo(MemberVo memberVo) {
            this.memberVo = memberVo;
        }

        /**
         * null until setMemberVo is called.
         */
        private MemberVo memberVo;


        /**
         * MemberVo is an inner, non-static class, so each instance is tied to an enclosing
         * InfoContentVoEntity and is created as entity.new MemberVo().
         */
        public class MemberVo {

            /**
             * memberId is text, so it compares as a string.
             */
            private String memberId;
            private String name;

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


        }
    }
}
