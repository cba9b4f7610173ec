/*
 * Holds a response with an int code, a message and one MemberInfoEntity describing a member
 * through thirty-six String fields. Setters store their argument unchanged and getters return it,
 * so the nested object is shared by reference and is null until setMemberInfo is called. Both
 * classes implement Serializable, so a filled object can be passed through Java serialization
 * whole. Neither class overrides toString, so printing one gives the default class-name-and-hash
 * form from Object.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

public class Login_info implements Serializable{

    /**
     * Null until set; callers reading member fields through getMemberInfo() must check for null
     * first or risk a NullPointerException.
     */
    private MemberInfoEntity memberInfo;
    /**
     * 0 if never set; this class attaches no meaning to any particular value.
     */
    private int code;
    private String msg;

    public void setMemberInfo(MemberInfoEntity memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference, not a copy, so changes made to the returned entity show up in
     * this response.
     */
    public MemberInfoEntity getMemberInfo() {
        return memberInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Every field is a plain String with no parsing, format or range check, so callers must
     * convert and validate values such as coins or birthDate themselves.
     */
    public static class MemberInfoEntity implements Serializable{

        private String sex;
        private String constellation;
        /**
         * Like every field here it is an ordinary non-transient field of a Serializable class, so
         * Java serialization of the object writes it along with the rest.
         */
        private String accessToken;
        private String memberType;
        private String registerTime;
        private String qqContact;
        private String cardNo;
        private String emailContact;
        private String organization;
        private String nickName;
        private String name;
        private String birthDate;
        private String signature;
        /**
         * The eight albumPhoto fields are independent slots declared out of order (6, 5, 4, 3,
         * then 8, 7, then 1, 2); nothing here keeps them filled in sequence or counts how many are
         * set.
         */
        private String albumPhoto6;
        private String albumPhoto5;
        private String albumPhoto4;
        private String albumPhoto3;
        /**
         * vipStatus, vipStartTime and vipEndTime are set independently; nothing here checks that
         * they agree with each other or that the start comes before the end.
         */
        private String vipStatus;
        private String hxPwd;
        private String albumPhoto8;
        private String albumPhoto7;
        private String headPhoto;
        private String hobby;
        private String job;
        /**
         * Spelled aear here and in getAear and setAear, so all three must be renamed together to
         * stay matched.
         */
        private String aear;
        private String vipEndTime;
        private String intro;
        private String wechatContact;
        private String weiboContact;
        private String coins;
        private String vipStartTime;
        /**
         * Any string, including null or empty, is accepted; no uniqueness or format rule is
         * applied here.
         */
        private String memberId;
        private String albumPhoto1;
        private String albumPhoto2;
        private String mobile;
        private String loginName;

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        /**
         * Like every setter in this class, it overwrites the old value unconditionally, null
         * included.
         */
        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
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

        public void setHxPwd(String hxPwd) {
            this.hxPwd = hxPwd;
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

        public void setVipStartTime(String vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setAlbumPhoto1(String albumPhoto1) {
            this.albumPhoto1 = albumPhoto1;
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

        public String getAccessToken() {
            return accessToken;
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

        public String getHxPwd() {
            return hxPwd;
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

        public String getVipStartTime() {
            return vipStartTime;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getAlbumPhoto1() {
            return albumPhoto1;
        }

        public String getAlbumPhoto2() {
            return albumPhoto2;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
