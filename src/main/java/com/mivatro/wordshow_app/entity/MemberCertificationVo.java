/*
 * Holds five String fields about one certification, each with a plain getter and setter, and a
 * toString that quotes every value. It is a separate type from the nested
 * MemberCertificationPager.MemberCertificationVo, which adds certId, type and status, and unlike
 * that one it does not implement Serializable.
 */
package com.mivatro.wordshow_app.entity;

public class MemberCertificationVo {

    private String activity;
    private String honour;
    private String obtainTime;
    private String area;
    private String certificationUrl;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getHonour() {
        return honour;
    }

    public void setHonour(String honour) {
        this.honour = honour;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCertificationUrl() {
        return certificationUrl;
    }

    public void setCertificationUrl(String certificationUrl) {
        this.certificationUrl = certificationUrl;
    }

    /**
     * A fresh object prints each field as 'null', e.g. activity='null', since no field has a
     * default value.
     */
    @Override
    public String toString() {
        return "MemberCertificationVo{" +
                "activity='" + activity + '\'' +
                ", honour='" + honour + '\'' +
                ", obtainTime='" + obtainTime + '\'' +
                ", area='" + area + '\'' +
                ", certificationUrl='" + certificationUrl + '\'' +
                '}';
    }
}
