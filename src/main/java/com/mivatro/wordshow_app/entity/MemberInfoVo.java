/*
 * Holds one member's profile as 25 plain String fields, each with a getter and a setter: identity,
 * head photo, personal details, eight album photo slots, a self description and five contact
 * channels. Nothing is checked, parsed or converted, so any value, including null or empty, is
 * stored and returned exactly as given. An instance is filled either all at once through the full
 * constructor or field by field after the empty one.
 */
package com.mivatro.wordshow_app.entity;

/**
 * The class does not override equals or hashCode, so two instances with the same memberId still
 * count as different objects in sets and maps.
 */
public class MemberInfoVo {
    private String memberId;
    private String headPhoto;
    private String name;
    private String nickName;
    private String sex;
    private String aear;
    private String constellation;
    private String job;
    /**
     * No date format is enforced here; parsing is left to whoever reads the value.
     */
    private String birthDate;
    private String hobby;
    private String signature;
    /**
     * Eight fixed slots rather than a list: slot number is album order, a slot that is never set
     * stays null, and there is no place for a ninth photo.
     */
    private String albumPhoto1;
    private String albumPhoto2;
    private String albumPhoto3;
    private String albumPhoto4;
    private String albumPhoto5;
    private String albumPhoto6;
    private String albumPhoto7;
    private String albumPhoto8;
    private String intro;//自我描述
    /**
     * mobile sits apart from the four contact fields below but, like them, is a String with no
     * format check.
     */
    private String mobile;
    private String emailContact;
    private String wechatContact;
    private String weiboContact;
    private String qqContact;

    /**
     * The parameter order differs from the field order: qqContact comes first, and sex comes
     * before nickName. Because all 25 arguments are Strings, a caller that passes them in field
     * order still compiles but stores values in the wrong fields.
     */
    public MemberInfoVo(String qqContact, String memberId, String headPhoto, String name,
                            String sex, String nickName, String aear,
                            String constellation, String job, String birthDate,
                            String hobby, String signature, String albumPhoto1,
                            String albumPhoto2, String albumPhoto3, String albumPhoto4,
                            String albumPhoto5, String albumPhoto6, String albumPhoto7,
                            String albumPhoto8, String intro, String mobile,
                            String emailContact, String wechatContact, String weiboContact) {
        // The assignments follow the field order rather than the parameter order, so each one
        // matches its parameter by name; sex and nickName are the pair that trade places.
        this.qqContact = qqContact;
        this.memberId = memberId;
        this.headPhoto = headPhoto;
        this.name = name;
        this.nickName = nickName;
        this.sex = sex;
        this.aear = aear;
        this.constellation = constellation;
        this.job = job;
        this.birthDate = birthDate;
        this.hobby = hobby;
        this.signature = signature;
        this.albumPhoto1 = albumPhoto1;
        this.albumPhoto2 = albumPhoto2;
        this.albumPhoto3 = albumPhoto3;
        this.albumPhoto4 = albumPhoto4;
        this.albumPhoto5 = albumPhoto5;
        this.albumPhoto6 = albumPhoto6;
        this.albumPhoto7 = albumPhoto7;
        this.albumPhoto8 = albumPhoto8;
        this.intro = intro;
        this.mobile = mobile;
        this.emailContact = emailContact;
        this.wechatContact = wechatContact;
        this.weiboContact = weiboContact;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Leaves all 25 fields null, so any getter returns null until the matching setter has been
     * called.
     */
    public MemberInfoVo() {

    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAear() {
        return aear;
    }

    public void setAear(String aear) {
        this.aear = aear;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Each album slot has its own accessor pair and there is no indexed getter, so code that reads
     * all eight photos must call getAlbumPhoto1 through getAlbumPhoto8 in turn.
     */
    public String getAlbumPhoto1() {
        return albumPhoto1;
    }

    public void setAlbumPhoto1(String albumPhoto1) {
        this.albumPhoto1 = albumPhoto1;
    }

    public String getAlbumPhoto2() {
        return albumPhoto2;
    }

    public void setAlbumPhoto2(String albumPhoto2) {
        this.albumPhoto2 = albumPhoto2;
    }

    public String getAlbumPhoto3() {
        return albumPhoto3;
    }

    public void setAlbumPhoto3(String albumPhoto3) {
        this.albumPhoto3 = albumPhoto3;
    }

    public String getAlbumPhoto4() {
        return albumPhoto4;
    }

    public void setAlbumPhoto4(String albumPhoto4) {
        this.albumPhoto4 = albumPhoto4;
    }

    public String getAlbumPhoto5() {
        return albumPhoto5;
    }

    public void setAlbumPhoto5(String albumPhoto5) {
        this.albumPhoto5 = albumPhoto5;
    }

    public String getAlbumPhoto6() {
        return albumPhoto6;
    }

    public void setAlbumPhoto6(String albumPhoto6) {
        this.albumPhoto6 = albumPhoto6;
    }

    public String getAlbumPhoto7() {
        return albumPhoto7;
    }

    public void setAlbumPhoto7(String albumPhoto7) {
        this.albumPhoto7 = albumPhoto7;
    }

    public String getAlbumPhoto8() {
        return albumPhoto8;
    }

    public void setAlbumPhoto8(String albumPhoto8) {
        this.albumPhoto8 = albumPhoto8;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmailContact() {
        return emailContact;
    }

    public void setEmailContact(String emailContact) {
        this.emailContact = emailContact;
    }

    public String getWechatContact() {
        return wechatContact;
    }

    public void setWechatContact(String wechatContact) {
        this.wechatContact = wechatContact;
    }

    public String getWeiboContact() {
        return weiboContact;
    }

    public void setWeiboContact(String weiboContact) {
        this.weiboContact = weiboContact;
    }

    /**
     * qqContact is the first constructor argument but has the last accessor pair in the class.
     */
    public String getQqContact() {
        return qqContact;
    }

    public void setQqContact(String qqContact) {
        this.qqContact = qqContact;
    }
}
