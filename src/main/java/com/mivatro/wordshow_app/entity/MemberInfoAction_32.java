/*
 * Holds one member's profile response: a numeric code, a message and a single nested
 * MemberVoEntity that carries every profile field as a String. The outer object and the nested one
 * both implement Serializable, so the pair can be written out or handed between components as one
 * object graph. Nothing here validates or converts anything. Setters store what they receive and
 * getters return it unchanged, so every field stays null, or 0 for code, until its setter runs.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested class, so Java serialization derives one
 * from the class shape. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change can no longer be read back.
 */
public class MemberInfoAction_32 implements Serializable{

    /**
     * code : 200
     * msg : 请求成功
     */

    private MemberVoEntity memberVo;
    /**
     * Because code is a primitive int, it reads 0 rather than null when it was never set, so a
     * success check has to compare the number and cannot test for absence.
     */
    private int code;
    private String msg;

    public void setMemberVo(MemberVoEntity memberVo) {
        this.memberVo = memberVo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * also show up in this response.
     */
    public MemberVoEntity getMemberVo() {
        return memberVo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it can be created without an outer MemberInfoAction_32 instance.
     * ProductCommentPager has a different, smaller class with the same simple name MemberVoEntity,
     * so code that imports both must qualify one of them.
     */
    public static class MemberVoEntity implements Serializable{

        private String job;
        private String aear;
        /**
         * The eight album slots are separate fields rather than a list. Code that walks the album
         * must call getAlbumPhoto1 through getAlbumPhoto8 one by one and skip the ones still null.
         */
        private String albumPhoto1;
        private String albumPhoto2;
        private String albumPhoto3;
        private String albumPhoto4;
        private String albumPhoto5;
        private String albumPhoto6;
        private String albumPhoto7;
        private String albumPhoto8;
        private String birthDate;
        private String cardNo;
        /**
         * coins, numFans, numFocus, numVistor and age are all held as String, so arithmetic needs
         * a parse first. Integer.parseInt throws NumberFormatException for null, for an empty
         * string or for non-digit text.
         */
        private String coins;
        private String constellation;
        private String emailContact;
        private String headPhoto;
        private String hobby;
        private String intro;
        /**
         * isAttent, vipStatus, memberType and sex are plain text with no comparison or enum
         * mapping here, so callers decide which values they accept.
         */
        private String isAttent;
        private String mobile;
        private String name;
        private String numFans;
        private String numFocus;
        private String numVistor;
        private String organization;
        private String memberType;
        private String sex;
        private String wechatContact;
        private String weiboContact;
        private String qqContact;
        /**
         * registerTime, birthDate and vipEndTime are kept as the received text with no parsing, so
         * ordering or comparing them needs a conversion by the caller.
         */
        private String registerTime;
        private String nickName;
        private String vipStatus;
        private String signature;

        private String age;
        private String vipEndTime;
        private String memberId;

        private String loginName;

        /**
         * The isAttent and loginName accessors sit ahead of the others but behave the same way:
         * each is a direct read or write of its field.
         */
        public String getIsAttent() {
            return isAttent;
        }

        public void setIsAttent(String isAttent) {
            this.isAttent = isAttent;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setNumVistor(String numVistor) {
            this.numVistor = numVistor;
        }

        public void setNumFans(String numFans) {
            this.numFans = numFans;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setQqContact(String qqContact) {
            this.qqContact = qqContact;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setEmailContact(String emailContact) {
            this.emailContact = emailContact;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * setAge takes a String, so age has no range check and any text, including an empty or
         * negative value, is stored as given.
         */
        public void setAge(String age) {
            this.age = age;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setAlbumPhoto6(String albumPhoto6) {
            this.albumPhoto6 = albumPhoto6;
        }

        public void setAlbumPhoto5(String albumPhoto5) {
            this.albumPhoto5 = albumPhoto5;
        }

        public void setAlbumPhoto4(String albumPhoto4) {
            this.albumPhoto4 = albumPhoto4;
        }

        public void setAlbumPhoto3(String albumPhoto3) {
            this.albumPhoto3 = albumPhoto3;
        }

        public void setVipStatus(String vipStatus) {
            this.vipStatus = vipStatus;
        }

        public void setAlbumPhoto8(String albumPhoto8) {
            this.albumPhoto8 = albumPhoto8;
        }

        public void setAlbumPhoto7(String albumPhoto7) {
            this.albumPhoto7 = albumPhoto7;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setAear(String aear) {
            this.aear = aear;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setWechatContact(String wechatContact) {
            this.wechatContact = wechatContact;
        }

        public void setWeiboContact(String weiboContact) {
            this.weiboContact = weiboContact;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setAlbumPhoto1(String albumPhoto1) {
            this.albumPhoto1 = albumPhoto1;
        }

        public void setNumFocus(String numFocus) {
            this.numFocus = numFocus;
        }

        public void setAlbumPhoto2(String albumPhoto2) {
            this.albumPhoto2 = albumPhoto2;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getNumVistor() {
            return numVistor;
        }

        public String getNumFans() {
            return numFans;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getQqContact() {
            return qqContact;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getEmailContact() {
            return emailContact;
        }

        public String getOrganization() {
            return organization;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAge() {
            return age;
        }

        public String getName() {
            return name;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getSignature() {
            return signature;
        }

        public String getAlbumPhoto6() {
            return albumPhoto6;
        }

        public String getAlbumPhoto5() {
            return albumPhoto5;
        }

        public String getAlbumPhoto4() {
            return albumPhoto4;
        }

        public String getAlbumPhoto3() {
            return albumPhoto3;
        }

        public String getVipStatus() {
            return vipStatus;
        }

        public String getAlbumPhoto8() {
            return albumPhoto8;
        }

        public String getAlbumPhoto7() {
            return albumPhoto7;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getHobby() {
            return hobby;
        }

        public String getJob() {
            return job;
        }

        public String getAear() {
            return aear;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public String getIntro() {
            return intro;
        }

        public String getWechatContact() {
            return wechatContact;
        }

        public String getWeiboContact() {
            return weiboContact;
        }

        public String getCoins() {
            return coins;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getAlbumPhoto1() {
            return albumPhoto1;
        }

        public String getNumFocus() {
            return numFocus;
        }

        public String getAlbumPhoto2() {
            return albumPhoto2;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
