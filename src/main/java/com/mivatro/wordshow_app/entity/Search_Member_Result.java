/*
 * Holds a status code, a message and a list of member entries, where each entry carries a member's
 * sex, follow flag, VIP status, nick name, age, name, head photo, job, member type and id. Data
 * goes in only through the setters and comes out through the getters, with no checks or
 * conversion, so unset fields read as null or 0. Both the outer and the nested class implement
 * Serializable, so the object with its entries can pass through Java serialization as long as the
 * list implementation is serializable.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**搜索会员列表Search_Member
 */
public class Search_Member_Result implements Serializable{
    /**
     * code : 200
     * msg : 成功
     */

    private int code;
    private String msg;
    /**
     * sex : 男
     * isAttent : 0
     * vipStatus : 2
     * age : 22
     * job : 诗人
     * memberType : 2
     * memberId : 001001001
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

    /**
     * Returns the stored list reference, not a copy; edits through it change this object, and it
     * is null until setMemberVoList is called.
     */
    public List<MemberVoListEntity> getMemberVoList() {
        return memberVoList;
    }

    @Override
    public String toString() {
        return "Search_Member_Result{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", memberVoList=" + memberVoList +
                '}';
    }

    /**
     * All ten fields are Strings, matching the sample values in the comment above, such as age 22
     * and memberId 001001001. An id kept as text keeps its leading zeros. Age must be parsed
     * before any arithmetic, and flags such as isAttent or vipStatus must be compared as text.
     */
    public static class MemberVoListEntity implements Serializable {
        private String sex;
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
         * Prints every field, and a field that was never set shows as the word null through string
         * concatenation.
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
