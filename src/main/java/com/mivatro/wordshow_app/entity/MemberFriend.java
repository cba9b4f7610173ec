/*
 * Holds a response with an int code, a message and a list of MemberVoListEntity rows, each
 * describing one member through ten String fields. Setters store arguments unchanged and getters
 * return the same references, so the list is shared with whoever set or reads it. Unlike
 * HotContent, Login_info, MemberCaseDetail and MemberCertificationPager, neither class implements
 * Serializable, so passing these objects to an ObjectOutputStream fails with
 * NotSerializableException.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

public class MemberFriend {

    private int code;
    private String msg;
    /**
     * Null until setMemberVoList is called; toString then prints memberVoList=null, while an empty
     * list prints as [].
     */
    private List<MemberVoListEntity> memberVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMemberVoList(List<MemberVoListEntity> memberVoList) {
        this.memberVoList = memberVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MemberVoListEntity> getMemberVoList() {
        return memberVoList;
    }

    @Override
    public String toString() {
        return "MemberFriend{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", memberVoList=" + memberVoList +
                '}';
    }

    /**
     * Every field, age included, is a String stored exactly as given; callers that compare or sort
     * by such values must parse them and handle text that does not parse.
     */
    public static class MemberVoListEntity {

        private String sex;
        /**
         * A String rather than a boolean, so its value is whatever text was set; no mapping to
         * true or false exists here.
         */
        private String isAttent;
        private String vipStatus;
        private String nickName;
        private String age;
        private String name;
        private String headPhoto;
        private String job;
        private String memberType;
        private String memberId;

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setIsAttent(String isAttent) {
            this.isAttent = isAttent;
        }

        public void setVipStatus(String vipStatus) {
            this.vipStatus = vipStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getSex() {
            return sex;
        }

        public String getIsAttent() {
            return isAttent;
        }

        public String getVipStatus() {
            return vipStatus;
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

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getJob() {
            return job;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMemberId() {
            return memberId;
        }

        /**
         * Called from MemberFriend.toString through the list, so one printed response repeats this
         * block for every row, e.g. two rows give [MemberVoListEntity{...},
         * MemberVoListEntity{...}].
         */
        @Override
        public String toString() {
            return "MemberVoListEntity{" +
                    "sex='" + sex + '\'' +
                    ", isAttent='" + isAttent + '\'' +
                    ", vipStatus='" + vipStatus + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", age='" + age + '\'' +
                    ", name='" + name + '\'' +
                    ", headPhoto='" + headPhoto + '\'' +
                    ", job='" + job + '\'' +
                    ", memberType='" + memberType + '\'' +
                    ", memberId='" + memberId + '\'' +
                    '}';
        }
    }
}
