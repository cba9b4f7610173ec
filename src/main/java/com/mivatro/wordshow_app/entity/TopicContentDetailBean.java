/*
 * Response for one topic's full detail: code and msg give the result, and contentVo holds the
 * topic. ContentVo carries the text, type, send time, nine fixed photo slots, four counters, the
 * current member's praise flag and the author as a MemberVo with profile fields. Unlike the other
 * beans, the counters and isPraise have setters, so they can be changed in place after parsing.
 */
package com.mivatro.wordshow_app.entity;

/**
 * 话题详情（接口 getTopicContentDetail），isPraise 为当前会员是否已点赞
 */
public class TopicContentDetailBean {

    private int code;
    private String msg;
    /**
     * contentVo stays null when the response carries none; check it before reading any field.
     */
    private ContentVo contentVo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentVo getContentVo() {
        return contentVo;
    }

    public static class ContentVo {

        private String title;
        private String content;
        private String type;
        private String sendTime;
        /**
         * Photos sit in nine separate fields, photo1 to photo9, not a list; an empty slot is null,
         * so collecting all photos means reading each getter in order and skipping nulls.
         */
        private String photo1;
        private String photo2;
        private String photo3;
        private String photo4;
        private String photo5;
        private String photo6;
        private String photo7;
        private String photo8;
        private String photo9;
        /**
         * The four counters are ints defaulting to 0; their setters change only this object, since
         * the class itself sends nothing anywhere.
         */
        private int browserNumber;
        private int commentNumber;
        private int rewardCoins;
        private int praiseNumber;
        /**
         * isPraise is a String flag, not a boolean, so compare it as text; after a praise, a
         * caller would set the flag and raise the count with setPraiseNumber, e.g. from 4 to 5.
         */
        private String isPraise;
        private MemberVo memberVo;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public String getPhoto4() {
            return photo4;
        }

        public String getPhoto5() {
            return photo5;
        }

        public String getPhoto6() {
            return photo6;
        }

        public String getPhoto7() {
            return photo7;
        }

        public String getPhoto8() {
            return photo8;
        }

        public String getPhoto9() {
            return photo9;
        }

        public int getBrowserNumber() {
            return browserNumber;
        }

        public void setBrowserNumber(int browserNumber) {
            this.browserNumber = browserNumber;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public int getRewardCoins() {
            return rewardCoins;
        }

        public void setRewardCoins(int rewardCoins) {
            this.rewardCoins = rewardCoins;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public MemberVo getMemberVo() {
            return memberVo;
        }
    }

    /**
     * This MemberVo is the fullest of the same-named author types, adding sex, age, job,
     * memberType and vipStatus; all are Strings, so age must be parsed before any arithmetic.
     */
    public static class MemberVo {

        private String memberId;
        private String name;
        private String nickName;
        private String headPhoto;
        private String sex;
        private String age;
        private String job;
        private String memberType;
        private String vipStatus;

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getJob() {
            return job;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getVipStatus() {
            return vipStatus;
        }
    }
}
