/*
 * Holds the details of one certification record: the activity, the honour, when it was obtained,
 * the area and a URL for the certificate. It can be built empty and filled through the setters, or
 * built in one call with all five values; neither path checks or converts anything.
 */
package com.mivatro.wordshow_app.entity;

public class mMemberCertificationVo {
    private String activity;
    private String honour;
    /**
     * Kept as text and never parsed, so the format of the time is whatever the caller supplies.
     */
    private String obtainTime;
    private String area;
    private String certificationUrl;

    public mMemberCertificationVo() {
    }

    public mMemberCertificationVo(String activity, String honour, String obtainTime, String area, String certificationUrl) {
        this.activity = activity;
        this.honour = honour;
        this.obtainTime = obtainTime;
        this.area = area;
        this.certificationUrl = certificationUrl;
    }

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
     * Prints all five fields; a field that was never set shows as null.
     */
    @Override
    public String toString() {
        return "mMemberCertificationVo{" +
                "activity='" + activity + '\'' +
                ", honour='" + honour + '\'' +
                ", obtainTime='" + obtainTime + '\'' +
                ", area='" + area + '\'' +
                ", certificationUrl='" + certificationUrl + '\'' +
                '}';
    }
}
