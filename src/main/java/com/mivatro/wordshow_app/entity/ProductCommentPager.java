/*
 * Holds one page of product comments: code, msg and a list of ProCommentVoListEntity items. Each
 * item carries the comment's text, time, type, status, two int counters and five photo fields. It
 * also holds a nested MemberVoEntity of member fields, an untyped memberReplyVo and a list of
 * ProductCommentVo replies. All three classes here are Serializable, and every member is a plain
 * field with a getter and setter, with no checks or conversion.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class ProductCommentPager implements Serializable {


    /**
     * code : 200
     * msg : 请求成功
     */

    private int code;
    private String msg;
    /**
     * Null until setProCommentVoList runs. The getter returns this same list, so edits made
     * through it reach this object.
     */
    private List<ProCommentVoListEntity> proCommentVoList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ProCommentVoListEntity> getProCommentVoList() {
        return proCommentVoList;
    }

    public void setProCommentVoList(List<ProCommentVoListEntity> proCommentVoList) {
        this.proCommentVoList = proCommentVoList;
    }

    /**
     * Static nested, so it can be created on its own. It defines no toString, so printing an entry
     * or the list shows only class names and hash codes.
     */
    public static class ProCommentVoListEntity implements Serializable {
        /**
         * commentContent : 多好的商品啊
         * commentPhoto4 : 333333333
         * commentTime : 2018-03-24
         * commentPhoto1 : 1111111111
         * replyNumber : 2
         * commentPhoto3 : 444444444
         * commentType : 2
         * replyStatus : 1
         * commentId : cid003
         * memberReplyVo : null
         * commentPhoto5 : 22222222
         * commentPhoto2 : 222222222222222
         * praiseNumber : 30
         */

        private MemberVoEntity memberVo;
        private String commentContent;
        /**
         * The five photo slots are separate fields, commentPhoto1 to commentPhoto5. Walking them
         * means calling each getter in turn and skipping the nulls.
         */
        private String commentPhoto4;
        private String commentTime;
        private String commentPhoto1;
        /**
         * replyNumber and praiseNumber are ints that read 0 when absent, so an unset count looks
         * the same as a real zero.
         */
        private int replyNumber;
        private String commentPhoto3;
        /**
         * commentType and replyStatus are stored as text with no mapping, so callers compare the
         * strings themselves.
         */
        private String commentType;
        private String replyStatus;
        private String commentId;
        /**
         * memberReplyVo is typed Object, so any value can be stored in it. A caller must check its
         * runtime type with instanceof before casting, and the sample above shows it as null.
         */
        private Object memberReplyVo;
        private String commentPhoto5;
        private String commentPhoto2;
        private int praiseNumber;
        /**
         * replyCommentList stays null until its setter runs, so iterating it without a null check
         * throws NullPointerException for an entry that never received a list.
         */
        private List<ProductCommentVo> replyCommentList;

        /**
         * This MemberVoEntity is the nested class below, not MemberInfoAction_32.MemberVoEntity.
         * The two share a simple name, so code that uses both must qualify one of them.
         */
        public void setMemberVo(MemberVoEntity memberVo) {
            this.memberVo = memberVo;
        }

        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public void setCommentPhoto5(String commentPhoto5) {
            this.commentPhoto5 = commentPhoto5;
        }

        public void setCommentPhoto4(String commentPhoto4) {
            this.commentPhoto4 = commentPhoto4;
        }

        public void setCommentPhoto3(String commentPhoto3) {
            this.commentPhoto3 = commentPhoto3;
        }

        public void setReplyStatus(String replyStatus) {
            this.replyStatus = replyStatus;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setCommentPhoto2(String commentPhoto2) {
            this.commentPhoto2 = commentPhoto2;
        }

        public void setCommentPhoto1(String commentPhoto1) {
            this.commentPhoto1 = commentPhoto1;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setReplyNumber(int replyNumber) {
            this.replyNumber = replyNumber;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public void setMemberReplyVo(Object memberReplyVo) {
            this.memberReplyVo = memberReplyVo;
        }

        public void setReplyCommentList(List<ProductCommentVo> replyCommentList) {
            this.replyCommentList = replyCommentList;
        }

        public MemberVoEntity getMemberVo() {
            return memberVo;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public String getCommentPhoto5() {
            return commentPhoto5;
        }

        public String getCommentPhoto4() {
            return commentPhoto4;
        }

        public String getCommentPhoto3() {
            return commentPhoto3;
        }

        public String getReplyStatus() {
            return replyStatus;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentPhoto2() {
            return commentPhoto2;
        }

        public String getCommentPhoto1() {
            return commentPhoto1;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getReplyNumber() {
            return replyNumber;
        }

        public String getCommentType() {
            return commentType;
        }

        public Object getMemberReplyVo() {
            return memberReplyVo;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ProductCommentVo> getReplyCommentList() {
            return replyCommentList;
        }

        /**
         * Static nested, holding ten member strings, all null until set. It implements
         * Serializable the way its enclosing entry does.
         */
        public static class MemberVoEntity implements Serializable {
            /**
             * age : 30
             * headPhoto : 639087205
             * job : bird
             * memberId : uid1
             * memberType : 3
             * nickName : mivatro
             * vipStatus : 0
             * isAttent : 0
             */

            private String age;
            /**
             * age is a String here as well, so a numeric age needs a parse, and Integer.parseInt
             * throws NumberFormatException on empty or non-digit text.
             */
            private String headPhoto;
            private String job;
            private String memberId;
            private String memberType;
            private String name;
            private String nickName;
            private String vipStatus;
            /**
             * sex and name have no entry in the sample above. Like the other fields, they remain
             * null unless their setters run.
             */
            private String sex;
            private String isAttent;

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
        }
    }
}
