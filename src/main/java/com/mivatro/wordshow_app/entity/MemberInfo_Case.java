/*
 * Holds a case-list response: a numeric code, a message and a list of CaseVoListEntity items. Each
 * item is one case with five photo paths plus title, text, area, status, type, time and a photo
 * count. Setters and getters only store and return values, and toString renders the whole response
 * by letting the list print each item. Items implement Comparable so a list of them can be sorted,
 * although their comparison treats every pair as equal.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 根据id和type查询该申请者所有的案例
 */

public class MemberInfo_Case {

    /**
     * code : 200
     * msg : 请求成功
     * caseVoList : [{"photo2Url":"/asdfa/asdg/","photo3Url":"/asdfa/asdg/","status":"1","photo1Url":"/asdfa/asdg/","type":"L","photo4Url":"/asdfa/asdg/","worksTime":"2018-03-12T09:31:40.496Z","photo5Url":"/asdfa/asdg/","title":"新中式论坛","area":"120","caseId":"caseId002#$#%","content":"中式的新用法","numPhoto":4},{"photo2Url":"/asdfa/asdg/","photo3Url":"/asdfa/asdg/","status":"1","photo1Url":"/asdfa/asdg/","type":"L","photo4Url":"/asdfa/asdg/","worksTime":"2018-03-12T09:31:40.496Z","photo5Url":"/asdfa/asdg/","title":"新中式论坛","area":"120","caseId":"caseId01","content":"中式的新用法","numPhoto":4}]
     */

    private int code;
    private String msg;
    /**
     * Null until setCaseVoList runs. getCaseVoList returns this same list object, so edits made
     * through it change this response.
     */
    private List<CaseVoListEntity> caseVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCaseVoList(List<CaseVoListEntity> caseVoList) {
        this.caseVoList = caseVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CaseVoListEntity> getCaseVoList() {
        return caseVoList;
    }

    /**
     * List.toString calls toString on each CaseVoListEntity, so the output nests every case's
     * fields. A null list prints as caseVoList=null, and a null msg prints as msg='null'.
     */
    @Override
    public String toString() {
        return "MemberInfo_Case{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", caseVoList=" + caseVoList +
                '}';
    }

    /**
     * Implements the raw Comparable type, so compareTo receives Object and the compiler does not
     * check that the other side is a case. Neither this class nor its outer class implements
     * Serializable, unlike the other entities in this package.
     */
    public static class CaseVoListEntity implements Comparable{
        /**
         * photo2Url : /asdfa/asdg/
         * photo3Url : /asdfa/asdg/
         * status : 1
         * photo1Url : /asdfa/asdg/
         * type : L
         * photo4Url : /asdfa/asdg/
         * worksTime : 2018-03-12T09:31:40.496Z
         * photo5Url : /asdfa/asdg/
         * title : 新中式论坛
         * area : 120
         * caseId : caseId002#$#%
         * content : 中式的新用法
         * numPhoto : 4
         */

        private String photo2Url;
        private String photo3Url;
        private String status;
        private String photo1Url;
        private String type;
        private String photo4Url;
        private String worksTime;
        private String photo5Url;
        private String title;
        private String area;
        private String caseId;
        private String content;
        /**
         * numPhoto is an int that reads 0 when unset. Nothing here ties it to how many photoNUrl
         * fields are non-null, so trusting one tells the caller nothing about the other.
         */
        private int numPhoto;

        public void setPhoto2Url(String photo2Url) {
            this.photo2Url = photo2Url;
        }

        public void setPhoto3Url(String photo3Url) {
            this.photo3Url = photo3Url;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPhoto1Url(String photo1Url) {
            this.photo1Url = photo1Url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPhoto4Url(String photo4Url) {
            this.photo4Url = photo4Url;
        }

        public void setWorksTime(String worksTime) {
            this.worksTime = worksTime;
        }

        public void setPhoto5Url(String photo5Url) {
            this.photo5Url = photo5Url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        /**
         * The content accessors are spelled setcontent and getcontent with a lower-case c, so
         * callers must use that exact spelling. JavaBeans introspection still derives the property
         * name content from them.
         */
        public void setcontent(String content) {
            this.content = content;
        }

        public void setNumPhoto(int numPhoto) {
            this.numPhoto = numPhoto;
        }

        public String getPhoto2Url() {
            return photo2Url;
        }

        public String getPhoto3Url() {
            return photo3Url;
        }

        public String getStatus() {
            return status;
        }

        public String getPhoto1Url() {
            return photo1Url;
        }

        public String getType() {
            return type;
        }

        public String getPhoto4Url() {
            return photo4Url;
        }

        public String getWorksTime() {
            return worksTime;
        }

        public String getPhoto5Url() {
            return photo5Url;
        }

        public String getTitle() {
            return title;
        }

        public String getArea() {
            return area;
        }

        public String getCaseId() {
            return caseId;
        }

        public String getcontent() {
            return content;
        }

        public int getNumPhoto() {
            return numPhoto;
        }

        /**
         * String fields print inside single quotes and numPhoto does not. A case with a null title
         * prints title='null', and an unset numPhoto prints numPhoto=0.
         */
        @Override
        public String toString() {
            return "CaseVoListEntity{" +
                    "photo2Url='" + photo2Url + '\'' +
                    ", photo3Url='" + photo3Url + '\'' +
                    ", status='" + status + '\'' +
                    ", photo1Url='" + photo1Url + '\'' +
                    ", type='" + type + '\'' +
                    ", photo4Url='" + photo4Url + '\'' +
                    ", worksTime='" + worksTime + '\'' +
                    ", photo5Url='" + photo5Url + '\'' +
                    ", title='" + title + '\'' +
                    ", area='" + area + '\'' +
                    ", caseId='" + caseId + '\'' +
                    ", content='" + content + '\'' +
                    ", numPhoto=" + numPhoto +
                    '}';
        }

        // 所有案例视为相等，排序时保持原有顺序
        @Override
        public int compareTo(Object o) {
            // Every pair compares as 0, and Collections.sort and List.sort are stable, so sorting
            // leaves the cases in the order they were received. The argument is never read, so
            // even null passes without an exception.
            return 0;
        }
    }
}
