/*
 * Holds a response of a message, an int code and a list of nested MemberCertificationVo entries,
 * each with eight String fields. All accessors simply store or return values, with the list held
 * by reference and null until set. The nested class shares its simple name with the top-level
 * MemberCertificationVo in this package but has three more fields, certId, type and status, and is
 * Serializable, so imports must pick the intended one.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class MemberCertificationPager implements Serializable{

    private String msg;
    /**
     * Field is named Code with a capital C while its accessors are getCode and setCode; setCode
     * can assign it without this. because the parameter code differs in case.
     */
    private int Code;
    private List<MemberCertificationVo> certVoList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public List<MemberCertificationVo> getCertVoList() {
        return certVoList;
    }

    public void setCertVoList(List<MemberCertificationVo> certVoList) {
        this.certVoList = certVoList;
    }

    /**
     * Prints the field as Code=, e.g. MemberCertificationPager{msg='null', Code=0,
     * certVoList=null} for a freshly built object.
     */
    @Override
    public String toString() {
        return "MemberCertificationPager{" +
                "msg='" + msg + '\'' +
                ", Code=" + Code +
                ", certVoList=" + certVoList +
                '}';
    }

    /**
     * Outside this class it must be written MemberCertificationPager.MemberCertificationVo or
     * imported as such; a bare MemberCertificationVo elsewhere in this package resolves to the
     * top-level class instead.
     */
    public static class MemberCertificationVo implements Serializable{

        private String certId;
        private String type;
        private String activity;
        private String honour;
        private String obtainTime;
        private String area;
        private String certificationUrl;
        private String status;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "MemberCertificationVo{" +
                    "certId='" + certId + '\'' +
                    ", type='" + type + '\'' +
                    ", activity='" + activity + '\'' +
                    ", honour='" + honour + '\'' +
                    ", obtainTime='" + obtainTime + '\'' +
                    ", area='" + area + '\'' +
                    ", certificationUrl='" + certificationUrl + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
