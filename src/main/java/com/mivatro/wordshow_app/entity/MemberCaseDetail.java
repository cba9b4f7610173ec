/*
 * Holds a response made of an int code, a message and one MemberCaseVoEntity that carries twelve
 * String fields plus an int numPhoto, among them five separate photo URL slots. Setters store
 * values unchanged and getters return them; the nested entity is held by reference and stays null
 * until setMemberCaseVo is called. Both classes implement Serializable and override toString, the
 * outer one printing the entity through the entity's own toString.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

public class MemberCaseDetail implements Serializable{

    /**
     * Null until set; toString then prints memberCaseVo=null rather than failing, since string
     * concatenation turns a null reference into the text null.
     */
    private MemberCaseVoEntity memberCaseVo;
    private int code;
    private String msg;

    public void setMemberCaseVo(MemberCaseVoEntity memberCaseVo) {
        this.memberCaseVo = memberCaseVo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MemberCaseVoEntity getMemberCaseVo() {
        return memberCaseVo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Example: code 1, msg ok and no entity give MemberCaseDetail{memberCaseVo=null, code=1,
     * msg='ok'}.
     */
    @Override
    public String toString() {
        return "MemberCaseDetail{" +
                "memberCaseVo=" + memberCaseVo +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class MemberCaseVoEntity implements Serializable{

        /**
         * photo1Url to photo5Url are separate fields declared out of numeric order; there is no
         * sixth slot and nothing maps an index to a field, so code that walks the photos must call
         * each getter by name.
         */
        private String photo2Url;
        private String photo3Url;
        private String status;
        private String photo1Url;
        private String type;
        private String photo4Url;
        private String worksTime;
        private String content;
        private String photo5Url;
        private String title;
        private String area;
        private String caseId;
        /**
         * Defaults to 0; nothing here compares it with how many photo URL fields are non-null, so
         * the two can disagree.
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

        public void setContent(String content) {
            this.content = content;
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

        public String getContent() {
            return content;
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

        public int getNumPhoto() {
            return numPhoto;
        }

        /**
         * Prints numPhoto without quotes and every String field in single quotes, e.g. numPhoto=0
         * for a never-set count next to title='null' for a never-set title.
         */
        @Override
        public String toString() {
            return "MemberCaseVoEntity{" +
                    "photo2Url='" + photo2Url + '\'' +
                    ", photo3Url='" + photo3Url + '\'' +
                    ", status='" + status + '\'' +
                    ", photo1Url='" + photo1Url + '\'' +
                    ", type='" + type + '\'' +
                    ", photo4Url='" + photo4Url + '\'' +
                    ", worksTime='" + worksTime + '\'' +
                    ", content='" + content + '\'' +
                    ", photo5Url='" + photo5Url + '\'' +
                    ", title='" + title + '\'' +
                    ", area='" + area + '\'' +
                    ", caseId='" + caseId + '\'' +
                    ", numPhoto=" + numPhoto +
                    '}';
        }
    }
}
